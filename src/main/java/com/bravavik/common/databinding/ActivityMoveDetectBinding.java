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
import com.bravavik.common.widget.EntryView;

/**
 * A view binding class for the layout resource R.layout.activity_move_detect.
 * An instance of this class may be used to directly reference views from its associated layout.
 * Call the {@link #inflate(LayoutInflater)} or {@link #inflate(LayoutInflater, ViewGroup, boolean)}
 * to get an instance of this class.
 */
public final class ActivityMoveDetectBinding implements ViewBinding {
  /**
   * The layout's root element carries the ID rootView, which already names a public field. The
   * private root therefore takes the name rootView_ to avoid the clash.
   */
  @NonNull
  private final LinearLayout rootView_;

  @NonNull
  public final CommonNavBar CommonNavBar;

  /**
   * This is the same object as rootView_ and as getRoot(); bind() passes the one cast root for
   * both. It is not a separate child view.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final EntryView tvLongTimeStayNotify;

  @NonNull
  public final EntryView tvMoveNotify;

  @NonNull
  public final EntryView tvNoNotify;

  @NonNull
  public final EntryView tvStayNotify;

  /**
   * The first and third arguments receive the same LinearLayout when called from bind().
   */
  private ActivityMoveDetectBinding(@NonNull LinearLayout rootView_,
      @NonNull CommonNavBar CommonNavBar, @NonNull LinearLayout rootView,
      @NonNull EntryView tvLongTimeStayNotify, @NonNull EntryView tvMoveNotify,
      @NonNull EntryView tvNoNotify, @NonNull EntryView tvStayNotify) {
    this.rootView_ = rootView_;
    this.CommonNavBar = CommonNavBar;
    this.rootView = rootView;
    this.tvLongTimeStayNotify = tvLongTimeStayNotify;
    this.tvMoveNotify = tvMoveNotify;
    this.tvNoNotify = tvNoNotify;
    this.tvStayNotify = tvStayNotify;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView_;
  }

  /**
   * Inflates a new view hierarchy from the specified xml resource. Throws
   * {@link NullPointerException} if {@code parent} is null and {@code attachToParent} is true.
   */
  @NonNull
  public static ActivityMoveDetectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // inflate is called with false so that the returned view is the layout root, which bind()
    // expects.
    View root = inflater.inflate(R.layout.activity_move_detect, parent, false);
    if (attachToParent) {
      // This throws NullPointerException when attachToParent is true and parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Inflates a new view hierarchy from the specified xml resource.
   */
  @NonNull
  public static ActivityMoveDetectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Binds the provided {@code rootView} with a new {@link ActivityMoveDetectBinding}.
   *
   * @param rootView The view hierarchy root with which the returned bound object will be
   * associated. The binding maintains a reference to this root view.
   * @throws NullPointerException if {@code rootView}'s IdRes does not match a binding target view
   * ID.
   */
  @NonNull
  public static ActivityMoveDetectBinding bind(@NonNull View rootView) {
    int id;
    // id holds the ID of the lookup in progress. After a break it names the first view not found.
    missingId: {
      id = R.id.CommonNavBar;
      CommonNavBar commonNavBar = ViewBindings.findChildViewById(rootView, id);
      if (commonNavBar == null) {
        break missingId;
      }

      // The root layout itself is also exposed as the public rootView field
      LinearLayout rootLayout = (LinearLayout) rootView;

      id = R.id.tv_long_time_stay_notify;
      EntryView tvLongTimeStayNotify = ViewBindings.findChildViewById(rootView, id);
      if (tvLongTimeStayNotify == null) {
        break missingId;
      }

      id = R.id.tv_move_notify;
      EntryView tvMoveNotify = ViewBindings.findChildViewById(rootView, id);
      if (tvMoveNotify == null) {
        break missingId;
      }

      id = R.id.tv_no_notify;
      EntryView tvNoNotify = ViewBindings.findChildViewById(rootView, id);
      if (tvNoNotify == null) {
        break missingId;
      }

      id = R.id.tv_stay_notify;
      EntryView tvStayNotify = ViewBindings.findChildViewById(rootView, id);
      if (tvStayNotify == null) {
        break missingId;
      }

      // rootLayout is passed twice, filling both getRoot() and the public rootView field. The cast
      // has no check, so a non-LinearLayout root throws ClassCastException.
      return new ActivityMoveDetectBinding(rootLayout, commonNavBar, rootLayout,
          tvLongTimeStayNotify, tvMoveNotify, tvNoNotify, tvStayNotify);
    }
    // An ID absent from the root's resources makes getResourceName throw
    // Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
