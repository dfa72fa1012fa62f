/*
 * Shows a pull-to-refresh list of either the rooms of one home (operaType 0) or the user's homes
 * (any other operaType), chosen by the "opera_type" intent extra. The same field picks the nav bar
 * title, tip text, list URL and request params, the adapter mode, the edit screen an item opens,
 * and which sort request a drag sends. Edit screens return through onActivityResult, which
 * refreshes the list on RESULT_OK. Adding a room opens RoomEditActivity, while adding a home uses
 * the name dialog and a direct API call. The left nav button and back both return RESULT_OK to the
 * caller.
 */
package com.bravavik.common.ui.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.ItemTouchHelper;

import request.ListRequestParam;

import com.norbenia.projectframe.Cfg;
import com.norbenia.projectframe.utils.ResultUtils;
import com.norbenia.projectframe.utils.StringMatchUtils;
import com.bravavik.common.R;
import com.bravavik.common.adapter.RoomManagerAdapter;
import com.bravavik.common.ctrl.SessionController;
import com.bravavik.common.ctrl.ApiClient;
import com.bravavik.common.dialog.IosEditDialog;
import com.bravavik.common.utils.ClickUtils2;
import com.bravavik.common.widget.CommonNavBar;
import com.bravavik.common.widget.DragCallBack;
import com.bravavik.common.widget.EmptyLayout;
import com.bravavik.common.widget.universallist.view.UniversalRVWithPullToRefresh;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;

/**
 * 房间与住宅管理页面
 */
public class RoomManagerActivity extends BaseActivity implements DragCallBack.ItemDragListener {

    private static final String TAG = RoomManagerActivity.class.getSimpleName();
    private static final int EDIT_ROOM = 1;
    private static final int EDIT_HOME = 2;
    private int operaType = 0;//操作模式: 0房间  1住宅
    /**
     * Home whose rooms are listed and edited; taken from the "home_id" extra, or from the saved
     * default home when that extra is missing or 0.
     */
    private int homeId;
    private boolean isHome;
    private RoomManagerAdapter adapter;
    private UniversalRVWithPullToRefresh mRecyclerView;
    private IosEditDialog inputDialog;

    @Override
    protected int setContentById() {
        return R.layout.activity_room_manager;
    }

    @Override
    public void onClick(View v) {
    }

    @Override
    protected void initData() {
        // A home id of 0 means none was passed, so the stored "default_home_id" preference is
        // used; parseInt throws if that stored string is not an integer.
        if (homeId == 0) {
            homeId = Integer.parseInt(SessionController.getInstance().getPreferenceString("default_home_id"));
        }
        initRv();
        // Name dialog used only in home mode to create a home; an empty name shows a hint toast
        // and keeps the request from being sent.
        inputDialog = new IosEditDialog(StringMatchUtils.EditType.HOME_NAME,
                this, getString(R.string.family_creat),
                null, getString(R.string.family_hint_enter_name),
                getString(R.string.global_cancel), getString(R.string.global_confirm2),
                R.color.color_333333, -1, new IosEditDialog.EditDialogListener() {
            @Override
            public void onRightClicked(String contentStr) {
                if (TextUtils.isEmpty(contentStr)) {
                    toast(R.string.family_hint_enter_name);
                    return;
                }
                addHome(contentStr);
            }

            @Override
            public void onLeftClicked(String contentStr) {

            }

            @Override
            public void wrongLengthTrigger(boolean wrong) {

            }
        });
    }

    @Override
    protected void initView() {
        // Mode, home flag and home id are read from the intent here, and initData and initRv build
        // their request and adapter from these fields.
        operaType = getIntent().getIntExtra("opera_type", 0);
        isHome = getIntent().getBooleanExtra("is_home", false);
        homeId = getIntent().getIntExtra("home_id", 0);
        CommonNavBar navBar = viewUtils.getView(R.id.CommonNavBar);
        navBar.setWhiteIcon(R.drawable.select_btn_nav_back,
                R.drawable.nav_btn_add_b_n, operaType == 0 ? getString(R.string.family_room_manage) : getString(R.string.family_manage));
        navBar.setOnNavBarClick(v -> {
            if (CommonNavBar.NavBarButton.LEFT_FIRST == v) {
                setResult(RESULT_OK);
                finish();
            } else if (CommonNavBar.NavBarButton.RIGHT_FIRST == v) {
                // Repeated taps within the debounce window of ClickUtils2 are ignored, so only one
                // edit screen or dialog opens per tap burst.
                if (ClickUtils2.isFastClick()) return;
                if (operaType == 0) {
                    Intent intent = new Intent(this, RoomEditActivity.class);
                    // ACTION_TYPE 0 opens the room editor for a new room, while the item click
                    // below passes 1 together with the tapped item.
                    intent.putExtra("ACTION_TYPE", 0);
                    intent.putExtra("is_home", isHome);
                    intent.putExtra("home_id", homeId);
                    startActivityForResult(intent, EDIT_ROOM);
                } else if (inputDialog != null) {
                    // Dismissing before show makes each tap start from a closed dialog.
                    inputDialog.dismiss();
                    inputDialog.show();
                }
            }
        });

        viewUtils.setText(R.id.tv_opera_tips, operaType == 0 ? getString(R.string.family_mine_room_tip) : getString(R.string.family_mine_family_tip));
    }

    private void initRv() {
        mRecyclerView = viewUtils.getView(R.id.recycle_view);
        // Drag-to-reorder is attached to the inner RecyclerView; when an item is moved,
        // DragCallBack reports back through onMove.
        ItemTouchHelper.Callback callback = new DragCallBack();
        ((DragCallBack) callback).setListener(this);
        ItemTouchHelper itemTouchHelper = new ItemTouchHelper(callback);
        itemTouchHelper.attachToRecyclerView(mRecyclerView.getRecyclerView());

        ListRequestParam param = new ListRequestParam();
        // Room mode requests the device list with group-home params ("1" plus the home id), while
        // home mode requests the home list with default params.
        param.setUrl(ApiClient.getInstance().replaceHost(
                operaType == 0 ? ApiClient.getInstance().deviceListUrl : ApiClient.getInstance().homeListUrl));
        param.setParams(operaType == 0 ? ApiClient.getInstance().
                buildGroupHomeParams("1", String.valueOf(homeId)) : ApiClient.getInstance().newParams());
        param.setEmptyType(EmptyLayout.EmptyType.NO_RECORD);
        param.setDataKey("data");
        param.setTag(TAG);
        param.setShowLoading(false);
        param.setPageKey("page");
        // Loading is shown manually just before loadData, so this listener hides it when the list
        // response arrives; a non-success result only toasts its message.
        param.setResultListener(entity -> {
            hideLoading();
            ApiClient.getInstance().notifyResult(entity, type -> {
                if (type != Cfg.OperationResultType.SUCCESS) {
                    toast(type.getMessage());
                }
            });
        });
        adapter = new RoomManagerAdapter(this, operaType);
        adapter.setListener((v, item, position) -> {
            if (operaType == 0) {
                Intent intent = new Intent(this, RoomEditActivity.class);
                intent.putExtra("ACTION_TYPE", 1);
                intent.putExtra("home_id", homeId);
                intent.putExtra("is_home", isHome);
                intent.putExtra("ITEM", (Serializable) item);
                startActivityForResult(intent, EDIT_ROOM);
            } else {
                Intent intent = new Intent(this, HomeEditActivity.class);
                intent.putExtra("ITEM", (Serializable) item);
                // The current number of homes in the list is passed so the home editor knows how
                // many homes exist.
                intent.putExtra("home_num", adapter.getAllData().size());
                startActivityForResult(intent, EDIT_HOME);
            }
        });

        showLoading();
        mRecyclerView.loadData(param, adapter);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // After a room is added or edited, only RESULT_OK reloads the list; any other result
        // leaves it as it is.
        if (EDIT_ROOM == requestCode) {
            if (resultCode == RESULT_OK) {
                mRecyclerView.setRefresh();
            }
        } else if (EDIT_HOME == requestCode) {
            if (resultCode == RESULT_OK) {
                mRecyclerView.setRefresh();
            } else if (resultCode == RESULT_CANCELED) {
                setResult(RESULT_CANCELED);
                finish();
            }
        }
    }

    @Override
    public void onBackPressed() {
        // Back always reports RESULT_OK, the same as the left nav button, so the caller is told to
        // refresh.
        setResult(RESULT_OK);
        super.onBackPressed();
    }

    @Override
    public void onSwiped() {
    }

    @Override
    public void onMove() {
        // Home mode is operaType 1, which equals the value of EDIT_ROOM, so that comparison is the
        // one that selects homeSort.
        if (operaType == 0) {
            roomSort();
        } else if (EDIT_ROOM == operaType) {
            homeSort();
        }
    }

    /**
     * 添加住宅
     */
    private void addHome(String name) {
        showLoading();
        // The new home is sent with 0 and an empty string as its extra arguments; on success the
        // list reloads so the new home appears.
        ApiClient.getInstance().addHome(TAG, name, 0, "",
                entity -> ApiClient.getInstance().notifyResult(entity, type -> {
                    hideLoading();
                    if (type == Cfg.OperationResultType.SUCCESS) {
                        mRecyclerView.setRefresh();
                    } else {
                        toast(type.getMessage());
                    }
                }));
    }

    /**
     * Sends the group_id of every room in its current adapter order, so the server order matches
     * what the user dragged into place.
     */
    public void roomSort() {
        List<String> list = new ArrayList<>();
        List<Map<String, Object>> items = adapter.getAllData();
        // With no rooms the id list stays empty, and the sort request is still sent with that
        // empty list.
        if (items != null && items.size() > 0) {
            for (int i = 0; i < items.size(); i++) {
                list.add(ResultUtils.getStringFromResult(items.get(i), "group_id"));
            }
        }
        showLoading();
        ApiClient.getInstance().sortGroups(TAG, list,
                entity -> ApiClient.getInstance().notifyResult(entity, type -> {
                    hideLoading();
                    if (type != Cfg.OperationResultType.SUCCESS) {
                        toast(type.getMessage());
                    }
                }));
    }

    public void homeSort() {
        List<Map<String, Object>> items = adapter.getAllData();
        // With no homes, nothing is sent and the loading indicator is never shown.
        if (items.isEmpty()) {
            return;
        }
        JSONArray jArray = new JSONArray();
        for (Map<String, Object> item : items) {
            jArray.put(ResultUtils.getIntFromResult(item, "id"));
        }
        String ids = jArray.toString();
        // The JSON array text is stripped of its brackets to give a comma list, e.g. ids 3, 7, 9
        // give "[3,7,9]" and then "3,7,9".
        ids = ids.substring(1, ids.length() - 1);
        showLoading();
        ApiClient.getInstance().sortHomes(TAG, ids,
                entity -> ApiClient.getInstance().notifyResult(entity, type -> {
                    hideLoading();
                    // Unlike roomSort, the result message is toasted on success as well as on
                    // failure.
                    toast(type.getMessage());
                }));
    }
}
