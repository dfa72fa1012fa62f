/*
 * Gives typed access to the views of the air-conditioner screen layout, held in final fields so
 * callers skip repeated lookups. Both inflate overloads end in bind, which finds every required
 * view before the private constructor stores them. A missing view stops construction with an
 * exception naming its id, so a returned object never has a null field.
 */
package com.bravavik.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bravavik.common.R;
import com.bravavik.common.widget.CommonNavBar;
import com.bravavik.common.widget.NavView;
import com.warkiz.widget.IndicatorSeekBar;

public final class ActivityAirConditionerBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CommonNavBar CommonNavBar;

  @NonNull
  public final NavView deviceInfoCtrlBar;

  /**
   * Holds a nested binding for the included selector layout instead of a plain view, so that
   * layout's inner views are reached through this field's own fields.
   */
  @NonNull
  public final NumSelectorAcLayBinding inTempera;

  @NonNull
  public final IndicatorSeekBar indicatorSeekBar;

  @NonNull
  public final RelativeLayout llHead;

  @NonNull
  public final LinearLayout llOperaLay;

  @NonNull
  public final TextView tvPower;

  @NonNull
  public final TextView tvSecuritySum;

  private ActivityAirConditionerBinding(@NonNull RelativeLayout rootView,
      @NonNull CommonNavBar CommonNavBar, @NonNull NavView deviceInfoCtrlBar,
      @NonNull NumSelectorAcLayBinding inTempera, @NonNull IndicatorSeekBar indicatorSeekBar,
      @NonNull RelativeLayout llHead, @NonNull LinearLayout llOperaLay, @NonNull TextView tvPower,
      @NonNull TextView tvSecuritySum) {
    this.rootView = rootView;
    this.CommonNavBar = CommonNavBar;
    this.deviceInfoCtrlBar = deviceInfoCtrlBar;
    this.inTempera = inTempera;
    this.indicatorSeekBar = indicatorSeekBar;
    this.llHead = llHead;
    this.llOperaLay = llOperaLay;
    this.tvPower = tvPower;
    this.tvSecuritySum = tvSecuritySum;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAirConditionerBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the new hierarchy is attached nowhere and the caller must
    // add getRoot() to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAirConditionerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false so the returned view is the layout's own root, not the
    // parent; a non-null parent still supplies layout parameters. If attachToParent is true,
    // parent must be non-null or addView below throws.
    View root = inflater.inflate(R.layout.activity_air_conditioner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAirConditionerBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Breaking out of this labeled block jumps straight to the error path with id still holding
    // the id that failed; a full pass returns from inside and never reaches the code after it.
    missingId: {
      id = R.id.CommonNavBar;
      CommonNavBar CommonNavBar = ViewBindings.findChildViewById(rootView, id);
      if (CommonNavBar == null) {
        break missingId;
      }

      id = R.id.device_info_ctrl_bar;
      NavView deviceInfoCtrlBar = ViewBindings.findChildViewById(rootView, id);
      if (deviceInfoCtrlBar == null) {
        break missingId;
      }

      id = R.id.in_tempera;
      // Found as a plain View because only the included layout's root is needed here; the typed
      // binding is built from it next.
      View inTempera = ViewBindings.findChildViewById(rootView, id);
      if (inTempera == null) {
        break missingId;
      }
      // The included layout's inner views are resolved by NumSelectorAcLayBinding.bind, not by the
      // checks in this method.
      NumSelectorAcLayBinding binding_inTempera = NumSelectorAcLayBinding.bind(inTempera);

      id = R.id.indicator_seek_bar;
      IndicatorSeekBar indicatorSeekBar = ViewBindings.findChildViewById(rootView, id);
      if (indicatorSeekBar == null) {
        break missingId;
      }

      id = R.id.ll_head;
      RelativeLayout llHead = ViewBindings.findChildViewById(rootView, id);
      if (llHead == null) {
        break missingId;
      }

      id = R.id.ll_opera_lay;
      LinearLayout llOperaLay = ViewBindings.findChildViewById(rootView, id);
      if (llOperaLay == null) {
        break missingId;
      }

      // This id comes from com.bravavik.founder.R rather than com.bravavik.common.R. Both packages
      // must stay on the classpath, and both must define the ids the layout uses.
      id = com.bravavik.founder.R.id.tv_power;
      TextView tvPower = ViewBindings.findChildViewById(rootView, id);
      if (tvPower == null) {
        break missingId;
      }

      id = R.id.tv_security_sum;
      TextView tvSecuritySum = ViewBindings.findChildViewById(rootView, id);
      if (tvSecuritySum == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a RelativeLayout; any other root type fails here
      // with a ClassCastException.
      return new ActivityAirConditionerBinding((RelativeLayout) rootView, CommonNavBar,
          deviceInfoCtrlBar, binding_inTempera, indicatorSeekBar, llHead, llOperaLay, tvPower,
          tvSecuritySum);
    }
    // Lookups run in field order, so only the first missing id is reported; if ll_head is absent,
    // id still holds R.id.ll_head and the message ends with that id's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
