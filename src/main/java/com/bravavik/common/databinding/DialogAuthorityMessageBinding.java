/*
 * Binds the dialog_authority_message layout: a FrameLayout root holding a title, a content text,
 * left and right button texts, a ScrollView and a plain View named verticalView. inflate creates
 * the tree and passes it to bind. bind looks up all six children by id in a fixed order and builds
 * the holder only when every one is present. The first absent child, in that order, is named in
 * the thrown exception.
 */
package com.bravavik.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bravavik.common.R;

public final class DialogAuthorityMessageBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView MessageDialogContent;

  @NonNull
  public final TextView MessageDialogLeftBtn;

  @NonNull
  public final TextView MessageDialogRightBtn;

  @NonNull
  public final TextView MessageDialogTitle;

  @NonNull
  public final ScrollView svContent;

  /**
   * Typed only as View, so callers get no widget-specific methods on it.
   */
  @NonNull
  public final View verticalView;

  private DialogAuthorityMessageBinding(@NonNull FrameLayout rootView,
      @NonNull TextView MessageDialogContent, @NonNull TextView MessageDialogLeftBtn,
      @NonNull TextView MessageDialogRightBtn, @NonNull TextView MessageDialogTitle,
      @NonNull ScrollView svContent, @NonNull View verticalView) {
    this.rootView = rootView;
    this.MessageDialogContent = MessageDialogContent;
    this.MessageDialogLeftBtn = MessageDialogLeftBtn;
    this.MessageDialogRightBtn = MessageDialogRightBtn;
    this.MessageDialogTitle = MessageDialogTitle;
    this.svContent = svContent;
    this.verticalView = verticalView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogAuthorityMessageBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the dialog content is inflated without container layout params and
    // left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogAuthorityMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params; addView attaches afterwards so the inflated root is
    // what gets bound, and it needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_authority_message, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogAuthorityMessageBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the exception.
    int id;
    // Lookups run content, left button, right button, title, scroll view, vertical view; for
    // example, with both the title and sv_content absent, only the title is reported.
    missingId: {
      id = R.id.MessageDialog_Content;
      TextView MessageDialogContent = ViewBindings.findChildViewById(rootView, id);
      if (MessageDialogContent == null) {
        break missingId;
      }

      id = R.id.MessageDialog_LeftBtn;
      TextView MessageDialogLeftBtn = ViewBindings.findChildViewById(rootView, id);
      if (MessageDialogLeftBtn == null) {
        break missingId;
      }

      id = R.id.MessageDialog_RightBtn;
      TextView MessageDialogRightBtn = ViewBindings.findChildViewById(rootView, id);
      if (MessageDialogRightBtn == null) {
        break missingId;
      }

      id = R.id.MessageDialog_Title;
      TextView MessageDialogTitle = ViewBindings.findChildViewById(rootView, id);
      if (MessageDialogTitle == null) {
        break missingId;
      }

      id = R.id.sv_content;
      ScrollView svContent = ViewBindings.findChildViewById(rootView, id);
      if (svContent == null) {
        break missingId;
      }

      // verticalView is looked up last, so it is reported only when all five earlier lookups
      // succeeded.
      id = R.id.verticalView;
      View verticalView = ViewBindings.findChildViewById(rootView, id);
      if (verticalView == null) {
        break missingId;
      }

      // The root cast comes after every lookup, so missing children are reported before a wrong
      // root type.
      return new DialogAuthorityMessageBinding((FrameLayout) rootView, MessageDialogContent,
          MessageDialogLeftBtn, MessageDialogRightBtn, MessageDialogTitle, svContent, verticalView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
