/*
 * Shows the state of one of five water filters picked from a list passed in by the caller, with
 * five tab views to switch between them. initView binds the views. initData then reads the list
 * and start position from the intent, renders once and registers the click listeners, so it relies
 * on initView having run first. Every tab click stores a position from 0 to 4 in
 * currentSelectPosition and calls updateMsgPerform. That method repaints all five tabs and the
 * state, name and description texts for the list entry at that index.
 */
package com.bravavik.common.ui.activity;

import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.bravavik.common.R;
import com.bravavik.common.utils.DialogHelper;
import com.bravavik.common.widget.CommonNavBar;

import java.util.ArrayList;
import java.util.List;

public class WaterPurifierDetailActivity extends BaseActivity implements CommonNavBar.OnNavBarClickListener {
    public final String TAG = WaterPurifierDetailActivity.class.getSimpleName();
    private CommonNavBar navBar;
    private TextView tvFilter1;
    private TextView tvFilter2;
    private TextView tvFilter3;
    private TextView tvFilter4;
    private TextView tvFilter5;
    private TextView tvFilterState;
    private TextView tvFilterName;
    private TextView tvFilterDescription;
    private Button btnFilterReset;

    /**
     * Filters received through the intent, indexed by the same position as the tabs: entry 0
     * belongs to the first tab and entry 4 to the fifth.
     */
    private List<WaterPurifierActivity.WaterFilter> waterFilterList;
    /**
     * Index of the highlighted tab and of the list entry on show; updateMsgPerform forces any
     * value outside 1..4 back to 0.
     */
    private int currentSelectPosition = 0;

    /**
     * Repaints from currentSelectPosition alone, so each caller sets the position first and then
     * calls this. The list must hold an entry at the resulting index; position 0 needs at least
     * one entry.
     */
    private void updateMsgPerform() {
        // Every tab is first reset to the grey text and grey ring, so only the one highlighted
        // below keeps the app color.
        tvFilter1.setTextColor(Color.parseColor("#CACACA"));
        tvFilter2.setTextColor(Color.parseColor("#CACACA"));
        tvFilter3.setTextColor(Color.parseColor("#CACACA"));
        tvFilter4.setTextColor(Color.parseColor("#CACACA"));
        tvFilter5.setTextColor(Color.parseColor("#CACACA"));
        tvFilter1.setBackgroundResource(R.drawable.new_shape_grey_cacaca_ring);
        tvFilter2.setBackgroundResource(R.drawable.new_shape_grey_cacaca_ring);
        tvFilter3.setBackgroundResource(R.drawable.new_shape_grey_cacaca_ring);
        tvFilter4.setBackgroundResource(R.drawable.new_shape_grey_cacaca_ring);
        tvFilter5.setBackgroundResource(R.drawable.new_shape_grey_cacaca_ring);

        switch (this.currentSelectPosition) {
            case 1:
                tvFilter2.setTextColor(getColor(R.color.app_main_color));
                tvFilter2.setBackgroundResource(R.drawable.new_shape_appcolor_ring);
                break;
            case 2:
                tvFilter3.setTextColor(getColor(R.color.app_main_color));
                tvFilter3.setBackgroundResource(R.drawable.new_shape_appcolor_ring);
                break;
            case 3:
                tvFilter4.setTextColor(getColor(R.color.app_main_color));
                tvFilter4.setBackgroundResource(R.drawable.new_shape_appcolor_ring);
                break;
            case 4:
                tvFilter5.setTextColor(getColor(R.color.app_main_color));
                tvFilter5.setBackgroundResource(R.drawable.new_shape_appcolor_ring);
                break;
            // Position 0 and any out-of-range value land here. For example, an intent position of
            // 7 is rewritten to 0, so the first tab and the first list entry are shown together.
            default:
                currentSelectPosition = 0;
                tvFilter1.setTextColor(getColor(R.color.app_main_color));
                tvFilter1.setBackgroundResource(R.drawable.new_shape_appcolor_ring);
                break;
        }

        WaterPurifierActivity.WaterFilter item = waterFilterList.get(currentSelectPosition);

        /* 更新滤芯状态 */
        if (item.isFilterInstall()) {
            // The remaining percent chooses the color and text. With percent 0 the expired text is
            // shown. With 1 to 10, for example 8 percent with 12 days left, the warning color is
            // used with the percent and days. Above 10 the app color is used with the same text.
            int percent = item.getIntPercent();
            int day = item.getLastDay();
            if (percent == 0) {
                tvFilterState.setTextColor(Color.parseColor("#FF5050"));
                tvFilterState.setText(getString(R.string.water_purifier_filter_percent_last_expire, item.getStringPercent()));
            } else if (percent <= 10) {
                tvFilterState.setTextColor(Color.parseColor("#FDB04F"));
                tvFilterState.setText(getString(R.string.water_purifier_filter_percent_last_predict, item.getStringPercent(), day));
            } else {
                tvFilterState.setTextColor(getColor(R.color.app_main_color));
                tvFilterState.setText(getString(R.string.water_purifier_filter_percent_last_predict, item.getStringPercent(), day));
            }
        } else {
            // A filter that is not installed uses the same color as an expired one, but shows the
            // not-installed text instead of a percent.
            tvFilterState.setTextColor(Color.parseColor("#FF5050"));
            tvFilterState.setText(getString(R.string.water_purifier_filter_not_install));
        }
        tvFilterName.setText(item.getName());
        tvFilterDescription.setText(item.getDescription());
    }

    @Override
    protected int setContentById() {
        return R.layout.activity_water_purifier_detail;
    }

    @Override
    protected void initData() {
        Intent intent = getIntent();
        // The caller must put an ArrayList of WaterFilter under this key, because the cast and the
        // first render depend on it.
        waterFilterList = (ArrayList<WaterPurifierActivity.WaterFilter>) intent.getSerializableExtra("water_filter_list");
        // When the extra is missing this falls back to the first tab.
        currentSelectPosition = intent.getIntExtra("water_filter_position", 0);

        // Renders the starting selection before any listener can change currentSelectPosition.
        updateMsgPerform();

        // The activity itself handles clicks on all five tabs and the reset button, and onClick
        // tells them apart by view id.
        tvFilter1.setOnClickListener(this);
        tvFilter2.setOnClickListener(this);
        tvFilter3.setOnClickListener(this);
        tvFilter4.setOnClickListener(this);
        tvFilter5.setOnClickListener(this);
        btnFilterReset.setOnClickListener(this);
    }

    @Override
    protected void initView() {
        navBar = (CommonNavBar) viewUtils.getView(R.id.navBar);
        // The nav bar gets a back icon and the filter state title; onNavBarClick handles its
        // presses.
        navBar.setDefaultIcon(R.drawable.select_btn_nav_back, "", getString(R.string.water_purifier_filter_state_title));
        navBar.setOnNavBarClick(this);

        tvFilter1 = (TextView) viewUtils.getView(R.id.tv_water_filter1);
        tvFilter2 = (TextView) viewUtils.getView(R.id.tv_water_filter2);
        tvFilter3 = (TextView) viewUtils.getView(R.id.tv_water_filter3);
        tvFilter4 = (TextView) viewUtils.getView(R.id.tv_water_filter4);
        tvFilter5 = (TextView) viewUtils.getView(R.id.tv_water_filter5);

        tvFilterState = (TextView) viewUtils.getView(R.id.tv_filter_state);
        tvFilterName = (TextView) viewUtils.getView(R.id.tv_filter_name);
        tvFilterDescription = (TextView) viewUtils.getView(R.id.tv_filter_description);

        btnFilterReset = (Button) viewUtils.getView(R.id.btn_reset_filter);
    }

    @Override
    public void onClick(View v) {
        // Each tab id maps to a fixed position, 0 for the first tab through 4 for the fifth,
        // matching the switch in updateMsgPerform.
        if (v.getId() == R.id.tv_water_filter1) {
            currentSelectPosition = 0;
            updateMsgPerform();

        } else if (v.getId() == R.id.tv_water_filter2) {
            currentSelectPosition = 1;
            updateMsgPerform();

        } else if (v.getId() == R.id.tv_water_filter3) {
            currentSelectPosition = 2;
            updateMsgPerform();

        } else if (v.getId() == R.id.tv_water_filter4) {
            currentSelectPosition = 3;
            updateMsgPerform();

        } else if (v.getId() == R.id.tv_water_filter5) {
            currentSelectPosition = 4;
            updateMsgPerform();

        } else if (v.getId() == R.id.btn_reset_filter) {
            // The reset button opens a two-button confirmation dialog without a title, with cancel
            // and confirm labels.
            DialogHelper.getInstance().showTwoButtonDialog(this, null,
                    getString(R.string.water_purifier_reset_dialog), getString(R.string.global_cancel),
                    getString(R.string.global_confirm2), new DialogHelper.CustomDialogListener() {
                        @Override
                        public void onCustomDialogClick(DialogHelper.DialogButton type) {
                            DialogHelper.DialogButton button = DialogHelper.DialogButton.RIGHT;
                        }
                    });
        }
    }

    @Override
    public void onNavBarClick(CommonNavBar.NavBarButton type) {
        // Only the left nav button is handled, and it closes the screen.
        if (type == CommonNavBar.NavBarButton.LEFT_FIRST) {
            finish();
        }
    }
}
