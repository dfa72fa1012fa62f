/*
 * Lets the user pick a country or area and switches the app to the server that serves it. initData
 * requests the server list, and onServerListLoaded passes the reply through notifyResult to
 * onServerListResult. That method flattens the servers into one country list, copying each
 * server's settings into its country rows. Tapping a row stores its index in chooseServerPos and
 * switches either at once or after the confirm dialog. updateServerData then saves the settings on
 * a worker thread and closes the page on a timed sequence; chooseServerPos must be set before
 * saveSelectedServer runs.
 */
package com.bravavik.common.ui.activity;

import android.content.Context;
import android.os.Handler;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.norbenia.projectframe.Cfg;
import com.norbenia.projectframe.bean.NetEntity;
import com.norbenia.projectframe.utils.ResultUtils;
import com.norbenia.projectframe.utils.SharedPreferUtils;
import com.norbenia.projectframe.utils.SystemUtils;
import com.github.promeg.pinyinhelper.Pinyin;
import com.bravavik.common.R;
import com.bravavik.common.adapter.CountryAdapter;
import com.bravavik.common.app.BaseContext;
import com.bravavik.common.bean.CountryInfo;
import com.bravavik.common.ctrl.ApiCtrl;
import com.bravavik.common.ctrl.ApiClient;
import com.bravavik.common.dialog.IosChoicesDialog;
import com.bravavik.common.utils.DialogHelper;
import com.bravavik.common.utils.AppConstants;
import com.bravavik.common.widget.CommonNavBar;
import com.bravavik.common.widget.SideBar;
import com.galsania.avlib.basemedia.MediaControl;

import java.text.Collator;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class SelectServerActivity extends BaseActivity {
    /**
     * Public code constant; the result this page actually sets on close is RESULT_OK.
     */
    public static final int resultCode = 111;
    private IosChoicesDialog choiceDialog;
    private Context context;
    private ListView lvServer;
    private CountryAdapter mAdapter;
    private SideBar mSideBar;
    private final String TAG = SelectServerActivity.class.getSimpleName();
    /**
     * Index into areaMapList of the tapped row; it stays -1 until the first tap.
     */
    private int chooseServerPos = -1;
    /**
     * Holds one entry per country, carrying its server's settings under "server_" keys; it backs
     * the list adapter and is read again by saveSelectedServer.
     */
    private final List<Map<String, Object>> areaMapList = new ArrayList();
    /**
     * Set while the delayed finish is pending, so back presses or a second close during that 1.5 s
     * wait do nothing.
     */
    private boolean pageFinishing = false;

    /**
     * With a result, this sets RESULT_OK and finishes 1.5 s later through finishAfterServerChange,
     * leaving the loading dialog up meanwhile. Without one it finishes at once. Both paths are
     * ignored while a delayed finish is pending.
     */
    private void closePage(boolean withResult) {
        if (this.pageFinishing) {
            return;
        }
        if (withResult) {
            this.pageFinishing = true;
            setResult(RESULT_OK);
            new Handler().postDelayed(this::finishAfterServerChange, 1500L);
            return;
        }
        finish();
    }

    /**
     * Converts text to pinyin with no separator between syllables; any exception is printed and
     * yields an empty string.
     */
    public static String getPingYin(String str) {
        try {
            return Pinyin.toPinyin(str, "");
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * Orders countries by display name using the collation rules of the system language, so
     * accented or non-Latin names sort as that locale expects rather than by char code.
     */
    private void sort(List<CountryInfo> list) {
        final Locale locale = new Locale(SystemUtils.getSystemLanguage());
        Collections.sort(list, new Comparator<CountryInfo>() {
            @Override
            public int compare(CountryInfo countryInfo, CountryInfo countryInfo2) {
                return Collator.getInstance(locale).compare(countryInfo.getDisplayCountry(), countryInfo2.getDisplayCountry());
            }
        });
    }

    /**
     * From confirm to finish takes about 1.8 s: the save thread starts now, closePage(true) runs
     * 300 ms later, and finishAfterServerChange runs 1.5 s after that. An outside tap cannot
     * cancel the dialog in between.
     */
    private void updateServerData() {
        DialogHelper.getInstance().showLoadingDialogNoOutsideCancel(this);
        new Thread(this::saveSelectedServer).start();
        new Handler().postDelayed(this::closePageAfterSave, 300L);
    }

    /**
     * Clears the guard, removes the loading dialog shown by updateServerData and ends the
     * activity.
     */
    private void finishAfterServerChange() {
        this.pageFinishing = false;
        DialogHelper.getInstance().dismissDialog();
        finish();
    }

    private void onServerListResult(NetEntity netEntity, Cfg.OperationResultType operationResultType) {
        hideLoading();
        if (operationResultType != Cfg.OperationResultType.SUCCESS) {
            toast(operationResultType.getMessage());
            return;
        }
        List listFromResult = ResultUtils.getListFromResult(netEntity.getResultMap(), "data");
        // An empty server list shows the empty-text view and keeps whatever areaMapList held
        // before.
        if (listFromResult.size() == 0) {
            this.viewUtils.setVisible(R.id.tv_empty, true);
            return;
        }
        this.areaMapList.clear();
        for (int i = 0; i < listFromResult.size(); i++) {
            List countries = ResultUtils.getListFromResult((Map) listFromResult.get(i), "countries");
            // Servers with no countries add no rows, so two servers with 3 and 0 countries yield 3
            // rows.
            if (countries.size() != 0) {
                String serverAddress = ResultUtils.getStringFromResult((Map) listFromResult.get(i), "addr");
                int serverCountry = ResultUtils.getIntFromResult((Map) listFromResult.get(i), "country");
                // All endpoint fields below come from the server's nested "app" map, while address
                // and country come from the server entry itself.
                Map appSettings = ResultUtils.getMapFromResult((Map) listFromResult.get(i), "app");
                String appId = ResultUtils.getStringFromResult(appSettings, "appid");
                String authUrl = ResultUtils.getStringFromResult(appSettings, "auth_url");
                String iotUrl = ResultUtils.getStringFromResult(appSettings, "iot_url");
                String tlbUrl = ResultUtils.getStringFromResult(appSettings, "tlb_url");
                String soundAppId = ResultUtils.getStringFromResult(appSettings, "sound_appid");
                String videoServer = ResultUtils.getStringFromResult(appSettings, "wmq_server");
                String turnServer = ResultUtils.getStringFromResult(appSettings, "turn_server");
                String videoPort = ResultUtils.getStringFromResult(appSettings, "wmq_port");
                String turnPort = ResultUtils.getStringFromResult(appSettings, "turn_port");
                // copy the server settings into every country entry of this server
                for (int j = 0; j < countries.size(); j++) {
                    // Country maps are changed in place, so the added keys live in the reply's own
                    // maps.
                    Map map = (Map) countries.get(j);
                    map.put("server_address", serverAddress);
                    map.put("server_country", Integer.valueOf(serverCountry));
                    map.put("server_appid", appId);
                    map.put("server_sound_appid", soundAppId);
                    map.put("server_auth_url", authUrl);
                    map.put("server_iot_url", iotUrl);
                    map.put("server_tlb_url", tlbUrl);
                    map.put("server_video_server", videoServer);
                    map.put("server_video_ret_server", turnServer);
                    map.put("server_video_port", videoPort);
                    map.put("server_video_ret_port", turnPort);
                    this.areaMapList.add(map);
                }
            }
        }
        // A new adapter is built for each successful reply, over the shared areaMapList.
        this.mAdapter = new CountryAdapter(this.areaMapList, this.context);
        this.lvServer.setAdapter(this.mAdapter);
    }

    // Runs on a worker thread: stores the chosen server's endpoints and restarts the media library.
    private void saveSelectedServer() {
        SharedPreferUtils instanse = SharedPreferUtils.getInstanse(this.context);
        // Each setting is written both to its static field, for code running now, and to shared
        // preferences under its own key, for later launches.
        ApiCtrl.serverHost = ResultUtils.getStringFromResult(this.areaMapList.get(this.chooseServerPos), "server_address");
        instanse.putString2("host_address", ApiCtrl.serverHost);
        AppConstants.regionType = ResultUtils.getIntFromResult(this.areaMapList.get(this.chooseServerPos), "server_country");
        instanse.putInt2("is_china_server", AppConstants.regionType);
        AppConstants.RELEASE_APP_ID = ResultUtils.getStringFromResult(this.areaMapList.get(this.chooseServerPos), "server_appid");
        instanse.putString2("app_id", AppConstants.RELEASE_APP_ID);
        AppConstants.RELEASE_SOUND_APP_ID = ResultUtils.getStringFromResult(this.areaMapList.get(this.chooseServerPos), "server_sound_appid");
        instanse.putString2("sound_app_id", AppConstants.RELEASE_SOUND_APP_ID);
        AppConstants.AUTH_URL = ResultUtils.getStringFromResult(this.areaMapList.get(this.chooseServerPos), "server_auth_url");
        instanse.putString2("video_auth_url", AppConstants.AUTH_URL);
        AppConstants.TLB_BASE_URL = ResultUtils.getStringFromResult(this.areaMapList.get(this.chooseServerPos), "server_tlb_url");
        instanse.putString2("tlb_url", AppConstants.TLB_BASE_URL);
        try {
            // scheme and host of the auth URL serve as the IoT base URL
            AppConstants.IOT_BASE_URL = AppConstants.AUTH_URL.substring(0, AppConstants.AUTH_URL.indexOf("/", 10));
        } catch (Exception unused) {
            AppConstants.IOT_BASE_URL = ResultUtils.getStringFromResult(this.areaMapList.get(this.chooseServerPos), "server_iot_url");
        }
        instanse.putString2("iot_url", AppConstants.IOT_BASE_URL);
        AppConstants.MQTT_HOST = ResultUtils.getStringFromResult(this.areaMapList.get(this.chooseServerPos), "server_video_server");
        instanse.putString2("video_server", AppConstants.MQTT_HOST);
        AppConstants.TURN_HOST = ResultUtils.getStringFromResult(this.areaMapList.get(this.chooseServerPos), "server_video_ret_server");
        instanse.putString2("video_ret_server", AppConstants.TURN_HOST);
        // Ports are read as ints for the static fields but stored as strings in preferences.
        AppConstants.MQTT_PORT = ResultUtils.getIntFromResult(this.areaMapList.get(this.chooseServerPos), "server_video_port");
        instanse.putString2("video_port", AppConstants.MQTT_PORT + "");
        AppConstants.TURN_PORT = ResultUtils.getIntFromResult(this.areaMapList.get(this.chooseServerPos), "server_video_ret_port");
        instanse.putString2("video_ret_port", AppConstants.TURN_PORT + "");
        // server_id, name_en and name_cn are not added in onServerListResult, so they come from
        // the country entry's own fields in the reply.
        ApiCtrl.serverId = ResultUtils.getStringFromResult(this.areaMapList.get(this.chooseServerPos), "server_id");
        instanse.putString2("country_key", ApiCtrl.serverId);
        ApiCtrl.overseasRegionName = ResultUtils.getStringFromResult(this.areaMapList.get(this.chooseServerPos), "name_en");
        instanse.putString2("host_name_en", ApiCtrl.overseasRegionName);
        ApiCtrl.domesticRegionName = ResultUtils.getStringFromResult(this.areaMapList.get(this.chooseServerPos), "name_cn");
        instanse.putString2("host_name_cn", ApiCtrl.domesticRegionName);
        // The media library is shut down and started again last, after all the fields above are
        // set, so it starts with the new server's settings.
        MediaControl.getInstance().unInitialize();
        BaseContext.instance.initMediaControl();
    }

    private void closePageAfterSave() {
        closePage(true);
    }

    @Override
    protected void initData() {
        showLoading();
        // The list is filled later by onServerListResult; until then the loading view stays up.
        ApiClient.getInstance().getServerList(this.TAG, this::onServerListLoaded);
        // Built once here and shown only when the chosen server has a different app id. Its right
        // button starts the switch, and any other button just closes it.
        this.choiceDialog = new IosChoicesDialog(this, "", getString(R.string.login_hint_change_server), getString(R.string.global_cancel), "", getString(R.string.login_change_server_confirm), new IosChoicesDialog.OnChoiceClickListener() {
            @Override
            public void onChoiceClick(IosChoicesDialog.ChoiceButton choiceButton) {
                if (choiceButton == IosChoicesDialog.ChoiceButton.RIGHT) {
                    SelectServerActivity.this.updateServerData();
                }
            }
        });
        this.lvServer.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long j) {
                // The index is saved before either branch so that saveSelectedServer reads the
                // same row after the dialog is confirmed.
                SelectServerActivity.this.chooseServerPos = i;
                // same app id: switch without asking
                if (AppConstants.RELEASE_APP_ID.equals(ResultUtils.getStringFromResult(SelectServerActivity.this.areaMapList.get(SelectServerActivity.this.chooseServerPos), "server_appid"))) {
                    SelectServerActivity.this.updateServerData();
                } else {
                    SelectServerActivity.this.choiceDialog.show();
                }
            }
        });
    }

    @Override
    protected void initView() {
        // Kept as a field for the adapter and preference calls made from callbacks and the worker
        // thread.
        this.context = this;
        CommonNavBar commonNavBar = (CommonNavBar) this.viewUtils.getView(R.id.navBar);
        commonNavBar.setWhiteIcon(R.drawable.select_btn_nav_back, 0, getString(R.string.app_select_country_area));
        commonNavBar.setOnNavBarClick(this::onNavBarClick);
        this.mSideBar = (SideBar) findViewById(R.id.sidebar);
        this.lvServer = (ListView) findViewById(R.id.lv_main);
        // The side bar shows its current letter in the tv_dialog view.
        this.mSideBar.setTvDialog((TextView) findViewById(R.id.tv_dialog));
    }

    private void onServerListLoaded(final NetEntity netEntity) {
        ApiClient.getInstance().notifyResult(netEntity, operationResultType -> onServerListResult(netEntity, operationResultType));
    }

    /**
     * The back arrow and system back both close the page without a result via closePage(false).
     */
    private void onNavBarClick(CommonNavBar.NavBarButton navBarButton) {
        if (navBarButton == CommonNavBar.NavBarButton.LEFT_FIRST) {
            closePage(false);
        }
    }

    @Override
    public void onBackPressed() {
        closePage(false);
    }

    @Override
    public void onClick(View view) {
    }

    @Override
    protected void onStop() {
        super.onStop();
        // An open confirm dialog is closed when the page leaves the screen, so the user must tap a
        // row again to bring it back.
        if (this.choiceDialog != null && this.choiceDialog.isShowing()) {
            this.choiceDialog.dismiss();
        }
    }

    @Override
    protected int setContentById() {
        return R.layout.activity_select_country;
    }
}
