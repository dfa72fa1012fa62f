/*
 * Holds references to the views of the activity_lock_volume layout: two seek bars, two text views
 * and the nav bar. Both inflate overloads build the tree and pass its root to bind. bind resolves
 * each id in order, throws naming the first absent one, and otherwise builds the binding through
 * the private constructor, so callers read fields rather than doing lookups.
 */
package com.bravavik.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bravavik.common.R;
import com.bravavik.common.widget.CommonNavBar;
import com.warkiz.widget.IndicatorSeekBar;

public final class ActivityLockVolumeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Both seek bars are IndicatorSeekBar library views, so their values and listeners follow that
   * library's API rather than the platform SeekBar.
   */
  @NonNull
  public final IndicatorSeekBar doorbellSeekBar;

  @NonNull
  public final CommonNavBar navBar;

  @NonNull
  public final IndicatorSeekBar systemVolumeSeekBar;

  @NonNull
  public final TextView tvDoorbellVolume;

  @NonNull
  public final TextView tvSystemVolume;

  /**
   * Private and only assigns; bind has already confirmed every argument is present.
   */
  private ActivityLockVolumeBinding(@NonNull LinearLayout rootView,
      @NonNull IndicatorSeekBar doorbellSeekBar, @NonNull CommonNavBar navBar,
      @NonNull IndicatorSeekBar systemVolumeSeekBar, @NonNull TextView tvDoorbellVolume,
      @NonNull TextView tvSystemVolume) {
    this.rootView = rootView;
    this.doorbellSeekBar = doorbellSeekBar;
    this.navBar = navBar;
    this.systemVolumeSeekBar = systemVolumeSeekBar;
    this.tvDoorbellVolume = tvDoorbellVolume;
    this.tvSystemVolume = tvSystemVolume;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLockVolumeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLockVolumeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false while still passing the parent gives the root proper
    // LayoutParams and returns the root itself; an optional attach follows and needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.activity_lock_volume, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLockVolumeBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id for the error message.
    int id;
    // Each lookup assigns id first, so a break leaves it pointing at the view that was not found.
    missingId: {
      id = R.id.doorbell_seek_bar;
      IndicatorSeekBar doorbellSeekBar = ViewBindings.findChildViewById(rootView, id);
      if (doorbellSeekBar == null) {
        break missingId;
      }

      id = R.id.navBar;
      CommonNavBar navBar = ViewBindings.findChildViewById(rootView, id);
      if (navBar == null) {
        break missingId;
      }

      id = R.id.system_volume_seek_bar;
      // Found separately from doorbellSeekBar by its own id; swapping the two ids in the layout
      // would still bind, but each field would then hold the other bar.
      IndicatorSeekBar systemVolumeSeekBar = ViewBindings.findChildViewById(rootView, id);
      if (systemVolumeSeekBar == null) {
        break missingId;
      }

      id = R.id.tv_doorbell_volume;
      TextView tvDoorbellVolume = ViewBindings.findChildViewById(rootView, id);
      if (tvDoorbellVolume == null) {
        break missingId;
      }

      id = R.id.tv_system_volume;
      TextView tvSystemVolume = ViewBindings.findChildViewById(rootView, id);
      if (tvSystemVolume == null) {
        break missingId;
      }

      // Reached only when all five lookups succeed; the cast throws ClassCastException if the root
      // is not a LinearLayout.
      return new ActivityLockVolumeBinding((LinearLayout) rootView, doorbellSeekBar, navBar,
          systemVolumeSeekBar, tvDoorbellVolume, tvSystemVolume);
    }
    // Example: if doorbell_seek_bar and navBar are found but system_volume_seek_bar is absent, id
    // holds that id and its full resource name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
