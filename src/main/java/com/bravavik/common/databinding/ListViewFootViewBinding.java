/*
 * Wraps the list footer layout, with a LinearLayout root holding a ProgressBar, a TextView and two
 * plain Views. The inflate overloads inflate the XML and pass the result to bind, which can also
 * wrap an existing view. bind looks up all four children in order and constructs the object only
 * if every one exists. Otherwise it throws a NullPointerException naming the first missing id.
 */
package com.bravavik.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bravavik.common.R;

/**
 * 列表尾部布局
 *
 */
public final class ListViewFootViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Looked up by the plain id progress; all four children here use short ids, so the exception
   * text is the main way to tell which one is absent.
   */
  @NonNull
  public final ProgressBar progress;

  @NonNull
  public final TextView text;

  @NonNull
  public final View view1;

  @NonNull
  public final View view2;

  private ListViewFootViewBinding(@NonNull LinearLayout rootView, @NonNull ProgressBar progress,
      @NonNull TextView text, @NonNull View view1, @NonNull View view2) {
    this.rootView = rootView;
    this.progress = progress;
    this.text = text;
    this.view1 = view1;
    this.view2 = view2;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListViewFootViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Builds the footer with no parent and no attaching; the caller adds getRoot() where needed.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListViewFootViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with the parent but attachToRoot false returns this footer's root, not the parent;
    // attachToParent true with a null parent is not supported.
    View root = inflater.inflate(R.layout.list_view_foot_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListViewFootViewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Each lookup sets id first, so a break leaves id naming the child that failed. For example,
      // if text is missing, the message ends with id/text.
      id = R.id.progress;
      ProgressBar progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.text;
      TextView text = ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }

      id = R.id.view1;
      View view1 = ViewBindings.findChildViewById(rootView, id);
      if (view1 == null) {
        break missingId;
      }

      id = R.id.view2;
      View view2 = ViewBindings.findChildViewById(rootView, id);
      if (view2 == null) {
        break missingId;
      }

      // Only reached when all four lookups succeeded; the root cast fails with ClassCastException
      // if the view is not a LinearLayout.
      return new ListViewFootViewBinding((LinearLayout) rootView, progress, text, view1, view2);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
