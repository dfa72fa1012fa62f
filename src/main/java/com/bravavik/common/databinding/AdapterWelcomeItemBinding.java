/*
 * Binds the adapter_welcome_item layout to a description TextView, a GifView and a title TextView
 * under a RelativeLayout root. inflate builds the tree and passes its root to bind. bind looks up
 * guide_dec, guide_gif and guide_title in that order and throws at the first one missing. The root
 * is cast only when building the instance.
 */
package com.bravavik.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norbenia.projectframe.widget.image.GifView;
import com.bravavik.common.R;

public final class AdapterWelcomeItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView guideDec;

  /**
   * This field is typed as the library's GifView. A view with id guide_gif of another class fails
   * when bind assigns the lookup result.
   */
  @NonNull
  public final GifView guideGif;

  @NonNull
  public final TextView guideTitle;

  private AdapterWelcomeItemBinding(@NonNull RelativeLayout rootView, @NonNull TextView guideDec,
      @NonNull GifView guideGif, @NonNull TextView guideTitle) {
    this.rootView = rootView;
    this.guideDec = guideDec;
    this.guideGif = guideGif;
    this.guideTitle = guideTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterWelcomeItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterWelcomeItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The row is inflated unattached so that bind receives its root. The attach step that follows
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.adapter_welcome_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterWelcomeItemBinding bind(@NonNull View rootView) {
    // Each id is stored before its lookup so a missing view can be named in the error.
    int id;
    missingId: {
      id = R.id.guide_dec;
      TextView guideDec = ViewBindings.findChildViewById(rootView, id);
      if (guideDec == null) {
        break missingId;
      }

      id = R.id.guide_gif;
      // findChildViewById returns the type of its target variable through an unchecked cast. If
      // the found view is not a GifView, a ClassCastException is thrown on this line instead of
      // the missing-view error.
      GifView guideGif = ViewBindings.findChildViewById(rootView, id);
      if (guideGif == null) {
        break missingId;
      }

      id = R.id.guide_title;
      TextView guideTitle = ViewBindings.findChildViewById(rootView, id);
      if (guideTitle == null) {
        break missingId;
      }

      return new AdapterWelcomeItemBinding((RelativeLayout) rootView, guideDec, guideGif,
          guideTitle);
    }
    // Example: if guide_dec and guide_gif exist but guide_title does not, id is R.id.guide_title
    // when the message is built.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
