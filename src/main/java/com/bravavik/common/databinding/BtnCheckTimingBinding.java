/*
 * Binds the btn_check_timing layout, a RelativeLayout root with a check box and two text views, to
 * typed fields. Both inflate overloads end in bind. bind resolves check_image, tv_name and
 * tv_timing in that order and returns a binding only when all three are found; otherwise it
 * throws, naming the first one absent.
 */
package com.bravavik.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bravavik.common.R;

public final class BtnCheckTimingBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CheckBox checkImage;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvTiming;

  private BtnCheckTimingBinding(@NonNull RelativeLayout rootView, @NonNull CheckBox checkImage,
      @NonNull TextView tvName, @NonNull TextView tvTiming) {
    this.rootView = rootView;
    this.checkImage = checkImage;
    this.tvName = tvName;
    this.tvTiming = tvTiming;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BtnCheckTimingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BtnCheckTimingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if given, only supplies layout params; the inflater never attaches the view
    // itself.
    View root = inflater.inflate(R.layout.btn_check_timing, parent, false);
    // Attaching needs a non-null parent; with the single-argument overload this branch is never
    // taken.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BtnCheckTimingBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its ID.
    int id;
    missingId: {
      id = R.id.check_image;
      CheckBox checkImage = ViewBindings.findChildViewById(rootView, id);
      if (checkImage == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_timing;
      TextView tvTiming = ViewBindings.findChildViewById(rootView, id);
      if (tvTiming == null) {
        break missingId;
      }

      // The layout's root must be a RelativeLayout, or the cast throws ClassCastException.
      return new BtnCheckTimingBinding((RelativeLayout) rootView, checkImage, tvName, tvTiming);
    }
    // id is left at the check that failed, so the message names that view's resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
