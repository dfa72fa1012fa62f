/*
 * Shows a three-column grid of scene icons fetched from the server. initView builds the grid with
 * the current list, which starts empty. initData requests the icons and either hands the new list
 * to the existing adapter or creates an adapter if none exists yet. The nav bar's left button
 * closes the screen, and onClick handles nothing.
 */
package com.bravavik.common.ui.activity;

import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.norbenia.projectframe.Cfg;
import com.norbenia.projectframe.utils.ResultUtils;
import com.bravavik.common.R;
import com.bravavik.common.adapter.IconAdapter;
import com.bravavik.common.ctrl.ApiClient;
import com.bravavik.common.widget.CommonNavBar;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class IconActivity extends BaseActivity {

    private final String TAG = IconActivity.class.getSimpleName();

    private RecyclerView recyclerview;
    /**
     * Starts empty so the adapter can be built before the request returns; it is later replaced
     * wholesale by the server's data list.
     */
    private List<Map<String, Object>> iconDataList = new ArrayList<>();
    private IconAdapter adapter;

    @Override
    protected int setContentById() {
        return R.layout.activity_mission_icon;
    }

    @Override
    protected void initData() {
        showLoading();
        // hideLoading runs inside notifyResult's callback, so loading clears for both outcomes.
        ApiClient.getInstance().getMissionIcons(TAG, entity -> ApiClient.getInstance().notifyResult(entity, type -> {
            hideLoading();
            if (type == Cfg.OperationResultType.SUCCESS) {
                // The list is replaced rather than appended to, so the adapter must receive the
                // new reference through setMapList before it is notified.
                iconDataList = ResultUtils.getListFromResult(entity.getResultMap(), "data");

                // If no adapter exists yet, a new one is built from the fetched list. initAdapter
                // needs recyclerview, so initView must already have assigned it.
                if (null != adapter) {
                    adapter.setMapList(iconDataList);
                    adapter.notifyDataSetChanged();
                } else {
                    initAdapter();
                }
            } else toast(type.getMessage());
        }));
    }

    @Override
    protected void initView() {
        initCommonNavBar();
        recyclerview = (RecyclerView) viewUtils.getView(R.id.rv_mission_icon);
        initAdapter();
    }

    @Override
    public void onClick(View v) {

    }

    private void initCommonNavBar() {
        CommonNavBar mCommonNavBar = (CommonNavBar) viewUtils.getView(R.id.CommonNavBar);
        mCommonNavBar.setWhiteIcon(R.drawable.select_btn_nav_back, "", getString(R.string.smart_select_scene_icon));
        mCommonNavBar.setOnNavBarClick(navBarButton -> {
            if (navBarButton == CommonNavBar.NavBarButton.LEFT_FIRST) {
                finish();
            }
        });
    }

    /**
     * 初始化适配器
     */
    private void initAdapter() {
        // Three icons per row.
        final GridLayoutManager mLayoutManager = new GridLayoutManager(this, 3);
        recyclerview.setLayoutManager(mLayoutManager);

        adapter = new IconAdapter(this, iconDataList);
        recyclerview.setAdapter(adapter);
    }


}
