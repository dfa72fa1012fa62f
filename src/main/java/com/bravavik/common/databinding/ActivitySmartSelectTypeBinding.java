/*
 * Binds the activity_smart_select_type layout to non-null final fields. There are three groups,
 * each made of a RelativeLayout, an ImageView and a TextView, plus a nav bar and a plain View.
 * Inflate creates the tree unattached, adds it to parent if asked, and passes the root to bind.
 * Bind fetches eleven required children in a fixed order and builds the binding only when all
 * exist. Otherwise it throws naming the first missing id, and the root must be a RelativeLayout
 * for the final cast.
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

public final class ActivitySmartSelectTypeBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivDeviceLink;

  @NonNull
  public final ImageView ivOneClick;

  @NonNull
  public final ImageView ivTimedExecute;

  /**
   * Unlike the other bindings in this package, the nav bar here is looked up by the id navBar, so
   * the layout must use that id.
   */
  @NonNull
  public final CommonNavBar navBar;

  @NonNull
  public final RelativeLayout rlDeviceLink;

  @NonNull
  public final RelativeLayout rlOneClick;

  @NonNull
  public final RelativeLayout rlTimedExecute;

  @NonNull
  public final TextView tvDeviceLink;

  @NonNull
  public final TextView tvOneClick;

  @NonNull
  public final TextView tvTimedExecute;

  /**
   * Typed as plain View, so any view type with id v_cover satisfies bind. Only a missing id fails.
   */
  @NonNull
  public final View vCover;

  private ActivitySmartSelectTypeBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivDeviceLink, @NonNull ImageView ivOneClick,
      @NonNull ImageView ivTimedExecute, @NonNull CommonNavBar navBar,
      @NonNull RelativeLayout rlDeviceLink, @NonNull RelativeLayout rlOneClick,
      @NonNull RelativeLayout rlTimedExecute, @NonNull TextView tvDeviceLink,
      @NonNull TextView tvOneClick, @NonNull TextView tvTimedExecute, @NonNull View vCover) {
    this.rootView = rootView;
    this.ivDeviceLink = ivDeviceLink;
    this.ivOneClick = ivOneClick;
    this.ivTimedExecute = ivTimedExecute;
    this.navBar = navBar;
    this.rlDeviceLink = rlDeviceLink;
    this.rlOneClick = rlOneClick;
    this.rlTimedExecute = rlTimedExecute;
    this.tvDeviceLink = tvDeviceLink;
    this.tvOneClick = tvOneClick;
    this.tvTimedExecute = tvTimedExecute;
    this.vCover = vCover;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // Returns the RelativeLayout that bind received, the top of the inflated tree.
    return rootView;
  }

  @NonNull
  public static ActivitySmartSelectTypeBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no container layout params and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySmartSelectTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching returns the layout root itself and gives it
    // layout params that match parent's type.
    View root = inflater.inflate(R.layout.activity_smart_select_type, parent, false);
    if (attachToParent) {
      // addView is called on parent, so attachToParent true requires a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySmartSelectTypeBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.iv_device_link;
      // findChildViewById returns null if no descendant of rootView has the id. A view of the
      // wrong type is not null; it fails the implicit ImageView cast here.
      ImageView ivDeviceLink = ViewBindings.findChildViewById(rootView, id);
      if (ivDeviceLink == null) {
        break missingId;
      }

      id = R.id.iv_one_click;
      ImageView ivOneClick = ViewBindings.findChildViewById(rootView, id);
      if (ivOneClick == null) {
        break missingId;
      }

      id = R.id.iv_timed_execute;
      ImageView ivTimedExecute = ViewBindings.findChildViewById(rootView, id);
      if (ivTimedExecute == null) {
        break missingId;
      }

      id = R.id.navBar;
      // The result must be a CommonNavBar. Another view type under id navBar fails here with
      // ClassCastException rather than the missing-view error.
      CommonNavBar navBar = ViewBindings.findChildViewById(rootView, id);
      if (navBar == null) {
        break missingId;
      }

      id = R.id.rl_device_link;
      RelativeLayout rlDeviceLink = ViewBindings.findChildViewById(rootView, id);
      if (rlDeviceLink == null) {
        break missingId;
      }

      id = R.id.rl_one_click;
      RelativeLayout rlOneClick = ViewBindings.findChildViewById(rootView, id);
      if (rlOneClick == null) {
        break missingId;
      }

      id = R.id.rl_timed_execute;
      RelativeLayout rlTimedExecute = ViewBindings.findChildViewById(rootView, id);
      if (rlTimedExecute == null) {
        break missingId;
      }

      id = R.id.tv_device_link;
      TextView tvDeviceLink = ViewBindings.findChildViewById(rootView, id);
      if (tvDeviceLink == null) {
        break missingId;
      }

      id = R.id.tv_one_click;
      TextView tvOneClick = ViewBindings.findChildViewById(rootView, id);
      if (tvOneClick == null) {
        break missingId;
      }

      id = R.id.tv_timed_execute;
      TextView tvTimedExecute = ViewBindings.findChildViewById(rootView, id);
      if (tvTimedExecute == null) {
        break missingId;
      }

      id = R.id.v_cover;
      // This is the last lookup, so every earlier id has already been confirmed present once
      // execution passes this check.
      View vCover = ViewBindings.findChildViewById(rootView, id);
      if (vCover == null) {
        break missingId;
      }

      // Reached only when all eleven lookups succeed. The cast throws ClassCastException if the
      // root is not a RelativeLayout.
      return new ActivitySmartSelectTypeBinding((RelativeLayout) rootView, ivDeviceLink, ivOneClick,
          ivTimedExecute, navBar, rlDeviceLink, rlOneClick, rlTimedExecute, tvDeviceLink,
          tvOneClick, tvTimedExecute, vCover);
    }
    // The lookup order decides which id is reported. Example: if rl_one_click and v_cover are both
    // absent, bind breaks at rl_one_click first, so the message ends with a name of the form
    // package:id/rl_one_click, and v_cover is never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
