/*
 * Gives typed access to the air-detection screen: a navigation bar, four image views, a status
 * text, seven RelativeLayout containers and eighteen sensor texts. Callers obtain it through
 * either inflate overload or by calling bind on an existing view. Every path ends in bind, which
 * finds each of the 31 required views once and hands them to the private constructor. A missing
 * view aborts with an exception naming its id, so a returned object has every field set. The views
 * stay owned by their hierarchy, and the object keeps no other state.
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
import com.bravavik.common.widget.CommonNavBar;

public final class ActivityAirDetectionBinding implements ViewBinding {
  /**
   * The layout's root, returned by getRoot; bind casts the supplied view to this type, so the
   * layout must use a LinearLayout root.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CommonNavBar CommonNavBar;

  @NonNull
  public final ImageView ivDeviceImage;

  @NonNull
  public final ImageView ivHelp;

  @NonNull
  public final ImageView ivHumid;

  @NonNull
  public final ImageView ivTempera;

  /**
   * Six of the seven containers share a prefix with a group of text views below, with rlHum
   * pairing with the tvHumid fields; rlSensorBg has no matching texts.
   */
  @NonNull
  public final RelativeLayout rlCo2;

  @NonNull
  public final RelativeLayout rlHcho;

  @NonNull
  public final RelativeLayout rlHum;

  @NonNull
  public final RelativeLayout rlPm;

  @NonNull
  public final RelativeLayout rlSensorBg;

  @NonNull
  public final RelativeLayout rlTempera;

  @NonNull
  public final RelativeLayout rlTvoc;

  /**
   * Each sensor group repeats the same Level, Name and Sum trio, and the fields are ordered
   * alphabetically by id, which is also the order bind checks them.
   */
  @NonNull
  public final TextView tvCo2Level;

  @NonNull
  public final TextView tvCo2Name;

  @NonNull
  public final TextView tvCo2Sum;

  /**
   * Shares no sensor prefix; it only falls between the co2 and hcho groups because of the
   * alphabetical ordering.
   */
  @NonNull
  public final TextView tvDeviceStatus;

  @NonNull
  public final TextView tvHchoLevel;

  @NonNull
  public final TextView tvHchoName;

  @NonNull
  public final TextView tvHchoSum;

  @NonNull
  public final TextView tvHumidLevel;

  @NonNull
  public final TextView tvHumidName;

  @NonNull
  public final TextView tvHumidSum;

  @NonNull
  public final TextView tvPm25Level;

  @NonNull
  public final TextView tvPm25Name;

  @NonNull
  public final TextView tvPm25Sum;

  @NonNull
  public final TextView tvTemperaLevel;

  @NonNull
  public final TextView tvTemperaName;

  @NonNull
  public final TextView tvTemperaSum;

  @NonNull
  public final TextView tvTvocLevel;

  @NonNull
  public final TextView tvTvocName;

  @NonNull
  public final TextView tvTvocSum;

  /**
   * Parameter order matches the field declarations and the argument list in bind; most
   * neighbouring parameters share a type, so swapping two TextView arguments would compile and
   * quietly bind the wrong view.
   */
  private ActivityAirDetectionBinding(@NonNull LinearLayout rootView,
      @NonNull CommonNavBar CommonNavBar, @NonNull ImageView ivDeviceImage,
      @NonNull ImageView ivHelp, @NonNull ImageView ivHumid, @NonNull ImageView ivTempera,
      @NonNull RelativeLayout rlCo2, @NonNull RelativeLayout rlHcho, @NonNull RelativeLayout rlHum,
      @NonNull RelativeLayout rlPm, @NonNull RelativeLayout rlSensorBg,
      @NonNull RelativeLayout rlTempera, @NonNull RelativeLayout rlTvoc, @NonNull TextView tvCo2Level,
      @NonNull TextView tvCo2Name, @NonNull TextView tvCo2Sum,
      @NonNull TextView tvDeviceStatus, @NonNull TextView tvHchoLevel,
      @NonNull TextView tvHchoName, @NonNull TextView tvHchoSum,
      @NonNull TextView tvHumidLevel, @NonNull TextView tvHumidName,
      @NonNull TextView tvHumidSum, @NonNull TextView tvPm25Level, @NonNull TextView tvPm25Name,
      @NonNull TextView tvPm25Sum, @NonNull TextView tvTemperaLevel,
      @NonNull TextView tvTemperaName, @NonNull TextView tvTemperaSum,
      @NonNull TextView tvTvocLevel, @NonNull TextView tvTvocName,
      @NonNull TextView tvTvocSum) {
    this.rootView = rootView;
    this.CommonNavBar = CommonNavBar;
    this.ivDeviceImage = ivDeviceImage;
    this.ivHelp = ivHelp;
    this.ivHumid = ivHumid;
    this.ivTempera = ivTempera;
    this.rlCo2 = rlCo2;
    this.rlHcho = rlHcho;
    this.rlHum = rlHum;
    this.rlPm = rlPm;
    this.rlSensorBg = rlSensorBg;
    this.rlTempera = rlTempera;
    this.rlTvoc = rlTvoc;
    this.tvCo2Level = tvCo2Level;
    this.tvCo2Name = tvCo2Name;
    this.tvCo2Sum = tvCo2Sum;
    this.tvDeviceStatus = tvDeviceStatus;
    this.tvHchoLevel = tvHchoLevel;
    this.tvHchoName = tvHchoName;
    this.tvHchoSum = tvHchoSum;
    this.tvHumidLevel = tvHumidLevel;
    this.tvHumidName = tvHumidName;
    this.tvHumidSum = tvHumidSum;
    this.tvPm25Level = tvPm25Level;
    this.tvPm25Name = tvPm25Name;
    this.tvPm25Sum = tvPm25Sum;
    this.tvTemperaLevel = tvTemperaLevel;
    this.tvTemperaName = tvTemperaName;
    this.tvTemperaSum = tvTemperaSum;
    this.tvTvocLevel = tvTvocLevel;
    this.tvTvocName = tvTvocName;
    this.tvTvocSum = tvTvocSum;
  }

  /**
   * Returns the LinearLayout type rather than a plain View, so callers can use layout-specific
   * methods without a cast.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAirDetectionBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so nothing is attached; the caller must place getRoot() into
    // a window or container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAirDetectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false so the returned view is the layout's root; a non-null parent
    // still supplies layout parameters for it.
    View root = inflater.inflate(R.layout.activity_air_detection, parent, false);
    // Attaching is done by hand after inflation; with attachToParent true, parent must be non-null
    // or addView throws.
    if (attachToParent) {
      parent.addView(root);
    }
    // Inflation and binding are separate steps, so a view inflated here still goes through the
    // same checks as one passed to bind directly.
    return bind(root);
  }

  /**
   * Works on any hierarchy inflated elsewhere, as long as its root is a LinearLayout and it
   * contains all 31 ids; nothing is inflated or attached here.
   */
  @NonNull
  public static ActivityAirDetectionBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Any failed lookup breaks out of this labeled block with id still set to the failing id; a
    // complete pass returns from inside, so the code after the block runs only on failure.
    missingId: {
      // Each step assigns id before searching, the order the error path depends on: at a break, id
      // always names the lookup that just failed.
      id = R.id.CommonNavBar;
      CommonNavBar CommonNavBar = ViewBindings.findChildViewById(rootView, id);
      if (CommonNavBar == null) {
        break missingId;
      }

      id = R.id.iv_device_image;
      ImageView ivDeviceImage = ViewBindings.findChildViewById(rootView, id);
      if (ivDeviceImage == null) {
        break missingId;
      }

      id = R.id.iv_help;
      ImageView ivHelp = ViewBindings.findChildViewById(rootView, id);
      if (ivHelp == null) {
        break missingId;
      }

      id = R.id.iv_humid;
      ImageView ivHumid = ViewBindings.findChildViewById(rootView, id);
      if (ivHumid == null) {
        break missingId;
      }

      id = R.id.iv_tempera;
      ImageView ivTempera = ViewBindings.findChildViewById(rootView, id);
      if (ivTempera == null) {
        break missingId;
      }

      id = R.id.rl_co2;
      RelativeLayout rlCo2 = ViewBindings.findChildViewById(rootView, id);
      if (rlCo2 == null) {
        break missingId;
      }

      id = R.id.rl_hcho;
      RelativeLayout rlHcho = ViewBindings.findChildViewById(rootView, id);
      if (rlHcho == null) {
        break missingId;
      }

      id = R.id.rl_hum;
      RelativeLayout rlHum = ViewBindings.findChildViewById(rootView, id);
      if (rlHum == null) {
        break missingId;
      }

      id = R.id.rl_pm;
      RelativeLayout rlPm = ViewBindings.findChildViewById(rootView, id);
      if (rlPm == null) {
        break missingId;
      }

      // Checked like the rest even though no sensor texts pair with it, so a layout without
      // rl_sensor_bg fails here.
      id = R.id.rl_sensor_bg;
      RelativeLayout rlSensorBg = ViewBindings.findChildViewById(rootView, id);
      if (rlSensorBg == null) {
        break missingId;
      }

      id = R.id.rl_tempera;
      RelativeLayout rlTempera = ViewBindings.findChildViewById(rootView, id);
      if (rlTempera == null) {
        break missingId;
      }

      id = R.id.rl_tvoc;
      RelativeLayout rlTvoc = ViewBindings.findChildViewById(rootView, id);
      if (rlTvoc == null) {
        break missingId;
      }

      // The three texts of one sensor group are checked one after another; a group missing several
      // views reports only its first in alphabetical order.
      id = R.id.tv_co2_level;
      TextView tvCo2Level = ViewBindings.findChildViewById(rootView, id);
      if (tvCo2Level == null) {
        break missingId;
      }

      id = R.id.tv_co2_name;
      TextView tvCo2Name = ViewBindings.findChildViewById(rootView, id);
      if (tvCo2Name == null) {
        break missingId;
      }

      id = R.id.tv_co2_sum;
      TextView tvCo2Sum = ViewBindings.findChildViewById(rootView, id);
      if (tvCo2Sum == null) {
        break missingId;
      }

      id = R.id.tv_device_status;
      TextView tvDeviceStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvDeviceStatus == null) {
        break missingId;
      }

      id = R.id.tv_hcho_level;
      TextView tvHchoLevel = ViewBindings.findChildViewById(rootView, id);
      if (tvHchoLevel == null) {
        break missingId;
      }

      id = R.id.tv_hcho_name;
      TextView tvHchoName = ViewBindings.findChildViewById(rootView, id);
      if (tvHchoName == null) {
        break missingId;
      }

      id = R.id.tv_hcho_sum;
      TextView tvHchoSum = ViewBindings.findChildViewById(rootView, id);
      if (tvHchoSum == null) {
        break missingId;
      }

      id = R.id.tv_humid_level;
      TextView tvHumidLevel = ViewBindings.findChildViewById(rootView, id);
      if (tvHumidLevel == null) {
        break missingId;
      }

      id = R.id.tv_humid_name;
      TextView tvHumidName = ViewBindings.findChildViewById(rootView, id);
      if (tvHumidName == null) {
        break missingId;
      }

      id = R.id.tv_humid_sum;
      TextView tvHumidSum = ViewBindings.findChildViewById(rootView, id);
      if (tvHumidSum == null) {
        break missingId;
      }

      id = R.id.tv_pm25_level;
      TextView tvPm25Level = ViewBindings.findChildViewById(rootView, id);
      if (tvPm25Level == null) {
        break missingId;
      }

      id = R.id.tv_pm25_name;
      TextView tvPm25Name = ViewBindings.findChildViewById(rootView, id);
      if (tvPm25Name == null) {
        break missingId;
      }

      // The 25th lookup: reaching it means the 24 before it all succeeded, and if it fails, the
      // message names tv_pm25_sum even when tv_tvoc_sum is also absent.
      id = R.id.tv_pm25_sum;
      TextView tvPm25Sum = ViewBindings.findChildViewById(rootView, id);
      if (tvPm25Sum == null) {
        break missingId;
      }

      id = R.id.tv_tempera_level;
      TextView tvTemperaLevel = ViewBindings.findChildViewById(rootView, id);
      if (tvTemperaLevel == null) {
        break missingId;
      }

      id = R.id.tv_tempera_name;
      TextView tvTemperaName = ViewBindings.findChildViewById(rootView, id);
      if (tvTemperaName == null) {
        break missingId;
      }

      id = R.id.tv_tempera_sum;
      TextView tvTemperaSum = ViewBindings.findChildViewById(rootView, id);
      if (tvTemperaSum == null) {
        break missingId;
      }

      id = R.id.tv_tvoc_level;
      TextView tvTvocLevel = ViewBindings.findChildViewById(rootView, id);
      if (tvTvocLevel == null) {
        break missingId;
      }

      id = R.id.tv_tvoc_name;
      TextView tvTvocName = ViewBindings.findChildViewById(rootView, id);
      if (tvTvocName == null) {
        break missingId;
      }

      id = R.id.tv_tvoc_sum;
      TextView tvTvocSum = ViewBindings.findChildViewById(rootView, id);
      if (tvTvocSum == null) {
        break missingId;
      }

      // The cast needs a LinearLayout root; the argument order must match the constructor
      // parameters exactly, since same-typed neighbours would not be caught by the compiler.
      return new ActivityAirDetectionBinding((LinearLayout) rootView, CommonNavBar, ivDeviceImage,
          ivHelp, ivHumid, ivTempera, rlCo2, rlHcho, rlHum, rlPm, rlSensorBg, rlTempera, rlTvoc,
          tvCo2Level, tvCo2Name, tvCo2Sum, tvDeviceStatus, tvHchoLevel, tvHchoName, tvHchoSum,
          tvHumidLevel, tvHumidName, tvHumidSum, tvPm25Level, tvPm25Name, tvPm25Sum, tvTemperaLevel,
          tvTemperaName, tvTemperaSum, tvTvocLevel, tvTvocName, tvTvocSum);
    }
    // getResourceName turns the numeric id into its full resource name, so for a missing
    // tv_tvoc_sum the message ends with id/tv_tvoc_sum rather than a raw number.
    String missingId = rootView.getResources().getResourceName(id);
    // Callers that want to tolerate a layout missing some views must catch NullPointerException;
    // no partial binding is ever returned.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
