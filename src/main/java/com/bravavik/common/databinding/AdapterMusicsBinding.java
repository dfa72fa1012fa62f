/*
 * Binds the adapter_musics layout to typed view fields. inflate builds the view tree and passes
 * its root to bind, which looks up each required child by id and returns one holder whose fields
 * never change. The root must be a RelativeLayout and also serves as musicLayout, so bind searches
 * only for chooseMusicIv and musicName. If either is absent, bind throws rather than returning a
 * partial binding.
 */
package com.bravavik.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bravavik.common.R;

public final class AdapterMusicsBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView chooseMusicIv;

  /**
   * This is the same object as rootView, obtained by casting the root rather than by an id lookup,
   * so it can never be reported missing.
   */
  @NonNull
  public final RelativeLayout musicLayout;

  @NonNull
  public final TextView musicName;

  private AdapterMusicsBinding(@NonNull RelativeLayout rootView, @NonNull ImageView chooseMusicIv,
      @NonNull RelativeLayout musicLayout, @NonNull TextView musicName) {
    this.rootView = rootView;
    this.chooseMusicIv = chooseMusicIv;
    this.musicLayout = musicLayout;
    this.musicName = musicName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterMusicsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterMusicsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here makes the inflater return the new row itself, with layout params from the
    // parent when one is given, so bind always receives the layout root. Attaching happens below
    // and needs a non-null parent.
    View root = inflater.inflate(R.layout.adapter_musics, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterMusicsBinding bind(@NonNull View rootView) {
    // Each id is stored before its lookup so a missing view can be named in the error.
    int id;
    missingId: {
      id = R.id.chooseMusicIv;
      ImageView chooseMusicIv = ViewBindings.findChildViewById(rootView, id);
      if (chooseMusicIv == null) {
        break missingId;
      }

      RelativeLayout musicLayout = (RelativeLayout) rootView;

      id = R.id.musicName;
      TextView musicName = ViewBindings.findChildViewById(rootView, id);
      if (musicName == null) {
        break missingId;
      }

      return new AdapterMusicsBinding((RelativeLayout) rootView, chooseMusicIv, musicLayout,
          musicName);
    }
    // Example: if chooseMusicIv is found but musicName is not, id still holds R.id.musicName at
    // the break, so the message names that entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
