/*
 * Binds the views of the activity_smart_mate layout to typed final fields, so callers can use them
 * without their own id lookups. Both inflate overloads build the layout and pass its root to bind.
 * Bind looks up each required child in a fixed order and hands all of them to the private
 * constructor, so every field of a returned binding is non-null. A missing child stops
 * construction with an exception that names it, and the root must be a LinearLayout for the final
 * cast to succeed.
 */
package com.bravavik.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bravavik.common.R;
import com.bravavik.common.widget.CommonNavBar;

/**
 * Holds references only. It creates no views of its own, and its fields are set once in the
 * constructor and never reassigned.
 */
public final class ActivitySmartMateBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CommonNavBar CommonNavBar;

  @NonNull
  public final LinearLayout llBtn1;

  @NonNull
  public final LinearLayout llBtn2;

  @NonNull
  public final TextView tvBtn0;

  @NonNull
  public final TextView tvBtn1;

  @NonNull
  public final TextView tvBtn2;

  @NonNull
  public final TextView tvBtn3;

  @NonNull
  public final TextView tvBtn4;

  @NonNull
  public final TextView tvBtn5;

  @NonNull
  public final Button tvNext;

  @NonNull
  public final TextView tvTips1;

  private ActivitySmartMateBinding(@NonNull LinearLayout rootView,
      @NonNull CommonNavBar CommonNavBar, @NonNull LinearLayout llBtn1,
      @NonNull LinearLayout llBtn2, @NonNull TextView tvBtn0, @NonNull TextView tvBtn1,
      @NonNull TextView tvBtn2, @NonNull TextView tvBtn3, @NonNull TextView tvBtn4,
      @NonNull TextView tvBtn5, @NonNull Button tvNext, @NonNull TextView tvTips1) {
    this.rootView = rootView;
    this.CommonNavBar = CommonNavBar;
    this.llBtn1 = llBtn1;
    this.llBtn2 = llBtn2;
    this.tvBtn0 = tvBtn0;
    this.tvBtn1 = tvBtn1;
    this.tvBtn2 = tvBtn2;
    this.tvBtn3 = tvBtn3;
    this.tvBtn4 = tvBtn4;
    this.tvBtn5 = tvBtn5;
    this.tvNext = tvNext;
    this.tvTips1 = tvTips1;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the same LinearLayout that bind received, which is the top of the inflated tree and
    // not any parent it was added to.
    return rootView;
  }

  @NonNull
  public static ActivitySmartMateBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root gets no layout params from a container and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySmartMateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build layout params for parent's
    // type without adding the view. It also makes inflate return the layout root rather than
    // parent, which is what bind needs.
    View root = inflater.inflate(R.layout.activity_smart_mate, parent, false);
    if (attachToParent) {
      // The caller must pass a non-null parent whenever attachToParent is true, because addView is
      // called on it here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySmartMateBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.CommonNavBar;
      // findChildViewById returns null when no descendant of rootView has the id. A view of the
      // wrong type is not null; it fails the implicit cast on assignment with ClassCastException
      // instead.
      CommonNavBar CommonNavBar = ViewBindings.findChildViewById(rootView, id);
      if (CommonNavBar == null) {
        break missingId;
      }

      id = R.id.ll_btn_1;
      LinearLayout llBtn1 = ViewBindings.findChildViewById(rootView, id);
      if (llBtn1 == null) {
        break missingId;
      }

      id = R.id.ll_btn_2;
      LinearLayout llBtn2 = ViewBindings.findChildViewById(rootView, id);
      if (llBtn2 == null) {
        break missingId;
      }

      id = R.id.tv_btn_0;
      TextView tvBtn0 = ViewBindings.findChildViewById(rootView, id);
      if (tvBtn0 == null) {
        break missingId;
      }

      id = R.id.tv_btn_1;
      TextView tvBtn1 = ViewBindings.findChildViewById(rootView, id);
      if (tvBtn1 == null) {
        break missingId;
      }

      id = R.id.tv_btn_2;
      TextView tvBtn2 = ViewBindings.findChildViewById(rootView, id);
      if (tvBtn2 == null) {
        break missingId;
      }

      id = R.id.tv_btn_3;
      TextView tvBtn3 = ViewBindings.findChildViewById(rootView, id);
      if (tvBtn3 == null) {
        break missingId;
      }

      id = R.id.tv_btn_4;
      TextView tvBtn4 = ViewBindings.findChildViewById(rootView, id);
      if (tvBtn4 == null) {
        break missingId;
      }

      id = R.id.tv_btn_5;
      TextView tvBtn5 = ViewBindings.findChildViewById(rootView, id);
      if (tvBtn5 == null) {
        break missingId;
      }

      id = R.id.tv_next;
      Button tvNext = ViewBindings.findChildViewById(rootView, id);
      if (tvNext == null) {
        break missingId;
      }

      id = R.id.tv_tips1;
      TextView tvTips1 = ViewBindings.findChildViewById(rootView, id);
      if (tvTips1 == null) {
        break missingId;
      }

      // Reached only after all eleven lookups succeed. The cast throws ClassCastException if the
      // layout root is not a LinearLayout.
      return new ActivitySmartMateBinding((LinearLayout) rootView, CommonNavBar, llBtn1, llBtn2,
          tvBtn0, tvBtn1, tvBtn2, tvBtn3, tvBtn4, tvBtn5, tvNext, tvTips1);
    }
    // Example: if ll_btn_2 is absent, the two lookups before it succeed and id still holds
    // R.id.ll_btn_2. getResourceName turns that into a name of the form package:id/ll_btn_2, and
    // the exception message ends with it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
