/*
 * Gives typed access to the activity_custom_remote layout. inflate creates the tree, and bind
 * resolves six children, three of them Buttons, before calling the private constructor. Lookups
 * stop at the first absent id, which is reported through a NullPointerException built from its
 * resource name, so a returned holder never has a null field.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bravavik.common.R;
import com.bravavik.common.widget.CommonNavBar;

public final class ActivityCustomRemoteBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CommonNavBar CommonNavBar;

  @NonNull
  public final Button btnAdd;

  @NonNull
  public final RecyclerView recycleView;

  @NonNull
  public final Button tvDel;

  @NonNull
  public final Button tvResult;

  @NonNull
  public final TextView tvTips;

  private ActivityCustomRemoteBinding(@NonNull LinearLayout rootView,
      @NonNull CommonNavBar CommonNavBar, @NonNull Button btnAdd,
      @NonNull RecyclerView recycleView, @NonNull Button tvDel, @NonNull Button tvResult,
      @NonNull TextView tvTips) {
    this.rootView = rootView;
    this.CommonNavBar = CommonNavBar;
    this.btnAdd = btnAdd;
    this.recycleView = recycleView;
    this.tvDel = tvDel;
    this.tvResult = tvResult;
    this.tvTips = tvTips;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCustomRemoteBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCustomRemoteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only to build layout params here; the root is added to it below. So
    // parent must be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.activity_custom_remote, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCustomRemoteBinding bind(@NonNull View rootView) {
    // On a missing view, break out with id holding that view's id.
    int id;
    missingId: {
      id = R.id.CommonNavBar;
      CommonNavBar CommonNavBar = ViewBindings.findChildViewById(rootView, id);
      if (CommonNavBar == null) {
        break missingId;
      }

      id = R.id.btn_add;
      // The result is cast to Button: a view of an unrelated class under this id fails with
      // ClassCastException, while a Button subclass is accepted.
      Button btnAdd = ViewBindings.findChildViewById(rootView, id);
      if (btnAdd == null) {
        break missingId;
      }

      id = R.id.recycle_view;
      RecyclerView recycleView = ViewBindings.findChildViewById(rootView, id);
      if (recycleView == null) {
        break missingId;
      }

      id = R.id.tv_del;
      Button tvDel = ViewBindings.findChildViewById(rootView, id);
      if (tvDel == null) {
        break missingId;
      }

      id = R.id.tv_result;
      Button tvResult = ViewBindings.findChildViewById(rootView, id);
      if (tvResult == null) {
        break missingId;
      }

      id = R.id.tv_tips;
      TextView tvTips = ViewBindings.findChildViewById(rootView, id);
      if (tvTips == null) {
        break missingId;
      }

      // Arguments go in constructor order; tvDel and tvResult are both Buttons, so swapping them
      // would compile and bind the wrong views.
      return new ActivityCustomRemoteBinding((LinearLayout) rootView, CommonNavBar, btnAdd,
          recycleView, tvDel, tvResult, tvTips);
    }
    // Example: with tv_tips absent, the five earlier lookups succeed, id holds R.id.tv_tips, and
    // the message ends with that id's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
