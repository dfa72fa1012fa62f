/*
 * Binds the activity_about layout, giving typed access to a CardView, five EntryView rows, a nav
 * bar and a text view. inflate builds the tree from the layout and hands its root to bind. bind
 * looks up all eight children in a fixed order and builds the holder only if every one is present;
 * otherwise it throws with the missing view's resource name. The holder keeps final references and
 * does no further lookup, so callers read the fields directly after one bind.
 */
package com.bravavik.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bravavik.common.R;
import com.bravavik.common.widget.CommonNavBar;
import com.bravavik.common.widget.EntryView;

public final class ActivityAboutBinding implements ViewBinding {
  /**
   * Returned by getRoot as a RelativeLayout; bind casts the root to this type only after all
   * lookups succeed, so a root of another class fails with ClassCastException at that point.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CardView cvAboutPic;

  /**
   * The five EntryView fields are separate views with distinct ids; bind checks each on its own,
   * so removing any one of them from the layout makes bind throw.
   */
  @NonNull
  public final EntryView evAboutCheckVersion;

  @NonNull
  public final EntryView evAboutLogSwitch;

  @NonNull
  public final EntryView evAboutPolicy;

  @NonNull
  public final EntryView evAboutPrivacy;

  @NonNull
  public final EntryView evLogFiles;

  @NonNull
  public final CommonNavBar navBar;

  @NonNull
  public final TextView tvAboutCurrentVersion;

  private ActivityAboutBinding(@NonNull RelativeLayout rootView, @NonNull CardView cvAboutPic,
      @NonNull EntryView evAboutCheckVersion, @NonNull EntryView evAboutLogSwitch,
      @NonNull EntryView evAboutPolicy, @NonNull EntryView evAboutPrivacy,
      @NonNull EntryView evLogFiles, @NonNull CommonNavBar navBar,
      @NonNull TextView tvAboutCurrentVersion) {
    this.rootView = rootView;
    this.cvAboutPic = cvAboutPic;
    this.evAboutCheckVersion = evAboutCheckVersion;
    this.evAboutLogSwitch = evAboutLogSwitch;
    this.evAboutPolicy = evAboutPolicy;
    this.evAboutPrivacy = evAboutPrivacy;
    this.evLogFiles = evLogFiles;
    this.navBar = navBar;
    this.tvAboutCurrentVersion = tvAboutCurrentVersion;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAboutBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent and no attach; the root keeps default layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAboutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is always passed to the inflater so that it returns the layout root and not the
    // parent; the view is added to parent by hand below, and bind works on that root.
    View root = inflater.inflate(R.layout.activity_about, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAboutBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each step records id before its lookup and breaks out of the block on null, so after the
    // block id names the first absent view; the success path returns from inside the block and
    // never reaches the throw.
    missingId: {
      id = R.id.cv_about_pic;
      CardView cvAboutPic = ViewBindings.findChildViewById(rootView, id);
      if (cvAboutPic == null) {
        break missingId;
      }

      id = R.id.ev_about_check_version;
      EntryView evAboutCheckVersion = ViewBindings.findChildViewById(rootView, id);
      if (evAboutCheckVersion == null) {
        break missingId;
      }

      id = R.id.ev_about_log_switch;
      EntryView evAboutLogSwitch = ViewBindings.findChildViewById(rootView, id);
      if (evAboutLogSwitch == null) {
        break missingId;
      }

      id = R.id.ev_about_policy;
      EntryView evAboutPolicy = ViewBindings.findChildViewById(rootView, id);
      if (evAboutPolicy == null) {
        break missingId;
      }

      id = R.id.ev_about_privacy;
      EntryView evAboutPrivacy = ViewBindings.findChildViewById(rootView, id);
      if (evAboutPrivacy == null) {
        break missingId;
      }

      id = R.id.ev_log_files;
      EntryView evLogFiles = ViewBindings.findChildViewById(rootView, id);
      if (evLogFiles == null) {
        break missingId;
      }

      id = R.id.navBar;
      CommonNavBar navBar = ViewBindings.findChildViewById(rootView, id);
      if (navBar == null) {
        break missingId;
      }

      id = R.id.tv_about_current_version;
      TextView tvAboutCurrentVersion = ViewBindings.findChildViewById(rootView, id);
      if (tvAboutCurrentVersion == null) {
        break missingId;
      }

      return new ActivityAboutBinding((RelativeLayout) rootView, cvAboutPic, evAboutCheckVersion,
          evAboutLogSwitch, evAboutPolicy, evAboutPrivacy, evLogFiles, navBar,
          tvAboutCurrentVersion);
    }
    // Example: with cv_about_pic present but ev_about_check_version absent, id is left at
    // R.id.ev_about_check_version, the remaining six lookups are skipped, and the message ends
    // with that id's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
