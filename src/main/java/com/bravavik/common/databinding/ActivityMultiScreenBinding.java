/*
 * Binds the multi-screen layout, whose ConstraintLayout root holds a DragLayout, a FrameLayout, a
 * CommonNavBar, a close ImageView, a LinearLayout, a RecyclerView and a RelativeLayout. inflate
 * produces the tree and bind returns the binding, or throws with the resource name of the first of
 * the seven children not found. Unlike the children, the root is not looked up by id. It is
 * exposed twice, through getRoot and through baseLayout.
 */
package com.bravavik.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bravavik.common.R;
import com.bravavik.common.widget.CommonNavBar;
import com.bravavik.common.widget.DragLayout;

public final class ActivityMultiScreenBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Holds the same object as rootView, because bind takes it from a cast of the root rather than
   * from an id lookup. Changes made through either reference affect that one view.
   */
  @NonNull
  public final ConstraintLayout baseLayout;

  @NonNull
  public final DragLayout dragLayout;

  @NonNull
  public final RelativeLayout emptyLayout;

  @NonNull
  public final FrameLayout frameLay;

  @NonNull
  public final ImageView ivCloseList;

  @NonNull
  public final LinearLayout llList;

  @NonNull
  public final CommonNavBar navBar;

  /**
   * No adapter or layout manager is set in this class; the caller must supply both before the
   * RecyclerView can show items.
   */
  @NonNull
  public final RecyclerView recycleView;

  private ActivityMultiScreenBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout baseLayout, @NonNull DragLayout dragLayout,
      @NonNull RelativeLayout emptyLayout, @NonNull FrameLayout frameLay,
      @NonNull ImageView ivCloseList, @NonNull LinearLayout llList, @NonNull CommonNavBar navBar,
      @NonNull RecyclerView recycleView) {
    this.rootView = rootView;
    this.baseLayout = baseLayout;
    this.dragLayout = dragLayout;
    this.emptyLayout = emptyLayout;
    this.frameLay = frameLay;
    this.ivCloseList = ivCloseList;
    this.llList = llList;
    this.navBar = navBar;
    this.recycleView = recycleView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMultiScreenBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * With attachToParent true, parent must not be null. The tree is added only after inflation, so
   * a failure in bind still leaves it attached.
   */
  @NonNull
  public static ActivityMultiScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_multi_screen, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMultiScreenBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // No lookup is needed because baseLayout is the root itself. The cast comes before the id
      // checks, so a root of another type fails here with ClassCastException even when every child
      // exists.
      ConstraintLayout baseLayout = (ConstraintLayout) rootView;

      id = R.id.drag_layout;
      DragLayout dragLayout = ViewBindings.findChildViewById(rootView, id);
      if (dragLayout == null) {
        break missingId;
      }

      id = R.id.empty_layout;
      RelativeLayout emptyLayout = ViewBindings.findChildViewById(rootView, id);
      if (emptyLayout == null) {
        break missingId;
      }

      id = R.id.frame_lay;
      FrameLayout frameLay = ViewBindings.findChildViewById(rootView, id);
      if (frameLay == null) {
        break missingId;
      }

      id = R.id.iv_close_list;
      ImageView ivCloseList = ViewBindings.findChildViewById(rootView, id);
      if (ivCloseList == null) {
        break missingId;
      }

      id = R.id.ll_list;
      LinearLayout llList = ViewBindings.findChildViewById(rootView, id);
      if (llList == null) {
        break missingId;
      }

      id = R.id.navBar;
      CommonNavBar navBar = ViewBindings.findChildViewById(rootView, id);
      if (navBar == null) {
        break missingId;
      }

      id = R.id.recycle_view;
      RecyclerView recycleView = ViewBindings.findChildViewById(rootView, id);
      if (recycleView == null) {
        break missingId;
      }

      // All seven children were found. The root is passed twice, once as rootView and once as
      // baseLayout.
      return new ActivityMultiScreenBinding((ConstraintLayout) rootView, baseLayout, dragLayout,
          emptyLayout, frameLay, ivCloseList, llList, navBar, recycleView);
    }
    // Worked case: if iv_close_list is absent, id was last set to that constant, so the
    // NullPointerException names iv_close_list. The views after it, ll_list, navBar and
    // recycle_view, are never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
