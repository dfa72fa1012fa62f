/*
 * Holds typed references to the views of the activity_temporary_password layout, whose root must
 * be a LinearLayout. Both inflate overloads build the view tree and pass it to bind, which finds
 * all ten children by ID and hands them to the private constructor, so a returned binding has
 * every field non-null. If any ID is absent, bind throws and no partial binding is created.
 */
package com.bravavik.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bravavik.common.R;
import com.bravavik.common.widget.CommonNavBar;

/**
 * Fields are final and set once in the constructor, so a binding always refers to the view objects
 * it was built with.
 */
public final class ActivityTemporaryPasswordBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The field shares its name with its type, so in expressions CommonNavBar refers to this field,
   * while in declarations it still names the widget class.
   */
  @NonNull
  public final CommonNavBar CommonNavBar;

  @NonNull
  public final ImageView iconCopy;

  @NonNull
  public final TextView temporaryPwd;

  @NonNull
  public final TextView tvDateTime;

  @NonNull
  public final TextView tvPasswordStyle;

  @NonNull
  public final TextView tvPasswordStyleTips;

  @NonNull
  public final TextView tvPasswordTips;

  @NonNull
  public final TextView tvTimes;

  @NonNull
  public final TextView tvUseName;

  @NonNull
  public final TextView tvUser;

  private ActivityTemporaryPasswordBinding(@NonNull LinearLayout rootView,
      @NonNull CommonNavBar CommonNavBar, @NonNull ImageView iconCopy,
      @NonNull TextView temporaryPwd, @NonNull TextView tvDateTime,
      @NonNull TextView tvPasswordStyle, @NonNull TextView tvPasswordStyleTips,
      @NonNull TextView tvPasswordTips, @NonNull TextView tvTimes, @NonNull TextView tvUseName,
      @NonNull TextView tvUser) {
    this.rootView = rootView;
    this.CommonNavBar = CommonNavBar;
    this.iconCopy = iconCopy;
    this.temporaryPwd = temporaryPwd;
    this.tvDateTime = tvDateTime;
    this.tvPasswordStyle = tvPasswordStyle;
    this.tvPasswordStyleTips = tvPasswordStyleTips;
    this.tvPasswordTips = tvPasswordTips;
    this.tvTimes = tvTimes;
    this.tvUseName = tvUseName;
    this.tvUser = tvUser;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTemporaryPasswordBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout attributes from XML are not resolved against any
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTemporaryPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false makes the inflater return the layout's own root rather than the parent, which keeps
    // root pointing at the LinearLayout that bind casts; attaching is done separately below.
    View root = inflater.inflate(R.layout.activity_temporary_password, parent, false);
    // attachToParent set to true requires a non-null parent, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTemporaryPasswordBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its ID.
    int id;
    missingId: {
      id = R.id.CommonNavBar;
      CommonNavBar CommonNavBar = ViewBindings.findChildViewById(rootView, id);
      if (CommonNavBar == null) {
        break missingId;
      }

      id = R.id.icon_copy;
      ImageView iconCopy = ViewBindings.findChildViewById(rootView, id);
      if (iconCopy == null) {
        break missingId;
      }

      id = R.id.temporary_pwd;
      TextView temporaryPwd = ViewBindings.findChildViewById(rootView, id);
      if (temporaryPwd == null) {
        break missingId;
      }

      id = R.id.tv_date_time;
      TextView tvDateTime = ViewBindings.findChildViewById(rootView, id);
      if (tvDateTime == null) {
        break missingId;
      }

      id = R.id.tv_password_style;
      TextView tvPasswordStyle = ViewBindings.findChildViewById(rootView, id);
      if (tvPasswordStyle == null) {
        break missingId;
      }

      id = R.id.tv_password_style_tips;
      TextView tvPasswordStyleTips = ViewBindings.findChildViewById(rootView, id);
      if (tvPasswordStyleTips == null) {
        break missingId;
      }

      id = R.id.tv_password_tips;
      TextView tvPasswordTips = ViewBindings.findChildViewById(rootView, id);
      if (tvPasswordTips == null) {
        break missingId;
      }

      id = R.id.tv_times;
      TextView tvTimes = ViewBindings.findChildViewById(rootView, id);
      if (tvTimes == null) {
        break missingId;
      }

      id = R.id.tv_use_name;
      TextView tvUseName = ViewBindings.findChildViewById(rootView, id);
      if (tvUseName == null) {
        break missingId;
      }

      id = R.id.tv_user;
      TextView tvUser = ViewBindings.findChildViewById(rootView, id);
      if (tvUser == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout; any other root type throws
      // ClassCastException here, after all lookups have succeeded.
      return new ActivityTemporaryPasswordBinding((LinearLayout) rootView, CommonNavBar, iconCopy,
          temporaryPwd, tvDateTime, tvPasswordStyle, tvPasswordStyleTips, tvPasswordTips, tvTimes,
          tvUseName, tvUser);
    }
    // id still holds the last ID tried, which is the one that came back null; getResourceName
    // turns it into a readable name such as package:id/tv_times for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
