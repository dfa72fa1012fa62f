/*
 * Binds the entry_view layout, a RelativeLayout root with fourteen required descendant views.
 * inflate expands the layout and hands its root to bind. bind resolves the fourteen views by ID
 * one after another and stops at the first missing one. The root is stored twice, as rootView and
 * as rlBackground, so both fields refer to the same view and changes made through either reach the
 * root.
 */
package com.bravavik.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bravavik.common.R;
import com.bravavik.common.widget.SmartEditText;

public final class EntryViewBinding implements ViewBinding {
  /**
   * Shared with rlBackground; both are set from the same rootView in bind.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ConstraintLayout clShowArea;

  /**
   * Declared as SmartEditText, so the view with ID etSingleInput must be of that class; bind
   * assigns the lookup result to this type, and a view of another class fails there with a
   * ClassCastException.
   */
  @NonNull
  public final SmartEditText etSingleInput;

  @NonNull
  public final ImageView ivLeftIcon;

  @NonNull
  public final ImageView ivRightDot;

  @NonNull
  public final ImageView ivRightIcon;

  @NonNull
  public final LinearLayout llDoubleLayer;

  @NonNull
  public final LinearLayout llSingleLayer;

  /**
   * Not a separate child: bind fills it with rootView itself, so settings applied to it apply to
   * the whole root.
   */
  @NonNull
  public final RelativeLayout rlBackground;

  @NonNull
  public final Switch switchRight;

  @NonNull
  public final TextView tvDoubleMain;

  @NonNull
  public final TextView tvDoubleSecondary;

  @NonNull
  public final TextView tvRightText;

  @NonNull
  public final TextView tvSingleText;

  /**
   * Typed as plain View, so a view of any class with this ID satisfies bind.
   */
  @NonNull
  public final View vBottomSeparate;

  @NonNull
  public final View vSingleGap;

  /**
   * Takes sixteen views, all required to be non-null; only bind calls it, after every lookup has
   * succeeded.
   */
  private EntryViewBinding(@NonNull RelativeLayout rootView,
      @NonNull ConstraintLayout clShowArea, @NonNull SmartEditText etSingleInput,
      @NonNull ImageView ivLeftIcon, @NonNull ImageView ivRightDot,
      @NonNull ImageView ivRightIcon, @NonNull LinearLayout llDoubleLayer,
      @NonNull LinearLayout llSingleLayer, @NonNull RelativeLayout rlBackground,
      @NonNull Switch switchRight, @NonNull TextView tvDoubleMain,
      @NonNull TextView tvDoubleSecondary, @NonNull TextView tvRightText,
      @NonNull TextView tvSingleText, @NonNull View vBottomSeparate, @NonNull View vSingleGap) {
    this.rootView = rootView;
    this.clShowArea = clShowArea;
    this.etSingleInput = etSingleInput;
    this.ivLeftIcon = ivLeftIcon;
    this.ivRightDot = ivRightDot;
    this.ivRightIcon = ivRightIcon;
    this.llDoubleLayer = llDoubleLayer;
    this.llSingleLayer = llSingleLayer;
    this.rlBackground = rlBackground;
    this.switchRight = switchRight;
    this.tvDoubleMain = tvDoubleMain;
    this.tvDoubleSecondary = tvDoubleSecondary;
    this.tvRightText = tvRightText;
    this.tvSingleText = tvSingleText;
    this.vBottomSeparate = vBottomSeparate;
    this.vSingleGap = vSingleGap;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EntryViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflate(inflater, null, false); the caller must attach the returned root
    // itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EntryViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching and then attaches by hand. attachToParent true with a null parent
    // throws a NullPointerException at addView.
    View root = inflater.inflate(R.layout.entry_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EntryViewBinding bind(@NonNull View rootView) {
    int id;
    // Fourteen lookups, each of which sets id first. The first null ends the block with id naming
    // that view; for example, a missing ivRightDot stops the scan before ivRightIcon is checked.
    missingId: {
      id = R.id.cl_show_area;
      ConstraintLayout clShowArea = ViewBindings.findChildViewById(rootView, id);
      if (clShowArea == null) {
        break missingId;
      }

      id = R.id.etSingleInput;
      SmartEditText etSingleInput = ViewBindings.findChildViewById(rootView, id);
      if (etSingleInput == null) {
        break missingId;
      }

      id = R.id.iv_left_icon;
      ImageView ivLeftIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivLeftIcon == null) {
        break missingId;
      }

      id = R.id.ivRightDot;
      ImageView ivRightDot = ViewBindings.findChildViewById(rootView, id);
      if (ivRightDot == null) {
        break missingId;
      }

      id = R.id.ivRightIcon;
      ImageView ivRightIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivRightIcon == null) {
        break missingId;
      }

      id = R.id.llDoubleLayer;
      LinearLayout llDoubleLayer = ViewBindings.findChildViewById(rootView, id);
      if (llDoubleLayer == null) {
        break missingId;
      }

      id = R.id.llSingleLayer;
      LinearLayout llSingleLayer = ViewBindings.findChildViewById(rootView, id);
      if (llSingleLayer == null) {
        break missingId;
      }

      // The cast of the root replaces a lookup, so it sets no id. If the root is not a
      // RelativeLayout, this throws a ClassCastException, but only after the seven lookups before
      // it have succeeded.
      RelativeLayout rlBackground = (RelativeLayout) rootView;

      // The lookups resume here; a missing switchRight is reported with id set to that view.
      id = R.id.switchRight;
      Switch switchRight = ViewBindings.findChildViewById(rootView, id);
      if (switchRight == null) {
        break missingId;
      }

      id = R.id.tvDoubleMain;
      TextView tvDoubleMain = ViewBindings.findChildViewById(rootView, id);
      if (tvDoubleMain == null) {
        break missingId;
      }

      id = R.id.tvDoubleSecondary;
      TextView tvDoubleSecondary = ViewBindings.findChildViewById(rootView, id);
      if (tvDoubleSecondary == null) {
        break missingId;
      }

      id = R.id.tvRightText;
      TextView tvRightText = ViewBindings.findChildViewById(rootView, id);
      if (tvRightText == null) {
        break missingId;
      }

      id = R.id.tvSingleText;
      TextView tvSingleText = ViewBindings.findChildViewById(rootView, id);
      if (tvSingleText == null) {
        break missingId;
      }

      id = R.id.vBottomSeparate;
      View vBottomSeparate = ViewBindings.findChildViewById(rootView, id);
      if (vBottomSeparate == null) {
        break missingId;
      }

      id = R.id.vSingleGap;
      View vSingleGap = ViewBindings.findChildViewById(rootView, id);
      if (vSingleGap == null) {
        break missingId;
      }

      // Reached only when all fourteen lookups found a view. rootView is cast again for the
      // rootView field, which yields the same object as rlBackground.
      return new EntryViewBinding((RelativeLayout) rootView, clShowArea, etSingleInput, ivLeftIcon,
          ivRightDot, ivRightIcon, llDoubleLayer, llSingleLayer, rlBackground, switchRight,
          tvDoubleMain, tvDoubleSecondary, tvRightText, tvSingleText, vBottomSeparate, vSingleGap);
    }
    // The message is built from the resource name, so it shows, for example, the entry vSingleGap
    // rather than a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
