/*
 * Binds the fragment_mall layout, whose root is a RelativeLayout, to five required children: a
 * navigation bar, a progress bar, a web view, an empty-state layout and a plain status View.
 * Callers obtain an instance through the inflate overloads or bind. bind finds the children by id
 * in a fixed order, throws naming the first one it cannot find, and only then casts the root.
 */
package com.bravavik.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bravavik.common.R;
import com.bravavik.common.widget.CommonNavBar;
import com.bravavik.common.widget.CustomWebView;
import com.bravavik.common.widget.EmptyLayout;

public final class FragmentMallBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * The field has the same name as its type. Inside this class, a bare CommonNavBar used as an
   * expression means this field, so reaching a static member of the type needs its qualified name.
   */
  @NonNull
  public final CommonNavBar CommonNavBar;

  @NonNull
  public final ProgressBar EventPB;

  @NonNull
  public final CustomWebView EventWV;

  @NonNull
  public final EmptyLayout emptyLayout;

  @NonNull
  public final View status;

  private FragmentMallBinding(@NonNull RelativeLayout rootView,
      @NonNull CommonNavBar CommonNavBar, @NonNull ProgressBar EventPB,
      @NonNull CustomWebView EventWV, @NonNull EmptyLayout emptyLayout, @NonNull View status) {
    this.rootView = rootView;
    this.CommonNavBar = CommonNavBar;
    this.EventPB = EventPB;
    this.EventWV = EventWV;
    this.emptyLayout = emptyLayout;
    this.status = status;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMallBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the inflated root carries no parent layout params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the root itself; the explicit addView below does, and only when
    // a non-null parent is supplied with true.
    View root = inflater.inflate(R.layout.fragment_mall, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMallBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // From this declaration on, CommonNavBar in this block names the local variable rather than
      // the type.
      id = R.id.CommonNavBar;
      CommonNavBar CommonNavBar = ViewBindings.findChildViewById(rootView, id);
      if (CommonNavBar == null) {
        break missingId;
      }

      // The resource id is Event_PB while the field is EventPB. Renaming the id in the layout
      // changes the R.id constant this line depends on.
      id = R.id.Event_PB;
      ProgressBar EventPB = ViewBindings.findChildViewById(rootView, id);
      if (EventPB == null) {
        break missingId;
      }

      id = R.id.EventWV;
      CustomWebView EventWV = ViewBindings.findChildViewById(rootView, id);
      if (EventWV == null) {
        break missingId;
      }

      id = R.id.emptyLayout;
      EmptyLayout emptyLayout = ViewBindings.findChildViewById(rootView, id);
      if (emptyLayout == null) {
        break missingId;
      }

      id = R.id.status;
      View status = ViewBindings.findChildViewById(rootView, id);
      if (status == null) {
        break missingId;
      }

      // The RelativeLayout cast runs only after all five lookups succeed. A root of another layout
      // type throws a ClassCastException here rather than the missing-view exception.
      return new FragmentMallBinding((RelativeLayout) rootView, CommonNavBar, EventPB, EventWV,
          emptyLayout, status);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
