/*
 * Wraps the music_list_dialog layout. inflate builds the view tree from the resource and passes it
 * to bind, which finds the close icon and the pull-to-refresh list by id and keeps them, with the
 * FrameLayout root, in final fields. If either id is missing, bind throws rather than returning a
 * partial binding.
 */
package com.bravavik.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bravavik.common.R;
import com.bravavik.common.widget.universallist.view.UniversalRVWithPullToRefresh;

public final class MusicListDialogBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView_;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final UniversalRVWithPullToRefresh recycleView;

  @NonNull
  public final FrameLayout rootView;

  private MusicListDialogBinding(@NonNull FrameLayout rootView_, @NonNull ImageView ivClose,
      @NonNull UniversalRVWithPullToRefresh recycleView, @NonNull FrameLayout rootView) {
    this.rootView_ = rootView_;
    this.ivClose = ivClose;
    this.recycleView = recycleView;
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView_;
  }

  @NonNull
  public static MusicListDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MusicListDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed without attaching so the inflater can give the root the parent's layout
    // params. Attaching is done by hand below, so attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.music_list_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MusicListDialogBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each lookup stores its id in id first. A break therefore leaves the id of the first missing
    // view for the error message, and the lookups after it never run.
    missingId: {
      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.recycle_view;
      UniversalRVWithPullToRefresh recycleView = ViewBindings.findChildViewById(rootView, id);
      if (recycleView == null) {
        break missingId;
      }

      FrameLayout rootView_ = (FrameLayout) rootView;

      return new MusicListDialogBinding((FrameLayout) rootView, ivClose, recycleView, rootView_);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
