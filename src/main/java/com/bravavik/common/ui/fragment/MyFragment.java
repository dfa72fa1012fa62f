/*
 * Shows the user's scenes in three vertical lists and lets them be created or deleted. Each resume
 * calls getData, which fetches the scene list and splits it. The "manuals" entries fill the
 * one-key list. The "autos" entries are split by their "type" field into the time-task list and
 * the linkage list. A long press on any item asks for confirmation, and del then removes that
 * scene on the server and reloads the lists when it succeeds. getData fills adapters that initView
 * creates, so it relies on initView having already run.
 */
package com.bravavik.common.ui.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.norbenia.projectframe.Cfg;
import com.norbenia.projectframe.utils.ResultUtils;
import com.bravavik.common.R;
import com.bravavik.common.adapter.LinkageAdapter;
import com.bravavik.common.adapter.OneKeyAdapter;
import com.bravavik.common.adapter.TimeTaskAdapter;
import com.bravavik.common.ctrl.ApiClient;
import com.bravavik.common.ctrl.TaskJsonHelper;
import com.bravavik.common.ui.activity.NewEditMissionActivity;
import com.bravavik.common.ui.activity.SmartActivity;
import com.bravavik.common.utils.DialogHelper;

import java.util.ArrayList;
import java.util.Map;

import app.callbacks.OnItemClickListener;

/**
 * 智能中心
 */
public class MyFragment extends BaseFragment implements View.OnClickListener, OnItemClickListener {

    /**
     * Request tag passed to every ApiClient call made here; its value is the simple name of
     * SmartActivity, not of this fragment.
     */
    private static final String TAG = SmartActivity.class.getSimpleName();

    private RecyclerView execute_list;
    private RecyclerView time_list;
    private RecyclerView linkage_list;
    private OneKeyAdapter oneKeyAdapter;
    private TimeTaskAdapter timetaskadapter;
    private LinkageAdapter linkageadapter;
    private TextView tvCreateScene;

    /**
     * The scene ID is sent as a string. The result message is shown as a toast whatever the
     * outcome, but the lists are reloaded only on SUCCESS, so a failed delete leaves the view as
     * it was.
     */
    private void del(int sceneID) {
        ApiClient.getInstance().deleteMission(TAG, sceneID + "", entity -> {
            ApiClient.getInstance().notifyResult(entity, type -> {
                toast(type.getMessage());
                if (type == Cfg.OperationResultType.SUCCESS) {
                    getData();
                }
            });
        });
    }

    /**
     * Loads the scene list and rebuilds all three adapters and section visibilities from the
     * response; on FAIL it only shows the no-data placeholder.
     */
    private void getData() {
        ApiClient.getInstance().getSceneList(TAG, entity -> {
            ApiClient.getInstance().notifyResult(entity, type -> {
                switch (type) {
                    case SUCCESS:
                        // Both lists are read from the "data" object of the response.
                        Map dataMap = ResultUtils.getMapFromResult(entity.getResultMap(), "data");
                        ArrayList<Map<String, Object>> onekey_list = ResultUtils.getListFromResult(dataMap, "manuals");
                        ArrayList<Map<String, Object>> alllist = ResultUtils.getListFromResult(dataMap, "autos");
                        // All three adapters are emptied before refilling, so repeated refreshes
                        // from onResume do not stack duplicate entries.
                        oneKeyAdapter.clear();
                        timetaskadapter.clear();
                        linkageadapter.clear();
                        // The placeholder appears only when both the manual and the auto lists are
                        // empty; one non-empty list is enough to show the task area.
                        if (onekey_list.size() == 0 && alllist.size() == 0) {
                            viewUtils.setVisible(R.id.rl_no_data, true);
                            viewUtils.setVisible(R.id.ll_task_mode, false);
                        } else {
                            viewUtils.setVisible(R.id.rl_no_data, false);
                            viewUtils.setVisible(R.id.ll_task_mode, true);
                        }
                        if (onekey_list.size() > 0) {
                            viewUtils.setVisible(R.id.ll_execution, true);
                            oneKeyAdapter.addAll(onekey_list);
                        } else {
                            viewUtils.setVisible(R.id.ll_execution, false);
                        }
                        // All three auto sections follow the size of the whole autos list, not of
                        // each split list. If every auto entry has type "2", the time-task section
                        // is still visible but its list is empty.
                        if (alllist.size() > 0) {
                            viewUtils.setVisible(R.id.ll_auto, true);
                            viewUtils.setVisible(R.id.ll_task, true);
                            viewUtils.setVisible(R.id.ll_intelligent_linkage, true);
                        } else {
                            viewUtils.setVisible(R.id.ll_auto, false);
                            viewUtils.setVisible(R.id.ll_task, false);
                            viewUtils.setVisible(R.id.ll_intelligent_linkage, false);
                        }
                        ArrayList<Map<String, Object>> timetask_list = new ArrayList<>();
                        ArrayList<Map<String, Object>> linkagedeviceadapter = new ArrayList<>();
                        // Splits autos by type. For example, types "1", "2", "1", "3" give two
                        // time tasks and one linkage; the entry of type "3" is dropped from both
                        // lists.
                        for (Map<String, Object> map : alllist) {
                            String sceneType = ResultUtils.getStringFromResult(map, "type");
                            // Comparing literals through sceneType.equals assumes getStringFromResult
                            // returns non-null for a missing key.
                            if (sceneType.equals("1")) {
                                timetask_list.add(map);
                            } else if (sceneType.equals("2")) {
                                linkagedeviceadapter.add(map);
                            }
                        }
                        if (timetask_list.size() > 0) timetaskadapter.addAll(timetask_list);
                        if (linkagedeviceadapter.size() > 0) linkageadapter.addAll(linkagedeviceadapter);
                        break;
                    // On FAIL the adapters have already been left unchanged, but the whole task
                    // area is hidden behind the placeholder.
                    case FAIL:
                        viewUtils.setVisible(R.id.rl_no_data, true);
                        viewUtils.setVisible(R.id.ll_task_mode, false);
                        break;
                    // Other result types leave the current view as it is.
                    default:
                        break;
                }
            });

        });
    }

    @Override
    protected void initData() {

    }

    @Override
    protected int setLayoutById() {
        return R.layout.fragment_mine;
    }

    @Override
    protected void initView() {

        execute_list = viewUtils.getView(R.id.execute_list);
        time_list = viewUtils.getView(R.id.time_list);
        linkage_list = viewUtils.getView(R.id.linkage_list);

        // Each adapter reports item clicks back to this fragment. Only onItemLongClick acts on
        // them.
        oneKeyAdapter = new OneKeyAdapter(getActivity());
        timetaskadapter = new TimeTaskAdapter(getActivity());
        linkageadapter = new LinkageAdapter(getActivity());
        oneKeyAdapter.setOnItemClick(this);
        timetaskadapter.setOnItemClick(this);
        linkageadapter.setOnItemClick(this);

        /*智能联动，创建场景*/
        tvCreateScene = viewUtils.getView(R.id.tv_create_scene);
        tvCreateScene.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Resets the schedule state held by TaskJsonHelper before the editor opens, so a
                // new scene does not start from leftover state. Scenes saved there appear here
                // through the reload in onResume.
                TaskJsonHelper.getInstance().resetSchedule();
                Intent intent = new Intent(getActivity(), NewEditMissionActivity.class);
                startActivity(intent);
            }
        });

        LinearLayoutManager layoutmanager = new LinearLayoutManager(getActivity());
        LinearLayoutManager layoutmanager2 = new LinearLayoutManager(getActivity());
        LinearLayoutManager layoutmanager3 = new LinearLayoutManager(getActivity());
        execute_list.setLayoutManager(layoutmanager);
        time_list.setLayoutManager(layoutmanager2);
        linkage_list.setLayoutManager(layoutmanager3);
        execute_list.setAdapter(oneKeyAdapter);
        time_list.setAdapter(timetaskadapter);
        linkage_list.setAdapter(linkageadapter);

    }

    /**
     * Taps do nothing here; the create button has its own listener set in initView.
     */
    @Override
    public void onClick(View view) {

    }

    /**
     * Short taps on items are ignored; only long presses are handled.
     */
    @Override
    public void onItemClick(View view, int position) {

    }

    @Override
    public void onItemLongClick(View view, int position) {

        // The item view's ID tells which adapter the position belongs to. The position then
        // indexes that adapter's getAllData list, and the scene's "id" field is read as an int for
        // the delete dialog.
        int id = view.getId();
        if (id == R.id.onkey_item/*一键执行*/) {
            Map tempMap = oneKeyAdapter.getAllData().get(position);
            int sceneid = ResultUtils.getIntFromResult(tempMap, "id");
            showDialog(sceneid);

        } else if (id == R.id.task_item/*时间任务*/) {
            Map tempMap = timetaskadapter.getAllData().get(position);
            int sceneid = ResultUtils.getIntFromResult(tempMap, "id");
            showDialog(sceneid);

        } else if (id == R.id.execute_item/*智能联动*/) {

            Map tempMap = linkageadapter.getAllData().get(position);
            int sceneid = ResultUtils.getIntFromResult(tempMap, "id");
            showDialog(sceneid);

        }

    }

    private void showDialog(int sceneid) {
        // The dialog has no title. Only the right (confirm) button deletes; cancelling does
        // nothing.
        DialogHelper.getInstance().showTwoButtonDialog(getActivity(), null, getActivity().getString(R.string.smart_delete_task), getActivity().getString(R.string.global_cancel), getActivity().getString(R.string.global_confirm), type -> {
            if (type == DialogHelper.DialogButton.RIGHT) {
                del(sceneid);
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads on every resume, so the lists reflect changes made in the editor or by a delete.
        getData();
    }

}
