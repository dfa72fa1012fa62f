/*
 * Gives typed access to the activity_information_collection layout: a LinearLayout root with a nav
 * bar, a lock image, a start text and a tips text. inflate builds the tree and passes its root to
 * bind. bind finds the four children by id in order and throws a NullPointerException naming the
 * first missing one.
 */
package com.bravavik.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bravavik.common.R;
import com.bravavik.common.widget.CommonNavBar;

public final class ActivityInformationCollectionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CommonNavBar CommonNavBar;

  @NonNull
  public final ImageView ivLock;

  /**
   * Typed as AppCompatTextView, so the view with id tv_start must be that class or a subclass.
   */
  @NonNull
  public final AppCompatTextView tvStart;

  @NonNull
  public final TextView tvTips;

  private ActivityInformationCollectionBinding(@NonNull LinearLayout rootView,
      @NonNull CommonNavBar CommonNavBar, @NonNull ImageView ivLock,
      @NonNull AppCompatTextView tvStart, @NonNull TextView tvTips) {
    this.rootView = rootView;
    this.CommonNavBar = CommonNavBar;
    this.ivLock = ivLock;
    this.tvStart = tvStart;
    this.tvTips = tvTips;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityInformationCollectionBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no LayoutParams from its layout_ attributes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityInformationCollectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view the layout root; attachment happens separately below
    // and needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_information_collection, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityInformationCollectionBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // id tracks the view being looked up, so a break reports exactly the child that was not found.
    missingId: {
      id = R.id.CommonNavBar;
      CommonNavBar CommonNavBar = ViewBindings.findChildViewById(rootView, id);
      if (CommonNavBar == null) {
        break missingId;
      }

      id = R.id.iv_lock;
      ImageView ivLock = ViewBindings.findChildViewById(rootView, id);
      if (ivLock == null) {
        break missingId;
      }

      id = R.id.tv_start;
      // The generic lookup result is cast to AppCompatTextView at this assignment; a different
      // view type under tv_start throws ClassCastException.
      AppCompatTextView tvStart = ViewBindings.findChildViewById(rootView, id);
      if (tvStart == null) {
        break missingId;
      }

      id = R.id.tv_tips;
      TextView tvTips = ViewBindings.findChildViewById(rootView, id);
      if (tvTips == null) {
        break missingId;
      }

      // Reached only when all four lookups succeed; the root must be a LinearLayout for the cast.
      return new ActivityInformationCollectionBinding((LinearLayout) rootView, CommonNavBar,
          ivLock, tvStart, tvTips);
    }
    // Turns the int id into a readable resource name for the error message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
