/*
 * Drives the home screen: a pull-to-refresh layout around a single-tab pager whose only page is a
 * device list fragment, plus a home name label, a weather line, a network error banner and
 * shortcut buttons. Refresh and load-more gestures, device broadcasts and incoming messages are
 * forwarded to that device fragment, which does the loading. During data setup it asks the server
 * whether the stored default home is still in the user's home list; if not, it switches the
 * account to the server's default home, saves it locally and, on the main thread, updates the
 * label and shows a notice. The same switch runs when a "change_home" broadcast names the current
 * home as deleted. initView has to run before initData and onStart, which use the views and device
 * fragment it sets up.
 */
package com.bravavik.common.ui.fragment;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.ViewPager;

import com.norbenia.projectframe.Cfg;
import com.norbenia.projectframe.base.ProjectContext;
import com.norbenia.projectframe.bean.NetEntity;
import com.norbenia.projectframe.utils.ActivityUtils;
import com.norbenia.projectframe.utils.ResultUtils;
import com.norbenia.projectframe.utils.SystemUtils;
import com.google.android.material.tabs.TabLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.simple.SimpleMultiListener;
import com.bravavik.common.R;
import com.bravavik.common.adapter.CommonTabPagerAdapter;
import com.bravavik.common.app.BaseContext;
import com.bravavik.common.ctrl.SessionController;
import com.bravavik.common.ctrl.ApiClient;
import com.bravavik.common.dialog.IosChoicesDialog;
import com.bravavik.common.ui.activity.SmartActivity;
import com.bravavik.common.ui.activity.BrowserActivity;
import com.bravavik.common.ui.activity.HomeActivity;
import com.bravavik.common.ui.activity.HomeListActivity;
import com.bravavik.common.ui.activity.RoomManagerActivity;
import com.bravavik.common.utils.ClickUtils2;
import com.bravavik.common.utils.DialogHelper;
import com.bravavik.common.widget.EntryView;
import com.bravavik.common.widget.NetworkErrorView;
import com.bravavik.common.widget.NoScrollViewPager;
import com.bravavik.founder.ui.activity.ScanCodeActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

public class HomeFragment extends BaseFragment implements View.OnClickListener {

    /**
     * Passed as the request tag to each ApiClient call made here.
     */
    public static final String TAG = HomeActivity.class.getSimpleName();

    /**
     * Request code for HomeListActivity, opened from the home name label; onActivityResult matches
     * it to refresh the label and the add-device button.
     */
    private final static int UPDATE_HOME = 1;

    /**
     * The pager's only page, created in initViewPager; refresh, load-more, broadcast and message
     * handling all forward to it, mostly after a null check.
     */
    private com.bravavik.founder.ui.fragment.DeviceFragment deviceFragment;
    private TabLayout mTabLayout;
    private NoScrollViewPager mViewPager;

    /**
     * Pages handed to the pager adapter; it holds only deviceFragment, in the same order as the
     * titles in mTabs.
     */
    private final List<BaseFragment> fragments = new ArrayList<>();
    private String[] mTabs;

    private RefreshLayout refreshLayout;
    private TextView tvHomeName;

    /**
     * Confirmation dialog for deleting all devices, built on the first click and reused
     * afterwards.
     */
    private Dialog deleteDialog;
    private NetworkErrorView errorView;
    /**
     * True until the first onStart finishes, so that first start skips its own device load and
     * leaves it to the auto refresh started in initData.
     */
    private boolean firstRefresh = true;

    /**
     * Built on first need and kept, so its message is the one from the request that first created
     * it.
     */
    private IosChoicesDialog deleteFromHomeDialog;
    /**
     * Activity captured in initView and used as the context for dialogs, intents and colors.
     */
    private Activity mActivity;

    /**
     * Acts only when the deleted home id in the request equals the current default home id;
     * deleting any other home leaves the selection alone and shows nothing.
     */
    private void checkShareHomeDelete(Map<String, Object> request) {
        String deleteHomeId = ResultUtils.getStringFromResult(request, "deleted_home_id");
        if (!SessionController.getInstance().getDefaultHomeId().equals(deleteHomeId))
            return;

        updateSelectHome(request);
    }

    /**
     * Runs after a successful home switch: re-reads the name written by saveDefaultHome, hides the
     * add-device button for a shared home, then either reinstalls the refresh handlers when
     * HomeActivity is on top or closes every other activity so the user lands back on it.
     */
    private void checkUserCurrentPage(Map<String, Object> request) {
        tvHomeName.setText(ProjectContext.sharedPreferUtils.getString("default_home_name"));

        viewUtils.setVisible(R.id.iv_add_device, !SessionController.getInstance().isShareHome());

        if (ActivityUtils.getInstanse().currentActivity() instanceof HomeActivity) {
            initFresh();
        } else
            ActivityUtils.getInstanse().finishAllOtherActivity(HomeActivity.class);

        // Builds a notice with only an acknowledge button and the request's "msg" as text; the
        // early return avoids calling show on a dialog that is already open.
        if (deleteFromHomeDialog == null)
            deleteFromHomeDialog = new IosChoicesDialog(mActivity,
                    null,
                    ResultUtils.getStringFromResult(request, "msg"),
                    null,
                    mActivity.getString(R.string.global_i_see),
                    null,
                    null);
        if (deleteFromHomeDialog.isShowing())
            return;

        deleteFromHomeDialog.show();
    }

    /**
     * Saves a new city for the home on the server; only on success are the city id, stored as
     * text, and the city name written to local preferences, otherwise the error message is
     * toasted. Loading is hidden in both cases.
     */
    private void editHome(String home_id, String home_name, int areaid, String countryname) {
        ApiClient.getInstance().updateHomeDetails(TAG, home_id, home_name, areaid, countryname, smartEntity -> {
            ApiClient.getInstance().handleResult(smartEntity, resultType -> {
                hideLoading();
                if (resultType == Cfg.OperationResultType.SUCCESS) {
                    SessionController.getInstance().putPreference("default_city_id", String.valueOf(areaid));
                    SessionController.getInstance().putPreference("default_city_name", countryname);
                } else {
                    toast(resultType.getMessage());
                }
            });
        });
    }

    /**
     * A null or empty home id shows the no-weather text without any request. Otherwise the
     * response's data fields temperature, humid, weather and quality fill the four placeholders of
     * the weather format string. The getActivity checks skip the update once the fragment is
     * detached, since getString needs an attached context.
     */
    private void getWeather(String home_id) {
        if (TextUtils.isEmpty(home_id)) {
            viewUtils.setText(R.id.tv_weather, R.string.family_no_weather);
            return;
        }

        ApiClient.getInstance().getCityDevices(TAG, home_id, smartEntity -> {
            ApiClient.getInstance().handleResult(smartEntity, resultType -> {
                if (resultType == Cfg.OperationResultType.SUCCESS) {
                    Map<String, Object> dataMap = ResultUtils.getMapFromResult(smartEntity.getResultMap(), "data");
                    String tem = ResultUtils.getStringFromResult(dataMap, "temperature");
                    String hum = ResultUtils.getStringFromResult(dataMap, "humid");
                    String weather = ResultUtils.getStringFromResult(dataMap, "weather");
                    String air = ResultUtils.getStringFromResult(dataMap, "quality");
                    if (getActivity() != null)
                        viewUtils.setText(R.id.tv_weather, getString(R.string.family_weather, tem, hum, weather, air));
                } else if (getActivity() != null) {
                    viewUtils.setText(R.id.tv_weather, R.string.family_no_weather);
                }
            });
        });
    }

    /**
     * Both handlers do nothing until the device fragment reports isPrepared. Pull-down marks a
     * full reload with mIsRefresh true and re-checks connectivity to toggle the error banner;
     * pull-up sets mIsRefresh false and asks for the next page. The layout that fired the gesture
     * is passed on to the device fragment.
     */
    private void initFresh() {
        refreshLayout.setOnMultiListener(new SimpleMultiListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                super.onRefresh(refreshLayout);
                if (deviceFragment != null && deviceFragment.isPrepared) {
                    deviceFragment.mIsRefresh = true;
                    deviceFragment.loadData(refreshLayout);
                    isShowNetworkTip(!SystemUtils.isNetSystemUsable(BaseContext.instance));
                }
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                if (deviceFragment != null && deviceFragment.isPrepared) {
                    deviceFragment.mIsRefresh = false;
                    deviceFragment.loadDataMore(refreshLayout);
                }
            }
        });
    }

    /**
     * Builds one tab per title, each with a custom 18 sp left-aligned TextView. The listener is
     * attached only after the tabs are added, so the automatic selection of the first tab fires no
     * callback, which matters because mViewPager is not yet set at this point.
     */
    private void initTab() {
        mTabs = new String[]{getString(R.string.family_device)};
        mTabLayout = (TabLayout) viewUtils.getView(R.id.tab_layout);
        for (int i = 0; i < mTabs.length; i++) {
            TabLayout.Tab tab = mTabLayout.newTab();
            TextView textView = new TextView(getActivity());
            textView.setText(mTabs[i]);
            textView.setIncludeFontPadding(false);//减去文字多增加的高度
            textView.setGravity(Gravity.LEFT);
            textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
            tab.setCustomView(textView);
            mTabLayout.addTab(tab);
        }
        mTabLayout.addOnTabSelectedListener(TabListener);
    }

    /**
     * Must follow initTab, because the page change listener reads mTabLayout. The child fragment
     * manager ties the page's lifecycle to this fragment, and setScroll(true) keeps swiping
     * enabled on the custom pager.
     */
    private void initViewPager() {
        deviceFragment = new com.bravavik.founder.ui.fragment.DeviceFragment();

        fragments.add(deviceFragment);

        mViewPager = (NoScrollViewPager) viewUtils.getView(R.id.view_pager);
        mViewPager.setScroll(true);
        mViewPager.setAdapter(new CommonTabPagerAdapter(getChildFragmentManager(), fragments));
        mViewPager.addOnPageChangeListener(OnPageChangeListener);
        mViewPager.setCurrentItem(0);
    }

    /**
     * true shows the network error banner; false removes it from the layout with GONE.
     */
    private void isShowNetworkTip(boolean test) {
        if (test) {
            errorView.setVisibility(View.VISIBLE);
        } else {
            errorView.setVisibility(View.GONE);
        }
    }

    /**
     * Fetches the user's homes and checks whether the stored default home id is still among them.
     * Example: stored id "5" and list [{id "7", default_home 0}, {id "9", default_home 1}];
     * nothing matches, the first entry flagged default_home 1 is kept, and a switch to home "9" is
     * requested with the shared-home deletion hint. An empty list or a match ends the check with
     * no change.
     */
    private void openAppCheckShareHomeDelete() {
        ApiClient.getInstance().queryHomeDevices(TAG, null, null, smartEntity -> {
            ApiClient.getInstance().handleResult(smartEntity, resultType -> {
                if (resultType == Cfg.OperationResultType.SUCCESS) {
                    List<Map<String, Object>> homeList = ResultUtils.getListFromResult(smartEntity.getResultMap(), "data");
                    if (homeList.isEmpty()) {
                        return;
                    }

                    boolean findHome = false;
                    Map<String, Object> defaultHome = null;
                    String currHomeId = SessionController.getInstance().getDefaultHomeId();
                    for (Map<String, Object> home : homeList) {
                        // The loop stops at the first match; defaultHome is used only when no
                        // match was found, and by then the whole list has been scanned.
                        if (currHomeId.equals(ResultUtils.getStringFromResult(home, "id"))) {
                            findHome = true;
                            break;
                        }
                        if (defaultHome == null && ResultUtils.getIntFromResult(home, "default_home") == 1) {
                            defaultHome = home;
                        }
                    }

                    if (findHome) {
                        return;
                    }

                    // Shaped like a change_home broadcast's parameters so updateSelectHome and
                    // checkUserCurrentPage treat both paths alike; it carries no areaid or
                    // countyname.
                    Map<String, Object> request = new HashMap<>();
                    request.put("deleted_home_id", currHomeId);
                    request.put("home_id", ResultUtils.getStringFromResult(defaultHome, "id"));
                    request.put("home_name", ResultUtils.getStringFromResult(defaultHome, "home_name"));

                    request.put("msg", BaseContext.instance.getString(R.string.family_hint_delete_share));
                    updateSelectHome(request);
                }
            });
        });
    }

    /**
     * Points the user's account at the home in the request, and only after the server accepts
     * saves that home locally and updates the screen; on failure both the local selection and the
     * screen stay as they were.
     */
    private void updateSelectHome(Map<String, Object> request) {
        String home_id = ResultUtils.getStringFromResult(request, "home_id");
        ApiClient.getInstance().updateUserInfoField(TAG, "home_id", home_id, smartEntity -> {
            ApiClient.getInstance().handleResult(smartEntity, resultType -> {
                if (resultType == Cfg.OperationResultType.SUCCESS) {
                    SessionController.getInstance().saveDefaultHome(home_id,
                            ResultUtils.getStringFromResult(request, "home_name"),
                            ResultUtils.getStringFromResult(request, "areaid"),
                            ResultUtils.getStringFromResult(request, "countyname"),
                            false);
                    // Posted to the main looper so the view changes and dialog in
                    // checkUserCurrentPage run on the UI thread whichever thread delivers the
                    // result.
                    new Handler(Looper.getMainLooper()).post(() -> checkUserCurrentPage(request));
                }
            });
        });
    }

    /**
     * Starts an automatic refresh after a 1 ms delay, which reaches deviceFragment through the
     * onRefresh handler, then queues the deleted-home check on this thread's handler so it runs
     * after the current setup step.
     */
    @Override
    protected void initData() {
        refreshLayout.setEnableOverScrollBounce(true);
        refreshLayout.setEnableAutoLoadMore(false);
        refreshLayout.setEnableLoadMore(true);
        refreshLayout.autoRefresh(1);

        new Handler().post(this::openAppCheckShareHomeDelete);
    }

    /**
     * Binds views, wires clicks and styles the cloud-storage entry, then builds tabs, pager and
     * refresh handlers in that order.
     */
    @Override
    protected void initView() {
        mActivity = getActivity();
        viewUtils.setVisible(R.id.root_view, true);
        // root_view is the refresh layout itself, made visible just before.
        refreshLayout = (RefreshLayout) viewUtils.getView(R.id.root_view);
        tvHomeName = (TextView) viewUtils.getView(R.id.tv_user_name);
        errorView = (NetworkErrorView) viewUtils.getView(R.id.network_error_tip);

        viewUtils.setOnClickListener(R.id.iv_add_device, this);
        viewUtils.setOnClickListener(R.id.iv_smart, this);
        viewUtils.setOnClickListener(R.id.tv_user_name, this);
        viewUtils.setOnClickListener(R.id.cloud_storage, this);
        viewUtils.setOnClickListener(R.id.iv_room, this);
        viewUtils.setOnClickListener(R.id.iv_delete_device, this);
        viewUtils.setVisible(R.id.iv_add_device, !SessionController.getInstance().isShareHome());
        ((EntryView) viewUtils.getView(R.id.cloud_storage)).setDoubleLayerTextColors(mActivity.getColor(R.color.color_FFDD92), mActivity.getColor(R.color.color_FFDD92));
        ((EntryView) viewUtils.getView(R.id.cloud_storage)).setDoubleMainTextStyle(Typeface.DEFAULT_BOLD);
        initTab();
        initViewPager();
        initFresh();
    }

    /**
     * Only RESULT_OK results are handled; for UPDATE_HOME the label, add-device visibility and
     * refresh handlers are redone from the newly stored home.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode != Activity.RESULT_OK)
            return;
        switch (requestCode) {
            case UPDATE_HOME:
                viewUtils.setVisible(R.id.iv_add_device, !SessionController.getInstance().isShareHome());
                tvHomeName.setText(ProjectContext.sharedPreferUtils.getString("default_home_name"));
                initFresh();
                break;
            default:
                break;
        }
    }

    @Override
    public void onClick(View v) {
        // Fast repeated clicks are dropped before dispatching on the view id.
        if (ClickUtils2.isFastClick())
            return;
        int id = v.getId();
        if (id == R.id.iv_add_device) {
            Intent intent = new Intent(mActivity, ScanCodeActivity.class);
            startActivity(intent);
        } else if (id == R.id.iv_smart) {
            startActivity(new Intent(mActivity, SmartActivity.class));
        } else if (id == R.id.iv_delete_device) {
            if (deleteDialog == null) {
                deleteDialog = DialogHelper.getInstance().createCustomDialog(getActivity(), "", getResources().getString(R.string.hint_confirm_delete_all_device),
                        getResources().getString(R.string.global_cancel), null,
                        getResources().getString(R.string.global_confirm2), new DialogHelper.CustomDialogListener() {
                            @Override
                            public void onCustomDialogClick(DialogHelper.DialogButton clickType) {
                                if (clickType == DialogHelper.DialogButton.LEFT) {
                                    deleteDialog.dismiss();
                                } else if (clickType == DialogHelper.DialogButton.RIGHT) {
                                    // Sends an empty id with both flags set; success broadcasts
                                    // "camera_del", which onDateReceiver turns into a full device
                                    // list reload. The dialog closes as soon as the request is
                                    // sent, not when the answer arrives.
                                    ApiClient.getInstance().deleteDeviceData(TAG, "", true, true, entity -> {
                                        ApiClient.getInstance().handleResult(entity, resultType -> {
                                            hideLoading();
                                            if (resultType == Cfg.OperationResultType.SUCCESS) {

                                                NetEntity libEntity = new NetEntity();
                                                libEntity.setTaskId("camera_del");
                                                BaseContext.instance.sendBroadcast(libEntity);
                                            } else {
                                                toast(resultType.getMessage());
                                            }
                                        });
                                    });
                                    deleteDialog.dismiss();
                                }
                            }
                        });
                deleteDialog.setCanceledOnTouchOutside(true);
            }

            // Dismissing first means each click shows the dialog starting from a closed state.
            deleteDialog.dismiss();
            deleteDialog.show();

        } else if (id == R.id.tv_user_name) {
            Intent intent = new Intent(getActivity(), HomeListActivity.class);
            startActivityForResult(intent, UPDATE_HOME);
        } else if (id == R.id.iv_room) {
            Intent intent = new Intent(getActivity(), RoomManagerActivity.class);
            // Opens room management for the stored default home with operation type 0 and is_home
            // set.
            intent.putExtra("opera_type", 0);
            intent.putExtra("home_id", SessionController.getInstance().getPreferenceString("default_home_id"));
            intent.putExtra("is_home", true);
            startActivity(intent);
        } else if (R.id.cloud_storage == id) {
            Intent intent = new Intent(mActivity, BrowserActivity.class);
            // Opens the in-app browser on the URL built from cloudStoragePath.
            intent.putExtra("intent_string", ApiClient.getInstance().buildUrl(ApiClient.getInstance().cloudStoragePath));
            startActivity(intent);
        }
    }

    /**
     * Dispatches broadcasts by task id: invitation acceptance and device deletion reload the
     * device list, change_home runs the deleted-home check with the broadcast's request
     * parameters, change_city saves the new city for the default home, and network state ids
     * toggle the error banner. Null entities and unknown ids are ignored.
     */
    @Override
    public void onDateReceiver(NetEntity libEntity) {
        super.onDateReceiver(libEntity);
        if (libEntity == null)
            return;
        if ("accessInvite".equals(libEntity.getTaskId()) || "camera_del".equals(libEntity.getTaskId())) {
            if (deviceFragment != null) {
                deviceFragment.mIsRefresh = true;
                deviceFragment.loadData(null);
            }
        } else if ("change_home".equals(libEntity.getTaskId())) {
            checkShareHomeDelete(libEntity.getRequestParameter());
        } else if ("change_city".equals(libEntity.getTaskId())) {
            // An empty result map carries no city, so nothing is saved; the home name goes to
            // editHome as null.
            if (!libEntity.getResultMap().isEmpty()) {
                int id = ResultUtils.getIntFromResult(libEntity.getResultMap(), "id");
                String name = ResultUtils.getStringFromResult(libEntity.getResultMap(), "name");
                editHome(SessionController.getInstance().getPreferenceString("default_home_id"), null, id, name);
            }
        } else if ("NetWorkStateSucc".equals(libEntity.getTaskId()) || "NetWorkStateConnected".equals(libEntity.getTaskId())) {
            isShowNetworkTip(false);
        } else if ("NetWorkStateFail".equals(libEntity.getTaskId()) || "NetWorkStateDisconnected".equals(libEntity.getTaskId())) {
            isShowNetworkTip(true);
        }
    }

    /**
     * Forwards the message to the device page; before that page exists the message is dropped.
     */
    public void onMessage(String message) {
        if (deviceFragment != null) {
            deviceFragment.onMessage(message);
        }
    }

    /**
     * Each start flags the next device load as a full refresh, reloads except on the first start,
     * shows the stored home name or the welcome text when none is stored, and fetches weather for
     * the default home.
     */
    @Override
    public void onStart() {
        super.onStart();
        deviceFragment.mIsRefresh = true;
        if (!firstRefresh)
            deviceFragment.loadData(null);
        firstRefresh = false;
        String name = ProjectContext.sharedPreferUtils.getString("default_home_name");
        if (name == null) {
            name = getResources().getString(R.string.user_welcome);
        }
        tvHomeName.setText(name);
        getWeather(SessionController.getInstance().getDefaultHomeId());
    }

    /**
     * Passes the device id to the device page; nothing happens before that page exists.
     */
    public void setNotifyDevice(String entity_id) {
        if (deviceFragment != null) {
            deviceFragment.setNotifyDevice(entity_id);
        }
    }

    @Override
    protected int setLayoutById() {
        // Layout inflated for this fragment; it must contain every view id looked up in initView.
        return R.layout.fragment_home3;
    }

    /**
     * Tab选中监听，切换页面并调整字号
     */
    private final TabLayout.OnTabSelectedListener TabListener = new TabLayout.OnTabSelectedListener() {
        // Moves the pager to the tab's index and enlarges the title to 24; setTextSize without a
        // unit uses sp, so unselecting restores the 18 sp set in initTab.
        @Override
        public void onTabSelected(TabLayout.Tab tab) {
            int position = tab.getPosition();
            mViewPager.setCurrentItem(position);
            View customView = tab.getCustomView();
            if (customView instanceof TextView) {
                TextView textView = (TextView) customView;
                textView.setTextSize(24);
            }
        }

        @Override
        public void onTabUnselected(TabLayout.Tab tab) {
            View customView = tab.getCustomView();
            if (customView instanceof TextView) {
                TextView textView = (TextView) customView;
                textView.setTextSize(18);
            }
        }

        // Reselecting needs no change because page and text size are already set.
        @Override
        public void onTabReselected(TabLayout.Tab tab) {

        }
    };

    /**
     * ViewPager滑动监听
     */
    private final ViewPager.OnPageChangeListener OnPageChangeListener = new ViewPager.OnPageChangeListener() {
        // Scroll progress is not used; only the settled page matters.
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        }

        @Override
        public void onPageSelected(int position) {
            TabLayout.Tab tabAt = mTabLayout.getTabAt(position);
            Objects.requireNonNull(tabAt);
            tabAt.select();
        }

        @Override
        public void onPageScrollStateChanged(int state) {
        }
    };
}
