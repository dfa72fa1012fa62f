/*
 * Holds typed references to the videos fragment layout: an empty-state widget, a RecyclerView
 * list, and select-all and delete controls with a selected-count label. The inflate overloads load
 * the layout and delegate to bind, which looks up seven required children under the root and
 * throws with the missing id's name if any lookup returns null. The root is kept privately and
 * exposed through getRoot as a RelativeLayout, which callers use to place the layout on screen.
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
import com.bravavik.common.widget.EmptyLayout;

public final class VideosFragmentBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final EmptyLayout emptyLayout;

  @NonNull
  public final ImageView ivDeleteSelect;

  /**
   * 全选
   */
  @NonNull
  public final ImageView ivSelectAll;

  /**
   * 全选
   */
  @NonNull
  public final LinearLayout llSelectAll;

  /**
   * Only the reference is stored; the binding sets no adapter or layout manager on the list.
   */
  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final RelativeLayout rlDeleteFunction;

  /**
   * 选中个数
   */
  @NonNull
  public final TextView tvSelectNum;

  private VideosFragmentBinding(@NonNull RelativeLayout rootView,
      @NonNull EmptyLayout emptyLayout, @NonNull ImageView ivDeleteSelect,
      @NonNull ImageView ivSelectAll, @NonNull LinearLayout llSelectAll,
      @NonNull RecyclerView recyclerView, @NonNull RelativeLayout rlDeleteFunction,
      @NonNull TextView tvSelectNum) {
    this.rootView = rootView;
    this.emptyLayout = emptyLayout;
    this.ivDeleteSelect = ivDeleteSelect;
    this.ivSelectAll = ivSelectAll;
    this.llSelectAll = llSelectAll;
    this.recyclerView = recyclerView;
    this.rlDeleteFunction = rlDeleteFunction;
    this.tvSelectNum = tvSelectNum;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VideosFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VideosFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so the return value is the layout root. Attachment, when requested, goes
    // through addView and so requires a non-null parent.
    View root = inflater.inflate(R.layout.videos_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VideosFragmentBinding bind(@NonNull View rootView) {
    int id;
    // Labeled block: a null lookup breaks out to the throw after it, while full success returns
    // from inside, so the code after the block runs only on failure.
    missingId: {
      id = R.id.empty_layout;
      // The lookup's generic return type lets this assign without an explicit cast. A view of
      // another class under this id would throw ClassCastException here rather than break out.
      EmptyLayout emptyLayout = ViewBindings.findChildViewById(rootView, id);
      if (emptyLayout == null) {
        break missingId;
      }

      id = R.id.iv_delete_select;
      ImageView ivDeleteSelect = ViewBindings.findChildViewById(rootView, id);
      if (ivDeleteSelect == null) {
        break missingId;
      }

      id = R.id.iv_select_all;
      ImageView ivSelectAll = ViewBindings.findChildViewById(rootView, id);
      if (ivSelectAll == null) {
        break missingId;
      }

      id = R.id.ll_select_all;
      LinearLayout llSelectAll = ViewBindings.findChildViewById(rootView, id);
      if (llSelectAll == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.rl_delete_function;
      RelativeLayout rlDeleteFunction = ViewBindings.findChildViewById(rootView, id);
      if (rlDeleteFunction == null) {
        break missingId;
      }

      id = R.id.tv_select_num;
      TextView tvSelectNum = ViewBindings.findChildViewById(rootView, id);
      if (tvSelectNum == null) {
        break missingId;
      }

      // Reached only when all seven lookups succeed. The root cast assumes the layout's top
      // element is a RelativeLayout.
      return new VideosFragmentBinding((RelativeLayout) rootView, emptyLayout, ivDeleteSelect,
          ivSelectAll, llSelectAll, recyclerView, rlDeleteFunction, tvSelectNum);
    }
    // id still holds the id whose lookup failed, so the message names exactly that view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
