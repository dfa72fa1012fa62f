/*
 * Binds the activity_browser layout: a navigation bar, progress bar, custom web view, empty-state
 * view and a floating back image, plus the root itself exposed a second time as browserRoot.
 * inflate creates the tree and passes it to bind. bind resolves five children by id and aborts
 * with a named NullPointerException on the first one missing. getRoot and browserRoot return the
 * same LinearLayout object.
 */
package com.bravavik.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bravavik.common.R;
import com.bravavik.common.widget.CommonNavBar;
import com.bravavik.common.widget.CustomWebView;
import com.bravavik.common.widget.EmptyLayout;

public final class ActivityBrowserBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CommonNavBar BrowserNavBar;

  @NonNull
  public final ProgressBar BrowserPB;

  @NonNull
  public final CustomWebView BrowserWV;

  /**
   * Always the same object as rootView, taken from the root itself and not from a child lookup.
   */
  @NonNull
  public final LinearLayout browserRoot;

  @NonNull
  public final EmptyLayout emptyLayout;

  @NonNull
  public final ImageView ivFloatBack;

  private ActivityBrowserBinding(@NonNull LinearLayout rootView,
      @NonNull CommonNavBar BrowserNavBar, @NonNull ProgressBar BrowserPB,
      @NonNull CustomWebView BrowserWV, @NonNull LinearLayout browserRoot,
      @NonNull EmptyLayout emptyLayout, @NonNull ImageView ivFloatBack) {
    this.rootView = rootView;
    this.BrowserNavBar = BrowserNavBar;
    this.BrowserPB = BrowserPB;
    this.BrowserWV = BrowserWV;
    this.browserRoot = browserRoot;
    this.emptyLayout = emptyLayout;
    this.ivFloatBack = ivFloatBack;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBrowserBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root stays detached and has no layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBrowserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only to build layout params; attaching happens by hand below, and a true
    // attachToParent with a null parent fails at addView.
    View root = inflater.inflate(R.layout.activity_browser, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBrowserBinding bind(@NonNull View rootView) {
    // Each id is recorded before its lookup so a missing view can be reported by name.
    int id;
    // Lookups run in declaration order and stop at the first failure, so a layout missing both
    // Browser_PB and iv_float_back reports Browser_PB only.
    missingId: {
      id = R.id.Browser_NavBar;
      CommonNavBar BrowserNavBar = ViewBindings.findChildViewById(rootView, id);
      if (BrowserNavBar == null) {
        break missingId;
      }

      id = R.id.Browser_PB;
      ProgressBar BrowserPB = ViewBindings.findChildViewById(rootView, id);
      if (BrowserPB == null) {
        break missingId;
      }

      id = R.id.Browser_WV;
      CustomWebView BrowserWV = ViewBindings.findChildViewById(rootView, id);
      if (BrowserWV == null) {
        break missingId;
      }

      // findChildViewById searches only beneath rootView, so the root, which this field stands
      // for, is cast here instead of being looked up; it needs no null check.
      LinearLayout browserRoot = (LinearLayout) rootView;

      id = R.id.emptyLayout;
      EmptyLayout emptyLayout = ViewBindings.findChildViewById(rootView, id);
      if (emptyLayout == null) {
        break missingId;
      }

      id = R.id.iv_float_back;
      ImageView ivFloatBack = ViewBindings.findChildViewById(rootView, id);
      if (ivFloatBack == null) {
        break missingId;
      }

      // rootView is passed twice, once as the root and once as browserRoot; the cast fails with
      // ClassCastException if the top element is not a LinearLayout.
      return new ActivityBrowserBinding((LinearLayout) rootView, BrowserNavBar, BrowserPB, BrowserWV,
          browserRoot, emptyLayout, ivFloatBack);
    }
    // If Browser_WV is missing, id still holds R.id.Browser_WV at the break, and its resource name
    // is appended to the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
