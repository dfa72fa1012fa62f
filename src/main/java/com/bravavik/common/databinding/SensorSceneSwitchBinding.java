/*
 * Binds the views of the sensor_scene_switch layout to typed final fields. Either inflate overload
 * builds the layout and hands its root to bind, or a caller passes an already inflated root
 * straight to bind. bind looks up sixteen child views by id in a fixed order. It builds the
 * binding only when all of them are present, and otherwise throws an exception naming the first id
 * it could not find.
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

public final class SensorSceneSwitchBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The public views form four numbered slots. Each suffix 1 to 4 groups an ImageView, a
   * RelativeLayout and two TextViews whose ids end in the same digit, so ivEditBtn2, rlBtn2,
   * subName2 and tvName2 belong together.
   */
  @NonNull
  public final ImageView ivEditBtn1;

  @NonNull
  public final ImageView ivEditBtn2;

  @NonNull
  public final ImageView ivEditBtn3;

  @NonNull
  public final ImageView ivEditBtn4;

  @NonNull
  public final RelativeLayout rlBtn1;

  @NonNull
  public final RelativeLayout rlBtn2;

  @NonNull
  public final RelativeLayout rlBtn3;

  @NonNull
  public final RelativeLayout rlBtn4;

  @NonNull
  public final TextView subName1;

  @NonNull
  public final TextView subName2;

  @NonNull
  public final TextView subName3;

  @NonNull
  public final TextView subName4;

  @NonNull
  public final TextView tvName1;

  @NonNull
  public final TextView tvName2;

  @NonNull
  public final TextView tvName3;

  @NonNull
  public final TextView tvName4;

  /**
   * The constructor is private, so instances come only from bind, which has already rejected every
   * null view before calling it.
   */
  private SensorSceneSwitchBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivEditBtn1,
      @NonNull ImageView ivEditBtn2, @NonNull ImageView ivEditBtn3, @NonNull ImageView ivEditBtn4,
      @NonNull RelativeLayout rlBtn1, @NonNull RelativeLayout rlBtn2,
      @NonNull RelativeLayout rlBtn3, @NonNull RelativeLayout rlBtn4, @NonNull TextView subName1,
      @NonNull TextView subName2, @NonNull TextView subName3, @NonNull TextView subName4,
      @NonNull TextView tvName1, @NonNull TextView tvName2, @NonNull TextView tvName3,
      @NonNull TextView tvName4) {
    this.rootView = rootView;
    this.ivEditBtn1 = ivEditBtn1;
    this.ivEditBtn2 = ivEditBtn2;
    this.ivEditBtn3 = ivEditBtn3;
    this.ivEditBtn4 = ivEditBtn4;
    this.rlBtn1 = rlBtn1;
    this.rlBtn2 = rlBtn2;
    this.rlBtn3 = rlBtn3;
    this.rlBtn4 = rlBtn4;
    this.subName1 = subName1;
    this.subName2 = subName2;
    this.subName3 = subName3;
    this.subName4 = subName4;
    this.tvName1 = tvName1;
    this.tvName2 = tvName2;
    this.tvName3 = tvName3;
    this.tvName4 = tvName4;
  }

  /**
   * Returns the same LinearLayout that was passed to bind, not a copy.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attachment, so the root comes back detached and its XML layout
   * parameters are not resolved against any container.
   */
  @NonNull
  public static SensorSceneSwitchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SensorSceneSwitchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build matching layout parameters. Attaching is
    // left to the explicit addView below, so bind always receives the bare root.
    View root = inflater.inflate(R.layout.sensor_scene_switch, parent, false);
    // When attachToParent is true the parent must not be null, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SensorSceneSwitchBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // Each lookup stores its id first, so a break leaves id holding the id that failed. If both
      // rl_btn_2 and tv_name_4 are missing, the search stops at rl_btn_2 and tv_name_4 is never
      // looked up.
      id = R.id.iv_edit_btn_1;
      ImageView ivEditBtn1 = ViewBindings.findChildViewById(rootView, id);
      if (ivEditBtn1 == null) {
        break missingId;
      }

      id = R.id.iv_edit_btn_2;
      ImageView ivEditBtn2 = ViewBindings.findChildViewById(rootView, id);
      if (ivEditBtn2 == null) {
        break missingId;
      }

      id = R.id.iv_edit_btn_3;
      ImageView ivEditBtn3 = ViewBindings.findChildViewById(rootView, id);
      if (ivEditBtn3 == null) {
        break missingId;
      }

      id = R.id.iv_edit_btn_4;
      ImageView ivEditBtn4 = ViewBindings.findChildViewById(rootView, id);
      if (ivEditBtn4 == null) {
        break missingId;
      }

      id = R.id.rl_btn_1;
      RelativeLayout rlBtn1 = ViewBindings.findChildViewById(rootView, id);
      if (rlBtn1 == null) {
        break missingId;
      }

      id = R.id.rl_btn_2;
      RelativeLayout rlBtn2 = ViewBindings.findChildViewById(rootView, id);
      if (rlBtn2 == null) {
        break missingId;
      }

      id = R.id.rl_btn_3;
      RelativeLayout rlBtn3 = ViewBindings.findChildViewById(rootView, id);
      if (rlBtn3 == null) {
        break missingId;
      }

      id = R.id.rl_btn_4;
      RelativeLayout rlBtn4 = ViewBindings.findChildViewById(rootView, id);
      if (rlBtn4 == null) {
        break missingId;
      }

      id = R.id.sub_name_1;
      TextView subName1 = ViewBindings.findChildViewById(rootView, id);
      if (subName1 == null) {
        break missingId;
      }

      id = R.id.sub_name_2;
      TextView subName2 = ViewBindings.findChildViewById(rootView, id);
      if (subName2 == null) {
        break missingId;
      }

      id = R.id.sub_name_3;
      TextView subName3 = ViewBindings.findChildViewById(rootView, id);
      if (subName3 == null) {
        break missingId;
      }

      id = R.id.sub_name_4;
      TextView subName4 = ViewBindings.findChildViewById(rootView, id);
      if (subName4 == null) {
        break missingId;
      }

      id = R.id.tv_name_1;
      TextView tvName1 = ViewBindings.findChildViewById(rootView, id);
      if (tvName1 == null) {
        break missingId;
      }

      id = R.id.tv_name_2;
      TextView tvName2 = ViewBindings.findChildViewById(rootView, id);
      if (tvName2 == null) {
        break missingId;
      }

      id = R.id.tv_name_3;
      TextView tvName3 = ViewBindings.findChildViewById(rootView, id);
      if (tvName3 == null) {
        break missingId;
      }

      id = R.id.tv_name_4;
      TextView tvName4 = ViewBindings.findChildViewById(rootView, id);
      if (tvName4 == null) {
        break missingId;
      }

      // This line is reached only after all sixteen lookups succeed. The cast throws
      // ClassCastException if the root is not a LinearLayout.
      return new SensorSceneSwitchBinding((LinearLayout) rootView, ivEditBtn1, ivEditBtn2,
          ivEditBtn3, ivEditBtn4, rlBtn1, rlBtn2, rlBtn3, rlBtn4, subName1, subName2, subName3,
          subName4, tvName1, tvName2, tvName3, tvName4);
    }
    // This line is reached only through a break. The local String can share the block label's name
    // because labels live in their own namespace.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
