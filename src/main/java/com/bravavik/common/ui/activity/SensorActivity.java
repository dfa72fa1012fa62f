/*
 * Shows one child device of a gateway in one of three modes chosen by its type: a four-key scene
 * switch, a temperature and humidity sensor (GTE), or a paged, date-filtered log list. initView
 * relies on camera and datas, which setContentViewAfter reads from the intent, to choose visible
 * views, the nav bar and the status label. onResume loads that mode's data every time the screen
 * resumes. In switch mode, getSubName fills missionMap by key index; execute reads it when a key
 * is pressed, and an edit icon stores its index in mIndexCondition for the rename dialog and
 * setSubName. In log mode, initRv builds the paged request and inserts day header rows, and
 * changeDate and defaultDate swap its time parameter and reload.
 */
package com.bravavik.common.ui.activity;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import request.ListRequestParam;

import com.norbenia.projectframe.Cfg;
import com.norbenia.projectframe.adapter.recyclerview.MultiItemTypeSupport;
import com.norbenia.projectframe.utils.DateUtils;
import com.norbenia.projectframe.utils.ResultUtils;
import com.norbenia.projectframe.utils.StringMatchUtils;
import com.bravavik.common.R;
import com.bravavik.common.adapter.GatewayDeviceDetailAdapter;
import com.bravavik.common.bean.CameraDevice2;
import com.bravavik.common.bean.DeviceType;
import com.bravavik.common.ctrl.CommandBuilder;
import com.bravavik.common.ctrl.ApiClient;
import com.bravavik.common.dialog.CalendarDialog;
import com.bravavik.common.dialog.IosEditDialog;
import com.bravavik.common.utils.ClickUtils2;
import com.bravavik.common.widget.CommonNavBar;
import com.bravavik.common.widget.EmptyLayout;
import com.bravavik.common.widget.universallist.view.UniversalRVWithPullToRefresh;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SensorActivity extends BaseActivity implements CalendarDialog.DateChangeListener {
    private TextView tvDeviceStatus;
    /**
     * Comes from the "intent_bean" extra and supplies the child device id, its type, the share
     * flag and the gateway camera id used by every request here.
     */
    private CameraDevice2 camera;
    /**
     * Comes from the "DEVICE_ITEM" extra; only its "device_name" and "device_status" entries are
     * read.
     */
    private Map<String, Object> datas;
    private UniversalRVWithPullToRefresh mRecyclerView;
    private GatewayDeviceDetailAdapter adapter;
    private IosEditDialog smartEditDialog;
    private static final String TAG = SensorActivity.class.getSimpleName();
    private CalendarDialog calendarDialog;
    /**
     * Must stay in dashed year-month-day form, because onClick splits it on "-" and parses three
     * integers for the calendar; defaultDate leaves it unchanged, so the calendar reopens on the
     * last picked day.
     */
    private String mSelTimeStr;
    private ListRequestParam requestParam;
    /**
     * Index 0-3 of the last edit icon tapped; the rename dialog sends it as the sub id and
     * setSubName uses it to pick which name label to update.
     */
    private int mIndexCondition;
    /**
     * Null until getSubName succeeds; it is passed on to the settings screen as the "SENSOR"
     * extra.
     */
    private List<Map<String, Object>> deviceNames;
    /**
     * Maps key index (sub_id) to its bound mission id, where 0 means nothing is bound; rebuilt by
     * getSubName and read by execute.
     */
    private final Map<Integer, Integer> missionMap = new HashMap<>();


    /**
     * These three arrays are indexed directly by sub_id, so every sub_id the server returns must
     * be 0 to 3.
     */
    private final int[] mButtonId =
            {
                    R.id.rl_btn_1,
                    R.id.rl_btn_2,
                    R.id.rl_btn_3,
                    R.id.rl_btn_4
            };
    private final int[] mResId =
            {
                    R.id.tv_name_1,
                    R.id.tv_name_2,
                    R.id.tv_name_3,
                    R.id.tv_name_4
            };
    private final int[] mResSubNameId =
            {
                    R.id.sub_name_1,
                    R.id.sub_name_2,
                    R.id.sub_name_3,
                    R.id.sub_name_4
            };

    @Override
    protected int setContentById() {
        return R.layout.activity_sensor;
    }


    /**
     * Built only on the scene-switch path of initView; confirming sends the typed text as the new
     * name for key mIndexCondition, while cancel and the length callback do nothing.
     */
    private void initEditDialog() {
        smartEditDialog = new IosEditDialog(StringMatchUtils.EditType.NONE,this, getString(R.string.global_edit_name), null, null, getString(R.string.global_cancel),getString(R.string.global_confirm2), -1, -1,
                new IosEditDialog.EditDialogListener(){

                    @Override
                    public void onRightClicked(String contentStr) {
                        setSubName(camera.getChildDeviceId(), String.valueOf(mIndexCondition), contentStr);
                    }

                    @Override
                    public void onLeftClicked(String contentStr) {
                    }

                    @Override
                    public void wrongLengthTrigger(boolean wrongLength) {
                    }
                });
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView() {
        // Without both extras the screen closes and nothing below runs.
        if (camera == null || datas == null) {
            finish();
            return;
        }
        mRecyclerView = (UniversalRVWithPullToRefresh) viewUtils.getView(R.id.recycle_view);
        mRecyclerView.setISFirstDeal(false);
        mRecyclerView.isCustomData(true);

        // Scene switch: hides the sensor background, the date picker row and the list, shows the
        // switch layout, and routes the four edit icons and the four key buttons to onClick.
        if (DeviceType.isSceneSwitch(camera.getChildDeviceType())) {
            viewUtils.setVisible(R.id.rl_sensor_bg, false);
            viewUtils.setVisible(R.id.ll_sel_logs, false);
            viewUtils.setVisible(R.id.card_list_view, false);
            viewUtils.setVisible(R.id.vs_switch, true);
            viewUtils.setVisible(R.id.gks4_lay, true);

            // 监听副控的点击事件
            viewUtils.setOnClickListener(R.id.iv_edit_btn_1, this);
            viewUtils.setOnClickListener(R.id.iv_edit_btn_2, this);
            viewUtils.setOnClickListener(R.id.iv_edit_btn_3, this);
            viewUtils.setOnClickListener(R.id.iv_edit_btn_4, this);

            ///主控的点击事件
            viewUtils.setOnClickListener(R.id.rl_btn_1, this);
            viewUtils.setOnClickListener(R.id.rl_btn_2, this);
            viewUtils.setOnClickListener(R.id.rl_btn_3, this);
            viewUtils.setOnClickListener(R.id.rl_btn_4, this);

            initEditDialog();

        }else if (DeviceType.GTE == camera.getChildDeviceType()){
            viewUtils.setVisible(R.id.ll_sel_logs, false);
            viewUtils.setVisible(R.id.card_list_view, false);
            viewUtils.setVisible(R.id.vs_tempera_humidity, true);
        } else {
            viewUtils.setVisible(R.id.vs_switch, false);
            viewUtils.setVisible(R.id.ll_sel_logs, true);
            viewUtils.setVisible(R.id.card_list_view, true);
        }
        CommonNavBar view = (CommonNavBar) viewUtils.getView(R.id.CommonNavBar);
        // A shared device gets an empty right icon, while an owned one gets the settings icon that
        // opens DeviceSettingsActivity.
        if(camera.getIsShare()){
            view.setDefaultIcon(R.drawable.select_btn_nav_back,"",ResultUtils.getStringFromResult(datas, "device_name"));
        }else{
            view.setDefaultIcon(R.drawable.select_btn_nav_back, R.drawable.selector_setting_opera_black,ResultUtils.getStringFromResult(datas, "device_name"));
        }
        view.setOnNavBarClick(navBarButton -> {
            if (navBarButton == CommonNavBar.NavBarButton.LEFT_FIRST) {
                finish();
            } else if (navBarButton == CommonNavBar.NavBarButton.RIGHT_FIRST) {
                // Drops a rapid second tap so the settings screen is not opened twice.
                if (ClickUtils2.isFastClick()) {
                    return;
                }
                Intent intent = new Intent(this,DeviceSettingsActivity.class);
                intent.putExtra("intent_bean", camera);
                intent.putExtra("SENSOR",(Serializable)deviceNames);
                // Request code 100 gets no special handling in onActivityResult; the data is
                // refreshed by onResume when this screen comes back.
                startActivityForResult(intent,100);
            }
        });

        tvDeviceStatus = (TextView) viewUtils.getView(R.id.tv_device_status);
        if (DeviceType.isSceneSwitch(camera.getChildDeviceType())) {
            // The raw value is compared with the string "1", so a numeric 1 would not count as
            // online here. Online shows the device image and enables all four keys; anything else
            // shows the offline image and disables them. getSubName also sets each listed key's
            // enabled state, from its mission id alone.
            if (datas != null && datas.get("device_status") != null && datas.get("device_status").equals("1")) {
                viewUtils.setVisible(R.id.gks4_offline, false);
                viewUtils.setVisible(R.id.gks4_img, true);

                viewUtils.setEnabled(R.id.rl_btn_1, true);
                viewUtils.setEnabled(R.id.rl_btn_2, true);
                viewUtils.setEnabled(R.id.rl_btn_3, true);
                viewUtils.setEnabled(R.id.rl_btn_4, true);
            } else {
                viewUtils.setVisible(R.id.gks4_offline, true);
                viewUtils.setVisible(R.id.gks4_img, false);

                viewUtils.setEnabled(R.id.rl_btn_1, false);
                viewUtils.setEnabled(R.id.rl_btn_2, false);
                viewUtils.setEnabled(R.id.rl_btn_3, false);
                viewUtils.setEnabled(R.id.rl_btn_4, false);
            }
        } else {
            // Starts as offline and is overwritten only for status "1" (online) or "2" (sleep);
            // any other or missing status stays offline.
            tvDeviceStatus.setText(getString(R.string.global_offline));
            tvDeviceStatus.setCompoundDrawablesWithIntrinsicBounds(ContextCompat.getDrawable(this,R.drawable.shape_offline_dot), null, null, null);
            if (datas != null && datas.get("device_status") != null) {
                final String stringFromResult = ResultUtils.getStringFromResult(datas, "device_status");
                if ("1".equals(stringFromResult)) {
                    tvDeviceStatus.setText(getString(R.string.global_online));
                    tvDeviceStatus.setCompoundDrawablesWithIntrinsicBounds(ContextCompat.getDrawable(this,R.drawable.shape_online_dot), null, null, null);
                } else if ("2".equals(stringFromResult)) {
                    tvDeviceStatus.setText(getString(R.string.global_sleep));
                    tvDeviceStatus.setCompoundDrawablesWithIntrinsicBounds(ContextCompat.getDrawable(this,R.drawable.shape_sleep_dot), null, null, null);
                }
            }
            tvDeviceStatus.setCompoundDrawablePadding(6);
        }
        mRecyclerView = (UniversalRVWithPullToRefresh) viewUtils.getView(R.id.recycle_view);
        mRecyclerView.setISFirstDeal(false);
        mRecyclerView.isCustomData(true);

        // This activity receives the picked day through changeDate and the all-dates choice
        // through defaultDate.
        calendarDialog = new CalendarDialog(this);
        calendarDialog.setShowAllDate(true);
        calendarDialog.setOnChangeDateListener(this);

        viewUtils.setOnClickListener(R.id.tv_sel_time,this);
        // Only the label date starts as today; selTime stays empty, so the first log request is
        // not filtered by date.
        mSelTimeStr = DateUtils.getCurrentData();
    }

    @Override
    protected void setContentViewAfter() {
        super.setContentViewAfter();
        changeStatusBarColor(R.color.windows_bg);
        camera = (CameraDevice2) getIntent().getSerializableExtra("intent_bean");
        datas = (Map<String, Object>) getIntent().getSerializableExtra("DEVICE_ITEM");
    }

    private void initRv() {
        // Rows whose "mIsHead" reads as 1 use the day header layout and all others use the log row
        // layout.
        adapter = new GatewayDeviceDetailAdapter(this,new MultiItemTypeSupport<Map<String, Object>>(){
            @Override
            public int getItemViewType(int position, Map<String, Object> userBean) {
                int mIsHead = ResultUtils.getIntFromResult(userBean, "mIsHead");
                return mIsHead;
            }

            @Override
            public int getLayoutId(int viewType) {
                return 1 == viewType ? R.layout.rv_lock_msg_header_view : R.layout.gateway_device_detail_view;
            }

            @Override
            public int getViewTypeCount() {
                return 2;
            }
        });
        //构造请求参数
        requestParam = new ListRequestParam();
        requestParam.setUrl(ApiClient.getInstance().buildUrl(ApiClient.getInstance().sensorLogPath));
        requestParam.setParams(ApiClient.getInstance().buildGatewayParams("", camera.getChildDeviceId(),selTime));
        requestParam.setEmptyType(EmptyLayout.EmptyType.NO_LIST_DATA_WHITE);
        requestParam.setListKey("data");
        requestParam.setTag(TAG);
        requestParam.setPaging(true);
        requestParam.setPageKey("page");
        // On success the page is rebuilt with day headers. For example, records A and B from one
        // day followed by C from another day give header, A, B, header, C. Headers copy
        // "create_time" from the record after them, while days are compared on the part of
        // "created_at" before the first space.
        requestParam.setResultListener(entity -> {
            ApiClient.getInstance().handleResult(entity, type -> {
                hideLoading();
                if(type == Cfg.OperationResultType.SUCCESS){
                    List<Map<String, Object>> listFromResult = ResultUtils.getListFromResult(entity.getResultMap(), "data");
                    // An empty or missing list returns early, so the adapter keeps its current
                    // rows, on page 1 as well.
                    if(listFromResult == null || listFromResult.isEmpty()){
                        return;
                    }
                    List<Map<String, Object>> list = new ArrayList<>();
                    for (int i = 0; i<listFromResult.size(); i++){
                        Map<String, Object> map = listFromResult.get(i);
                        //头部数据标识
                        map.put("mIsHead","2");
                        // The first record of page 1 clears the rows from an earlier load and
                        // always gets a header.
                        if(1 == mRecyclerView.getPage() && i == 0){
                            //刚进入页面，上次的数据要清空
                            adapter.clear();
                            Map<String, Object> temp = new HashMap<>();
                            temp.put("create_time", listFromResult.get(i).get("create_time"));
                            temp.put("mIsHead","1");
                            list.add(temp);
                        }else if(i == 0){
                            //判断新加载进来的第一条数据与原有的最后一条数据是否同一天，是的话，不需要头部
                            //不是同一天要添加头部View
                            Map<String, Object> lastMap = (Map<String, Object>) adapter.getAllData().get(adapter.getAllData().size() - 1);
                            String[] temp = ResultUtils.getStringFromResult(map, "created_at").split(" ");
                            String[] temp2 = ResultUtils.getStringFromResult(lastMap, "created_at").split(" ");
                            if(!temp[0].equals(temp2[0])){
                                Map<String, Object> temp3 = new HashMap<>();
                                temp3.put("create_time", map.get("create_time"));
                                temp3.put("mIsHead","1");
                                list.add(temp3);
                            }
                        }else{
                            // Other records are compared with the record just before them on the
                            // same page.
                            String[] temp = ResultUtils.getStringFromResult(map, "created_at").split(" ");
                            String[] temp2 = ResultUtils.getStringFromResult(listFromResult.get(i - 1), "created_at").split(" ");
                            if(!temp[0].equals(temp2[0])){
                                Map<String, Object> temp3 = new HashMap<>();
                                temp3.put("create_time", listFromResult.get(i).get("create_time"));
                                temp3.put("mIsHead","1");
                                list.add(temp3);
                            }
                        }
                        list.add(map);
                    }
                   adapter.addAll(list);

                }else{
                    toast(type.getMessage());
                }
            });

        });
        //刷新数据
        showLoading();
        mRecyclerView.loadData(requestParam, adapter);
    }

    /**
     * Empty means all dates; otherwise it holds the DateUtils timestamp of midnight of the picked
     * day, as a string.
     */
    private String selTime = "";
    @Override
    public void changeDate(String year, String month, String day) {
        mSelTimeStr = year + "-" + month + "-" + day;
        selTime = String.valueOf(DateUtils.dataToTimestamp(mSelTimeStr + " 00:00:00"));
        viewUtils.setText(R.id.tv_sel_time,mSelTimeStr);
        // requestParam is only built in initRv, which onResume calls only for the log-list type,
        // so this reload needs that mode to have loaded first.
        requestParam.setParams(ApiClient.getInstance().buildGatewayParams("", camera.getChildDeviceId(),selTime));
        mRecyclerView.changeData(requestParam);

    }
    //全部日期
    @Override
    public void defaultDate() {
        viewUtils.setText(R.id.tv_sel_time,getString(R.string.global_all_date));
        selTime = "";
        // Sends an empty time so the log request covers all dates; mSelTimeStr keeps the last
        // picked day.
        requestParam.setParams(ApiClient.getInstance().buildGatewayParams("", camera.getChildDeviceId(),""));
        mRecyclerView.changeData(requestParam);
    }

    /**
     * @param position 0-3
     */
    public void execute(int position) {
        if(missionMap!=null){
            final Integer missionId = missionMap.get(position);
            // A key with no entry or a mission id of 0 shows the hint to define the key's function
            // instead of sending a request.
            final String s = missionId == null ? "0" : missionId.toString();
            if (s.equals("0")) {
                toast(getString(R.string.hint_define_key_function));
            } else {
                showLoading();
                ApiClient.getInstance().getMissionDirValues(TAG, s, entity -> {
                    ApiClient.getInstance().handleResult(entity, type -> {
                        hideLoading();

                        if(type == Cfg.OperationResultType.SUCCESS){
                            toast(getString(R.string.global_operate_success));
                        }else{
                            toast(type.getMessage());
                        }
                    });
                });
            }
        }

    }

    public void getDeviceStatus(){
        showLoading();
        // Builds keys for the child's "sensor_h" and "sensor_t" and sends them through the gateway
        // camera id; the "data" map of the reply holds both values as text.
        String keys = CommandBuilder.buildSubDeviceKeys(camera.getChildDeviceId(), new String[]{"sensor_h", "sensor_t"});
        ApiClient.getInstance().setDeviceData(TAG, camera.getCameraId(), keys, entity -> {
            //　解析获取到的网关下面的子设备状态
            ApiClient.getInstance().handleResult(entity, type -> {
                hideLoading();
                if (type == Cfg.OperationResultType.SUCCESS) {
                    Map<String, Object> mapFromResult = ResultUtils.getMapFromResult(entity.getResultMap(), "data");
                    viewUtils.setText(R.id.tv_attr_temperature_value, ResultUtils.getStringFromResult(mapFromResult,"sensor_t"));
                    viewUtils.setText(R.id.tv_attr_humidity_value, ResultUtils.getStringFromResult(mapFromResult,"sensor_h"));
                }
            });
        });
    }

    /**
     * For each listed key: a missing sub_id or mission_id becomes 0, a missing sub_name becomes
     * "DIY", and a missing or empty mission_name shows the not-bound text. Keys not in the reply
     * keep their current labels, and if a sub_id repeats, the last entry wins.
     */
    public void getSubName(String childDeviceId){
        ApiClient.getInstance().getDeviceKeyMissions(TAG,childDeviceId, entity -> {
            ApiClient.getInstance().handleResult(entity, type -> {
                hideLoading();
                if(type == Cfg.OperationResultType.SUCCESS){
                    deviceNames = ResultUtils.getListFromResult(entity.getResultMap(), "data");
                    // Cleared first so a binding removed on the server no longer triggers a
                    // mission.
                    missionMap.clear();
                    for (Map<String, Object> item:deviceNames){
                        int latestSubId = item.get("sub_id") ==null?0: ResultUtils.getIntFromResult(item,"sub_id");
                        int mission_id = item.get("mission_id") ==null?0:ResultUtils.getIntFromResult(item,"mission_id");
                        missionMap.put(latestSubId, mission_id);
                        String sub_name = item.get("sub_name")==null?"DIY":ResultUtils.getStringFromResult(item,"sub_name");
                        String mission_name =item.get("mission_name") ==null?getString(R.string.global_not_bind):ResultUtils.getStringFromResult(item,"mission_name");
                        if("".equals(mission_name)){
                            mission_name =getString(R.string.global_not_bind);
                        }
                        viewUtils.setText(mResId[latestSubId],sub_name);
                        viewUtils.setText(mResSubNameId[latestSubId],mission_name);
                        // 根据是否绑定了联动来判断需不需要禁点
                        viewUtils.setEnabled(mButtonId[latestSubId],mission_id != 0);
                    }
                }else{
                    toast(type.getMessage());
                }
            });
        });
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.tv_sel_time) {
            calendarDialog.show();
            // Parses the dashed date kept in mSelTimeStr so the calendar opens on the last picked
            // day or on today.
            String[] ss = mSelTimeStr.split("-");
            calendarDialog.setSelectedDate(Integer.parseInt(ss[0]),Integer.parseInt(ss[1]),Integer.parseInt(ss[2]));
            if (camera.getChildDeviceId() != null) {
                calendarDialog.setDeviceId(camera.getChildDeviceId());
            }
        } else if (id == R.id.iv_edit_btn_1 || id == R.id.iv_edit_btn_2
                || id == R.id.iv_edit_btn_3 || id == R.id.iv_edit_btn_4) {
            // Each edit icon's tag must hold its key index as an integer string from 0 to 3.
            final int parseInt = Integer.parseInt((String) v.getTag());
            mIndexCondition = parseInt;
            // Prefills the dialog with the key label for index plus one, so the icon tagged "2"
            // shows key 3.
            smartEditDialog.setInputText(getString(R.string.global_key,String.valueOf(mIndexCondition+1)));
            smartEditDialog.show();
        } else if (id == R.id.rl_btn_1) {
            // Ignores a press that comes within 1000 ms of the previous one, so one mission is not
            // triggered twice.
            if (ClickUtils2.getInstance().isFastClick(1000)) {
                return;
            }
            execute(0);
        } else if (id == R.id.rl_btn_2) {
            if (ClickUtils2.getInstance().isFastClick(1000)) {
                return;
            }
            execute(1);
        } else if (id == R.id.rl_btn_3) {
            if (ClickUtils2.getInstance().isFastClick(1000)) {
                return;
            }
            execute(2);
        } else if (id == R.id.rl_btn_4) {
            if (ClickUtils2.getInstance().isFastClick(1000)) {
                return;
            }
            execute(3);
        }
    }

    /**
     * On success it updates the label at mIndexCondition, not at subId; the two match when the
     * call comes from the rename dialog.
     */
    public void setSubName(final String did, final String subId, final String subName){
        showLoading();
        ApiClient.getInstance().renameSubDevice(TAG,did,subId,subName, entity -> {
            ApiClient.getInstance().handleResult(entity, type -> {
                hideLoading();
                if(type == Cfg.OperationResultType.SUCCESS){
                    viewUtils.setText(mResId[mIndexCondition],subName);
                }else{
                    toast(type.getMessage());
                }
            });
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Without a device no data is loaded.
        if (camera == null) {
            return;
        }
        if (DeviceType.GTE == camera.getChildDeviceType()){
            getDeviceStatus();
        } else if (DeviceType.isSceneSwitch(camera.getChildDeviceType())) {
            getSubName(camera.getChildDeviceId());
        } else {
            // Runs on each resume, building a new adapter and request while keeping the current
            // selTime, so the list reloads from page 1 with the same date filter.
            initRv();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);


    }
}
