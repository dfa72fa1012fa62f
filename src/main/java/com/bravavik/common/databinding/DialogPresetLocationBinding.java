/*
 * Collects the views of the dialog_preset_location layout under a LinearLayout root: an image, a
 * ClearAbleEditText for the preset name, and cancel and confirm texts. Callers either inflate it,
 * which runs the new tree through bind, or call bind on a root they already hold. bind looks up
 * all four ids and throws on the first absent one, so a returned binding always has every field
 * set.
 */
package com.bravavik.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bravavik.common.R;
import com.bravavik.common.widget.ClearAbleEditText;

public final class DialogPresetLocationBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivDialogPresetPic;

  @NonNull
  public final ClearAbleEditText setDialogPresetName;

  @NonNull
  public final TextView tvDialogPresetCancel;

  @NonNull
  public final TextView tvDialogPresetConfirm;

  private DialogPresetLocationBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivDialogPresetPic, @NonNull ClearAbleEditText setDialogPresetName,
      @NonNull TextView tvDialogPresetCancel, @NonNull TextView tvDialogPresetConfirm) {
    this.rootView = rootView;
    this.ivDialogPresetPic = ivDialogPresetPic;
    this.setDialogPresetName = setDialogPresetName;
    this.tvDialogPresetCancel = tvDialogPresetCancel;
    this.tvDialogPresetConfirm = tvDialogPresetConfirm;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogPresetLocationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPresetLocationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here and adding the view below keeps the inflater from attaching it, so the
    // value handed to bind is always the layout's own root, never the parent.
    View root = inflater.inflate(R.layout.dialog_preset_location, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPresetLocationBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.iv_dialog_preset_pic;
      ImageView ivDialogPresetPic = ViewBindings.findChildViewById(rootView, id);
      if (ivDialogPresetPic == null) {
        break missingId;
      }

      id = R.id.set_dialog_preset_name;
      // The generic lookup is cast to ClearAbleEditText by the assignment, so a view of another
      // class under this id fails with ClassCastException rather than the missing-view error.
      ClearAbleEditText setDialogPresetName = ViewBindings.findChildViewById(rootView, id);
      if (setDialogPresetName == null) {
        break missingId;
      }

      id = R.id.tv_dialog_preset_cancel;
      TextView tvDialogPresetCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvDialogPresetCancel == null) {
        break missingId;
      }

      id = R.id.tv_dialog_preset_confirm;
      TextView tvDialogPresetConfirm = ViewBindings.findChildViewById(rootView, id);
      if (tvDialogPresetConfirm == null) {
        break missingId;
      }

      return new DialogPresetLocationBinding((LinearLayout) rootView, ivDialogPresetPic,
          setDialogPresetName, tvDialogPresetCancel, tvDialogPresetConfirm);
    }
    // Reached only by a break, so id still holds the last id tried. For example, it is
    // tv_dialog_preset_cancel when the name field was found but the cancel text was not.
    // getResourceName turns that id into its full package:type/entry name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
