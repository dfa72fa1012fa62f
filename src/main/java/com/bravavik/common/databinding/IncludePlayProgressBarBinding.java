/*
 * Binds R.layout.include_play_progress_bar, a ConstraintLayout root, to a SeekBar and three
 * TextViews. The inflate overloads pass the inflated root to bind, which finds
 * playCurrentDuration, playDividingLine, playProgress and playTotalDuration in that order and
 * builds the binding only when all four exist. A missing view stops the lookups and raises a
 * NullPointerException naming its resource id.
 */
package com.bravavik.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bravavik.common.R;

/**
 * 回放的时间拖动条
 */
public final class IncludePlayProgressBarBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView playCurrentDuration;

  @NonNull
  public final TextView playDividingLine;

  /**
   * Declared as SeekBar, so the view with R.id.play_progress must be a SeekBar or a subclass. Any
   * other type fails with a ClassCastException when bind assigns the lookup result.
   */
  @NonNull
  public final SeekBar playProgress;

  @NonNull
  public final TextView playTotalDuration;

  private IncludePlayProgressBarBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView playCurrentDuration, @NonNull TextView playDividingLine,
      @NonNull SeekBar playProgress, @NonNull TextView playTotalDuration) {
    this.rootView = rootView;
    this.playCurrentDuration = playCurrentDuration;
    this.playDividingLine = playDividingLine;
    this.playProgress = playProgress;
    this.playTotalDuration = playTotalDuration;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludePlayProgressBarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludePlayProgressBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent's LayoutParams apply only when parent is non-null. Attachment is done by the
    // explicit addView below, not by the inflater.
    View root = inflater.inflate(R.layout.include_play_progress_bar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludePlayProgressBarBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.play_current_duration;
      TextView playCurrentDuration = ViewBindings.findChildViewById(rootView, id);
      if (playCurrentDuration == null) {
        break missingId;
      }

      id = R.id.play_dividing_line;
      TextView playDividingLine = ViewBindings.findChildViewById(rootView, id);
      if (playDividingLine == null) {
        break missingId;
      }

      id = R.id.play_progress;
      SeekBar playProgress = ViewBindings.findChildViewById(rootView, id);
      if (playProgress == null) {
        break missingId;
      }

      id = R.id.play_total_duration;
      TextView playTotalDuration = ViewBindings.findChildViewById(rootView, id);
      if (playTotalDuration == null) {
        break missingId;
      }

      // The cast to ConstraintLayout requires the layout's root to be a ConstraintLayout. All four
      // children are already non-null at this point, which keeps the @NonNull promises on the
      // fields.
      return new IncludePlayProgressBarBinding((ConstraintLayout) rootView, playCurrentDuration,
          playDividingLine, playProgress, playTotalDuration);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
