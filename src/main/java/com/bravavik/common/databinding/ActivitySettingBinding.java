/*
 * Binds the setting screen's layout to typed view references. The inflate overloads build the view
 * tree from R.layout.activity_setting and hand its root to bind, which finds nine required child
 * views by ID and wraps them, with the root, in one immutable holder. bind can also be called on
 * its own, on a tree that was inflated elsewhere. A lookup that finds nothing ends the search with
 * a NullPointerException naming the missing ID, so callers get either a holder with every field
 * set or an exception, never a holder with null fields.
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
import com.bravavik.common.widget.EntryView;

/**
 * Instances come only from bind, because the constructor is private; every field is final and is
 * set once, there.
 */
public final class ActivitySettingBinding implements ViewBinding {
  /**
   * Root of the inflated tree, kept private; getRoot is the only way callers reach it.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EntryView evSettingAboutUs;

  @NonNull
  public final EntryView evSettingAccountSecurity;

  @NonNull
  public final EntryView evSettingCheckVersion;

  @NonNull
  public final EntryView evSettingClearCache;

  @NonNull
  public final EntryView evSettingLanguage;

  @NonNull
  public final EntryView evSettingModifyEmail;

  @NonNull
  public final EntryView evSettingModifyPhone;

  /**
   * Stored under the ID navBar, which is the R.id.navBar looked up in bind.
   */
  @NonNull
  public final CommonNavBar navBar;

  @NonNull
  public final TextView tvLogout;

  private ActivitySettingBinding(@NonNull LinearLayout rootView,
      @NonNull EntryView evSettingAboutUs, @NonNull EntryView evSettingAccountSecurity,
      @NonNull EntryView evSettingCheckVersion, @NonNull EntryView evSettingClearCache,
      @NonNull EntryView evSettingLanguage, @NonNull EntryView evSettingModifyEmail,
      @NonNull EntryView evSettingModifyPhone, @NonNull CommonNavBar navBar,
      @NonNull TextView tvLogout) {
    this.rootView = rootView;
    this.evSettingAboutUs = evSettingAboutUs;
    this.evSettingAccountSecurity = evSettingAccountSecurity;
    this.evSettingCheckVersion = evSettingCheckVersion;
    this.evSettingClearCache = evSettingClearCache;
    this.evSettingLanguage = evSettingLanguage;
    this.evSettingModifyEmail = evSettingModifyEmail;
    this.evSettingModifyPhone = evSettingModifyPhone;
    this.navBar = navBar;
    this.tvLogout = tvLogout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the layout_ attributes on the layout's root get no layout parameters until the
   * root is later added to some container.
   */
  @NonNull
  public static ActivitySettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build layout parameters from the
    // parent while leaving the adding to the step below; attachToParent set to true with a null
    // parent fails with a NullPointerException at addView.
    View root = inflater.inflate(R.layout.activity_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any addView, so if a child is missing, the exception comes after the root
    // has already been attached to parent.
    return bind(root);
  }

  /**
   * rootView must be a LinearLayout, because it is cast at the end, after all nine lookups
   * succeed; any other root type throws ClassCastException there.
   */
  @NonNull
  public static ActivitySettingBinding bind(@NonNull View rootView) {
    // Looks up each required child view; a missing one is reported by its resource name.
    int id;
    // Each step sets id before its lookup, so when a break leaves this block, id still holds the
    // ID that failed; for example, if only tv_logout is absent, the first eight lookups pass and
    // id is R.id.tv_logout at the throw.
    missingId: {
      id = R.id.ev_setting_about_us;
      EntryView evSettingAboutUs = ViewBindings.findChildViewById(rootView, id);
      if (evSettingAboutUs == null) {
        break missingId;
      }

      id = R.id.ev_setting_account_security;
      EntryView evSettingAccountSecurity = ViewBindings.findChildViewById(rootView, id);
      if (evSettingAccountSecurity == null) {
        break missingId;
      }

      id = R.id.ev_setting_check_version;
      EntryView evSettingCheckVersion = ViewBindings.findChildViewById(rootView, id);
      if (evSettingCheckVersion == null) {
        break missingId;
      }

      id = R.id.ev_setting_clear_cache;
      EntryView evSettingClearCache = ViewBindings.findChildViewById(rootView, id);
      if (evSettingClearCache == null) {
        break missingId;
      }

      id = R.id.ev_setting_language;
      EntryView evSettingLanguage = ViewBindings.findChildViewById(rootView, id);
      if (evSettingLanguage == null) {
        break missingId;
      }

      id = R.id.ev_setting_modify_email;
      EntryView evSettingModifyEmail = ViewBindings.findChildViewById(rootView, id);
      if (evSettingModifyEmail == null) {
        break missingId;
      }

      id = R.id.ev_setting_modify_phone;
      EntryView evSettingModifyPhone = ViewBindings.findChildViewById(rootView, id);
      if (evSettingModifyPhone == null) {
        break missingId;
      }

      id = R.id.navBar;
      CommonNavBar navBar = ViewBindings.findChildViewById(rootView, id);
      if (navBar == null) {
        break missingId;
      }

      id = R.id.tv_logout;
      TextView tvLogout = ViewBindings.findChildViewById(rootView, id);
      if (tvLogout == null) {
        break missingId;
      }

      // Reached only when all nine lookups returned non-null views.
      return new ActivitySettingBinding((LinearLayout) rootView, evSettingAboutUs,
          evSettingAccountSecurity, evSettingCheckVersion, evSettingClearCache, evSettingLanguage,
          evSettingModifyEmail, evSettingModifyPhone, navBar, tvLogout);
    }
    // getResourceName turns the numeric ID into a readable name of the form package:id/entry, for
    // example one ending in id/tv_logout.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view is always reported as an exception; no partial binding is ever returned.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
