/*
 * Displays one mission from a map passed in the "DATA" intent extra, with its icon and name at the
 * top and its conditions and tasks in two lists. The map is wrapped in a MissionBean and stored in
 * the TaskJsonHelper singleton, and both list adapters are built from the mission read back from
 * it. initView must run before initData, because getIntentData writes into views that initView
 * looks up. Tapping the edit link sends the same map to NewEditMissionActivity and closes this
 * screen.
 */
package com.bravavik.common.ui.activity;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bravavik.common.R;
import com.bravavik.common.adapter.NewMissionAdapter;
import com.bravavik.common.bean.MissionBean;
import com.bravavik.common.ctrl.TaskJsonHelper;
import com.bravavik.common.utils.ImageLoader;
import com.bravavik.common.widget.CommonNavBar;

import java.io.Serializable;
import java.util.Map;

public class NewShowMissionActivity extends BaseActivity {
    private final String TAG = NewShowMissionActivity.class.getSimpleName();
    /**
     * Raw intent map, kept so onClick can forward it unchanged to the edit screen.
     */
    private Map<String, Object> missionData;
    private LinearLayout svBg;
    private ImageView ivMissionLogo;
    private TextView tvMissionName;
    private TextView tvEditMore;

    private RecyclerView rvConditions;
    private RecyclerView rvTasks;
    private NewMissionAdapter conditionAdapter;
    private NewMissionAdapter taskAdapter;

    /**
     * Needs ivMissionLogo and tvMissionName to be set already, so initView must have run.
     */
    private void getIntentData() {
        missionData = (Map<String, Object>) getIntent().getSerializableExtra("DATA");
        MissionBean mission = new MissionBean(missionData);
        String missionName = mission.missionName;

        // Share the mission with the adapters created in initData()
        TaskJsonHelper.getInstance().setSchedule(mission);
        // An empty icon string skips image loading.
        if (!"".equals(mission.missionIcon)) {
            ImageLoader.loadDefaultNewsPicture(ivMissionLogo, mission.missionIcon);
        }
        tvMissionName.setText(missionName);
    }

    private void initCommonNavBar() {
        CommonNavBar commonNavBar = (CommonNavBar) viewUtils.getView(R.id.CommonNavBar);
        commonNavBar.setWhiteIcon(R.drawable.select_btn_nav_back, "", "");
        commonNavBar.setBG(R.color.color_ffffff);
        // Only the first left button is handled; taps on any other nav bar button are ignored.
        commonNavBar.setOnNavBarClick(button -> {
            if (button == CommonNavBar.NavBarButton.LEFT_FIRST) {
                finish();
            }
        });
    }

    @Override
    protected int setContentById() {
        return R.layout.activity_new_show_scene;
    }

    @Override
    protected void setContentViewBefore() {
        super.setContentViewBefore();
    }

    @Override
    protected void initData() {
        getIntentData();
        // Reads the mission back from the shared helper that getIntentData just filled, so both
        // adapters below receive the instance the helper holds.
        MissionBean mission = TaskJsonHelper.getInstance().getSchedule();
        conditionAdapter = new NewMissionAdapter(this, mission, NewMissionAdapter.ShowType.CONDITION
                , false, false, new NewMissionAdapter.OnMissionClickListener() {
            @Override
            public void onSubItemClick(int position, NewMissionAdapter.ItemClickType clickType) {

            }

            @Override
            public void onDelayClick(int position) {

            }

            @Override
            public void onDeleteClick(int position) {
            }
        });
        LinearLayoutManager manager1 = new LinearLayoutManager(this);
        rvConditions.setLayoutManager(manager1);
        rvConditions.setAdapter(conditionAdapter);

        // Same construction as the condition adapter, but showing the mission's tasks.
        taskAdapter = new NewMissionAdapter(this, mission, NewMissionAdapter.ShowType.TASK, false, false,
                new NewMissionAdapter.OnMissionClickListener() {
                    @Override
                    public void onSubItemClick(int position, NewMissionAdapter.ItemClickType clickType) {

                    }

                    @Override
                    public void onDelayClick(int position) {

                    }

                    @Override
                    public void onDeleteClick(int position) {
                    }
                });
        LinearLayoutManager manager2 = new LinearLayoutManager(this);
        rvTasks.setLayoutManager(manager2);
        rvTasks.setAdapter(taskAdapter);
    }

    @Override
    protected void initView() {
        initCommonNavBar();

        svBg = (LinearLayout) viewUtils.getView(R.id.ll_edit_scene_bg);
        ivMissionLogo = (ImageView) viewUtils.getView(R.id.iv_scene_pic);
        tvMissionName = (TextView) viewUtils.getView(R.id.tv_scene_name);
        tvEditMore = (TextView) viewUtils.getView(R.id.tv_edit_more);

        rvConditions = (RecyclerView) viewUtils.getView(R.id.rv_conditions);
        rvTasks = (RecyclerView) viewUtils.getView(R.id.rv_tasks);

        svBg.setBackground(ContextCompat.getDrawable(this, R.drawable.shape_bg_white));

        // The activity itself handles the click, with dispatch in onClick by view id.
        tvEditMore.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.tv_edit_more) {
            Intent intent = new Intent(this, NewEditMissionActivity.class);
            // Forwards the original map under the same key that getIntentData reads, so the edit
            // screen gets input in the same form.
            intent.putExtra("DATA", (Serializable) missionData);
            startActivity(intent);
            // Closes this screen once the edit screen is started, so going back from editing does
            // not land here.
            finish();
        }
    }
}
