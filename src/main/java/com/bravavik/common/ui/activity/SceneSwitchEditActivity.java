/*
 * Lists the key conditions of one camera child device so the user can choose a key and set up the
 * task it triggers. initView reads the device from the "intent_bean" extra and sets up the list,
 * and initData then fetches the conditions for that device's type and fills the adapter. Tapping
 * an entry sets the shared task schedule's mission type and opens SceneSwitchTaskActivity with the
 * device, the entry and the chosen value.
 */
package com.bravavik.common.ui.activity;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.norbenia.projectframe.utils.ResultUtils;
import com.bravavik.common.R;
import com.bravavik.common.adapter.SceneSwitchAdapter;
import com.bravavik.common.bean.CameraDevice2;
import com.bravavik.common.ctrl.ApiClient;
import com.bravavik.common.ctrl.TaskJsonHelper;
import com.bravavik.common.widget.CommonNavBar;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class SceneSwitchEditActivity extends BaseActivity implements SceneSwitchAdapter.SceneSwitchListener {
    private static final String TAG = SceneSwitchEditActivity.class.getSimpleName();
    private CommonNavBar navBar;
    private RecyclerView mRecyclerView;
    private SceneSwitchAdapter adapter;
    private CameraDevice2 camera;
    /**
     * Condition entries from the last successful fetch; they stay null until that first fetch
     * succeeds.
     */
    private List<Map<String, Object>> mConditionList;

    @Override
    protected int setContentById() {
        return R.layout.activity_scene_switch_list;
    }

    @Override
    public void onClick(View v) {

    }

    @Override
    protected void initData() {
        // Reads the camera field set from the intent in initView, so it fails with a null camera
        // if the extra is missing.
        getCondition(camera.getDeviceOrChildType().getDeviceTAG());
    }

    @Override
    protected void initView() {
        camera = (CameraDevice2) getIntent().getSerializableExtra("intent_bean");
        navBar = viewUtils.getView(R.id.CommonNavBar);
        navBar.setWhiteIcon(R.drawable.select_btn_nav_back, 0, getString(R.string.switch_key_function_set));
        navBar.setOnNavBarClick(v -> {
            if (CommonNavBar.NavBarButton.LEFT_FIRST == v) {
                finish();
            }
        });

        mRecyclerView = viewUtils.getView(R.id.recycle_view);
        initRv();
    }

    private void initRv() {
        adapter = new SceneSwitchAdapter(this);
        adapter.setListener(this);
        // A plain vertical list with no paging; the adapter stays empty until getCondition
        // replaces its data.
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setAdapter(adapter);
    }

    @Override
    public void onItemClick(Map<String, Object> item, int value) {
        // The schedule lives in the TaskJsonHelper singleton, so this missionType value stays set
        // for any later reader of that schedule, not only this launch.
        TaskJsonHelper.getInstance().getSchedule().missionType = 3;
        Intent intent = new Intent(this, SceneSwitchTaskActivity.class);
        intent.putExtra("intent_bean", camera);
        intent.putExtra("ITEM_DATA", (Serializable) item);
        intent.putExtra("TASK_VALUE", value);
        startActivity(intent);
    }

    /**
     * 获取按键列表
     */
    public void getCondition(String deviceType) {
        showLoading();
        // Conditions are looked up by the child device id together with the passed device type;
        // the loading indicator is hidden once a result arrives, whatever the outcome.
        ApiClient.getInstance().getMissionConditions(TAG, camera.getChildDeviceId(), deviceType,
                entity -> ApiClient.getInstance().notifyResult(entity, result -> {
                    hideLoading();
                    switch (result) {
                        case SUCCESS:
                            // On success the whole list is replaced from the response's "data"
                            // key; on failure the previous entries stay and only the message is
                            // toasted.
                            mConditionList = ResultUtils.getListFromResult(entity.getResultMap(), "data");
                            adapter.replaceAll((ArrayList<Map<String, Object>>) mConditionList);
                            break;
                        default:
                            toast(result.getMessage());
                            break;
                    }
                }));
    }
}
