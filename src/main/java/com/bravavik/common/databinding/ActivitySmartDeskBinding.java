/*
 * Binds the activity_smart_desk layout, whose LinearLayout root holds thirteen required views: a
 * CardView, a RelativeLayout, two TextViews for height and status, a VerticalSeekBar3, a mode
 * image and title, four model ImageViews, a CommonNavBar and a NavView. inflate builds the tree
 * from R.layout.activity_smart_desk and hands its root to bind, which finds each view by ID in a
 * fixed order. bind returns only when all thirteen are present; otherwise it throws naming the
 * first absent ID, so no field of a returned binding is null.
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
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bravavik.common.R;
import com.bravavik.common.widget.CommonNavBar;
import com.bravavik.common.widget.NavView;
import com.bravavik.common.widget.VerticalSeekBar3;

public final class ActivitySmartDeskBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CardView cardNavView;

  @NonNull
  public final TextView deskHeightTxt;

  @NonNull
  public final RelativeLayout deskOnlineLay;

  @NonNull
  public final TextView deskOnlineStatus;

  @NonNull
  public final VerticalSeekBar3 deskVerticalSeekBar;

  @NonNull
  public final ImageView modeImg;

  @NonNull
  public final TextView modeTitle;

  @NonNull
  public final ImageView modelFlat;

  @NonNull
  public final ImageView modelPainting;

  @NonNull
  public final ImageView modelReed;

  @NonNull
  public final ImageView modelWrite;

  @NonNull
  public final CommonNavBar navBar;

  @NonNull
  public final NavView navView;

  /**
   * Private and reached only from bind, so each argument is a view already found in the same tree.
   */
  private ActivitySmartDeskBinding(@NonNull LinearLayout rootView, @NonNull CardView cardNavView,
      @NonNull TextView deskHeightTxt, @NonNull RelativeLayout deskOnlineLay,
      @NonNull TextView deskOnlineStatus, @NonNull VerticalSeekBar3 deskVerticalSeekBar,
      @NonNull ImageView modeImg, @NonNull TextView modeTitle, @NonNull ImageView modelFlat,
      @NonNull ImageView modelPainting, @NonNull ImageView modelReed, @NonNull ImageView modelWrite,
      @NonNull CommonNavBar navBar, @NonNull NavView navView) {
    this.rootView = rootView;
    this.cardNavView = cardNavView;
    this.deskHeightTxt = deskHeightTxt;
    this.deskOnlineLay = deskOnlineLay;
    this.deskOnlineStatus = deskOnlineStatus;
    this.deskVerticalSeekBar = deskVerticalSeekBar;
    this.modeImg = modeImg;
    this.modeTitle = modeTitle;
    this.modelFlat = modelFlat;
    this.modelPainting = modelPainting;
    this.modelReed = modelReed;
    this.modelWrite = modelWrite;
    this.navBar = navBar;
    this.navView = navView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the root passed to bind, already cast to LinearLayout.
    return rootView;
  }

  @NonNull
  public static ActivitySmartDeskBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attaching, so the root gets no layout params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySmartDeskBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Never attaches during inflation so the returned view is the layout's root; with
    // attachToParent true the root is added by hand and parent must then be non-null.
    View root = inflater.inflate(R.layout.activity_smart_desk, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySmartDeskBinding bind(@NonNull View rootView) {
    // Kept outside the labelled block so it survives the break; with thirteen lookups in sequence,
    // id identifies exactly the first one that returned null.
    int id;
    missingId: {
      id = R.id.card_nav_view;
      CardView cardNavView = ViewBindings.findChildViewById(rootView, id);
      if (cardNavView == null) {
        break missingId;
      }

      id = R.id.desk_height_txt;
      TextView deskHeightTxt = ViewBindings.findChildViewById(rootView, id);
      if (deskHeightTxt == null) {
        break missingId;
      }

      id = R.id.desk_online_lay;
      RelativeLayout deskOnlineLay = ViewBindings.findChildViewById(rootView, id);
      if (deskOnlineLay == null) {
        break missingId;
      }

      id = R.id.desk_online_status;
      TextView deskOnlineStatus = ViewBindings.findChildViewById(rootView, id);
      if (deskOnlineStatus == null) {
        break missingId;
      }

      // The resource ID is desk_VerticalSeekBar, in mixed case, while the field holding the view
      // is deskVerticalSeekBar.
      id = R.id.desk_VerticalSeekBar;
      VerticalSeekBar3 deskVerticalSeekBar = ViewBindings.findChildViewById(rootView, id);
      if (deskVerticalSeekBar == null) {
        break missingId;
      }

      id = R.id.mode_img;
      ImageView modeImg = ViewBindings.findChildViewById(rootView, id);
      if (modeImg == null) {
        break missingId;
      }

      id = R.id.mode_title;
      TextView modeTitle = ViewBindings.findChildViewById(rootView, id);
      if (modeTitle == null) {
        break missingId;
      }

      id = R.id.model_flat;
      ImageView modelFlat = ViewBindings.findChildViewById(rootView, id);
      if (modelFlat == null) {
        break missingId;
      }

      id = R.id.model_painting;
      ImageView modelPainting = ViewBindings.findChildViewById(rootView, id);
      if (modelPainting == null) {
        break missingId;
      }

      id = R.id.model_reed;
      ImageView modelReed = ViewBindings.findChildViewById(rootView, id);
      if (modelReed == null) {
        break missingId;
      }

      id = R.id.model_write;
      ImageView modelWrite = ViewBindings.findChildViewById(rootView, id);
      if (modelWrite == null) {
        break missingId;
      }

      // navBar and nav_view are separate IDs for a CommonNavBar and a NavView; if the layout lacks
      // navBar, id stays R.id.navBar and nav_view is never looked up.
      id = R.id.navBar;
      CommonNavBar navBar = ViewBindings.findChildViewById(rootView, id);
      if (navBar == null) {
        break missingId;
      }

      id = R.id.nav_view;
      NavView navView = ViewBindings.findChildViewById(rootView, id);
      if (navView == null) {
        break missingId;
      }

      // Reached only after all thirteen lookups succeed; a root that is not a LinearLayout throws
      // ClassCastException here.
      return new ActivitySmartDeskBinding((LinearLayout) rootView, cardNavView, deskHeightTxt,
          deskOnlineLay, deskOnlineStatus, deskVerticalSeekBar, modeImg, modeTitle, modelFlat,
          modelPainting, modelReed, modelWrite, navBar, navView);
    }
    // Builds the message from the resource name of the failed ID rather than its number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
