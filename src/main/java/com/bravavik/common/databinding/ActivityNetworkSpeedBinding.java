/*
 * Binds the network-speed layout, whose LinearLayout root holds text views named for download
 * speed, upload speed and a speed button, a GifView inside its own RelativeLayout, a text area and
 * a CommonNavBar. inflate builds the tree from the layout resource and passes it to bind. bind
 * looks up ten children one by one and stores them in the public final fields. If any lookup
 * returns null, bind throws a NullPointerException with that child's resource name, so a binding
 * never holds a null field.
 */
package com.bravavik.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norbenia.projectframe.widget.image.GifView;
import com.bravavik.common.R;
import com.bravavik.common.widget.CommonNavBar;

public final class ActivityNetworkSpeedBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView downSpeed;

  @NonNull
  public final CommonNavBar navBar;

  @NonNull
  public final TextView speedBtn;

  /**
   * Typed as GifView from another package. This class only stores the reference; any playback
   * control is left to the code holding the binding.
   */
  @NonNull
  public final GifView speedGif;

  @NonNull
  public final RelativeLayout speedGifLayout;

  @NonNull
  public final TextView speedTv;

  @NonNull
  public final TextView textImg;

  @NonNull
  public final RelativeLayout textLay;

  @NonNull
  public final TextView tv;

  @NonNull
  public final TextView upSpeed;

  /**
   * Parameters come in the same order as the fields, which is alphabetical by field name. Several
   * share the TextView type, so swapping two arguments in bind would still compile but bind each
   * field to the wrong view.
   */
  private ActivityNetworkSpeedBinding(@NonNull LinearLayout rootView, @NonNull TextView downSpeed,
      @NonNull CommonNavBar navBar, @NonNull TextView speedBtn, @NonNull GifView speedGif,
      @NonNull RelativeLayout speedGifLayout, @NonNull TextView speedTv, @NonNull TextView textImg,
      @NonNull RelativeLayout textLay, @NonNull TextView tv, @NonNull TextView upSpeed) {
    this.rootView = rootView;
    this.downSpeed = downSpeed;
    this.navBar = navBar;
    this.speedBtn = speedBtn;
    this.speedGif = speedGif;
    this.speedGifLayout = speedGifLayout;
    this.speedTv = speedTv;
    this.textImg = textImg;
    this.textLay = textLay;
    this.tv = tv;
    this.upSpeed = upSpeed;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityNetworkSpeedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Returns bind(root), so a missing child shows up as an exception from this call after the tree
   * is already inflated. With attachToParent true, the tree has also already been added to parent.
   */
  @NonNull
  public static ActivityNetworkSpeedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_network_speed, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityNetworkSpeedBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Ten checks run in alphabetical order. For a layout missing both speed_tv and up_speed, only
    // speed_tv is reported, because the first null ends the block.
    missingId: {
      id = R.id.down_speed;
      TextView downSpeed = ViewBindings.findChildViewById(rootView, id);
      if (downSpeed == null) {
        break missingId;
      }

      id = R.id.navBar;
      CommonNavBar navBar = ViewBindings.findChildViewById(rootView, id);
      if (navBar == null) {
        break missingId;
      }

      id = R.id.speed_btn;
      TextView speedBtn = ViewBindings.findChildViewById(rootView, id);
      if (speedBtn == null) {
        break missingId;
      }

      id = R.id.speed_gif;
      GifView speedGif = ViewBindings.findChildViewById(rootView, id);
      if (speedGif == null) {
        break missingId;
      }

      id = R.id.speed_gif_layout;
      RelativeLayout speedGifLayout = ViewBindings.findChildViewById(rootView, id);
      if (speedGifLayout == null) {
        break missingId;
      }

      id = R.id.speed_tv;
      TextView speedTv = ViewBindings.findChildViewById(rootView, id);
      if (speedTv == null) {
        break missingId;
      }

      id = R.id.text_img;
      TextView textImg = ViewBindings.findChildViewById(rootView, id);
      if (textImg == null) {
        break missingId;
      }

      id = R.id.text_lay;
      RelativeLayout textLay = ViewBindings.findChildViewById(rootView, id);
      if (textLay == null) {
        break missingId;
      }

      id = R.id.tv;
      TextView tv = ViewBindings.findChildViewById(rootView, id);
      if (tv == null) {
        break missingId;
      }

      id = R.id.up_speed;
      TextView upSpeed = ViewBindings.findChildViewById(rootView, id);
      if (upSpeed == null) {
        break missingId;
      }

      // Every local here is non-null because of the checks above. The LinearLayout cast is the
      // only step that can still fail.
      return new ActivityNetworkSpeedBinding((LinearLayout) rootView, downSpeed, navBar, speedBtn,
          speedGif, speedGifLayout, speedTv, textImg, textLay, tv, upSpeed);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
