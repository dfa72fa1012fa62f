/*
 * Binds the activity_personal_center layout, rooted at a LinearLayout, to five required children:
 * a nav bar, a RelativeLayout, two EntryView rows and an ImageView. Both inflate overloads end in
 * bind, which finds each child by id under the root and builds the binding only when every lookup
 * succeeds. The first absent id is reported through a NullPointerException, so a returned binding
 * holds no null views.
 */
package com.bravavik.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bravavik.common.R;
import com.bravavik.common.widget.CommonNavBar;
import com.bravavik.common.widget.EntryView;

public final class ActivityPersonalCenterBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CommonNavBar CommonNavBar;

  /**
   * A RelativeLayout container; none of its own children are bound as separate fields here.
   */
  @NonNull
  public final RelativeLayout cameraSetting;

  @NonNull
  public final EntryView evAccountLocation;

  @NonNull
  public final EntryView evModifyNickname;

  @NonNull
  public final ImageView ivPhoto;

  private ActivityPersonalCenterBinding(@NonNull LinearLayout rootView,
      @NonNull CommonNavBar CommonNavBar, @NonNull RelativeLayout cameraSetting,
      @NonNull EntryView evAccountLocation, @NonNull EntryView evModifyNickname,
      @NonNull ImageView ivPhoto) {
    this.rootView = rootView;
    this.CommonNavBar = CommonNavBar;
    this.cameraSetting = cameraSetting;
    this.evAccountLocation = evAccountLocation;
    this.evModifyNickname = evModifyNickname;
    this.ivPhoto = ivPhoto;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPersonalCenterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPersonalCenterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation does not attach the view; the explicit addView does, and it requires a non-null
    // parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_personal_center, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPersonalCenterBinding bind(@NonNull View rootView) {
    // Each missing view breaks out of the block so its id can be reported.
    int id;
    // Lookup stops at the first null. If ev_account_location and iv_photo are both missing, only
    // ev_account_location is reported.
    missingId: {
      id = R.id.CommonNavBar;
      CommonNavBar CommonNavBar = ViewBindings.findChildViewById(rootView, id);
      if (CommonNavBar == null) {
        break missingId;
      }

      id = R.id.camera_setting;
      RelativeLayout cameraSetting = ViewBindings.findChildViewById(rootView, id);
      if (cameraSetting == null) {
        break missingId;
      }

      id = R.id.ev_account_location;
      EntryView evAccountLocation = ViewBindings.findChildViewById(rootView, id);
      if (evAccountLocation == null) {
        break missingId;
      }

      id = R.id.ev_modify_nickname;
      EntryView evModifyNickname = ViewBindings.findChildViewById(rootView, id);
      if (evModifyNickname == null) {
        break missingId;
      }

      id = R.id.iv_photo;
      ImageView ivPhoto = ViewBindings.findChildViewById(rootView, id);
      if (ivPhoto == null) {
        break missingId;
      }

      // The root is cast, not searched for, so it must be a LinearLayout.
      return new ActivityPersonalCenterBinding((LinearLayout) rootView, CommonNavBar, cameraSetting,
          evAccountLocation, evModifyNickname, ivPhoto);
    }
    // getResourceName gives the full package:type/entry name of the id that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
