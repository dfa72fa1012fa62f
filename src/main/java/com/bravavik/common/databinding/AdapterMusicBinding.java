/*
 * Binds the music list row: a MusicPlayingView, a name TextView and the RelativeLayout root, which
 * also appears as musicLayout. inflate builds the row and passes it to bind. bind finds
 * chooseMusicIv and then musicName by id and throws naming the first one missing; the root is
 * taken by a cast, not a lookup.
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

import com.bravavik.common.R;
import com.bravavik.common.widget.MusicPlayingView;

public final class AdapterMusicBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final MusicPlayingView chooseMusicIv;

  @NonNull
  public final RelativeLayout musicLayout;

  @NonNull
  public final TextView musicName;

  private AdapterMusicBinding(@NonNull RelativeLayout rootView,
      @NonNull MusicPlayingView chooseMusicIv, @NonNull RelativeLayout musicLayout,
      @NonNull TextView musicName) {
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
  public static AdapterMusicBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterMusicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached, with the parent used only for layout params; when attachToParent is true
    // the row is then added once, which needs a non-null parent.
    View root = inflater.inflate(R.layout.adapter_music, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterMusicBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.chooseMusicIv;
      MusicPlayingView chooseMusicIv = ViewBindings.findChildViewById(rootView, id);
      if (chooseMusicIv == null) {
        break missingId;
      }

      // The root cast happens between the two lookups, so a wrong root type raises a
      // ClassCastException only after chooseMusicIv has been found.
      RelativeLayout musicLayout = (RelativeLayout) rootView;

      id = R.id.musicName;
      TextView musicName = ViewBindings.findChildViewById(rootView, id);
      if (musicName == null) {
        break missingId;
      }

      return new AdapterMusicBinding((RelativeLayout) rootView, chooseMusicIv, musicLayout,
          musicName);
    }
    // Maps the numeric id of the failed lookup to its resource name; with chooseMusicIv absent,
    // musicName is never searched and only chooseMusicIv is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
