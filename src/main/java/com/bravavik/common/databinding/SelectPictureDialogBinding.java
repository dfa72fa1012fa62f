/*
 * Binds the select_picture_dialog layout into typed fields: a LinearLayout root holding three
 * Buttons for cancel, choose photo and take photo. The inflate overloads inflate the layout,
 * optionally add it to a parent, and then pass the root to bind. bind looks up each button in turn
 * and throws at the first one it cannot find. This class only exposes the buttons; it sets no
 * click handlers.
 */
package com.bravavik.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bravavik.common.R;

public final class SelectPictureDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnCancel;

  @NonNull
  public final Button choosePhoto;

  @NonNull
  public final Button takePhoto;

  private SelectPictureDialogBinding(@NonNull LinearLayout rootView, @NonNull Button btnCancel,
      @NonNull Button choosePhoto, @NonNull Button takePhoto) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.choosePhoto = choosePhoto;
    this.takePhoto = takePhoto;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SelectPictureDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the view is returned detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SelectPictureDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never asked to attach, so root is the layout's own root, ready for bind.
    View root = inflater.inflate(R.layout.select_picture_dialog, parent, false);
    // A true attachToParent with a null parent throws at addView, so a parent is required in that
    // case.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SelectPictureDialogBinding bind(@NonNull View rootView) {
    int id;
    // The buttons are checked in the order btn_cancel, choosePhoto, takePhoto. If btn_cancel is
    // missing, id is R.id.btn_cancel when the break happens, the other two are never looked up,
    // and the exception names btn_cancel.
    missingId: {
      id = R.id.btn_cancel;
      Button btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.choosePhoto;
      // The id names here differ in style from btn_cancel, so each lookup must use the exact
      // resource name defined in the layout.
      Button choosePhoto = ViewBindings.findChildViewById(rootView, id);
      if (choosePhoto == null) {
        break missingId;
      }

      id = R.id.takePhoto;
      Button takePhoto = ViewBindings.findChildViewById(rootView, id);
      if (takePhoto == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws a ClassCastException.
      return new SelectPictureDialogBinding((LinearLayout) rootView, btnCancel, choosePhoto,
          takePhoto);
    }
    // getResourceName gives the readable name of the missing id for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
