package com.bravavik.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bravavik.common.R;

/**
 * Wraps one location list item, with a ConstraintLayout root that is also exposed as clLocation,
 * plus a CardView, three ImageViews and a TextView. Both inflate overloads end in bind. bind fills
 * clLocation by casting the root, then finds the other five children by id in order. The object is
 * built only if all of them are present; otherwise a NullPointerException names the first id
 * missing.
 */
public final class LocationRvItemViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The same object as the root from getRoot, not a nested layout, so styling it affects the whole
   * item.
   */
  @NonNull
  public final ConstraintLayout clLocation;

  @NonNull
  public final CardView cvLocation;

  @NonNull
  public final ImageView ivLocationAdd;

  @NonNull
  public final ImageView ivLocationDel;

  @NonNull
  public final ImageView ivLocationPic;

  @NonNull
  public final TextView tvLocationName;

  private LocationRvItemViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clLocation, @NonNull CardView cvLocation,
      @NonNull ImageView ivLocationAdd, @NonNull ImageView ivLocationDel,
      @NonNull ImageView ivLocationPic, @NonNull TextView tvLocationName) {
    this.rootView = rootView;
    this.clLocation = clLocation;
    this.cvLocation = cvLocation;
    this.ivLocationAdd = ivLocationAdd;
    this.ivLocationDel = ivLocationDel;
    this.ivLocationPic = ivLocationPic;
    this.tvLocationName = tvLocationName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LocationRvItemViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Builds an item with no parent; the caller must attach getRoot() itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LocationRvItemViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given only for layout params; attachToRoot false keeps the returned view as
    // the item root that bind expects. A true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.location_rv_item_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LocationRvItemViewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Taken by cast rather than lookup because the root itself carries this id and the child
      // search only looks below the root. A wrong root type fails here with ClassCastException
      // before any id check.
      ConstraintLayout clLocation = (ConstraintLayout) rootView;

      // From here each lookup records its id first, so after a break id names the first missing
      // child. For example, if the card is found but iv_location_add is not, the message ends with
      // id/iv_location_add.
      id = R.id.cv_location;
      CardView cvLocation = ViewBindings.findChildViewById(rootView, id);
      if (cvLocation == null) {
        break missingId;
      }

      id = R.id.iv_location_add;
      ImageView ivLocationAdd = ViewBindings.findChildViewById(rootView, id);
      if (ivLocationAdd == null) {
        break missingId;
      }

      id = R.id.iv_location_del;
      ImageView ivLocationDel = ViewBindings.findChildViewById(rootView, id);
      if (ivLocationDel == null) {
        break missingId;
      }

      id = R.id.iv_location_pic;
      ImageView ivLocationPic = ViewBindings.findChildViewById(rootView, id);
      if (ivLocationPic == null) {
        break missingId;
      }

      id = R.id.tv_location_name;
      TextView tvLocationName = ViewBindings.findChildViewById(rootView, id);
      if (tvLocationName == null) {
        break missingId;
      }

      // The root appears twice, as rootView and as clLocation.
      return new LocationRvItemViewBinding((ConstraintLayout) rootView, clLocation, cvLocation,
          ivLocationAdd, ivLocationDel, ivLocationPic, tvLocationName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
