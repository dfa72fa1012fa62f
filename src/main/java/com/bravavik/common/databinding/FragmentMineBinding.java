/*
 * Binds the fragment_mine layout, whose root is a RelativeLayout, to eleven required children:
 * three RecyclerViews, four LinearLayouts, two RelativeLayouts, an ImageView and a TextView. The
 * inflate overloads inflate the layout, attach it only through an explicit addView, and hand the
 * root to bind. bind searches for the children one at a time in the order of their id names and
 * stops at the first that is absent. Only a root holding every one of the eleven ids yields an
 * instance. A caller must supply one of those roots, through inflate or by inflating this layout
 * itself, before touching any field.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bravavik.common.R;

public final class FragmentMineBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * One of three RecyclerView fields, together with linkageList and timeList. Adapters and layout
   * managers are not set up by this class.
   */
  @NonNull
  public final RecyclerView executeList;

  @NonNull
  public final ImageView iv;

  @NonNull
  public final RecyclerView linkageList;

  @NonNull
  public final LinearLayout llAuto;

  @NonNull
  public final LinearLayout llExecution;

  @NonNull
  public final LinearLayout llIntelligentLinkage;

  @NonNull
  public final LinearLayout llTask;

  /**
   * Holds a RelativeLayout, unlike the four LinearLayout fields declared before it.
   */
  @NonNull
  public final RelativeLayout llTaskMode;

  /**
   * A RelativeLayout like llTaskMode, bound the same way as every other field.
   */
  @NonNull
  public final RelativeLayout rlNoData;

  @NonNull
  public final RecyclerView timeList;

  @NonNull
  public final TextView tvCreateScene;

  private FragmentMineBinding(@NonNull RelativeLayout rootView,
      @NonNull RecyclerView executeList, @NonNull ImageView iv,
      @NonNull RecyclerView linkageList, @NonNull LinearLayout llAuto,
      @NonNull LinearLayout llExecution, @NonNull LinearLayout llIntelligentLinkage,
      @NonNull LinearLayout llTask, @NonNull RelativeLayout llTaskMode,
      @NonNull RelativeLayout rlNoData, @NonNull RecyclerView timeList,
      @NonNull TextView tvCreateScene) {
    this.rootView = rootView;
    this.executeList = executeList;
    this.iv = iv;
    this.linkageList = linkageList;
    this.llAuto = llAuto;
    this.llExecution = llExecution;
    this.llIntelligentLinkage = llIntelligentLinkage;
    this.llTask = llTask;
    this.llTaskMode = llTaskMode;
    this.rlNoData = rlNoData;
    this.timeList = timeList;
    this.tvCreateScene = tvCreateScene;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMineBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent and no attaching, so the caller decides where the root goes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, so the root joins the parent only through the addView
    // below, which needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_mine, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMineBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The eleven searches run in id-name order: execute_list, iv, linkage_list, ll_auto,
    // ll_execution, ll_intelligent_linkage, ll_task, ll_task_mode, rl_no_data, time_list,
    // tv_create_scene. If ll_task and time_list are both missing, only ll_task is reported,
    // because the break happens there and id still holds it.
    missingId: {
      id = R.id.execute_list;
      RecyclerView executeList = ViewBindings.findChildViewById(rootView, id);
      if (executeList == null) {
        break missingId;
      }

      id = R.id.iv;
      ImageView iv = ViewBindings.findChildViewById(rootView, id);
      if (iv == null) {
        break missingId;
      }

      id = R.id.linkage_list;
      RecyclerView linkageList = ViewBindings.findChildViewById(rootView, id);
      if (linkageList == null) {
        break missingId;
      }

      id = R.id.ll_auto;
      LinearLayout llAuto = ViewBindings.findChildViewById(rootView, id);
      if (llAuto == null) {
        break missingId;
      }

      id = R.id.ll_execution;
      LinearLayout llExecution = ViewBindings.findChildViewById(rootView, id);
      if (llExecution == null) {
        break missingId;
      }

      id = R.id.ll_intelligent_linkage;
      LinearLayout llIntelligentLinkage = ViewBindings.findChildViewById(rootView, id);
      if (llIntelligentLinkage == null) {
        break missingId;
      }

      id = R.id.ll_task;
      LinearLayout llTask = ViewBindings.findChildViewById(rootView, id);
      if (llTask == null) {
        break missingId;
      }

      id = R.id.ll_task_mode;
      RelativeLayout llTaskMode = ViewBindings.findChildViewById(rootView, id);
      if (llTaskMode == null) {
        break missingId;
      }

      id = R.id.rl_no_data;
      RelativeLayout rlNoData = ViewBindings.findChildViewById(rootView, id);
      if (rlNoData == null) {
        break missingId;
      }

      id = R.id.time_list;
      RecyclerView timeList = ViewBindings.findChildViewById(rootView, id);
      if (timeList == null) {
        break missingId;
      }

      id = R.id.tv_create_scene;
      TextView tvCreateScene = ViewBindings.findChildViewById(rootView, id);
      if (tvCreateScene == null) {
        break missingId;
      }

      // The arguments are positional and must match the constructor's parameter order.
      // executeList, linkageList and timeList share one type, as do the four LinearLayouts, so
      // swapping any of them would still compile but bind the wrong view. The root cast throws a
      // ClassCastException if the root is not a RelativeLayout.
      return new FragmentMineBinding((RelativeLayout) rootView, executeList, iv, linkageList,
          llAuto, llExecution, llIntelligentLinkage, llTask, llTaskMode, rlNoData, timeList,
          tvCreateScene);
    }
    // The failing id is turned into its resource name of the form package:id/entry for the
    // message; a break at ll_task_mode would give an entry named ll_task_mode.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
