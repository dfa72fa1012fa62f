/*
 * Binds the activity_4g_send layout to typed references. inflate builds the view tree, and bind
 * looks up the three required child views. It either wraps them with the root in one holder of
 * final fields, or throws naming the first one that is absent. Callers use getRoot for the content
 * view and read the nav bar, image and text view straight from the public fields.
 */
package com.bravavik.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bravavik.common.R;
import com.bravavik.common.widget.CommonNavBar;

public final class Activity4gSendBinding implements ViewBinding {
  /**
   * Root of the inflated tree, returned by getRoot; bind casts the passed view to RelativeLayout,
   * so the root must be of that type.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CommonNavBar CommonNavBar;

  @NonNull
  public final ImageView ivSend4gPic;

  @NonNull
  public final TextView tvSend4gComplete;

  private Activity4gSendBinding(@NonNull RelativeLayout rootView,
      @NonNull CommonNavBar CommonNavBar, @NonNull ImageView ivSend4gPic,
      @NonNull TextView tvSend4gComplete) {
    this.rootView = rootView;
    this.CommonNavBar = CommonNavBar;
    this.ivSend4gPic = ivSend4gPic;
    this.tvSend4gComplete = tvSend4gComplete;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static Activity4gSendBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut with no parent and no attach, so the root gets no parent layout params and stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static Activity4gSendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root's layout params come from it; attaching is done
    // separately below, and when attachToParent is true the parent must not be null.
    View root = inflater.inflate(R.layout.activity_4g_send, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static Activity4gSendBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is set before each lookup, so a break leaves it on the first view that was not found;
    // lookups run in the order shown, which decides which id is reported when several are absent.
    missingId: {
      id = R.id.CommonNavBar;
      CommonNavBar CommonNavBar = ViewBindings.findChildViewById(rootView, id);
      if (CommonNavBar == null) {
        break missingId;
      }

      id = R.id.iv_send_4g_pic;
      ImageView ivSend4gPic = ViewBindings.findChildViewById(rootView, id);
      if (ivSend4gPic == null) {
        break missingId;
      }

      id = R.id.tv_send_4g_complete;
      TextView tvSend4gComplete = ViewBindings.findChildViewById(rootView, id);
      if (tvSend4gComplete == null) {
        break missingId;
      }

      return new Activity4gSendBinding((RelativeLayout) rootView, CommonNavBar, ivSend4gPic,
          tvSend4gComplete);
    }
    // Example: if iv_send_4g_pic is absent, the break comes from its check, tv_send_4g_complete is
    // never looked up, and the exception message ends with the full resource name of
    // iv_send_4g_pic.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
