/*
 * Binds activity_bind_smart_gateway, whose RelativeLayout root contains a CommonNavBar and three
 * TextViews. The static inflate methods produce the view tree and call bind, which resolves the
 * four ids in field order. The first id not found stops the search and becomes the subject of a
 * NullPointerException. On success, bind passes the cast root and all four views to the private
 * constructor.
 */
package com.bravavik.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bravavik.common.R;
import com.bravavik.common.widget.CommonNavBar;

public final class ActivityBindSmartGatewayBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CommonNavBar CommonNavBar;

  @NonNull
  public final TextView bindImg;

  @NonNull
  public final TextView gatewayBind;

  @NonNull
  public final TextView gatewayIdTxt;

  private ActivityBindSmartGatewayBinding(@NonNull RelativeLayout rootView,
      @NonNull CommonNavBar CommonNavBar, @NonNull TextView bindImg, @NonNull TextView gatewayBind,
      @NonNull TextView gatewayIdTxt) {
    this.rootView = rootView;
    this.CommonNavBar = CommonNavBar;
    this.bindImg = bindImg;
    this.gatewayBind = gatewayBind;
    this.gatewayIdTxt = gatewayIdTxt;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBindSmartGatewayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBindSmartGatewayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for LayoutParams here. Passing attachToParent true with a null
    // parent fails at addView.
    View root = inflater.inflate(R.layout.activity_bind_smart_gateway, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBindSmartGatewayBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its id.
    int id;
    missingId: {
      id = R.id.CommonNavBar;
      CommonNavBar CommonNavBar = ViewBindings.findChildViewById(rootView, id);
      if (CommonNavBar == null) {
        break missingId;
      }

      id = R.id.bind_img;
      // findChildViewById is generic in its return type. A view under bind_img that is not a
      // TextView therefore fails with ClassCastException at this assignment, not with the
      // missing-view error.
      TextView bindImg = ViewBindings.findChildViewById(rootView, id);
      if (bindImg == null) {
        break missingId;
      }

      id = R.id.gateway_bind;
      TextView gatewayBind = ViewBindings.findChildViewById(rootView, id);
      if (gatewayBind == null) {
        break missingId;
      }

      id = R.id.gateway_id_txt;
      TextView gatewayIdTxt = ViewBindings.findChildViewById(rootView, id);
      if (gatewayIdTxt == null) {
        break missingId;
      }

      return new ActivityBindSmartGatewayBinding((RelativeLayout) rootView, CommonNavBar, bindImg,
          gatewayBind, gatewayIdTxt);
    }
    // Example: if CommonNavBar and bind_img are found but gateway_bind is not, id equals
    // R.id.gateway_bind here, and gateway_id_txt is never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
