/*
 * Gives typed, non-null access to the views of the activity_night_mode layout. Both inflate
 * overloads lead into bind. Bind looks up nineteen required child views by id under the root and,
 * only when every one is found, passes them with the root to the private constructor. A missing
 * view stops binding with a NullPointerException naming the first absent id, so a returned binding
 * never holds a null reference. The fields are fixed at construction, and getRoot returns the same
 * root that bind received.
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
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bravavik.common.R;
import com.bravavik.common.widget.CommonNavBar;

/**
 * Final, with a private constructor, so instances come only from bind. getRoot fulfils the
 * ViewBinding contract.
 */
public final class ActivityNightModeBinding implements ViewBinding {
  /**
   * The layout's root, cast to LinearLayout in bind. It is reachable only through getRoot, not as
   * a public field.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Each public view field is set once in the constructor from a lookup that bind has already
   * checked for null, so callers need no null checks.
   */
  @NonNull
  public final CommonNavBar CommonNavBar;

  @NonNull
  public final CardView cardNightFullColor;

  @NonNull
  public final CardView cardNightIntelligent;

  @NonNull
  public final CardView cardNightRed;

  @NonNull
  public final ImageView ivNightFullColorIcon;

  @NonNull
  public final ImageView ivNightIntelligentIcon;

  @NonNull
  public final ImageView ivNightPic;

  @NonNull
  public final ImageView ivNightRedIcon;

  @NonNull
  public final RelativeLayout rlNightFullColor;

  @NonNull
  public final RelativeLayout rlNightIntelligent;

  @NonNull
  public final RelativeLayout rlNightRed;

  @NonNull
  public final TextView tvNightFullColorTip;

  @NonNull
  public final TextView tvNightFullColorTitle;

  @NonNull
  public final TextView tvNightIntelligentTip;

  @NonNull
  public final TextView tvNightIntelligentTitle;

  @NonNull
  public final TextView tvNightOff;

  @NonNull
  public final TextView tvNightRedTip;

  @NonNull
  public final TextView tvNightRedTitle;

  @NonNull
  public final TextView tvNightSwitch;

  /**
   * Only bind calls this, after every lookup has succeeded. Arguments are positional, so swapping
   * two of the same type, such as the three CardViews, would still compile but bind the wrong
   * views.
   */
  private ActivityNightModeBinding(@NonNull LinearLayout rootView,
      @NonNull CommonNavBar CommonNavBar, @NonNull CardView cardNightFullColor,
      @NonNull CardView cardNightIntelligent, @NonNull CardView cardNightRed,
      @NonNull ImageView ivNightFullColorIcon, @NonNull ImageView ivNightIntelligentIcon,
      @NonNull ImageView ivNightPic, @NonNull ImageView ivNightRedIcon,
      @NonNull RelativeLayout rlNightFullColor, @NonNull RelativeLayout rlNightIntelligent,
      @NonNull RelativeLayout rlNightRed, @NonNull TextView tvNightFullColorTip,
      @NonNull TextView tvNightFullColorTitle, @NonNull TextView tvNightIntelligentTip,
      @NonNull TextView tvNightIntelligentTitle, @NonNull TextView tvNightOff,
      @NonNull TextView tvNightRedTip, @NonNull TextView tvNightRedTitle,
      @NonNull TextView tvNightSwitch) {
    this.rootView = rootView;
    this.CommonNavBar = CommonNavBar;
    this.cardNightFullColor = cardNightFullColor;
    this.cardNightIntelligent = cardNightIntelligent;
    this.cardNightRed = cardNightRed;
    this.ivNightFullColorIcon = ivNightFullColorIcon;
    this.ivNightIntelligentIcon = ivNightIntelligentIcon;
    this.ivNightPic = ivNightPic;
    this.ivNightRedIcon = ivNightRedIcon;
    this.rlNightFullColor = rlNightFullColor;
    this.rlNightIntelligent = rlNightIntelligent;
    this.rlNightRed = rlNightRed;
    this.tvNightFullColorTip = tvNightFullColorTip;
    this.tvNightFullColorTitle = tvNightFullColorTitle;
    this.tvNightIntelligentTip = tvNightIntelligentTip;
    this.tvNightIntelligentTitle = tvNightIntelligentTitle;
    this.tvNightOff = tvNightOff;
    this.tvNightRedTip = tvNightRedTip;
    this.tvNightRedTitle = tvNightRedTitle;
    this.tvNightSwitch = tvNightSwitch;
  }

  /**
   * Returns the object bind received. After inflate(inflater) it has no parent until the caller
   * adds it somewhere.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the layout params from the root element's layout_ attributes are
   * not generated.
   */
  @NonNull
  public static ActivityNightModeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityNightModeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build matching LayoutParams. Attaching is left
    // to the explicit addView, which needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.activity_night_mode, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after attaching, so if an id is missing the exception is thrown with the root
    // already added to the parent.
    return bind(root);
  }

  /**
   * Accepts any root inflated from this layout elsewhere. The root must be a LinearLayout for the
   * final cast to succeed.
   */
  @NonNull
  public static ActivityNightModeBinding bind(@NonNull View rootView) {
    // Each missing view breaks out of the block so its id can be reported.
    int id;
    // Lookups run in a fixed order and stop at the first null, so only one id is reported. If
    // card_night_red and tv_night_off were both absent, the message would name card_night_red.
    missingId: {
      id = R.id.CommonNavBar;
      // The local variable shares its name with the CommonNavBar class. The declared type still
      // resolves to the class, while later uses of the name in this block refer to the variable.
      CommonNavBar CommonNavBar = ViewBindings.findChildViewById(rootView, id);
      if (CommonNavBar == null) {
        break missingId;
      }

      id = R.id.card_night_full_color;
      CardView cardNightFullColor = ViewBindings.findChildViewById(rootView, id);
      if (cardNightFullColor == null) {
        break missingId;
      }

      id = R.id.card_night_intelligent;
      CardView cardNightIntelligent = ViewBindings.findChildViewById(rootView, id);
      if (cardNightIntelligent == null) {
        break missingId;
      }

      id = R.id.card_night_red;
      CardView cardNightRed = ViewBindings.findChildViewById(rootView, id);
      if (cardNightRed == null) {
        break missingId;
      }

      id = R.id.iv_night_full_color_icon;
      ImageView ivNightFullColorIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivNightFullColorIcon == null) {
        break missingId;
      }

      id = R.id.iv_night_intelligent_icon;
      ImageView ivNightIntelligentIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivNightIntelligentIcon == null) {
        break missingId;
      }

      id = R.id.iv_night_pic;
      ImageView ivNightPic = ViewBindings.findChildViewById(rootView, id);
      if (ivNightPic == null) {
        break missingId;
      }

      id = R.id.iv_night_red_icon;
      ImageView ivNightRedIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivNightRedIcon == null) {
        break missingId;
      }

      id = R.id.rl_night_full_color;
      RelativeLayout rlNightFullColor = ViewBindings.findChildViewById(rootView, id);
      if (rlNightFullColor == null) {
        break missingId;
      }

      id = R.id.rl_night_intelligent;
      RelativeLayout rlNightIntelligent = ViewBindings.findChildViewById(rootView, id);
      if (rlNightIntelligent == null) {
        break missingId;
      }

      id = R.id.rl_night_red;
      RelativeLayout rlNightRed = ViewBindings.findChildViewById(rootView, id);
      if (rlNightRed == null) {
        break missingId;
      }

      id = R.id.tv_night_full_color_tip;
      TextView tvNightFullColorTip = ViewBindings.findChildViewById(rootView, id);
      if (tvNightFullColorTip == null) {
        break missingId;
      }

      id = R.id.tv_night_full_color_title;
      TextView tvNightFullColorTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvNightFullColorTitle == null) {
        break missingId;
      }

      id = R.id.tv_night_intelligent_tip;
      TextView tvNightIntelligentTip = ViewBindings.findChildViewById(rootView, id);
      if (tvNightIntelligentTip == null) {
        break missingId;
      }

      id = R.id.tv_night_intelligent_title;
      TextView tvNightIntelligentTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvNightIntelligentTitle == null) {
        break missingId;
      }

      id = R.id.tv_night_off;
      TextView tvNightOff = ViewBindings.findChildViewById(rootView, id);
      if (tvNightOff == null) {
        break missingId;
      }

      id = R.id.tv_night_red_tip;
      TextView tvNightRedTip = ViewBindings.findChildViewById(rootView, id);
      if (tvNightRedTip == null) {
        break missingId;
      }

      id = R.id.tv_night_red_title;
      TextView tvNightRedTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvNightRedTitle == null) {
        break missingId;
      }

      id = R.id.tv_night_switch;
      TextView tvNightSwitch = ViewBindings.findChildViewById(rootView, id);
      if (tvNightSwitch == null) {
        break missingId;
      }

      // The root is not looked up by id but cast directly, so a root of another type fails with
      // ClassCastException instead of the missing-view exception.
      return new ActivityNightModeBinding((LinearLayout) rootView, CommonNavBar, cardNightFullColor,
          cardNightIntelligent, cardNightRed, ivNightFullColorIcon, ivNightIntelligentIcon,
          ivNightPic, ivNightRedIcon, rlNightFullColor, rlNightIntelligent, rlNightRed,
          tvNightFullColorTip, tvNightFullColorTitle, tvNightIntelligentTip,
          tvNightIntelligentTitle, tvNightOff, tvNightRedTip, tvNightRedTitle, tvNightSwitch);
    }
    // id still holds the value set just before the failed lookup. getResourceName turns it into
    // the full package:type/entry name, and would throw Resources.NotFoundException if the id had
    // no name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
