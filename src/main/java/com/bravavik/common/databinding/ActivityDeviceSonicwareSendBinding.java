/*
 * Binds the sound-wave send layout to typed fields. inflate produces the view tree and passes its
 * root to bind. bind finds nine required children by id: a nav bar, three action texts, two
 * images, an inner LinearLayout and two texts. Only then does it build the binding, so no returned
 * field is null. If any id is absent, bind throws with the name of the first one it failed to
 * find.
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

public final class ActivityDeviceSonicwareSendBinding implements ViewBinding {
  /**
   * bind casts the root to LinearLayout, so another root class fails there with
   * ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CommonNavBar CommonNavBar;

  @NonNull
  public final TextView SonicWareNext;

  @NonNull
  public final TextView SonicWareReSend;

  @NonNull
  public final TextView SonicWareSend;

  @NonNull
  public final ImageView ivSoundWaveCheck;

  @NonNull
  public final ImageView ivSoundWaveGif;

  /**
   * This is a LinearLayout found by id among the root's descendants. It is a separate view from
   * rootView, even though both share the class.
   */
  @NonNull
  public final LinearLayout llSoundWaveCheck;

  @NonNull
  public final TextView tvSoundWaveTip;

  @NonNull
  public final TextView tvSoundWaveTitle;

  /**
   * The constructor is private, so only bind creates instances, after every argument is known
   * non-null.
   */
  private ActivityDeviceSonicwareSendBinding(@NonNull LinearLayout rootView,
      @NonNull CommonNavBar CommonNavBar, @NonNull TextView SonicWareNext,
      @NonNull TextView SonicWareReSend, @NonNull TextView SonicWareSend,
      @NonNull ImageView ivSoundWaveCheck, @NonNull ImageView ivSoundWaveGif,
      @NonNull LinearLayout llSoundWaveCheck, @NonNull TextView tvSoundWaveTip,
      @NonNull TextView tvSoundWaveTitle) {
    this.rootView = rootView;
    this.CommonNavBar = CommonNavBar;
    this.SonicWareNext = SonicWareNext;
    this.SonicWareReSend = SonicWareReSend;
    this.SonicWareSend = SonicWareSend;
    this.ivSoundWaveCheck = ivSoundWaveCheck;
    this.ivSoundWaveGif = ivSoundWaveGif;
    this.llSoundWaveCheck = llSoundWaveCheck;
    this.tvSoundWaveTip = tvSoundWaveTip;
    this.tvSoundWaveTitle = tvSoundWaveTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDeviceSonicwareSendBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes from the XML get no container to produce
    // layout params from.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDeviceSonicwareSendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached so the returned view is the layout root, which bind requires. parent only
    // supplies layout params for it.
    View root = inflater.inflate(R.layout.activity_device_sonicware_send, parent, false);
    // When attachToParent is true, parent must not be null. The root is added before bind runs, so
    // it stays attached even if bind throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDeviceSonicwareSendBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    // Success returns from inside this block, so the lines after it run only when a lookup failed.
    missingId: {
      id = R.id.CommonNavBar;
      CommonNavBar CommonNavBar = ViewBindings.findChildViewById(rootView, id);
      if (CommonNavBar == null) {
        break missingId;
      }

      // The ids keep their capitals. The field names drop only the underscore, so SonicWare_Next
      // binds to SonicWareNext.
      id = R.id.SonicWare_Next;
      TextView SonicWareNext = ViewBindings.findChildViewById(rootView, id);
      if (SonicWareNext == null) {
        break missingId;
      }

      id = R.id.SonicWare_ReSend;
      TextView SonicWareReSend = ViewBindings.findChildViewById(rootView, id);
      if (SonicWareReSend == null) {
        break missingId;
      }

      id = R.id.SonicWare_Send;
      TextView SonicWareSend = ViewBindings.findChildViewById(rootView, id);
      if (SonicWareSend == null) {
        break missingId;
      }

      id = R.id.iv_sound_wave_check;
      ImageView ivSoundWaveCheck = ViewBindings.findChildViewById(rootView, id);
      if (ivSoundWaveCheck == null) {
        break missingId;
      }

      id = R.id.iv_sound_wave_gif;
      ImageView ivSoundWaveGif = ViewBindings.findChildViewById(rootView, id);
      if (ivSoundWaveGif == null) {
        break missingId;
      }

      // The cast to LinearLayout happens at this assignment, so a view of another class with this
      // id throws ClassCastException rather than the missing-view error.
      id = R.id.ll_sound_wave_check;
      LinearLayout llSoundWaveCheck = ViewBindings.findChildViewById(rootView, id);
      if (llSoundWaveCheck == null) {
        break missingId;
      }

      id = R.id.tv_sound_wave_tip;
      TextView tvSoundWaveTip = ViewBindings.findChildViewById(rootView, id);
      if (tvSoundWaveTip == null) {
        break missingId;
      }

      // Example: all earlier views are present and tv_sound_wave_title is absent. id holds
      // R.id.tv_sound_wave_title at the break, and the message names it.
      id = R.id.tv_sound_wave_title;
      TextView tvSoundWaveTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSoundWaveTitle == null) {
        break missingId;
      }

      // Reached only after all nine lookups succeed. The constructor takes four TextView
      // parameters in a fixed order, so arguments must keep that order or fields silently point at
      // the wrong text views.
      return new ActivityDeviceSonicwareSendBinding((LinearLayout) rootView, CommonNavBar,
          SonicWareNext, SonicWareReSend, SonicWareSend, ivSoundWaveCheck, ivSoundWaveGif,
          llSoundWaveCheck, tvSoundWaveTip, tvSoundWaveTitle);
    }
    // getResourceName converts the int id to package:type/entry text. It throws
    // Resources.NotFoundException if the id is not in rootView's resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
