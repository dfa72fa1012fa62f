/*
 * Binds the voice message screen layout: a navigation bar and a pull-to-refresh list below a
 * LinearLayout root. inflate inflates the layout and hands its root to bind, which looks up the
 * two children and throws, naming the ID, if either is missing. The root is reachable both through
 * getRoot and through the public rootView field.
 */
package com.bravavik.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bravavik.common.R;
import com.bravavik.common.widget.CommonNavBar;
import com.bravavik.common.widget.universallist.view.UniversalRVWithPullToRefresh;

public final class ActivityVoiceMessageBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView_;

  @NonNull
  public final CommonNavBar CommonNavBar;

  @NonNull
  public final UniversalRVWithPullToRefresh recycleList;

  /**
   * This is the same LinearLayout object that getRoot returns, because bind passes the root for
   * both constructor arguments.
   */
  @NonNull
  public final LinearLayout rootView;

  private ActivityVoiceMessageBinding(@NonNull LinearLayout rootView_,
      @NonNull CommonNavBar CommonNavBar, @NonNull UniversalRVWithPullToRefresh recycleList,
      @NonNull LinearLayout rootView) {
    this.rootView_ = rootView_;
    this.CommonNavBar = CommonNavBar;
    this.recycleList = recycleList;
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView_;
  }

  @NonNull
  public static ActivityVoiceMessageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVoiceMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_voice_message, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityVoiceMessageBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is set before each search, so a break leaves it holding the ID that was not found.
    missingId: {
      id = R.id.CommonNavBar;
      CommonNavBar CommonNavBar = ViewBindings.findChildViewById(rootView, id);
      if (CommonNavBar == null) {
        break missingId;
      }

      id = R.id.recycle_list;
      UniversalRVWithPullToRefresh recycleList = ViewBindings.findChildViewById(rootView, id);
      if (recycleList == null) {
        break missingId;
      }

      // The root is cast rather than looked up, because findChildViewById only searches below
      // rootView. A root that is not a LinearLayout throws a ClassCastException here.
      LinearLayout rootView_ = (LinearLayout) rootView;

      return new ActivityVoiceMessageBinding(rootView_, CommonNavBar, recycleList,
          rootView_);
    }
    // Only a failed lookup reaches this point. getResourceName turns the ID into a readable name
    // for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
