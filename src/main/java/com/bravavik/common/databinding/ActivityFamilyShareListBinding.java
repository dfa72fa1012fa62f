/*
 * Binds the activity_family_share_list layout to typed fields, so callers reach its views without
 * repeated findViewById calls. Both inflate overloads build the view tree and pass its root to
 * bind. bind looks up six required children by id and either returns a filled instance or throws,
 * naming the first id it could not find. Each instance matches exactly one view tree, and calling
 * bind again wraps whatever tree is passed in.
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
import com.bravavik.common.widget.universallist.view.UniversalRVWithPullToRefresh;

public final class ActivityFamilyShareListBinding implements ViewBinding {
  /**
   * getRoot returns this field. bind fills it by casting the passed view to LinearLayout, so a
   * tree with any other root type fails there with ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EntryView evShareAccount;

  @NonNull
  public final EntryView evShareQrcode;

  @NonNull
  public final CommonNavBar navBar;

  @NonNull
  public final UniversalRVWithPullToRefresh recycleView;

  @NonNull
  public final TextView tvShareCount;

  @NonNull
  public final TextView tvShareTips;

  private ActivityFamilyShareListBinding(@NonNull LinearLayout rootView,
      @NonNull EntryView evShareAccount, @NonNull EntryView evShareQrcode,
      @NonNull CommonNavBar navBar, @NonNull UniversalRVWithPullToRefresh recycleView,
      @NonNull TextView tvShareCount, @NonNull TextView tvShareTips) {
    this.rootView = rootView;
    this.evShareAccount = evShareAccount;
    this.evShareQrcode = evShareQrcode;
    this.navBar = navBar;
    this.recycleView = recycleView;
    this.tvShareCount = tvShareCount;
    this.tvShareTips = tvShareTips;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFamilyShareListBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflated root gets no LayoutParams from a container until the caller
    // adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFamilyShareListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater build layout params that suit it, while attachToRoot stays
    // false so the addView below is the only attach. When attachToParent is true, parent must be
    // non-null or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.activity_family_share_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFamilyShareListBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is reported below.
    int id;
    // Views are checked in field order and the first absent one decides the message. For example,
    // if ev_share_qrcode and tv_share_tips are both missing, id still holds R.id.ev_share_qrcode
    // when control leaves the block.
    missingId: {
      id = R.id.ev_share_account;
      EntryView evShareAccount = ViewBindings.findChildViewById(rootView, id);
      if (evShareAccount == null) {
        break missingId;
      }

      id = R.id.ev_share_qrcode;
      EntryView evShareQrcode = ViewBindings.findChildViewById(rootView, id);
      if (evShareQrcode == null) {
        break missingId;
      }

      id = R.id.navBar;
      CommonNavBar navBar = ViewBindings.findChildViewById(rootView, id);
      if (navBar == null) {
        break missingId;
      }

      id = R.id.recycle_view;
      UniversalRVWithPullToRefresh recycleView = ViewBindings.findChildViewById(rootView, id);
      if (recycleView == null) {
        break missingId;
      }

      id = R.id.tv_share_count;
      TextView tvShareCount = ViewBindings.findChildViewById(rootView, id);
      if (tvShareCount == null) {
        break missingId;
      }

      id = R.id.tv_share_tips;
      TextView tvShareTips = ViewBindings.findChildViewById(rootView, id);
      if (tvShareTips == null) {
        break missingId;
      }

      return new ActivityFamilyShareListBinding((LinearLayout) rootView, evShareAccount,
          evShareQrcode, navBar, recycleView, tvShareCount, tvShareTips);
    }
    // Control reaches this line only through a break, because the block otherwise ends in a
    // return. getResourceName turns the int id into its package:type/name text for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
