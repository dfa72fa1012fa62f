/*
 * Binds the share device layout, R.layout.activity_share_device, to its navigation bar, a Button,
 * a TextView, a ClearAbleEditText and an ImageView under a LinearLayoutCompat root. inflate builds
 * the tree and passes the root to bind. bind finds each child by ID in a fixed order and returns a
 * holder with every field set, or throws NullPointerException naming the first ID it could not
 * find.
 */
package com.bravavik.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bravavik.common.R;
import com.bravavik.common.widget.ClearAbleEditText;
import com.bravavik.common.widget.CommonNavBar;

public final class ActivityShareDeviceBinding implements ViewBinding {
  /**
   * Typed as LinearLayoutCompat, so getRoot returns that type and bind requires it.
   */
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final CommonNavBar CommonNavBar;

  @NonNull
  public final Button btShareCommit;

  /**
   * Held as a TextView despite its bt prefix, so only the TextView API is available without a
   * cast.
   */
  @NonNull
  public final TextView btShareOther;

  /**
   * ClearAbleEditText is a project widget, found by ID like the others.
   */
  @NonNull
  public final ClearAbleEditText etShareDeviceUserId;

  @NonNull
  public final ImageView ivShareDeviceUser;

  private ActivityShareDeviceBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull CommonNavBar CommonNavBar, @NonNull Button btShareCommit,
      @NonNull TextView btShareOther, @NonNull ClearAbleEditText etShareDeviceUserId,
      @NonNull ImageView ivShareDeviceUser) {
    this.rootView = rootView;
    this.CommonNavBar = CommonNavBar;
    this.btShareCommit = btShareCommit;
    this.btShareOther = btShareOther;
    this.etShareDeviceUserId = etShareDeviceUserId;
    this.ivShareDeviceUser = ivShareDeviceUser;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityShareDeviceBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root's layout_ attributes stay unresolved until it is added
    // to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityShareDeviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is attached only through the addView below, and only when attachToParent is true;
    // that case needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_share_device, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The root must be a LinearLayoutCompat, because of the cast at the end; a plain LinearLayout
   * root fails that cast with ClassCastException.
   */
  @NonNull
  public static ActivityShareDeviceBinding bind(@NonNull View rootView) {
    // Looks up each required child view; a missing one is reported by its resource name.
    int id;
    // id is set before each lookup, so after a break it names the failed view; for example, if
    // et_share_device_user_id is missing, the three views before it are found and id is
    // R.id.et_share_device_user_id.
    missingId: {
      id = R.id.CommonNavBar;
      CommonNavBar CommonNavBar = ViewBindings.findChildViewById(rootView, id);
      if (CommonNavBar == null) {
        break missingId;
      }

      id = R.id.bt_share_commit;
      Button btShareCommit = ViewBindings.findChildViewById(rootView, id);
      if (btShareCommit == null) {
        break missingId;
      }

      id = R.id.bt_share_other;
      TextView btShareOther = ViewBindings.findChildViewById(rootView, id);
      if (btShareOther == null) {
        break missingId;
      }

      id = R.id.et_share_device_user_id;
      ClearAbleEditText etShareDeviceUserId = ViewBindings.findChildViewById(rootView, id);
      if (etShareDeviceUserId == null) {
        break missingId;
      }

      id = R.id.iv_share_device_user;
      ImageView ivShareDeviceUser = ViewBindings.findChildViewById(rootView, id);
      if (ivShareDeviceUser == null) {
        break missingId;
      }

      // Reached only after all five lookups succeed.
      return new ActivityShareDeviceBinding((LinearLayoutCompat) rootView, CommonNavBar,
          btShareCommit, btShareOther, etShareDeviceUserId, ivShareDeviceUser);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The message ends with the resource name found for id.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
