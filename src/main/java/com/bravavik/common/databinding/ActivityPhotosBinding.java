/*
 * Binds the activity_photos layout, rooted at a ConstraintLayout, to six required children: two
 * nav bar parts, three action images and the view bound as viewPager. The nav bar's left image and
 * title are bound as individual views rather than through a single nav bar widget. The inflate
 * overloads end in bind, which throws a NullPointerException naming the first missing id, so a
 * returned binding holds no nulls.
 */
package com.bravavik.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bravavik.common.R;

public final class ActivityPhotosBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Bound individually by the NavBar_LeftFirst and NavBar_Title ids, giving direct access to the
   * left image and the title text.
   */
  @NonNull
  public final ImageView NavBarLeftFirst;

  @NonNull
  public final TextView NavBarTitle;

  @NonNull
  public final ImageView ivDelete;

  @NonNull
  public final ImageView ivDownload;

  @NonNull
  public final ImageView ivShare;

  @NonNull
  public final ImageView viewPager;

  private ActivityPhotosBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView NavBarLeftFirst, @NonNull TextView NavBarTitle,
      @NonNull ImageView ivDelete, @NonNull ImageView ivDownload, @NonNull ImageView ivShare,
      @NonNull ImageView viewPager) {
    this.rootView = rootView;
    this.NavBarLeftFirst = NavBarLeftFirst;
    this.NavBarTitle = NavBarTitle;
    this.ivDelete = ivDelete;
    this.ivDownload = ivDownload;
    this.ivShare = ivShare;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPhotosBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPhotosBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only. Attaching happens in addView below, which needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_photos, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPhotosBinding bind(@NonNull View rootView) {
    // Each missing view breaks out of the block so its id can be reported.
    int id;
    // Each found view is cast to its local's declared type on assignment, so a view of another
    // class under one of these ids fails with ClassCastException, not the missing-view exception.
    // If both iv_delete and iv_share are absent, only iv_delete is reported.
    missingId: {
      id = R.id.NavBar_LeftFirst;
      ImageView NavBarLeftFirst = ViewBindings.findChildViewById(rootView, id);
      if (NavBarLeftFirst == null) {
        break missingId;
      }

      id = R.id.NavBar_Title;
      TextView NavBarTitle = ViewBindings.findChildViewById(rootView, id);
      if (NavBarTitle == null) {
        break missingId;
      }

      id = R.id.iv_delete;
      ImageView ivDelete = ViewBindings.findChildViewById(rootView, id);
      if (ivDelete == null) {
        break missingId;
      }

      id = R.id.iv_download;
      ImageView ivDownload = ViewBindings.findChildViewById(rootView, id);
      if (ivDownload == null) {
        break missingId;
      }

      id = R.id.iv_share;
      ImageView ivShare = ViewBindings.findChildViewById(rootView, id);
      if (ivShare == null) {
        break missingId;
      }

      id = R.id.view_pager;
      ImageView viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // The root is cast directly and must be a ConstraintLayout. This runs only after all six
      // lookups succeed.
      return new ActivityPhotosBinding((ConstraintLayout) rootView, NavBarLeftFirst, NavBarTitle,
          ivDelete, ivDownload, ivShare, viewPager);
    }
    // id still holds the value set just before the failed lookup. getResourceName expands it into
    // its full package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
