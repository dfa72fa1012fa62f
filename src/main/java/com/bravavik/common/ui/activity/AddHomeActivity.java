/*
 * Collects a name and an optional city for a new home and creates it on the server. The city comes
 * either from SelectCityActivity through onActivityResult or from a "change_city" task result
 * delivered to onDateReceiver; both write the same areaId and countyName fields and the location
 * row. Saving needs a non-empty name, and a successful add closes the screen with RESULT_OK.
 */
package com.bravavik.common.ui.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.norbenia.projectframe.Cfg;
import com.norbenia.projectframe.bean.NetEntity;
import com.norbenia.projectframe.utils.ResultUtils;
import com.bravavik.common.R;
import com.bravavik.common.ctrl.ApiClient;
import com.bravavik.common.widget.CommonNavBar;
import com.bravavik.common.widget.EntryView;

/**
 * @Description: 添加家界面
 */
public class AddHomeActivity extends BaseActivity {
    private static final String TAG = AddHomeActivity.class.getSimpleName();
    /**
     * Request code for the city picker, checked in onActivityResult.
     */
    private static final int EDIT_HOME = 1;
    private static final int SEL_CITY = 2;
    private CommonNavBar navBar;
    private int operaType = 0;
    /**
     * Chosen area id and name; until a city is picked they stay 0 and null and are sent as they
     * are.
     */
    private int areaId;
    private String countyName;

    @Override
    protected int setContentById() {
        return R.layout.activity_add_home;
    }

    @Override
    protected void initView() {
        operaType = getIntent().getIntExtra("opera_type", 0);
        navBar = viewUtils.getView(R.id.CommonNavBar);
        navBar.setWhiteIcon(R.drawable.select_btn_nav_back, getString(R.string.global_save), getString(R.string.family_add));
        navBar.setOnNavBarClick(navBarButton -> {
            if (navBarButton == CommonNavBar.NavBarButton.LEFT_FIRST) {
                // The back button also returns RESULT_OK, so the caller gets the same result code
                // whether or not a home was added.
                setResult(RESULT_OK);
                finish();
            } else if (navBarButton == CommonNavBar.NavBarButton.RIGHT_TEXT) {
                EntryView ev = viewUtils.getView(R.id.ev_name);
                String name = ev.getSingleInputText();
                if (TextUtils.isEmpty(name)) {
                    toast(getString(R.string.family_hint_enter_name));
                } else {
                    addHome(name, areaId, countyName);
                }
            }
        });
        viewUtils.setOnClickListener(R.id.ev_location, this);
    }

    @Override
    protected void initData() {
    }

    /**
     * Shows loading, calls addHome, then on success closes with RESULT_OK or else toasts the
     * server message and stays open.
     */
    private void addHome(String name, int area_id, String address) {
        showLoading();
        ApiClient.getInstance().addHome(TAG, name, area_id, address, (entity) ->
                ApiClient.getInstance().handleResult(entity, (type) -> {
                    hideLoading();
                    if (type == Cfg.OperationResultType.SUCCESS) {
                        setResult(RESULT_OK);
                        finish();
                    } else {
                        toast(type.getMessage());
                    }
                }));
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.ev_location) { //所在城市
            Intent intent = new Intent(this, SelectCityActivity.class);
            // opera_type 3 is the mode this screen asks SelectCityActivity to open in.
            intent.putExtra("opera_type", 3);
            startActivityForResult(intent, SEL_CITY);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode != RESULT_OK) {
            return;
        }
        // A picked city replaces both the area id and the displayed name together.
        if (SEL_CITY == requestCode && data != null) {
            areaId = data.getIntExtra("area_id", 0);
            countyName = data.getStringExtra("city_name");

            EntryView ev = viewUtils.getView(R.id.ev_location);
            ev.setRightMoreText(countyName);
        }
    }

    @Override
    public void onDateReceiver(NetEntity libEntity) {
        super.onDateReceiver(libEntity);
        String taskId = libEntity.getTaskId();
        // Only the "change_city" task is handled here; the base class gets every result first.
        if ("change_city".equals(taskId)) {
            areaId = ResultUtils.getIntFromResult(libEntity.getResultMap(), "id");
            countyName = ResultUtils.getStringFromResult(libEntity.getResultMap(), "name");

            EntryView ev = viewUtils.getView(R.id.ev_location);
            ev.setRightMoreText(countyName);
        }
    }
}
