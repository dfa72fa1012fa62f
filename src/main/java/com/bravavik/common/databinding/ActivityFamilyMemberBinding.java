/*
 * Keeps direct references to the family member layout's LinearLayout root and fifteen child views,
 * among them EntryView rows, an image, an edit field, a list, a nav bar and a plain View. inflate
 * builds the tree and hands it to bind, or bind runs on a tree inflated elsewhere. bind looks the
 * children up one at a time, in the order of the fields, and fills every final field through the
 * private constructor only when all fifteen are found. If any is absent, the first one in that
 * order is reported by resource name in a NullPointerException.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bravavik.common.R;
import com.bravavik.common.widget.CommonNavBar;
import com.bravavik.common.widget.EntryView;
import com.bravavik.common.widget.SmartEditText;

public final class ActivityFamilyMemberBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout cameraSetting;

  @NonNull
  public final EntryView cbCard;

  /**
   * This field is a TextView, not an EntryView like cbCard and cbPassword, so code using it gets
   * only TextView methods.
   */
  @NonNull
  public final TextView cbFinger;

  @NonNull
  public final EntryView cbPassword;

  /**
   * The lookup result is assigned to SmartEditText, so bind throws ClassCastException if
   * et_input_finger_name holds a different view class.
   */
  @NonNull
  public final SmartEditText etInputFingerName;

  @NonNull
  public final EntryView evMsgNotify;

  @NonNull
  public final EntryView evNickName;

  @NonNull
  public final EntryView evPassword;

  @NonNull
  public final EntryView evUserId;

  @NonNull
  public final ImageView ivPhoto;

  @NonNull
  public final LinearLayout llFinger;

  @NonNull
  public final CommonNavBar navBar;

  @NonNull
  public final RecyclerView recycleView;

  @NonNull
  public final TextView tvStyleName;

  /**
   * Typed as a plain View, so bind accepts any view class under v_line.
   */
  @NonNull
  public final View vLine;

  /**
   * Private and called only from bind, after all fifteen lookups have succeeded.
   */
  private ActivityFamilyMemberBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout cameraSetting, @NonNull EntryView cbCard,
      @NonNull TextView cbFinger, @NonNull EntryView cbPassword,
      @NonNull SmartEditText etInputFingerName, @NonNull EntryView evMsgNotify,
      @NonNull EntryView evNickName, @NonNull EntryView evPassword, @NonNull EntryView evUserId,
      @NonNull ImageView ivPhoto, @NonNull LinearLayout llFinger, @NonNull CommonNavBar navBar,
      @NonNull RecyclerView recycleView, @NonNull TextView tvStyleName, @NonNull View vLine) {
    this.rootView = rootView;
    this.cameraSetting = cameraSetting;
    this.cbCard = cbCard;
    this.cbFinger = cbFinger;
    this.cbPassword = cbPassword;
    this.etInputFingerName = etInputFingerName;
    this.evMsgNotify = evMsgNotify;
    this.evNickName = evNickName;
    this.evPassword = evPassword;
    this.evUserId = evUserId;
    this.ivPhoto = ivPhoto;
    this.llFinger = llFinger;
    this.navBar = navBar;
    this.recycleView = recycleView;
    this.tvStyleName = tvStyleName;
    this.vLine = vLine;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the same LinearLayout that bind received; the fifteen fields point into it.
    return rootView;
  }

  @NonNull
  public static ActivityFamilyMemberBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFamilyMemberBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // If a parent is given, it only shapes the layout parameters here; attachment is decided
    // separately below.
    View root = inflater.inflate(R.layout.activity_family_member, parent, false);
    if (attachToParent) {
      // Throws NullPointerException when attachToParent is true and parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFamilyMemberBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first required view that is missing.
    int id;
    missingId: {
      // Fifteen checks follow; if, say, both iv_photo and v_line are absent, the block is left at
      // iv_photo and the later ids are never looked up.
      id = R.id.camera_setting;
      RelativeLayout cameraSetting = ViewBindings.findChildViewById(rootView, id);
      if (cameraSetting == null) {
        break missingId;
      }

      id = R.id.cb_card;
      EntryView cbCard = ViewBindings.findChildViewById(rootView, id);
      if (cbCard == null) {
        break missingId;
      }

      id = R.id.cb_finger;
      TextView cbFinger = ViewBindings.findChildViewById(rootView, id);
      if (cbFinger == null) {
        break missingId;
      }

      id = R.id.cb_password;
      EntryView cbPassword = ViewBindings.findChildViewById(rootView, id);
      if (cbPassword == null) {
        break missingId;
      }

      id = R.id.et_input_finger_name;
      SmartEditText etInputFingerName = ViewBindings.findChildViewById(rootView, id);
      if (etInputFingerName == null) {
        break missingId;
      }

      id = R.id.ev_msg_notify;
      EntryView evMsgNotify = ViewBindings.findChildViewById(rootView, id);
      if (evMsgNotify == null) {
        break missingId;
      }

      id = R.id.ev_nick_name;
      EntryView evNickName = ViewBindings.findChildViewById(rootView, id);
      if (evNickName == null) {
        break missingId;
      }

      id = R.id.ev_password;
      EntryView evPassword = ViewBindings.findChildViewById(rootView, id);
      if (evPassword == null) {
        break missingId;
      }

      id = R.id.ev_user_id;
      EntryView evUserId = ViewBindings.findChildViewById(rootView, id);
      if (evUserId == null) {
        break missingId;
      }

      id = R.id.iv_photo;
      ImageView ivPhoto = ViewBindings.findChildViewById(rootView, id);
      if (ivPhoto == null) {
        break missingId;
      }

      id = R.id.ll_finger;
      LinearLayout llFinger = ViewBindings.findChildViewById(rootView, id);
      if (llFinger == null) {
        break missingId;
      }

      id = R.id.navBar;
      CommonNavBar navBar = ViewBindings.findChildViewById(rootView, id);
      if (navBar == null) {
        break missingId;
      }

      // This layout uses recycle_view, a different id from the recycleView id that the family list
      // binding looks up.
      id = R.id.recycle_view;
      RecyclerView recycleView = ViewBindings.findChildViewById(rootView, id);
      if (recycleView == null) {
        break missingId;
      }

      id = R.id.tv_style_name;
      TextView tvStyleName = ViewBindings.findChildViewById(rootView, id);
      if (tvStyleName == null) {
        break missingId;
      }

      id = R.id.v_line;
      // Any View type satisfies this lookup; only absence breaks out.
      View vLine = ViewBindings.findChildViewById(rootView, id);
      if (vLine == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a LinearLayout; all children were already
      // found, so this is the last point where bind can fail.
      return new ActivityFamilyMemberBinding((LinearLayout) rootView, cameraSetting, cbCard,
          cbFinger, cbPassword, etInputFingerName, evMsgNotify, evNickName, evPassword, evUserId,
          ivPhoto, llFinger, navBar, recycleView, tvStyleName, vLine);
    }
    // Reached only through a break; getResourceName gives the full package:type/entry name for id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
