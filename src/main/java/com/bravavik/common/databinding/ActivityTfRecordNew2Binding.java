/*
 * Binds the views of the activity_tf_record_new2 layout to typed fields so callers can use them
 * without looking them up. The inflate overloads build the layout and pass its root to bind. bind
 * also accepts a view inflated elsewhere: it finds each of the fifteen required children by id and
 * hands them, with the root, to the private constructor. The object holds no other state, and each
 * field is final and set once.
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
import com.bravavik.common.widget.ScrollNavView;
import com.bravavik.common.widget.timer.CenterRecyclerView;

public final class ActivityTfRecordNew2Binding implements ViewBinding {
  /**
   * Private and reached only through getRoot. It is always a RelativeLayout, because bind casts
   * the incoming view to that type.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout clFormatStatus;

  @NonNull
  public final ImageView ivFormatIcon;

  @NonNull
  public final ImageView ivTfHint;

  @NonNull
  public final LinearLayout llNoCard;

  @NonNull
  public final LinearLayout llTfHint;

  @NonNull
  public final ImageView rulerInIv;

  @NonNull
  public final ImageView rulerOutIv;

  @NonNull
  public final ScrollNavView snvTfFunc;

  @NonNull
  public final CenterRecyclerView timeRuler;

  @NonNull
  public final TextView tvFormatBtn;

  @NonNull
  public final TextView tvFormatTitle;

  @NonNull
  public final TextView tvNoCardContent;

  @NonNull
  public final TextView tvNoCardTitle;

  @NonNull
  public final TextView tvTfHintTxt;

  @NonNull
  public final TextView tvTfLiveVideo;

  private ActivityTfRecordNew2Binding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout clFormatStatus, @NonNull ImageView ivFormatIcon,
      @NonNull ImageView ivTfHint, @NonNull LinearLayout llNoCard, @NonNull LinearLayout llTfHint,
      @NonNull ImageView rulerInIv, @NonNull ImageView rulerOutIv,
      @NonNull ScrollNavView snvTfFunc, @NonNull CenterRecyclerView timeRuler,
      @NonNull TextView tvFormatBtn, @NonNull TextView tvFormatTitle,
      @NonNull TextView tvNoCardContent, @NonNull TextView tvNoCardTitle,
      @NonNull TextView tvTfHintTxt, @NonNull TextView tvTfLiveVideo) {
    this.rootView = rootView;
    this.clFormatStatus = clFormatStatus;
    this.ivFormatIcon = ivFormatIcon;
    this.ivTfHint = ivTfHint;
    this.llNoCard = llNoCard;
    this.llTfHint = llTfHint;
    this.rulerInIv = rulerInIv;
    this.rulerOutIv = rulerOutIv;
    this.snvTfFunc = snvTfFunc;
    this.timeRuler = timeRuler;
    this.tvFormatBtn = tvFormatBtn;
    this.tvFormatTitle = tvFormatTitle;
    this.tvNoCardContent = tvNoCardContent;
    this.tvNoCardTitle = tvNoCardTitle;
    this.tvTfHintTxt = tvTfHintTxt;
    this.tvTfLiveVideo = tvTfLiveVideo;
  }

  /**
   * Narrows the View return type declared by ViewBinding to RelativeLayout and returns exactly the
   * view bind received.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent the root is not attached anywhere, and its own layout_ attributes get no
   * container to resolve against, so the caller must place it, for example with setContentView.
   */
  @NonNull
  public static ActivityTfRecordNew2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTfRecordNew2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can create layout params for the root. Attach
    // stays false because, with attach true, the inflater would return the parent instead of the
    // layout's own root, and bind needs that root.
    View root = inflater.inflate(R.layout.activity_tf_record_new2, parent, false);
    // Adding the view by hand requires a non-null parent whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups run in a fixed order and stop at the first absent view, so only that one is named even
   * if several are missing.
   */
  @NonNull
  public static ActivityTfRecordNew2Binding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by name.
    int id;
    // Each break skips the return and lands on the error code below, with id still set to the
    // lookup that came back null.
    missingId: {
      id = R.id.cl_format_status;
      RelativeLayout clFormatStatus = ViewBindings.findChildViewById(rootView, id);
      if (clFormatStatus == null) {
        break missingId;
      }

      id = R.id.iv_format_icon;
      ImageView ivFormatIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivFormatIcon == null) {
        break missingId;
      }

      id = R.id.iv_tf_hint;
      ImageView ivTfHint = ViewBindings.findChildViewById(rootView, id);
      if (ivTfHint == null) {
        break missingId;
      }

      id = R.id.ll_no_card;
      LinearLayout llNoCard = ViewBindings.findChildViewById(rootView, id);
      if (llNoCard == null) {
        break missingId;
      }

      id = R.id.ll_tf_hint;
      LinearLayout llTfHint = ViewBindings.findChildViewById(rootView, id);
      if (llTfHint == null) {
        break missingId;
      }

      id = R.id.ruler_in_iv;
      ImageView rulerInIv = ViewBindings.findChildViewById(rootView, id);
      if (rulerInIv == null) {
        break missingId;
      }

      id = R.id.ruler_out_iv;
      ImageView rulerOutIv = ViewBindings.findChildViewById(rootView, id);
      if (rulerOutIv == null) {
        break missingId;
      }

      id = R.id.snv_tf_func;
      ScrollNavView snvTfFunc = ViewBindings.findChildViewById(rootView, id);
      if (snvTfFunc == null) {
        break missingId;
      }

      id = R.id.timeRuler;
      CenterRecyclerView timeRuler = ViewBindings.findChildViewById(rootView, id);
      if (timeRuler == null) {
        break missingId;
      }

      id = R.id.tv_format_btn;
      TextView tvFormatBtn = ViewBindings.findChildViewById(rootView, id);
      if (tvFormatBtn == null) {
        break missingId;
      }

      id = R.id.tv_format_title;
      TextView tvFormatTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvFormatTitle == null) {
        break missingId;
      }

      id = R.id.tv_no_card_content;
      TextView tvNoCardContent = ViewBindings.findChildViewById(rootView, id);
      if (tvNoCardContent == null) {
        break missingId;
      }

      id = R.id.tv_no_card_title;
      TextView tvNoCardTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvNoCardTitle == null) {
        break missingId;
      }

      id = R.id.tv_tf_hint_txt;
      TextView tvTfHintTxt = ViewBindings.findChildViewById(rootView, id);
      if (tvTfHintTxt == null) {
        break missingId;
      }

      id = R.id.tv_tf_live_video;
      TextView tvTfLiveVideo = ViewBindings.findChildViewById(rootView, id);
      if (tvTfLiveVideo == null) {
        break missingId;
      }

      // Reached only when all fifteen lookups succeed. The cast throws ClassCastException if the
      // root handed to bind is not a RelativeLayout.
      return new ActivityTfRecordNew2Binding((RelativeLayout) rootView, clFormatStatus,
              ivFormatIcon, ivTfHint, llNoCard, llTfHint, rulerInIv, rulerOutIv, snvTfFunc,
              timeRuler, tvFormatBtn, tvFormatTitle, tvNoCardContent, tvNoCardTitle, tvTfHintTxt,
              tvTfLiveVideo);
    }
    // getResourceName turns the numeric id into a name of the form package:id/entry, so a missing
    // ruler_out_iv view yields a message ending in id/ruler_out_iv.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
