/*
 * Binds the activity_lock_back_light layout, a LinearLayout root holding a CommonNavBar and an
 * IndicatorSeekBar from the com.warkiz widget library. bind looks up the two views in order and
 * returns a binding only if both exist, while inflate builds the view tree and delegates to bind.
 */
package com.bravavik.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bravavik.common.R;
import com.bravavik.common.widget.CommonNavBar;
import com.warkiz.widget.IndicatorSeekBar;

public final class ActivityLockBackLightBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CommonNavBar navBar;

  @NonNull
  public final IndicatorSeekBar thumbSeekBar;

  private ActivityLockBackLightBinding(@NonNull LinearLayout rootView,
      @NonNull CommonNavBar navBar, @NonNull IndicatorSeekBar thumbSeekBar) {
    this.rootView = rootView;
    this.navBar = navBar;
    this.thumbSeekBar = thumbSeekBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLockBackLightBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLockBackLightBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is given to parent only when attachToParent is true, and a non-null parent is then
    // required.
    View root = inflater.inflate(R.layout.activity_lock_back_light, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLockBackLightBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.navBar;
      CommonNavBar navBar = ViewBindings.findChildViewById(rootView, id);
      if (navBar == null) {
        break missingId;
      }

      // This lookup is reached only when navBar was found, so id can end as thumb_seekBar in the
      // exception message only when the seek bar alone is missing.
      id = R.id.thumb_seekBar;
      IndicatorSeekBar thumbSeekBar = ViewBindings.findChildViewById(rootView, id);
      if (thumbSeekBar == null) {
        break missingId;
      }

      return new ActivityLockBackLightBinding((LinearLayout) rootView, navBar, thumbSeekBar);
    }
    // The message is built from the id of the first view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
