/*
 * Holds references into an inflated item_member_info layout: its RelativeLayout root, a
 * LinearLayout, a text view and an image view. inflate creates the tree and passes it to bind,
 * which resolves the three children by id and either builds the holder or throws naming the first
 * id not found.
 */
package com.bravavik.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bravavik.common.R;

public final class ItemMemberInfoBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout llDevice;

  @NonNull
  public final TextView tvUserName;

  @NonNull
  public final ImageView userIcon;

  private ItemMemberInfoBinding(@NonNull RelativeLayout rootView, @NonNull LinearLayout llDevice,
      @NonNull TextView tvUserName, @NonNull ImageView userIcon) {
    this.rootView = rootView;
    this.llDevice = llDevice;
    this.tvUserName = tvUserName;
    this.userIcon = userIcon;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMemberInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMemberInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so parent only shapes layout parameters; addView then attaches
    // when asked, which requires parent to be non-null.
    View root = inflater.inflate(R.layout.item_member_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMemberInfoBinding bind(@NonNull View rootView) {
    // A missing child breaks out of the block; the last id looked up is reported.
    int id;
    // Lookup order is ll_device, tv_user_name, user_icon; if both tv_user_name and user_icon are
    // absent, only tv_user_name is named in the exception.
    missingId: {
      id = R.id.ll_device;
      LinearLayout llDevice = ViewBindings.findChildViewById(rootView, id);
      if (llDevice == null) {
        break missingId;
      }

      id = R.id.tv_user_name;
      TextView tvUserName = ViewBindings.findChildViewById(rootView, id);
      if (tvUserName == null) {
        break missingId;
      }

      id = R.id.user_icon;
      ImageView userIcon = ViewBindings.findChildViewById(rootView, id);
      if (userIcon == null) {
        break missingId;
      }

      // The RelativeLayout cast comes after all three lookups, so a root of another class throws
      // ClassCastException only when every child was found.
      return new ItemMemberInfoBinding((RelativeLayout) rootView, llDevice, tvUserName, userIcon);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
