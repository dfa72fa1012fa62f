/*
 * Lets the user pick an action for a device, made of a main entry and a sub command, and writes it
 * into the task list of the shared schedule from TaskJsonHelper. The device info map from the
 * intent decides the data source. Infrared child devices load keys by kfid, from the DIY remote
 * list when diy_remote is "1" and from the infrared key list otherwise. Other devices load the
 * task list by device id and type, and switch devices first fetch their sub-device names for the
 * adapter. onClick appends a new MissionTask or rewrites the first command of an existing one,
 * then opens the next editor.
 */
package com.bravavik.common.ui.activity;

import android.content.Intent;
import android.util.ArrayMap;
import android.view.View;

import request.ListRequestParam;

import com.norbenia.projectframe.Cfg;
import com.norbenia.projectframe.adapter.recyclerview.BaseUniversalAdapter;
import com.norbenia.projectframe.utils.LanguageUtil;
import com.norbenia.projectframe.utils.ResultUtils;
import com.bravavik.common.R;
import com.bravavik.common.adapter.AddSubTaskAdapter;
import com.bravavik.common.adapter.KFAddSubTaskAdapter;
import com.bravavik.common.bean.DeviceType;
import com.bravavik.common.bean.MissionTask;
import com.bravavik.common.ctrl.ApiClient;
import com.bravavik.common.ctrl.TaskJsonHelper;
import com.bravavik.common.widget.CommonNavBar;
import com.bravavik.common.widget.EmptyLayout;
import com.bravavik.common.widget.universallist.view.UniversalRecycleView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AddSubtaskActivity extends BaseActivity {

    private static final String TAG = AddSubtaskActivity.class.getSimpleName();
    private UniversalRecycleView task_list;
    private String device_id;
    private String device_type;
    private HashMap<String, Object> mTaskDeviceInfo;
    private Map<String, Object> mMainMap;
    private Map<String, Object> mSubMap;
    private int missionPosition;
    private DeviceType deviceType;
    private BaseUniversalAdapter adapter;
    private String kfid;
    /**
     * Stays "0" unless the device info has a diy_remote entry; "1" selects the DIY key list URL
     * and its adapter mode.
     */
    private String diyRemote="0";

    @Override
    protected void setContentViewBefore() {
        super.setContentViewBefore();
        mTaskDeviceInfo = (HashMap) getIntent().getSerializableExtra("TASK_DEVICE_INFO");
        // With no map or an empty map, kfid, device_id and device_type all stay null.
        if (mTaskDeviceInfo != null && mTaskDeviceInfo.size() > 0) {
            kfid = ResultUtils.getStringFromResult(mTaskDeviceInfo,"kfid");
            device_id = ResultUtils.getStringFromResult(mTaskDeviceInfo,"device_id");
            device_type = ResultUtils.getStringFromResult(mTaskDeviceInfo,"device_type");
            if(mTaskDeviceInfo.containsKey("diy_remote")) {
                diyRemote=ResultUtils.getStringFromResult(mTaskDeviceInfo,"diy_remote");
            }
        }
    }

    @Override
    protected void initView() {
        initCommonNavBar();
        task_list = (UniversalRecycleView) viewUtils.getView(R.id.task_list);
        viewUtils.setOnClickListener(R.id.tv_next_step, this);
        refreshBtnState(false);
    }

    @Override
    protected void initData() {
        missionPosition = getIntent().getIntExtra("mission_position", -1);
        initAdapter();
    }

    @Override
    protected int setContentById() {
        return R.layout.activity_add_subtask;
    }

    private void getData() {
        ListRequestParam taskRequestParam = new ListRequestParam();
        taskRequestParam.setEmptyType(EmptyLayout.EmptyType.NO_DEVICE_DATA);
        // Infrared child devices are queried by kfid alone, while all other devices send device id
        // and type.
        if (DeviceType.isInfraredChildDevice(deviceType)) {
            if ("1".equals(diyRemote)) {
                taskRequestParam.setUrl(ApiClient.getInstance().getUrl(ApiClient.getInstance().diyRemoteKeyListUrl));
            } else {
                taskRequestParam.setUrl(ApiClient.getInstance().getUrl(ApiClient.getInstance().infraredKeyListUrl));
            }
        } else {
            taskRequestParam.setUrl(ApiClient.getInstance().getUrl(ApiClient.getInstance().taskListUrl));
        }
        taskRequestParam.setParams(DeviceType.isInfraredChildDevice(deviceType) ? ApiClient.getInstance().buildKeyValueParams("kfid", kfid)
            : ApiClient.getInstance().buildDeviceTypeParams(device_id, device_type));

        taskRequestParam.setDataKey("data");
        taskRequestParam.setTag(TAG);
        taskRequestParam.setPageEnabled(false);
        // The listener fills the adapter itself. For a non-DIY infrared device, "data" is one map
        // holding kfid, brand and keylist, and each key becomes its own row. For example, keylist
        // ["power","mode"] gives two rows sharing that kfid and brand. In every other case "data"
        // is already the row list.
        taskRequestParam.setOnResultListener(entity -> {
            task_list.setAdapter();
            if (DeviceType.isInfraredChildDevice(deviceType) && "0".equals(diyRemote)) {
                List dataList = new ArrayList<>();
                Map<String, Object> hashMap = ResultUtils.getMapFromResult(entity.getResultMap(), "data");
                String kfid = ResultUtils.getStringFromResult(hashMap, "kfid");
                String brand = ResultUtils.getStringFromResult(hashMap, "brand");
                List<String> keyList = ResultUtils.getListFromResult(hashMap, "keylist");
                for (String key : keyList) {
                    Map<String, Object> tempMap = new ArrayMap<>();
                    tempMap.put("kfid", kfid);
                    tempMap.put("brand", brand);
                    tempMap.put("key", key);
                    dataList.add(tempMap);
                }
                adapter.replaceAll(dataList);
            } else {
                ArrayList listFromResult = ResultUtils.getListFromResult(entity.getResultMap(), "data");
                adapter.replaceAll(listFromResult);
            }
        });
        task_list.loadData(taskRequestParam, adapter);
    }

    private void initAdapter() {
        // deviceType is set here before getData runs, because getData chooses its URL, parameters
        // and parsing from it.
        deviceType = DeviceType.getDeviceType(device_type);

        if (DeviceType.isInfraredChildDevice(deviceType)) {
            // Both adapters report a selection with the same pair of maps, so onClick works the
            // same whichever adapter is in use.
            adapter = new KFAddSubTaskAdapter(this, mTaskDeviceInfo,diyRemote);
            ((KFAddSubTaskAdapter) adapter).setOnSubTaskCallBack(new KFAddSubTaskAdapter.SubTaskCallBack() {
                @Override
                public void onSubTaskSelected(Map<String, Object> mainMap, Map<String, Object> subMap) {
                    mMainMap = mainMap;
                    mSubMap = subMap;
                    refreshBtnState(true);
                    adapter.notifyDataSetChanged();
                }
            });
            getData();
        } else {
            adapter = new AddSubTaskAdapter(this, mTaskDeviceInfo);
            ((AddSubTaskAdapter) adapter).setOnSubTaskCallBack(new AddSubTaskAdapter.SubTaskCallBack() {
                @Override
                public void onSubTaskSelected(Map<String, Object> mainMap, Map<String, Object> subMap) {
                    mMainMap = mainMap;
                    mSubMap = subMap;
                    refreshBtnState(true);
                    adapter.notifyDataSetChanged();
                }
            });
            // Switch devices need their sub-device names in the adapter before the task list
            // loads, so getSubName calls getData only after the names are set.
            if (DeviceType.isSwitchDevice(deviceType)) {
                getSubName(device_id);
            } else {
                getData();
            }
        }
    }

    private void initCommonNavBar() {
        CommonNavBar navBar = (CommonNavBar) viewUtils.getView(R.id.CommonNavBar);
        navBar.setWhiteIcon(R.drawable.select_btn_nav_back, "", getString(R.string.smart_add_task));
        navBar.setOnNavBarClick((type) -> {
            if (type == CommonNavBar.NavBarButton.LEFT_FIRST) {
                finish();
            }
        });
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_next_step) {
            // Both the main entry and the sub command are required.
            if (mMainMap == null || mSubMap == null) {
                return;
            }
            List<MissionTask> missionList = TaskJsonHelper.getInstance().getSchedule().taskList;
            // -1 appends a new task with a single command built from the sub map. Any other
            // position edits, in place, the first command of the existing task, which must have at
            // least one command. The name is taken from brief_en in English and from brief
            // otherwise.
            if (missionPosition == -1) {
                MissionTask task = new MissionTask(mMainMap);
                task.commands.add(new MissionTask.TaskCommand(mSubMap));
                missionList.add(task);
            } else {
                MissionTask task = missionList.get(missionPosition);
                MissionTask.TaskCommand command = task.commands.get(0);
                command.title = ResultUtils.getStringFromResult(mSubMap, "title");
                command.name = ResultUtils.getStringFromResult(mSubMap, LanguageUtil.getInstance().getCurrentAppLanguage() == LanguageUtil.LANGUAGE_APP.ENGLISH ? "brief_en" : "brief");
                command.command = ResultUtils.getStringFromResult(mSubMap, "command");
                command.icon = ResultUtils.getStringFromResult(mSubMap, "icon");
                command.value = ResultUtils.getStringFromResult(mSubMap, "value");
                command.valueUnit = ResultUtils.getStringFromResult(mSubMap, "vunit");
            }

            Intent intent = new Intent();
            // A schedule with missionType 3 continues in SceneSwitchTaskActivity; every other type
            // returns to NewEditMissionActivity.
            if (TaskJsonHelper.getInstance().getSchedule().missionType == 3) {
                intent.setClass(this, SceneSwitchTaskActivity.class);
            } else {
                intent.setClass(this, NewEditMissionActivity.class);
            }
            startActivity(intent);
        }
    }

    private void refreshBtnState(boolean enable) {
        if (enable) {
            viewUtils.setEnabled(R.id.tv_next_step, true);
            viewUtils.setBackgroundRes(R.id.tv_next_step, R.drawable.shape_bg_white);
            viewUtils.setTextColor(R.id.tv_next_step, getColor(R.color.app_main_color));
        } else {
            viewUtils.setEnabled(R.id.tv_next_step, false);
            viewUtils.setBackgroundRes(R.id.tv_next_step, R.drawable.shape_bg_white_disable);
            viewUtils.setTextColor(R.id.tv_next_step, getColor(R.color.color_5bc6f0));
        }
    }

    /**
     * Called only on the non-infrared branch, where adapter is an AddSubTaskAdapter, so the cast
     * below holds. Names are collected in response order, using sub_name_en in English and
     * sub_name otherwise. On failure the message is toasted and the task list is never loaded.
     */
    public void getSubName(String cameraId){
        ApiClient.getInstance().getSubDeviceNames(TAG, cameraId,
                (result) -> ApiClient.getInstance().checkResult(result, (type) -> {
                    if (type == Cfg.OperationResultType.SUCCESS) {
                        List listFromResult = ResultUtils.getListFromResult(result.getResultMap(), "data");
                        List<String > list = new ArrayList<>();
                        for(Object obj:listFromResult){
                           String name = ResultUtils.getStringFromResult((Map)obj,LanguageUtil.getInstance().getCurrentAppLanguage() == LanguageUtil.LANGUAGE_APP.ENGLISH ? "sub_name_en" : "sub_name");
                           list.add(name);
                        }
                        ((AddSubTaskAdapter)adapter).setKeyNames(list);
                        runOnUiThread(()-> getData());
                    } else {
                        toast(type.getMessage());
                    }
                }));
    }
}
