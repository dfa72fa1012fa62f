/*
 * Binds the dialog_update layout to typed fields. inflate expands the layout and passes its root
 * to bind, which looks up seven child views by ID in a fixed order and stops at the first one that
 * is absent. Both inflate overloads end in bind, so every instance holds views found under one
 * root, and the public final fields are ready to read as soon as a binding is returned.
 */
package com.bravavik.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bravavik.common.R;

public final class DialogUpdateBinding implements ViewBinding {
  /**
   * Held privately and exposed through getRoot(); bind casts the inflated root to LinearLayout, so
   * a layout with any other root class fails there with a ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llUpdateProgress;

  @NonNull
  public final ProgressBar pbUpdateDownload;

  @NonNull
  public final ScrollView svUpdateContent;

  @NonNull
  public final TextView tvUpdateBtn;

  @NonNull
  public final TextView tvUpdateCancel;

  @NonNull
  public final TextView tvUpdateContent;

  @NonNull
  public final TextView tvUpdateProgress;

  /**
   * Private, so only bind creates instances, and it does so after every lookup has succeeded; no
   * field is ever null.
   */
  private DialogUpdateBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout llUpdateProgress,
      @NonNull ProgressBar pbUpdateDownload, @NonNull ScrollView svUpdateContent,
      @NonNull TextView tvUpdateBtn, @NonNull TextView tvUpdateCancel,
      @NonNull TextView tvUpdateContent, @NonNull TextView tvUpdateProgress) {
    this.rootView = rootView;
    this.llUpdateProgress = llUpdateProgress;
    this.pbUpdateDownload = pbUpdateDownload;
    this.svUpdateContent = svUpdateContent;
    this.tvUpdateBtn = tvUpdateBtn;
    this.tvUpdateCancel = tvUpdateCancel;
    this.tvUpdateContent = tvUpdateContent;
    this.tvUpdateProgress = tvUpdateProgress;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogUpdateBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent and attachToParent false, so the root comes back detached and without
    // layout parameters derived from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogUpdateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is always inflated without attaching and is then added by hand below; parent is
    // still passed so that the root's layout parameters are built for it. When attachToParent is
    // true, parent must not be null, or addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.dialog_update, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogUpdateBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores its ID before the lookup, so when a step breaks out of the block, id names
    // the missing view and the later steps are skipped.
    missingId: {
      id = R.id.ll_update_progress;
      LinearLayout llUpdateProgress = ViewBindings.findChildViewById(rootView, id);
      if (llUpdateProgress == null) {
        break missingId;
      }

      id = R.id.pb_update_download;
      ProgressBar pbUpdateDownload = ViewBindings.findChildViewById(rootView, id);
      if (pbUpdateDownload == null) {
        break missingId;
      }

      id = R.id.sv_update_content;
      ScrollView svUpdateContent = ViewBindings.findChildViewById(rootView, id);
      if (svUpdateContent == null) {
        break missingId;
      }

      id = R.id.tv_update_btn;
      TextView tvUpdateBtn = ViewBindings.findChildViewById(rootView, id);
      if (tvUpdateBtn == null) {
        break missingId;
      }

      id = R.id.tv_update_cancel;
      TextView tvUpdateCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvUpdateCancel == null) {
        break missingId;
      }

      id = R.id.tv_update_content;
      TextView tvUpdateContent = ViewBindings.findChildViewById(rootView, id);
      if (tvUpdateContent == null) {
        break missingId;
      }

      id = R.id.tv_update_progress;
      TextView tvUpdateProgress = ViewBindings.findChildViewById(rootView, id);
      if (tvUpdateProgress == null) {
        break missingId;
      }

      // Reached only when all seven lookups returned a view.
      return new DialogUpdateBinding((LinearLayout) rootView, llUpdateProgress, pbUpdateDownload,
          svUpdateContent, tvUpdateBtn, tvUpdateCancel, tvUpdateContent, tvUpdateProgress);
    }
    // getResourceName yields the package:type/entry form, so for example a missing tv_update_btn
    // produces a message ending in id/tv_update_btn.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
