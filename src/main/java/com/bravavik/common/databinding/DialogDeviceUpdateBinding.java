/*
 * Binds the dialog_device_update layout to thirteen views: four LinearLayout groups, a ProgressBar
 * and eight text views. The text views cover the title, the current and new versions, the detail
 * title and content, progress text, and the cancel and update actions. inflate always routes
 * through bind. bind resolves every id in a fixed order and builds the binding only when all are
 * present. The first missing id ends the search with a NullPointerException that names it, so a
 * layout edit that drops or renames any of these ids fails at inflation, not later at use.
 */
package com.bravavik.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bravavik.common.R;

/**
 * DialogDeviceUpdateBinding
 * 检测到设备有新的升级版本和进度
 */
public final class DialogDeviceUpdateBinding implements ViewBinding {
  /**
   * bind casts the root to FrameLayout, so the layout's top element must be one.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout llUpdateCurrentVersion;

  @NonNull
  public final LinearLayout llUpdateNewVersion;

  @NonNull
  public final LinearLayout llUpdateOperation;

  /**
   * llUpdateProgress and pbUpdateProgress are separate lookups. Both must exist even when only one
   * of them is shown at a time.
   */
  @NonNull
  public final LinearLayout llUpdateProgress;

  /**
   * The view with id pb_update_progress must be a ProgressBar or a subclass; otherwise the typed
   * assignment in bind throws ClassCastException.
   */
  @NonNull
  public final ProgressBar pbUpdateProgress;

  @NonNull
  public final TextView tvUpdateCancel;

  @NonNull
  public final TextView tvUpdateCurrentVersion;

  @NonNull
  public final TextView tvUpdateDetailContent;

  @NonNull
  public final TextView tvUpdateDetailTitle;

  @NonNull
  public final TextView tvUpdateNewVersion;

  @NonNull
  public final TextView tvUpdateNow;

  @NonNull
  public final TextView tvUpdateProgress;

  @NonNull
  public final TextView tvUpdateTitle;

  /**
   * Thirteen view arguments plus the root, in the same order bind resolves them. Only bind calls
   * this, after null-checking each one.
   */
  private DialogDeviceUpdateBinding(@NonNull FrameLayout rootView,
      @NonNull LinearLayout llUpdateCurrentVersion, @NonNull LinearLayout llUpdateNewVersion,
      @NonNull LinearLayout llUpdateOperation, @NonNull LinearLayout llUpdateProgress,
      @NonNull ProgressBar pbUpdateProgress, @NonNull TextView tvUpdateCancel,
      @NonNull TextView tvUpdateCurrentVersion, @NonNull TextView tvUpdateDetailContent,
      @NonNull TextView tvUpdateDetailTitle, @NonNull TextView tvUpdateNewVersion,
      @NonNull TextView tvUpdateNow, @NonNull TextView tvUpdateProgress,
      @NonNull TextView tvUpdateTitle) {
    this.rootView = rootView;
    this.llUpdateCurrentVersion = llUpdateCurrentVersion;
    this.llUpdateNewVersion = llUpdateNewVersion;
    this.llUpdateOperation = llUpdateOperation;
    this.llUpdateProgress = llUpdateProgress;
    this.pbUpdateProgress = pbUpdateProgress;
    this.tvUpdateCancel = tvUpdateCancel;
    this.tvUpdateCurrentVersion = tvUpdateCurrentVersion;
    this.tvUpdateDetailContent = tvUpdateDetailContent;
    this.tvUpdateDetailTitle = tvUpdateDetailTitle;
    this.tvUpdateNewVersion = tvUpdateNewVersion;
    this.tvUpdateNow = tvUpdateNow;
    this.tvUpdateProgress = tvUpdateProgress;
    this.tvUpdateTitle = tvUpdateTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogDeviceUpdateBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attach, so the caller gets a detached root whose layout attributes were not
    // resolved against a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogDeviceUpdateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that the returned view is the layout root bind needs. The parent,
    // when given, still supplies layout params, and attaching happens by hand below.
    View root = inflater.inflate(R.layout.dialog_device_update, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogDeviceUpdateBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // id is reassigned before each of the thirteen lookups, so a break leaves it naming the failed
    // view. For example, if the first six resolve but tv_update_current_version is missing, id is
    // R.id.tv_update_current_version and the last six are never searched. Only when
    // tv_update_title, the last check, succeeds does control reach the constructor.
    missingId: {
      id = R.id.ll_update_current_version;
      LinearLayout llUpdateCurrentVersion = ViewBindings.findChildViewById(rootView, id);
      if (llUpdateCurrentVersion == null) {
        break missingId;
      }

      id = R.id.ll_update_new_version;
      LinearLayout llUpdateNewVersion = ViewBindings.findChildViewById(rootView, id);
      if (llUpdateNewVersion == null) {
        break missingId;
      }

      id = R.id.ll_update_operation;
      LinearLayout llUpdateOperation = ViewBindings.findChildViewById(rootView, id);
      if (llUpdateOperation == null) {
        break missingId;
      }

      id = R.id.ll_update_progress;
      LinearLayout llUpdateProgress = ViewBindings.findChildViewById(rootView, id);
      if (llUpdateProgress == null) {
        break missingId;
      }

      id = R.id.pb_update_progress;
      ProgressBar pbUpdateProgress = ViewBindings.findChildViewById(rootView, id);
      if (pbUpdateProgress == null) {
        break missingId;
      }

      id = R.id.tv_update_cancel;
      TextView tvUpdateCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvUpdateCancel == null) {
        break missingId;
      }

      id = R.id.tv_update_current_version;
      TextView tvUpdateCurrentVersion = ViewBindings.findChildViewById(rootView, id);
      if (tvUpdateCurrentVersion == null) {
        break missingId;
      }

      id = R.id.tv_update_detail_content;
      TextView tvUpdateDetailContent = ViewBindings.findChildViewById(rootView, id);
      if (tvUpdateDetailContent == null) {
        break missingId;
      }

      id = R.id.tv_update_detail_title;
      TextView tvUpdateDetailTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvUpdateDetailTitle == null) {
        break missingId;
      }

      id = R.id.tv_update_new_version;
      TextView tvUpdateNewVersion = ViewBindings.findChildViewById(rootView, id);
      if (tvUpdateNewVersion == null) {
        break missingId;
      }

      id = R.id.tv_update_now;
      TextView tvUpdateNow = ViewBindings.findChildViewById(rootView, id);
      if (tvUpdateNow == null) {
        break missingId;
      }

      id = R.id.tv_update_progress;
      TextView tvUpdateProgress = ViewBindings.findChildViewById(rootView, id);
      if (tvUpdateProgress == null) {
        break missingId;
      }

      id = R.id.tv_update_title;
      TextView tvUpdateTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvUpdateTitle == null) {
        break missingId;
      }

      return new DialogDeviceUpdateBinding((FrameLayout) rootView, llUpdateCurrentVersion,
          llUpdateNewVersion, llUpdateOperation, llUpdateProgress, pbUpdateProgress,
          tvUpdateCancel, tvUpdateCurrentVersion, tvUpdateDetailContent, tvUpdateDetailTitle,
          tvUpdateNewVersion, tvUpdateNow, tvUpdateProgress, tvUpdateTitle);
    }
    // getResourceName gives the full name of the id that failed, ending in
    // id/tv_update_current_version in that example, which goes into the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
