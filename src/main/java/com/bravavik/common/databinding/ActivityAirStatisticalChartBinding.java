/*
 * Binds the activity_air_statistical_chart layout, a LinearLayout root with fifteen required
 * children, eight of them StatisticalChartView instances, to typed public fields. inflate builds
 * the view tree and passes it to bind; bind can also be given a tree inflated elsewhere. Each
 * child is found by ID in declaration order, and the first one not found stops the search and
 * raises an exception naming that ID. Only a tree holding all fifteen IDs yields a binding, and
 * its fields are final, so they keep pointing at the same views for the binding's life.
 */
package com.bravavik.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bravavik.common.R;
import com.bravavik.common.widget.CommonNavBar;
import com.bravavik.common.widget.StatisticalChartView;

public final class ActivityAirStatisticalChartBinding implements ViewBinding {
  /**
   * Handed out by getRoot; typed as LinearLayout because bind casts its argument to that class.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * The name matches the class name, so inside this class the bare name CommonNavBar in an
   * expression resolves to the field or to bind's local, not to the type.
   */
  @NonNull
  public final CommonNavBar CommonNavBar;

  @NonNull
  public final TextView deviceCalendar;

  @NonNull
  public final ImageButton ibLastDate;

  @NonNull
  public final ImageButton ibNextDate;

  @NonNull
  public final LinearLayout llWaterMonth;

  @NonNull
  public final StatisticalChartView scViewCo2;

  @NonNull
  public final StatisticalChartView scViewHcho;

  @NonNull
  public final StatisticalChartView scViewHour;

  @NonNull
  public final StatisticalChartView scViewHumidity;

  @NonNull
  public final StatisticalChartView scViewMonthDay;

  @NonNull
  public final StatisticalChartView scViewPm;

  @NonNull
  public final StatisticalChartView scViewTempera;

  @NonNull
  public final StatisticalChartView scViewTvoc;

  @NonNull
  public final TextView tvDataClear;

  @NonNull
  public final TextView tvWaterMonth;

  /**
   * Only bind calls this, so the NonNull marks on every parameter hold by construction.
   */
  private ActivityAirStatisticalChartBinding(@NonNull LinearLayout rootView,
      @NonNull CommonNavBar CommonNavBar, @NonNull TextView deviceCalendar,
      @NonNull ImageButton ibLastDate, @NonNull ImageButton ibNextDate,
      @NonNull LinearLayout llWaterMonth, @NonNull StatisticalChartView scViewCo2,
      @NonNull StatisticalChartView scViewHcho, @NonNull StatisticalChartView scViewHour,
      @NonNull StatisticalChartView scViewHumidity, @NonNull StatisticalChartView scViewMonthDay,
      @NonNull StatisticalChartView scViewPm, @NonNull StatisticalChartView scViewTempera,
      @NonNull StatisticalChartView scViewTvoc, @NonNull TextView tvDataClear,
      @NonNull TextView tvWaterMonth) {
    this.rootView = rootView;
    this.CommonNavBar = CommonNavBar;
    this.deviceCalendar = deviceCalendar;
    this.ibLastDate = ibLastDate;
    this.ibNextDate = ibNextDate;
    this.llWaterMonth = llWaterMonth;
    this.scViewCo2 = scViewCo2;
    this.scViewHcho = scViewHcho;
    this.scViewHour = scViewHour;
    this.scViewHumidity = scViewHumidity;
    this.scViewMonthDay = scViewMonthDay;
    this.scViewPm = scViewPm;
    this.scViewTempera = scViewTempera;
    this.scViewTvoc = scViewTvoc;
    this.tvDataClear = tvDataClear;
    this.tvWaterMonth = tvWaterMonth;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAirStatisticalChartBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflating with a null parent and no attach.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAirStatisticalChartBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The third argument is always false; attaching, when asked for, is done by hand below so that
    // root stays the inflated layout rather than the parent the inflater would return.
    View root = inflater.inflate(R.layout.activity_air_statistical_chart, parent, false);
    // With attachToParent true, parent must be non-null or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // Inflation and binding are one step here, so a layout lacking a required ID fails at inflate,
    // not later.
    return bind(root);
  }

  @NonNull
  public static ActivityAirStatisticalChartBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its ID kept for the error message.
    int id;
    missingId: {
      // First missing ID wins: with sc_view_hcho absent, five lookups succeed, id stays
      // R.id.sc_view_hcho, and the chart views after it are not searched.
      id = R.id.CommonNavBar;
      CommonNavBar CommonNavBar = ViewBindings.findChildViewById(rootView, id);
      if (CommonNavBar == null) {
        break missingId;
      }

      id = R.id.device_calendar;
      TextView deviceCalendar = ViewBindings.findChildViewById(rootView, id);
      if (deviceCalendar == null) {
        break missingId;
      }

      id = R.id.ib_last_date;
      ImageButton ibLastDate = ViewBindings.findChildViewById(rootView, id);
      if (ibLastDate == null) {
        break missingId;
      }

      id = R.id.ib_next_date;
      ImageButton ibNextDate = ViewBindings.findChildViewById(rootView, id);
      if (ibNextDate == null) {
        break missingId;
      }

      id = R.id.ll_water_month;
      LinearLayout llWaterMonth = ViewBindings.findChildViewById(rootView, id);
      if (llWaterMonth == null) {
        break missingId;
      }

      id = R.id.sc_view_co2;
      StatisticalChartView scViewCo2 = ViewBindings.findChildViewById(rootView, id);
      if (scViewCo2 == null) {
        break missingId;
      }

      id = R.id.sc_view_hcho;
      StatisticalChartView scViewHcho = ViewBindings.findChildViewById(rootView, id);
      if (scViewHcho == null) {
        break missingId;
      }

      id = R.id.sc_view_hour;
      StatisticalChartView scViewHour = ViewBindings.findChildViewById(rootView, id);
      if (scViewHour == null) {
        break missingId;
      }

      id = R.id.sc_view_humidity;
      StatisticalChartView scViewHumidity = ViewBindings.findChildViewById(rootView, id);
      if (scViewHumidity == null) {
        break missingId;
      }

      id = R.id.sc_view_month_day;
      StatisticalChartView scViewMonthDay = ViewBindings.findChildViewById(rootView, id);
      if (scViewMonthDay == null) {
        break missingId;
      }

      id = R.id.sc_view_pm;
      StatisticalChartView scViewPm = ViewBindings.findChildViewById(rootView, id);
      if (scViewPm == null) {
        break missingId;
      }

      id = R.id.sc_view_tempera;
      StatisticalChartView scViewTempera = ViewBindings.findChildViewById(rootView, id);
      if (scViewTempera == null) {
        break missingId;
      }

      id = R.id.sc_view_tvoc;
      StatisticalChartView scViewTvoc = ViewBindings.findChildViewById(rootView, id);
      if (scViewTvoc == null) {
        break missingId;
      }

      id = R.id.tv_data_clear;
      TextView tvDataClear = ViewBindings.findChildViewById(rootView, id);
      if (tvDataClear == null) {
        break missingId;
      }

      id = R.id.tv_water_month;
      TextView tvWaterMonth = ViewBindings.findChildViewById(rootView, id);
      if (tvWaterMonth == null) {
        break missingId;
      }

      // Cast fails with ClassCastException if the root is not a LinearLayout, even with every
      // child present.
      return new ActivityAirStatisticalChartBinding((LinearLayout) rootView, CommonNavBar,
          deviceCalendar, ibLastDate, ibNextDate, llWaterMonth, scViewCo2, scViewHcho, scViewHour,
          scViewHumidity, scViewMonthDay, scViewPm, scViewTempera, scViewTvoc, tvDataClear,
          tvWaterMonth);
    }
    // The label's value is the full resource name, such as one ending ":id/tv_water_month"; an ID
    // with no resource entry makes getResourceName throw Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
