/*
 * Binds the dialog_permissions layout to four typed fields: a content text, two button texts and
 * one plain View. A dialog can then set text and click handlers without searching the tree itself.
 * Every creation path ends in bind. inflate builds the tree detached and optionally adds it to the
 * parent. bind then resolves every id in a fixed order and either returns the holder or throws,
 * naming the first absent view.
 */
package com.bravavik.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bravavik.common.R;

public final class DialogPermissionsBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView MessageDialogLeftBtn;

  @NonNull
  public final TextView MessageDialogRightBtn;

  @NonNull
  public final TextView contentTv;

  @NonNull
  public final View verticalView;

  private DialogPermissionsBinding(@NonNull FrameLayout rootView,
      @NonNull TextView MessageDialogLeftBtn, @NonNull TextView MessageDialogRightBtn,
      @NonNull TextView contentTv, @NonNull View verticalView) {
    this.rootView = rootView;
    this.MessageDialogLeftBtn = MessageDialogLeftBtn;
    this.MessageDialogRightBtn = MessageDialogRightBtn;
    this.contentTv = contentTv;
    this.verticalView = verticalView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogPermissionsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPermissionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_permissions, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPermissionsBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // Lookups run in this order, so when several views are absent only the first is named in the
    // exception; for example, MessageDialog_LeftBtn is reported ahead of contentTv.
    missingId: {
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

      id = R.id.contentTv;
      TextView contentTv = ViewBindings.findChildViewById(rootView, id);
      if (contentTv == null) {
        break missingId;
      }

      id = R.id.verticalView;
      // verticalView is typed as plain View, so any view class with this id passes the check and
      // no cast can fail here.
      View verticalView = ViewBindings.findChildViewById(rootView, id);
      if (verticalView == null) {
        break missingId;
      }

      return new DialogPermissionsBinding((FrameLayout) rootView, MessageDialogLeftBtn,
          MessageDialogRightBtn, contentTv, verticalView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
