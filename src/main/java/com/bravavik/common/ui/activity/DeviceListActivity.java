/*
 * Shows device categories in a side title list and their devices in a four-column grid, and routes
 * a tapped device to its matching add flow. getDatas loads the categories and flattens each into a
 * full-width header row followed by its device maps in contentData. Each title row records its
 * header's index in contentData so the grid can scroll to it, and pull-to-refresh reloads the
 * data. Scrolling the grid highlights the title whose cate_name matches the first visible row, and
 * tapping a title scrolls the grid through smoothMoveToPosition and the scroll listener.
 * getGatewayList caches the user's gateway data, which toGateway reads when a gateway child device
 * is tapped.
 */
package com.bravavik.common.ui.activity;

import android.content.Intent;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.norbenia.projectframe.Cfg;
import com.norbenia.projectframe.adapter.recyclerview.MultiItemTypeSupport;
import com.norbenia.projectframe.utils.ResultUtils;
import com.scwang.smart.refresh.layout.simple.SimpleMultiListener;
import com.bravavik.common.R;
import com.bravavik.common.adapter.DeviceContentAdapter;
import com.bravavik.common.adapter.DeviceTitleAdapter;
import com.bravavik.common.bean.DeviceType;
import com.bravavik.common.ctrl.DeviceTypeManager;
import com.bravavik.common.ctrl.ApiClient;
import com.bravavik.common.dialog.IosChoicesDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import com.scwang.smart.refresh.layout.api.RefreshLayout;

import app.callbacks.OnPositionItemClickListener;

public class DeviceListActivity extends BaseActivity implements OnPositionItemClickListener {

    private static final String TAG = DeviceListActivity.class.getSimpleName();
    private RecyclerView titleRv;
    private RecyclerView contentRv;
    private DeviceTitleAdapter titleAdapter;
    private DeviceContentAdapter contentAdapter;
    /**
     * One map per category. The same map objects also serve as the header rows inside contentData.
     */
    private List<Map<String, Object>> titleData = new ArrayList<>();
    /**
     * Flat grid rows: each category's header map followed by that category's device maps. Adapter
     * positions index directly into this list.
     */
    private List<Map<String, Object>> contentData = new ArrayList<>();
    private RefreshLayout refreshLayout;
    private GridLayoutManager contentlayManager;
    /**
     * Target grid row set by smoothMoveToPosition and read by the scroll listener.
     */
    private int mScrollPosition;          //目标项
    /**
     * Set when the target lies below the visible range. The scroll listener clears it once the
     * target becomes the last visible row and then pulls that row to the top.
     */
    private boolean mShouldScroll;        //滑动标志

    /**
     * Result of getGatewayList, stored only on success. toGateway reads its "cnt" and "gateways"
     * entries.
     */
    private Map<String, Object> mGatewayDatas; //网关数据
    private DeviceType mItemDeviceType;        //设备类型
    private IosChoicesDialog addGatewayDialog;  //添加网关提示框
    private String mUrl;

    private void getDatas()
    {
        // The loading indicator is hidden and the refresh is finished for every result, success or
        // failure.
        showLoading();
        // 类型查询
        ApiClient.getInstance().getCategoryList(TAG, null, netEntity ->
                ApiClient.getInstance().notifyResult(netEntity, resultType -> {
                    if (refreshLayout != null) {
                        refreshLayout.finishRefresh();
                    }
                    hideLoading();
                    if (resultType == Cfg.OperationResultType.SUCCESS) {
                        // Both lists are cleared only on success, so a failed refresh keeps the
                        // rows already shown.
                        titleData.clear();
                        contentData.clear();
                        // 列表数据
                        List<Map<String, Object>> typeList =
                                ResultUtils.getListFromResult(netEntity.getResultMap(), "data");
                        for (Map<String, Object> type : typeList) {
                            // title
                            Map<String, Object> titleMap = new HashMap<>();
                            titleMap.put("cate_name", type.get("cate_name"));
                            // The value "1" marks a header. initContentRv maps it to view type 1,
                            // which spans all four columns; any other device_type value becomes
                            // type 2.
                            titleMap.put("device_type", "1"); // 显示设备组名称的type
                            // This is the index the header will take in contentData. For example,
                            // categories with 3 and 2 devices get headers at 0 and 4, with the
                            // devices at 1–3 and 5–6.
                            titleMap.put("position", contentData.size());

                            // 记录网关分类下首个设备的类型
                            if (ResultUtils.getStringFromResult(type, "cate_name").equals(getString(R.string.device_GW5))) {
                                if (type.get("type") != null) {
                                    List<Map<String, Object>> deviceChildList =
                                            ResultUtils.getListFromResult(type, "type");
                                    if (deviceChildList.size() > 0) {
                                        Map<String, Object> childDeviceMap = deviceChildList.get(0);
                                        DeviceTypeManager.getInstance().setDeviceTypeTag(ResultUtils.getStringFromResult(childDeviceMap, "device_type"));
                                    }
                                }
                            }

                            titleData.add(titleMap);
                            // 分组标题项
                            contentData.add(titleMap);
                            // 列表item
                            if (type.get("type") != null) {
                                // The device maps are added by reference after their header, in
                                // server order.
                                contentData.addAll((List<Map<String, Object>>) type.get("type"));
                            }
                        }
                        // 显示
                        titleAdapter.replaceAll(titleData);
                        contentAdapter.replaceAll(contentData);
                    } else {
                        toast(resultType.getMessage());
                    }
                }));
    }

    private void initContentRv()
    {
        contentAdapter = new DeviceContentAdapter(this, new MultiItemTypeSupport<Map<String, Object>>() {
            @Override
            public int getItemViewType(int position, Map<String, Object> map) {
                // Only rows with device_type "1" are headers; every other row is a device cell.
                if ("1".equals(map.get("device_type"))) {
                    return 1;
                }
                return 2;
            }

            @Override
            public int getViewTypeCount() {
                return 2;
            }

            @Override
            public int getLayoutId(int viewType) {
                return 1 == viewType ? R.layout.device_list_header_view : R.layout.device_list_content_view;
            }
        });
        contentAdapter.setListener(this);

        // The grid has four columns. The span lookup gives header rows (view type 1) all four
        // columns, so each category starts on a new line.
        contentlayManager = new GridLayoutManager(this, 4);
        contentlayManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                int viewType = contentAdapter.getItemViewType(position);
                if (1 == viewType) {
                    return 4;
                }
                return 1;
            }
        });
        contentRv.setAdapter(contentAdapter);
        contentRv.setLayoutManager(contentlayManager);
        // The scroll listener keeps the title highlight in step and finishes any scroll still
        // pending from smoothMoveToPosition.
        contentRv.addOnScrollListener(new RecyclerScrollListener());
    }

    private void initFresh()
    {
        refreshLayout.setOnMultiListener(new SimpleMultiListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                super.onRefresh(refreshLayout);
                getDatas();
            }
        });
    }

    private void initTitleRv()
    {
        titleRv.setLayoutManager(new LinearLayoutManager(this));
        titleAdapter = new DeviceTitleAdapter(this);
        titleAdapter.setListener(new DeviceTitleAdapter.OnTitleSelectListener() {
            @Override
            public void onTitleSelected(int position) {
                // The position from the title adapter is treated as a row in contentData by
                // smoothMoveToPosition.
                smoothMoveToPosition(position);
            }
        });
        titleRv.setAdapter(titleAdapter);
    }

    @Override
    protected void initData()
    {
        // The two requests run independently, and neither waits for the other's result.
        getDatas();
        getGatewayList();
    }

    @Override
    protected void initView() {
        // 点击事件
        this.viewUtils.setOnClickListener(R.id.nav_LeftFirst, this);
        this.viewUtils.setOnClickListener(R.id.nav_search, this);
        titleRv = (RecyclerView) viewUtils.getView(R.id.recycler_view_title);
        contentRv = (RecyclerView) viewUtils.getView(R.id.recycler_view_content);
        refreshLayout = (RefreshLayout) viewUtils.getView(R.id.refreshLayout);
        initFresh();
        initTitleRv();
        initContentRv();
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.nav_LeftFirst) {
            //返回按钮
            finish();
        } else if (view.getId() == R.id.nav_search) {
            //首页搜索
            startActivity(new Intent(this, SearchActivity.class));
        }
    }

    @Override
    public void onItemClick(View v, Map<String, Object> data, int position)
    {
        // The device type comes from the tapped map's device_type. Its guide_pic serves as the
        // guide-page address in the fallback branch of selAction.
        mItemDeviceType        = DeviceType.getDeviceType(ResultUtils.getStringFromResult(data, "device_type"));
        mUrl = ResultUtils.getStringFromResult(data, "guide_pic");

        selAction(mItemDeviceType, mUrl);
    }

    @Override
    public void onItemLongClick(View v, Map<String, Object> data, int position) {
    }

    /**
     * 响应事件
     */
    private void selAction(DeviceType deviceType, String urlstr){
        // The branch order matters: gateway child devices go to toGateway before the scan-code
        // checks are tried. A type that matches none of the checks opens its guide page in the
        // browser.
        if (DeviceType.isGatewayChildDevice(deviceType)) {
            //子设备前往网关，查看网关状态
            toGateway(deviceType.getDeviceTAG());
        } else if (DeviceType.isGateway(deviceType)
                || DeviceType.isI9PSeries(deviceType)
                || DeviceType.isG3Series(deviceType)
                || DeviceType.isOnlyScanCodeAdd(deviceType)) {
            // 扫码配网
            Intent intent = new Intent(this, DeviceScanCodeActivity.class);
            // The scan-code screen gets the type both as an extra and through DeviceTypeManager.
            intent.putExtra("device_type_str", deviceType.getDeviceTAG());
            DeviceTypeManager.getInstance().setDeviceType(deviceType);
            startActivity(intent);
        } else if (DeviceType.isI9Series(deviceType)) {

            //I9 绑定场景
            Intent intent = new Intent(this, SelectSceneActivity.class);
            intent.putExtra("IS_BIND", true);
            DeviceTypeManager.getInstance().setDeviceType(deviceType);
            startActivity(intent);
        } else {
            //打开引导页
            Intent intent = new Intent(this, BrowserActivity.class);
            intent.putExtra("intent_string", urlstr);
            startActivity(intent);
        }

    }

    //title选中
    private void setSelTitle() {
        int position = contentlayManager.findFirstVisibleItemPosition();
        // findFirstVisibleItemPosition returns -1 when nothing is shown; both ends are guarded.
        if (position < 0 || contentData.size() <= position) {
            return;
        }

        // The first visible row's cate_name picks the title. Header maps carry cate_name, so
        // scrolling a header to the top selects its title. Every matching title is set in turn, so
        // with duplicate names the last one wins.
        Map<String, Object> selData = contentData.get(position);
        String category = ResultUtils.getStringFromResult(selData, "cate_name");

        for (int i = 0; i < titleData.size(); i++)
        {
            Map<String, Object> stringStringMap = titleData.get(i);
            if (category != null && category.equals(stringStringMap.get("cate_name")))
            {
                titleAdapter.setSelectedPosition(i);
            }
        }
    }

    //网关列表
    private void toGateway(String urlstr) {
        //缓存的网关数据
        int gwCnt = ResultUtils.getIntFromResult(mGatewayDatas, "cnt");
        // Three cases by gateway count: 0 shows the add-gateway dialog, 1 opens the help page for
        // that gateway, and more opens the gateway list.
        if (gwCnt == 0) {
            //无网关
            if (addGatewayDialog == null) {
                // The dialog is built once and reused. Its right button opens the scan-code screen
                // with the type tag recorded for the GW5 category in getDatas.
                addGatewayDialog = new IosChoicesDialog(this, null
                        , getString(R.string.hint_add_gateway_first)
                        , getString(R.string.global_cancel)
                        , null
                        , getString(R.string.smart_go_add)
                        , btn -> {
                            if (btn == IosChoicesDialog.ChoiceButton.RIGHT) {
                                //添加网关
                                Intent intent = new Intent(DeviceListActivity.this, DeviceScanCodeActivity.class);
                                intent.putExtra("device_type_str", DeviceTypeManager.getInstance().getDeviceTypeTag());
                                startActivity(intent);
                            }
                        });
                addGatewayDialog.setCancelable(true);
            }
            addGatewayDialog.show();
        } else if (1 == gwCnt) {
            //跳转到单个网关帮助页
            List<Map<String, Object>> gwList = ResultUtils.getListFromResult(mGatewayDatas, "gateways");
            // With exactly one gateway, the first entry's device_id identifies it.
            String pIdStr = ResultUtils.getStringFromResult(gwList.get(0), "device_id");
            Intent intent = new Intent(this, BrowserActivity.class);
            intent.putExtra("intent_device_Id", pIdStr);
            StringBuilder sb = new StringBuilder();
            // The help address is the help URL with its host replaced, then the device tag, then
            // "&pid=" and the gateway id. All parts are joined as-is, without encoding.
            sb.append(ApiClient.getInstance().replaceHost(ApiClient.getInstance().networkHelpHtmlUrl));
            sb.append(urlstr);
            sb.append("&pid=");
            sb.append(pIdStr);
            intent.putExtra("intent_string", sb.toString());
            startActivity(intent);
        } else {
            //跳转多个网关
            DeviceType dt = DeviceType.getDeviceType(urlstr);
            DeviceTypeManager.getInstance().setDeviceType(dt);
            viewUtils.intent(this, GatewayListActivity.class);
        }
    }

    /**
     * 获取网关列表
     */
    public void getGatewayList()
    {
        ApiClient.getInstance().getDeviceHistoryList(TAG, netEntity ->
                ApiClient.getInstance().notifyResult(netEntity, resultType -> {
                    if (resultType == Cfg.OperationResultType.SUCCESS) {
                        // The data is stored only on success; a failure keeps any earlier value.
                        mGatewayDatas = ResultUtils.getMapFromResult(netEntity.getResultMap(), "data");
                    } else {
                        toast(resultType.getMessage());
                    }
                }));
    }

    @Override
    protected int setContentById()
    {
        return R.layout.activity_device_list;
    }


    private class  RecyclerScrollListener extends RecyclerView.OnScrollListener{

        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);

        }

        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
            //RecyclerView 的滑动逻辑
            int lastvisi = contentlayManager.findLastVisibleItemPosition();
            // This finishes a scroll started for a target below the visible range. Once the target
            // becomes the last visible row, the grid is scrolled by that row's top so the row
            // moves to the top.
            if (mShouldScroll && lastvisi == mScrollPosition) {
                mShouldScroll = false;
                // getChildAt counts only attached children starting from the first visible row, so
                // the adapter position is converted by subtracting that row's position.
                int index = mScrollPosition - contentlayManager.findFirstVisibleItemPosition();
                if (index >= 0 && index < recyclerView.getChildCount()) {
                    int top = recyclerView.getChildAt(index).getTop();
                    recyclerView.smoothScrollBy(0, top);
                }
            }
            setSelTitle();
        }
    }

    /**
     * There are three cases. A target at or above the first visible row is brought into view by
     * smoothScrollToPosition. A visible target is scrolled up by its own top, so it ends at the
     * top; for example, with first=10, last=20 and position=15, child 5 is used. A target below
     * the last visible row is scrolled in, and the flag then lets onScrolled pin it to the top.
     */
    public void smoothMoveToPosition(int position)
    {
        mScrollPosition = position;
        int first = contentlayManager.findFirstVisibleItemPosition();
        int last = contentlayManager.findLastVisibleItemPosition();
        if (position <= first) {
            contentRv.smoothScrollToPosition(position);
        } else if (position <= last) {
            // position - first turns the adapter position into the index of the visible child.
            int top = contentRv.getChildAt(position - first).getTop();
            contentRv.smoothScrollBy(0, top);
        } else {
            contentRv.smoothScrollToPosition(position);
            mShouldScroll = true;
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // The dialog is dismissed when the screen stops. The instance is kept so it can be shown
        // again.
        if (addGatewayDialog != null && addGatewayDialog.isShowing()) {
            addGatewayDialog.dismiss();
        }
    }
}
