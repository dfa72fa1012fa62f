/*
 * Holds the views of the fragment_device layout: a ConstraintLayout root, two RecyclerViews with
 * their title TextViews, and an included empty-state section. inflate builds the tree and passes
 * it to bind, which finds each child by id. bind wraps the included section in its own
 * RvEmptLayoutBinding, and any missing id aborts with a NullPointerException that names it.
 */
package com.bravavik.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bravavik.common.R;

public final class FragmentDeviceBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A nested binding for the included empty-state layout rather than a plain View, so that
   * section's children are reached through it.
   */
  @NonNull
  public final RvEmptLayoutBinding layoutEmpty;

  @NonNull
  public final RecyclerView rvBigDevice;

  @NonNull
  public final RecyclerView rvSmallDevice;

  @NonNull
  public final TextView tvBigDeviceTitle;

  @NonNull
  public final TextView tvSmallDeviceTitle;

  private FragmentDeviceBinding(@NonNull ConstraintLayout rootView,
      @NonNull RvEmptLayoutBinding layoutEmpty, @NonNull RecyclerView rvBigDevice,
      @NonNull RecyclerView rvSmallDevice, @NonNull TextView tvBigDeviceTitle,
      @NonNull TextView tvSmallDeviceTitle) {
    this.rootView = rootView;
    this.layoutEmpty = layoutEmpty;
    this.rvBigDevice = rvBigDevice;
    this.rvSmallDevice = rvSmallDevice;
    this.tvBigDeviceTitle = tvBigDeviceTitle;
    this.tvSmallDeviceTitle = tvSmallDeviceTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDeviceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDeviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so that bind receives the layout root rather than the parent; the addView
    // below does any attaching and needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_device, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDeviceBinding bind(@NonNull View rootView) {
    // On the first missing child, id holds its resource id for the error message.
    int id;
    missingId: {
      id = R.id.layout_empty;
      // Found as a plain View because only its id matters here; typed access to its contents comes
      // from the nested binding built next.
      View layoutEmpty = ViewBindings.findChildViewById(rootView, id);
      if (layoutEmpty == null) {
        break missingId;
      }
      // Built right after the view is found and before the remaining lookups, so this nested bind
      // runs even when a later id turns out to be missing.
      RvEmptLayoutBinding binding_layoutEmpty = RvEmptLayoutBinding.bind(layoutEmpty);

      id = R.id.rv_big_device;
      RecyclerView rvBigDevice = ViewBindings.findChildViewById(rootView, id);
      if (rvBigDevice == null) {
        break missingId;
      }

      id = R.id.rv_small_device;
      RecyclerView rvSmallDevice = ViewBindings.findChildViewById(rootView, id);
      if (rvSmallDevice == null) {
        break missingId;
      }

      id = R.id.tv_big_device_title;
      TextView tvBigDeviceTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvBigDeviceTitle == null) {
        break missingId;
      }

      id = R.id.tv_small_device_title;
      TextView tvSmallDeviceTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSmallDeviceTitle == null) {
        break missingId;
      }

      // The ConstraintLayout cast assumes the layout's top view is of that type, and it is reached
      // only after all five children resolve.
      return new FragmentDeviceBinding((ConstraintLayout) rootView, binding_layoutEmpty, rvBigDevice,
          rvSmallDevice, tvBigDeviceTitle, tvSmallDeviceTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
