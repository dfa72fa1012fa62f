/*
 * Wraps the two-way call guide layout so callers reach its button, image, text and two background
 * images through typed fields instead of repeated id lookups. Either inflate overload loads the
 * layout and hands the root to bind, which resolves each child once and throws if one is absent.
 * bind can also be called directly on a view inflated elsewhere. All fields are final and set only
 * in the private constructor, so a binding never refers to a partly resolved view tree.
 */
package com.bravavik.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bravavik.common.R;

public final class TwoWayCallGuideLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnTwoWayIntercomGuide;

  /**
   * No child lookup fills this field: bind sets it to the root view itself, so it and getRoot
   * return the same object.
   */
  @NonNull
  public final LinearLayout clTwoWayIntercomGuideLayout;

  @NonNull
  public final ImageView ivTwoWayIntercomGuide;

  @NonNull
  public final TextView tvTwoWayIntercomGuideContent;

  @NonNull
  public final ImageView twoWayIntercomAudioGuideBg;

  @NonNull
  public final ImageView twoWayIntercomVideoGuideBg;

  private TwoWayCallGuideLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull Button btnTwoWayIntercomGuide, @NonNull LinearLayout clTwoWayIntercomGuideLayout,
      @NonNull ImageView ivTwoWayIntercomGuide, @NonNull TextView tvTwoWayIntercomGuideContent,
      @NonNull ImageView twoWayIntercomAudioGuideBg,
      @NonNull ImageView twoWayIntercomVideoGuideBg) {
    this.rootView = rootView;
    this.btnTwoWayIntercomGuide = btnTwoWayIntercomGuide;
    this.clTwoWayIntercomGuideLayout = clTwoWayIntercomGuideLayout;
    this.ivTwoWayIntercomGuide = ivTwoWayIntercomGuide;
    this.tvTwoWayIntercomGuideContent = tvTwoWayIntercomGuideContent;
    this.twoWayIntercomAudioGuideBg = twoWayIntercomAudioGuideBg;
    this.twoWayIntercomVideoGuideBg = twoWayIntercomVideoGuideBg;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TwoWayCallGuideLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing a null parent and false means no parent layout params are applied, and the returned
    // root is detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TwoWayCallGuideLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the result is the inflated root and not the parent.
    // Attaching is done by addView below, which needs a non-null parent when attachToParent is
    // true, or it throws a NullPointerException.
    View root = inflater.inflate(R.layout.two_way_call_guide_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TwoWayCallGuideLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Each id is stored in id before its lookup, so after a break id holds the first view found
      // missing, in the order listed here.
      id = R.id.btn_two_way_intercom_guide;
      Button btnTwoWayIntercomGuide = ViewBindings.findChildViewById(rootView, id);
      if (btnTwoWayIntercomGuide == null) {
        break missingId;
      }

      // This cast throws ClassCastException if bind is given a root that is not a LinearLayout.
      LinearLayout clTwoWayIntercomGuideLayout = (LinearLayout) rootView;

      id = R.id.iv_two_way_intercom_guide;
      ImageView ivTwoWayIntercomGuide = ViewBindings.findChildViewById(rootView, id);
      if (ivTwoWayIntercomGuide == null) {
        break missingId;
      }

      id = R.id.tv_two_way_intercom_guide_content;
      TextView tvTwoWayIntercomGuideContent = ViewBindings.findChildViewById(rootView, id);
      if (tvTwoWayIntercomGuideContent == null) {
        break missingId;
      }

      id = R.id.two_way_intercom_audio_guide_bg;
      ImageView twoWayIntercomAudioGuideBg = ViewBindings.findChildViewById(rootView, id);
      if (twoWayIntercomAudioGuideBg == null) {
        break missingId;
      }

      id = R.id.two_way_intercom_video_guide_bg;
      ImageView twoWayIntercomVideoGuideBg = ViewBindings.findChildViewById(rootView, id);
      if (twoWayIntercomVideoGuideBg == null) {
        break missingId;
      }

      return new TwoWayCallGuideLayoutBinding((LinearLayout) rootView, btnTwoWayIntercomGuide,
          clTwoWayIntercomGuideLayout, ivTwoWayIntercomGuide, tvTwoWayIntercomGuideContent,
          twoWayIntercomAudioGuideBg, twoWayIntercomVideoGuideBg);
    }
    // Converts the numeric id left by the failed step into its resource entry name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
