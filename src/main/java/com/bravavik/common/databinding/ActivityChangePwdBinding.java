/*
 * Gives typed access to the views of the activity_change_pwd layout. Both inflate overloads build
 * the view tree and pass it to bind. bind finds each required child by id and, only when all seven
 * exist, hands them with the root to the private constructor. A missing child stops construction
 * with a NullPointerException naming its id, so every field of a returned object refers to a real
 * view in the tree that getRoot returns.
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
import com.bravavik.common.widget.ClearAbleEditText;
import com.bravavik.common.widget.CommonNavBar;

public final class ActivityChangePwdBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ClearAbleEditText ChangePwdNew;

  @NonNull
  public final ClearAbleEditText ChangePwdNew2;

  @NonNull
  public final ClearAbleEditText ChangePwdOld;

  @NonNull
  public final CommonNavBar CommonNavBar;

  @NonNull
  public final TextView changePwdDone;

  @NonNull
  public final TextView tvPasswordTips;

  @NonNull
  public final View vChangePwdOld;

  /**
   * The constructor is private, so instances come only from bind, and each field is set once here.
   */
  private ActivityChangePwdBinding(@NonNull LinearLayout rootView,
      @NonNull ClearAbleEditText ChangePwdNew, @NonNull ClearAbleEditText ChangePwdNew2,
      @NonNull ClearAbleEditText ChangePwdOld, @NonNull CommonNavBar CommonNavBar,
      @NonNull TextView changePwdDone, @NonNull TextView tvPasswordTips,
      @NonNull View vChangePwdOld) {
    this.rootView = rootView;
    this.ChangePwdNew = ChangePwdNew;
    this.ChangePwdNew2 = ChangePwdNew2;
    this.ChangePwdOld = ChangePwdOld;
    this.CommonNavBar = CommonNavBar;
    this.changePwdDone = changePwdDone;
    this.tvPasswordTips = tvPasswordTips;
    this.vChangePwdOld = vChangePwdOld;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityChangePwdBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityChangePwdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed with attach false so the inflater can build the root's layout params
    // from it without adding the view. addView below attaches it only on request, so it is never
    // added twice.
    View root = inflater.inflate(R.layout.activity_change_pwd, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityChangePwdBinding bind(@NonNull View rootView) {
    // On a missing view, break out with id holding that view's id.
    int id;
    missingId: {
      id = R.id.ChangePwd_New;
      // findChildViewById searches below rootView, not rootView itself. The result is cast to the
      // declared type, so a view of another class under this id throws ClassCastException instead
      // of yielding null.
      ClearAbleEditText ChangePwdNew = ViewBindings.findChildViewById(rootView, id);
      if (ChangePwdNew == null) {
        break missingId;
      }

      id = R.id.ChangePwd_New2;
      ClearAbleEditText ChangePwdNew2 = ViewBindings.findChildViewById(rootView, id);
      if (ChangePwdNew2 == null) {
        break missingId;
      }

      id = R.id.ChangePwd_Old;
      ClearAbleEditText ChangePwdOld = ViewBindings.findChildViewById(rootView, id);
      if (ChangePwdOld == null) {
        break missingId;
      }

      id = R.id.CommonNavBar;
      CommonNavBar CommonNavBar = ViewBindings.findChildViewById(rootView, id);
      if (CommonNavBar == null) {
        break missingId;
      }

      id = R.id.change_pwd_done;
      TextView changePwdDone = ViewBindings.findChildViewById(rootView, id);
      if (changePwdDone == null) {
        break missingId;
      }

      id = R.id.tv_password_tips;
      TextView tvPasswordTips = ViewBindings.findChildViewById(rootView, id);
      if (tvPasswordTips == null) {
        break missingId;
      }

      id = R.id.v_changePwd_old;
      View vChangePwdOld = ViewBindings.findChildViewById(rootView, id);
      if (vChangePwdOld == null) {
        break missingId;
      }

      return new ActivityChangePwdBinding((LinearLayout) rootView, ChangePwdNew, ChangePwdNew2,
          ChangePwdOld, CommonNavBar, changePwdDone, tvPasswordTips, vChangePwdOld);
    }
    // Example: if tv_password_tips is absent, id still holds R.id.tv_password_tips, and
    // getResourceName gives its package:id/tv_password_tips name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
