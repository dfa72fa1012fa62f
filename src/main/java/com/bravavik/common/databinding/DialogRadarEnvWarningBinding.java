/*
 * Gives typed access to the two text views of the dialog_radar_env_warning layout, the warning
 * text and its button text, beneath a FrameLayout root. The single-argument inflate delegates to
 * the three-argument one, which delegates to bind. All creation paths therefore share the same id
 * checks and the same missing-view error.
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

public final class DialogRadarEnvWarningBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView tvRadarEnvWarning;

  @NonNull
  public final TextView tvRadarEnvWarningBtn;

  private DialogRadarEnvWarningBinding(@NonNull FrameLayout rootView,
      @NonNull TextView tvRadarEnvWarning, @NonNull TextView tvRadarEnvWarningBtn) {
    this.rootView = rootView;
    this.tvRadarEnvWarning = tvRadarEnvWarning;
    this.tvRadarEnvWarningBtn = tvRadarEnvWarningBtn;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogRadarEnvWarningBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogRadarEnvWarningBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent true needs a non-null parent, because addView is called on it without a
    // check; inflating with false and adding afterwards makes the value passed to bind the layout
    // root either way.
    View root = inflater.inflate(R.layout.dialog_radar_env_warning, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogRadarEnvWarningBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.tv_radar_env_warning;
      TextView tvRadarEnvWarning = ViewBindings.findChildViewById(rootView, id);
      if (tvRadarEnvWarning == null) {
        break missingId;
      }

      id = R.id.tv_radar_env_warning_btn;
      TextView tvRadarEnvWarningBtn = ViewBindings.findChildViewById(rootView, id);
      if (tvRadarEnvWarningBtn == null) {
        break missingId;
      }

      // Both views were found, so the holder is built; the root must be a FrameLayout for this
      // cast to succeed.
      return new DialogRadarEnvWarningBinding((FrameLayout) rootView, tvRadarEnvWarning,
          tvRadarEnvWarningBtn);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
