/*
 * Gives typed access to the views of the activity_home_member_info layout, whose root is a
 * RelativeLayout. Both inflate overloads build the view tree and pass its root to bind. bind looks
 * up eight required children by id in a fixed order and constructs the binding only when all are
 * found. Otherwise it throws a NullPointerException naming the first missing id, so a binding
 * never holds a null view.
 */
package com.bravavik.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bravavik.common.R;
import com.bravavik.common.widget.EntryView;

public final class ActivityHomeMemberInfoBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView back;

  @NonNull
  public final EntryView memberAccount;

  @NonNull
  public final TextView memberDelete;

  @NonNull
  public final EntryView memberIdentity;

  @NonNull
  public final ImageView memberImg;

  @NonNull
  public final TextView memberName;

  @NonNull
  public final TextView title;

  @NonNull
  public final LinearLayout topBg;

  /**
   * Only bind calls this, and only after every lookup has succeeded, so each field is non-null for
   * the binding's whole life.
   */
  private ActivityHomeMemberInfoBinding(@NonNull RelativeLayout rootView, @NonNull ImageView back,
      @NonNull EntryView memberAccount, @NonNull TextView memberDelete,
      @NonNull EntryView memberIdentity, @NonNull ImageView memberImg, @NonNull TextView memberName,
      @NonNull TextView title, @NonNull LinearLayout topBg) {
    this.rootView = rootView;
    this.back = back;
    this.memberAccount = memberAccount;
    this.memberDelete = memberDelete;
    this.memberIdentity = memberIdentity;
    this.memberImg = memberImg;
    this.memberName = memberName;
    this.title = title;
    this.topBg = topBg;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityHomeMemberInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has no container to build LayoutParams for the root from its
    // layout_ attributes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityHomeMemberInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false so that the call returns the layout's own root rather than the parent;
    // attaching is done by hand below.
    View root = inflater.inflate(R.layout.activity_home_member_info, parent, false);
    if (attachToParent) {
      // attachToParent set to true needs a non-null parent, since parent is dereferenced here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityHomeMemberInfoBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // Each failed lookup breaks out with id still holding that view's id. For example, if back is
    // found but member_account is not, the block exits with id equal to R.id.member_account and
    // the later lookups are skipped.
    missingId: {
      id = R.id.back;
      ImageView back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      id = R.id.member_account;
      EntryView memberAccount = ViewBindings.findChildViewById(rootView, id);
      if (memberAccount == null) {
        break missingId;
      }

      id = R.id.member_delete;
      TextView memberDelete = ViewBindings.findChildViewById(rootView, id);
      if (memberDelete == null) {
        break missingId;
      }

      id = R.id.member_identity;
      EntryView memberIdentity = ViewBindings.findChildViewById(rootView, id);
      if (memberIdentity == null) {
        break missingId;
      }

      id = R.id.member_img;
      ImageView memberImg = ViewBindings.findChildViewById(rootView, id);
      if (memberImg == null) {
        break missingId;
      }

      id = R.id.member_name;
      TextView memberName = ViewBindings.findChildViewById(rootView, id);
      if (memberName == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.top_bg;
      LinearLayout topBg = ViewBindings.findChildViewById(rootView, id);
      if (topBg == null) {
        break missingId;
      }

      // The cast requires the root to be a RelativeLayout; any other view type throws
      // ClassCastException here, after all lookups have passed.
      return new ActivityHomeMemberInfoBinding((RelativeLayout) rootView, back, memberAccount,
          memberDelete, memberIdentity, memberImg, memberName, title, topBg);
    }
    // getResourceName turns the numeric id into its package:type/name form so the message names
    // the view, not a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
