/*
 * Shows the rooms of the default home as a two-column grid and opens the room detail, room
 * creation or room management screens from it. initData builds the list and requests the home's
 * groups. The response replaces the adapter data only while mIsRefresh is true, and each
 * successful load clears that flag. onResume, a RESULT_OK return from an activity started with
 * MANAGE_ROOM, and most network broadcasts set the flag again, and all of these except onResume
 * also reload. For homes that are not shared, a synthetic entry is appended so the grid ends with
 * an add-room tile.
 */
package com.bravavik.common.ui.fragment;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.norbenia.projectframe.Cfg;
import com.norbenia.projectframe.adapter.ViewHolder;
import com.norbenia.projectframe.bean.NetEntity;
import com.norbenia.projectframe.utils.LogAppUtils;
import com.norbenia.projectframe.utils.ResultUtils;
import com.bravavik.common.R;
import com.bravavik.common.adapter.RoomsAdapter;
import com.bravavik.common.ctrl.SessionController;
import com.bravavik.common.ctrl.ApiClient;
import com.bravavik.common.ui.activity.HomeActivity;
import com.bravavik.common.ui.activity.RoomActivity;
import com.bravavik.common.ui.activity.RoomEditActivity;
import com.bravavik.common.ui.activity.RoomManagerActivity;
import com.bravavik.common.utils.DensityUtils;
import com.bravavik.common.utils.ReloadUtils;
import com.bravavik.common.widget.universallist.view.GridSpacingItemDecoration;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import com.scwang.smart.refresh.layout.api.RefreshLayout;

public class RoomFragment extends BaseFragment {

    /**
     * Tag passed to ApiClient with each request and put in front of log lines; it is built from
     * HomeActivity's simple name.
     */
    private static final String TAG = HomeActivity.class.getSimpleName();
    private RecyclerView mRecyclerView;
    /**
     * Request code for the room editor and room manager; onActivityResult reloads only for this
     * code, and only with RESULT_OK.
     */
    private static final int MANAGE_ROOM = 1;
    private RoomsAdapter adapter;
    private View footView;
    /**
     * Gate on loadData, which shows a result only while this is true. It starts true so the first
     * load from initData is applied.
     */
    protected boolean mIsRefresh = true;

    /**
     * Must run before loadData, which writes into adapter. The spacing decoration's span of 2
     * matches the GridLayoutManager's span count, with a 9 dp gap.
     */
    private void initRv(){
        mRecyclerView = (RecyclerView) viewUtils.getView(R.id.recycle_view);
        mRecyclerView.addItemDecoration(new GridSpacingItemDecoration(2, DensityUtils.dpToPx(getActivity(),  9.0F), true));
        mRecyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 2));
        adapter = new RoomsAdapter(getActivity());
        footView = ViewHolder.get(getActivity(), R.layout.room_rv_footview).getView();
        mRecyclerView.setAdapter(adapter);
        // onItemClick passes the whole room map as the Serializable extra "ITEM". onAddClick opens
        // the editor with ACTION_TYPE 0 for the default home and waits for its result.
        adapter.setListener(new RoomsAdapter.RoomsListener() {
            @Override
            public void onItemClick(View view, Map<String, Object> roomBean, int position) {
                // A null map shows a toast and a log line instead of starting RoomActivity without
                // a room.
                if (roomBean == null){
                    toast(getString(R.string.family_hint_click_item_data_null));
                    LogAppUtils.error(TAG + " initRv: item = null");
                    return;
                }

                Intent intent = new Intent(getActivity(), RoomActivity.class);
                intent.putExtra("ITEM",(Serializable) roomBean);
                startActivity(intent);
            }

            @Override
            public void onAddClick() {
                Intent intent = new Intent(getActivity(), RoomEditActivity.class);
                intent.putExtra("ACTION_TYPE",0);
                intent.putExtra("is_home", false);
                intent.putExtra("home_id", SessionController.getInstance().getDefaultHomeId());
                startActivityForResult(intent, MANAGE_ROOM);
            }
        });
    }

    /**
     * Keeps the footer in step with the share state. A shared home loses it; any other home gets
     * it added once, because the count check stops a second copy, and tapping it opens the room
     * manager for a result.
     */
    private void addFootView(){
        if (SessionController.getInstance().isShareHome()){
            if (adapter.getFooterLayoutCount()>0){
                adapter.removeFooterView(footView);
            }
        }else {
            if (adapter.getFooterLayoutCount() == 0){
                adapter.addFooterView(footView);
            }
            if (!SessionController.getInstance().isShareHome()){
                if (adapter.getFooterLayout() != null){
                    adapter.getFooterLayout().setOnClickListener(view -> {
                        Intent intent = new Intent(getActivity(), RoomManagerActivity.class);
                        intent.putExtra("opera_type",0);
                        startActivityForResult(intent, MANAGE_ROOM);
                    });
                }
            }
        }
    }

    @Override
    protected void initView() {

    }

    @Override
    protected int setLayoutById() {
        return R.layout.fragment_room;
    }

    @Override
    protected void initData() {
        initRv();
        loadData(null);
    }

    /**
     * homeId comes from the stored "default_home_id" preference. When pull-to-refresh supplies a
     * layout, that layout is finished on every result, whether it succeeded or not.
     */
    protected void loadData(RefreshLayout refreshLayout) {
        String homeId = SessionController.getInstance().getPreferenceString("default_home_id");
        ApiClient.getInstance().getDefaultGroups(TAG, homeId, baseNetwork -> ApiClient.getInstance().notifyResult(baseNetwork, resultType -> {
            if (null != refreshLayout) {
                refreshLayout.finishRefresh();
            }
            if (resultType == Cfg.OperationResultType.SUCCESS) {
                // The rooms are read from the "data" entry of the response map.
                ArrayList<Map<String, Object>> list = ResultUtils.getListFromResult(baseNetwork.getResultMap(), "data");
                // Trailing entry for the add-room tile
                if (!SessionController.getInstance().isShareHome()){
                    Map<String, Object> map = new HashMap<>();
                    map.put("addRoom","true");
                    list.add(map);
                }
                // Example: initData loads with the flag true, so the list is shown and the flag
                // drops to false. A further response that arrives before onResume or a reload
                // trigger sets the flag again is ignored.
                if (mIsRefresh) {
                    adapter.replaceData(list);
                }
                mIsRefresh = false;
            } else {
                toast(resultType.getMessage());
            }
        }));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // A cancelled or non-OK return leaves the grid as it is.
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        if (MANAGE_ROOM == requestCode) {
            mIsRefresh = true;
            loadData(null);
        }
    }

    @Override
    public void onDateReceiver(NetEntity baseNetwork) {
        super.onDateReceiver(baseNetwork);

        if (null == baseNetwork) {
            return;
        }
        // When the network comes back, the list reloads unless ReloadUtils says to skip. When the
        // network is lost, only the loading indicator is hidden. Any other task id reloads
        // unconditionally.
        if ("NetWorkStateSucc".equals(baseNetwork.getTaskId())) {
            if (!ReloadUtils.shouldSkipReload()) {
                mIsRefresh = true;
                loadData(null);
            }
        } else if ("NetWorkStateFail".equals(baseNetwork.getTaskId())) {
            hideLoading();
        } else {
            mIsRefresh = true;
            loadData(null);
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        // Only rearms the flag and makes no request, so the next response from any trigger will
        // update the grid.
        mIsRefresh = true;
    }

    @Override
    protected void layoutVisible() {

    }
}
