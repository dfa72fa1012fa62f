/*
 * Inflates the dialog_delete_camera layout and exposes its two button texts, the checkbox, the
 * title and content texts, and a plain view with id verticalView. Both inflate overloads pass the
 * detached root to bind. bind checks the six ids in order and returns a binding only when all
 * resolve; otherwise it throws a NullPointerException naming the first absent id. Fields are final
 * and assigned once, so the binding cannot be pointed at a different view tree.
 */
package com.bravavik.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bravavik.common.R;

/**
 * DialogDeleteCameraBinding
 * 删除摄像头确认弹窗
 */
public final class DialogDeleteCameraBinding implements ViewBinding {
  /**
   * The root must be a FrameLayout because bind casts to it without a check.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView btnFalse;

  @NonNull
  public final TextView btnTrue;

  /**
   * The view with id delete_checkbox must be a CheckBox; another widget class under that id makes
   * the assignment in bind throw ClassCastException.
   */
  @NonNull
  public final CheckBox deleteCheckbox;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvTitle;

  /**
   * Typed as plain View, so any widget class carrying the verticalView id satisfies the lookup.
   */
  @NonNull
  public final View verticalView;

  private DialogDeleteCameraBinding(@NonNull FrameLayout rootView, @NonNull TextView btnFalse,
      @NonNull TextView btnTrue, @NonNull CheckBox deleteCheckbox, @NonNull TextView tvContent,
      @NonNull TextView tvTitle, @NonNull View verticalView) {
    this.rootView = rootView;
    this.btnFalse = btnFalse;
    this.btnTrue = btnTrue;
    this.deleteCheckbox = deleteCheckbox;
    this.tvContent = tvContent;
    this.tvTitle = tvTitle;
    this.verticalView = verticalView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogDeleteCameraBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogDeleteCameraBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, inflate returns the layout root itself, and attaching to the parent
    // is left to the following check.
    View root = inflater.inflate(R.layout.dialog_delete_camera, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogDeleteCameraBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Checks run in field order. If btn_false, btn_true and delete_checkbox resolve but tv_content
    // does not, id is R.id.tv_content on the break, and tv_title and verticalView are skipped.
    missingId: {
      id = R.id.btn_false;
      TextView btnFalse = ViewBindings.findChildViewById(rootView, id);
      if (btnFalse == null) {
        break missingId;
      }

      id = R.id.btn_true;
      TextView btnTrue = ViewBindings.findChildViewById(rootView, id);
      if (btnTrue == null) {
        break missingId;
      }

      id = R.id.delete_checkbox;
      CheckBox deleteCheckbox = ViewBindings.findChildViewById(rootView, id);
      if (deleteCheckbox == null) {
        break missingId;
      }

      id = R.id.tv_content;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.verticalView;
      View verticalView = ViewBindings.findChildViewById(rootView, id);
      if (verticalView == null) {
        break missingId;
      }

      return new DialogDeleteCameraBinding((FrameLayout) rootView, btnFalse, btnTrue, deleteCheckbox,
          tvContent, tvTitle, verticalView);
    }
    // The message carries the full resource name of the id that broke the lookup, not its integer
    // value.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
