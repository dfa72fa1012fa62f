/*
 * Binds the bind-failure screen, whose layout holds five included sections, each wrapped in its
 * own binding class rather than kept as a bare view. bind finds each section's root by id,
 * immediately binds it with that section's own bind, and passes the five nested bindings with the
 * outer root to the constructor. A failure can therefore come from the outer lookup, reported
 * here, or from a nested bind, which throws for its own missing views.
 */
package com.bravavik.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bravavik.common.R;

public final class ActivityBindFailBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ActivityBindFailBleLockBinding inBleLock;

  @NonNull
  public final ActivityBindFailGatewayBinding inGateway;

  @NonNull
  public final ActivityBindFailGatewayChildBinding inGatewayChild;

  @NonNull
  public final ActivityBindFailScanCodeBinding inScanCode;

  /**
   * The sound wave section is bound with the device failure binding, so its root must contain
   * tv_connect_cancel and tv_connect_retry.
   */
  @NonNull
  public final ActivityBindFailDeviceBinding inSoundWave;

  private ActivityBindFailBinding(@NonNull LinearLayout rootView,
      @NonNull ActivityBindFailBleLockBinding inBleLock,
      @NonNull ActivityBindFailGatewayBinding inGateway,
      @NonNull ActivityBindFailGatewayChildBinding inGatewayChild,
      @NonNull ActivityBindFailScanCodeBinding inScanCode,
      @NonNull ActivityBindFailDeviceBinding inSoundWave) {
    this.rootView = rootView;
    this.inBleLock = inBleLock;
    this.inGateway = inGateway;
    this.inGatewayChild = inGatewayChild;
    this.inScanCode = inScanCode;
    this.inSoundWave = inSoundWave;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBindFailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBindFailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_bind_fail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBindFailBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.in_ble_lock;
      View inBleLock = ViewBindings.findChildViewById(rootView, id);
      if (inBleLock == null) {
        break missingId;
      }
      // Each section is bound right after it is found, so a nested failure throws before the later
      // sections are searched; e.g. a missing tv_ble_lock_retry inside in_ble_lock aborts before
      // in_gateway is looked up.
      ActivityBindFailBleLockBinding binding_inBleLock = ActivityBindFailBleLockBinding.bind(inBleLock);

      id = R.id.in_gateway;
      View inGateway = ViewBindings.findChildViewById(rootView, id);
      if (inGateway == null) {
        break missingId;
      }
      // Lookups inside each nested bind are scoped to that section's root, so sections that reuse
      // an id, such as tv_connect_cancel in the gateway and sound wave sections, do not collide.
      ActivityBindFailGatewayBinding binding_inGateway = ActivityBindFailGatewayBinding.bind(inGateway);

      id = R.id.in_gateway_child;
      View inGatewayChild = ViewBindings.findChildViewById(rootView, id);
      if (inGatewayChild == null) {
        break missingId;
      }
      ActivityBindFailGatewayChildBinding binding_inGatewayChild = ActivityBindFailGatewayChildBinding.bind(inGatewayChild);

      id = R.id.in_scan_code;
      View inScanCode = ViewBindings.findChildViewById(rootView, id);
      if (inScanCode == null) {
        break missingId;
      }
      ActivityBindFailScanCodeBinding binding_inScanCode = ActivityBindFailScanCodeBinding.bind(inScanCode);

      id = R.id.in_sound_wave;
      View inSoundWave = ViewBindings.findChildViewById(rootView, id);
      if (inSoundWave == null) {
        break missingId;
      }
      ActivityBindFailDeviceBinding binding_inSoundWave = ActivityBindFailDeviceBinding.bind(inSoundWave);

      return new ActivityBindFailBinding((LinearLayout) rootView, binding_inBleLock,
          binding_inGateway, binding_inGatewayChild, binding_inScanCode, binding_inSoundWave);
    }
    // Only reached when a section root is missing; nested binds throw their own exception and
    // never come back here.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
