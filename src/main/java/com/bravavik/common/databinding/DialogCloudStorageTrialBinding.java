/*
 * Inflates the dialog_cloud_storage_trial layout and holds final references to its two
 * function-area containers and four text views. inflate always hands the fresh root to bind. bind
 * resolves the six ids in a fixed order and creates the binding only when all are present; the
 * first gap throws with that id's name. The root is kept separately and returned by getRoot for
 * use as the dialog's content.
 */
package com.bravavik.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bravavik.common.R;

/**
 * DialogCloudStorageTrialBinding
 * 展示云存储试用信息
 */
public final class DialogCloudStorageTrialBinding implements ViewBinding {
  /**
   * bind casts the root view to FrameLayout, so passing any other root type fails with
   * ClassCastException before the constructor runs.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout llFunctionArea1;

  @NonNull
  public final LinearLayout llFunctionArea2;

  @NonNull
  public final TextView tvDialogStorageTrialCancel;

  @NonNull
  public final TextView tvDialogStorageTrialSecTitle;

  @NonNull
  public final TextView tvDialogStorageTrialTitle;

  @NonNull
  public final TextView tvDialogStorageTrialTry;

  /**
   * Private, so bind is the only path in. Every argument has already passed a null check there.
   */
  private DialogCloudStorageTrialBinding(@NonNull FrameLayout rootView,
      @NonNull LinearLayout llFunctionArea1, @NonNull LinearLayout llFunctionArea2,
      @NonNull TextView tvDialogStorageTrialCancel,
      @NonNull TextView tvDialogStorageTrialSecTitle, @NonNull TextView tvDialogStorageTrialTitle,
      @NonNull TextView tvDialogStorageTrialTry) {
    this.rootView = rootView;
    this.llFunctionArea1 = llFunctionArea1;
    this.llFunctionArea2 = llFunctionArea2;
    this.tvDialogStorageTrialCancel = tvDialogStorageTrialCancel;
    this.tvDialogStorageTrialSecTitle = tvDialogStorageTrialSecTitle;
    this.tvDialogStorageTrialTitle = tvDialogStorageTrialTitle;
    this.tvDialogStorageTrialTry = tvDialogStorageTrialTry;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogCloudStorageTrialBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent and false, leaving the root detached and its layout attributes unresolved
    // against a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCloudStorageTrialBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the layout's root, not the parent, is what bind receives. When
    // attachToParent is true, the root is added to the parent separately on the next lines.
    View root = inflater.inflate(R.layout.dialog_cloud_storage_trial, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCloudStorageTrialBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Lookups run in field order. If ll_function_area1 and ll_function_area2 exist but
    // tv_dialog_storage_trial_cancel does not, the block breaks with id holding that third id, and
    // the two title views and the try view are never searched.
    missingId: {
      id = R.id.ll_function_area1;
      LinearLayout llFunctionArea1 = ViewBindings.findChildViewById(rootView, id);
      if (llFunctionArea1 == null) {
        break missingId;
      }

      id = R.id.ll_function_area2;
      LinearLayout llFunctionArea2 = ViewBindings.findChildViewById(rootView, id);
      if (llFunctionArea2 == null) {
        break missingId;
      }

      id = R.id.tv_dialog_storage_trial_cancel;
      TextView tvDialogStorageTrialCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvDialogStorageTrialCancel == null) {
        break missingId;
      }

      id = R.id.tv_dialog_storage_trial_sec_title;
      TextView tvDialogStorageTrialSecTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvDialogStorageTrialSecTitle == null) {
        break missingId;
      }

      id = R.id.tv_dialog_storage_trial_title;
      TextView tvDialogStorageTrialTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvDialogStorageTrialTitle == null) {
        break missingId;
      }

      id = R.id.tv_dialog_storage_trial_try;
      TextView tvDialogStorageTrialTry = ViewBindings.findChildViewById(rootView, id);
      if (tvDialogStorageTrialTry == null) {
        break missingId;
      }

      return new DialogCloudStorageTrialBinding((FrameLayout) rootView, llFunctionArea1,
          llFunctionArea2, tvDialogStorageTrialCancel, tvDialogStorageTrialSecTitle,
          tvDialogStorageTrialTitle, tvDialogStorageTrialTry);
    }
    // Converts the id left by the failed lookup into its resource name, so the exception text
    // identifies which view is absent from the layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
