package com.bravavik.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bravavik.common.R;
import com.bravavik.common.widget.CommonNavBar;
import com.bravavik.common.widget.EntryView;
import com.bravavik.common.widget.WeekRepeatChooseView;

/**
 * A view binding class for the layout resource R.layout.activity_more_setting.
 * An instance of this class may be used to directly reference views from its associated layout.
 * Call the {@link #inflate(LayoutInflater)} or {@link #inflate(LayoutInflater, ViewGroup, boolean)}
 * to get an instance of this class.
 */
public final class ActivityMoreSettingBinding implements ViewBinding {
  /**
   * The root is a ConstraintLayout, and bind() casts to it without a check. A different root in
   * the XML causes ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CommonNavBar CommonNavBar;

  /**
   * evScheduleRestarts and evScheduleTime are both EntryView, so the compiler cannot catch their
   * ID-to-field mapping being swapped.
   */
  @NonNull
  public final EntryView evScheduleRestarts;

  @NonNull
  public final EntryView evScheduleTime;

  @NonNull
  public final TextView settingRestartBt;

  @NonNull
  public final TextView settingRestartContent;

  @NonNull
  public final LinearLayout settingRestartLy;

  @NonNull
  public final TextView settingRestartTipTitle;

  @NonNull
  public final LinearLayout settingScheduleLy;

  @NonNull
  public final WeekRepeatChooseView wrcSelect;

  private ActivityMoreSettingBinding(@NonNull ConstraintLayout rootView,
      @NonNull CommonNavBar CommonNavBar, @NonNull EntryView evScheduleRestarts,
      @NonNull EntryView evScheduleTime, @NonNull TextView settingRestartBt,
      @NonNull TextView settingRestartContent, @NonNull LinearLayout settingRestartLy,
      @NonNull TextView settingRestartTipTitle, @NonNull LinearLayout settingScheduleLy,
      @NonNull WeekRepeatChooseView wrcSelect) {
    this.rootView = rootView;
    this.CommonNavBar = CommonNavBar;
    this.evScheduleRestarts = evScheduleRestarts;
    this.evScheduleTime = evScheduleTime;
    this.settingRestartBt = settingRestartBt;
    this.settingRestartContent = settingRestartContent;
    this.settingRestartLy = settingRestartLy;
    this.settingRestartTipTitle = settingRestartTipTitle;
    this.settingScheduleLy = settingScheduleLy;
    this.wrcSelect = wrcSelect;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates a new view hierarchy from the specified xml resource. Throws
   * {@link NullPointerException} if {@code parent} is null and {@code attachToParent} is true.
   */
  @NonNull
  public static ActivityMoreSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // inflate is called with false so the layout root, not the parent, is handed to bind().
    View root = inflater.inflate(R.layout.activity_more_setting, parent, false);
    if (attachToParent) {
      // This throws NullPointerException when attachToParent is true and parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Inflates a new view hierarchy from the specified xml resource.
   */
  @NonNull
  public static ActivityMoreSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Binds the provided {@code rootView} with a new {@link ActivityMoreSettingBinding}.
   *
   * @param rootView The view hierarchy root with which the returned bound object will be
   * associated. The binding maintains a reference to this root view.
   * @throws NullPointerException if {@code rootView}'s IdRes does not match a binding target view
   * ID.
   */
  @NonNull
  public static ActivityMoreSettingBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so on break it names the first missing view. Later views are
    // not checked at all.
    missingId: {
      id = R.id.CommonNavBar;
      CommonNavBar commonNavBar = ViewBindings.findChildViewById(rootView, id);
      if (commonNavBar == null) {
        break missingId;
      }

      id = R.id.ev_schedule_restarts;
      EntryView evScheduleRestarts = ViewBindings.findChildViewById(rootView, id);
      if (evScheduleRestarts == null) {
        break missingId;
      }

      id = R.id.ev_schedule_time;
      EntryView evScheduleTime = ViewBindings.findChildViewById(rootView, id);
      if (evScheduleTime == null) {
        break missingId;
      }

      id = R.id.setting_restart_bt;
      TextView settingRestartBt = ViewBindings.findChildViewById(rootView, id);
      if (settingRestartBt == null) {
        break missingId;
      }

      id = R.id.setting_restart_content;
      TextView settingRestartContent = ViewBindings.findChildViewById(rootView, id);
      if (settingRestartContent == null) {
        break missingId;
      }

      id = R.id.setting_restart_ly;
      LinearLayout settingRestartLy = ViewBindings.findChildViewById(rootView, id);
      if (settingRestartLy == null) {
        break missingId;
      }

      id = R.id.setting_restart_tip_title;
      TextView settingRestartTipTitle = ViewBindings.findChildViewById(rootView, id);
      if (settingRestartTipTitle == null) {
        break missingId;
      }

      id = R.id.setting_schedule_ly;
      LinearLayout settingScheduleLy = ViewBindings.findChildViewById(rootView, id);
      if (settingScheduleLy == null) {
        break missingId;
      }

      // This ID is camel-cased, unlike its snake_case neighbours, so the name passed to R.id must
      // match the layout exactly.
      id = R.id.wrcSelect;
      WeekRepeatChooseView wrcSelect = ViewBindings.findChildViewById(rootView, id);
      if (wrcSelect == null) {
        break missingId;
      }

      // Arguments are positional, and several consecutive ones are TextView or LinearLayout.
      // Changing their order compiles but binds the wrong views.
      return new ActivityMoreSettingBinding((ConstraintLayout) rootView, commonNavBar,
          evScheduleRestarts, evScheduleTime, settingRestartBt, settingRestartContent,
          settingRestartLy, settingRestartTipTitle, settingScheduleLy, wrcSelect);
    }
    // getResourceName throws Resources.NotFoundException if the ID cannot be resolved from the
    // root's resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
