/*
 * Shows an infrared remote-control screen and turns each button tap into an infrared send through
 * ApiClient. initView reads the device, brand and candidate code sets from Intent extras, wires
 * the buttons and dialogs, and, when a candidate list or brand id is at hand, loads the key list
 * for the chosen code set (kfid); initData covers a bound camera or fetches the candidate list. A
 * tap resolves its view tag to a position in the server key list, getKeyCode fetches the infrared
 * data for that position, and setDeviceStatus sends it to the gateway. keys, kfid, typeIndex and
 * deviceTypeIndex are filled by earlier loads and read when taps are resolved.
 */
package com.bravavik.common.ui.activity;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.norbenia.projectframe.Cfg;
import com.norbenia.projectframe.bean.NetEntity;
import com.norbenia.projectframe.utils.LogAppUtils;
import com.norbenia.projectframe.utils.ResultUtils;
import com.bravavik.common.R;
import com.bravavik.common.adapter.ExKeyAdapter;
import com.bravavik.common.bean.CameraDevice2;
import com.bravavik.common.bean.DeviceType;
import com.bravavik.common.ctrl.CommandBuilder;
import com.bravavik.common.ctrl.DeviceTypeManager;
import com.bravavik.common.ctrl.ApiClient;
import com.bravavik.common.ctrl.VibrateHelper;
import com.bravavik.common.databinding.ActivityInfraredEleBinding;
import com.bravavik.common.dialog.LayoutDialogBuilder;
import com.bravavik.common.utils.ClickUtils2;
import com.bravavik.common.utils.DensityUtils;
import com.bravavik.common.widget.CommonNavBar;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

public class InfraredEleActivity extends BaseActivity {

    private static final String TAG = InfraredEleActivity.class.getSimpleName();
    private ExKeyAdapter adapter;
    /**
     * Selects which button layout initViews builds and which comma-separated column of a view tag
     * is used; starts at 0.
     */
    private int deviceTypeIndex = 0;
    /**
     * Position in datas of the code set being tried; the title shows it 1-based, so index 2 of 5
     * reads "(3/5)".
     */
    private int typeIndex;
    /**
     * Last resolved position in keys; List.indexOf makes it -1 when the tag is not in the list.
     */
    private int keyIndex = 0;
    /**
     * kfid is the code-set id sent with key-list and key-code requests; mInDeviceId is the gateway
     * that receives each send command.
     */
    private String kfid, kfName, mInDeviceId, brandId, deviceType, brandName;
    /**
     * Key names from the last key-list response, in server order; a key's position here is the
     * index sent in getKeyCode.
     */
    private List<String> keys;
    /**
     * Candidate code sets; each map is read for "id" (the kfid) and "bn" (the display name).
     */
    private ArrayList<Map<String, Object>> datas;
    /**
     * vibrate set to 1 makes each tap vibrate and is refreshed from "shake" in getCameraInfo;
     * actionOpera 1 hides the previous/next arrows and the settings icon, and defaults to 2.
     */
    private int vibrate = 1, actionOpera;
    /**
     * Dialog with a 3-column grid of the keys that have no button on the main screen.
     */
    private LayoutDialogBuilder exDialog;

    private RecyclerView exRecyclerView;
    /**
     * Bound device passed as "intent_bean"; null when the screen is opened from brand selection,
     * and many paths switch on that.
     */
    private CameraDevice2 camera;

    private ActivityInfraredEleBinding binding;

    /**
     * 主界面按钮id，按钮tag为对应按键的key
     */
    private final List<Integer> mHomeResIds = Arrays.asList(R.id.iv_power, R.id.cb_0, R.id.cb_1, R.id.cb_2, R.id.cb_3, R.id.iv_add, R.id.iv_minus);
    /**
     * 数字键盘按钮id
     */
    private final List<Integer> mResIds = Arrays.asList(R.id.btn_num_0, R.id.btn_num_1, R.id.btn_num_2, R.id.btn_num_3, R.id.btn_num_4,
            R.id.btn_num_5, R.id.btn_num_6, R.id.btn_num_7, R.id.btn_num_8, R.id.btn_num_9);
    /**
     * Dialog holding the ten digit buttons, whose tags name their keys.
     */
    private LayoutDialogBuilder numberDialog;
    private CommonNavBar navBar;

    @Override
    protected void initView() {
        camera = (CameraDevice2) getIntent().getSerializableExtra("intent_bean");
        // With a camera, gateway id and device type come from it; otherwise from the plain
        // "device_id" and "device_type" extras.
        mInDeviceId = camera == null ? getIntent().getStringExtra("device_id") : camera.getGatewayId();
        deviceType = camera == null ? getIntent().getStringExtra("device_type") : camera.getDeviceType().getDeviceTAG();
        brandId = getIntent().getStringExtra("brand_id");
        brandName = getIntent().getStringExtra("brand_name");
        actionOpera = getIntent().getIntExtra("action_opera", 2);
        datas = (ArrayList<Map<String, Object>>) getIntent().getSerializableExtra("smart_data");

        // Brand name priority: an explicit "brand_name" extra, then the camera name, then the
        // first candidate's "bn".
        if (getIntent().hasExtra("brand_name")) {
            brandName = getIntent().getStringExtra("brand_name");
        } else if (getIntent().hasExtra("intent_bean")) {
            brandName = camera.getCameraName();
        } else if (getIntent().hasExtra("smart_data")) {
            brandName = ResultUtils.getStringFromResult(datas.get(0), "bn");
        }

        navBar = viewUtils.getView(R.id.CommonNavBar);
        // In mode 1 no right icon is shown; otherwise the settings icon appears only with a
        // camera, and 0 is passed without one.
        if (1 == actionOpera) {
            navBar.setDefaultIcon(R.drawable.select_btn_nav_back, "", brandName);
        } else {
            navBar.setDefaultIcon(R.drawable.select_btn_nav_back, camera == null ? 0 : R.drawable.selector_setting_opera_black, brandName);
        }

        navBar.setOnNavBarClick(button -> {
            if (button == CommonNavBar.NavBarButton.LEFT_FIRST) {
                finish();
            } else if (button == CommonNavBar.NavBarButton.RIGHT_FIRST) {
                // Fast-click guard keeps a double tap from opening the settings screen twice.
                if (ClickUtils2.isFastClick()) {
                    return;
                }
                Intent intent = new Intent(this, DeviceSettingsActivity.class);
                intent.putExtra("intent_bean", camera);
                intent.putExtra("VIBRATE", vibrate);
                // The current vibrate flag is passed along so the settings screen starts from it.
                startActivityForResult(intent, 100);
            }
        });

        initViews();
        if (camera != null) {
            viewUtils.setVisible(R.id.tv_tips, false);
            viewUtils.setVisible(R.id.ll_sel, false);
        }

        if (1 == actionOpera) {
            viewUtils.setVisible(R.id.iv_last, false);
            viewUtils.setVisible(R.id.iv_next, false);
        }

        // Must run before the getKeyLists calls below, because their callback feeds the adapter
        // created here.
        initPopup();

        // Mode 1 with a brand id loads that brand's keys directly; otherwise the first candidate
        // from the extras is chosen. Any other case is left to initData.
        if (1 == actionOpera && !TextUtils.isEmpty(brandId)) {
            kfid = brandId;
            getKeyLists(String.valueOf(kfid));
        } else if (null != datas && !datas.isEmpty()) {
            typeIndex = 0;
            this.kfid = ResultUtils.getStringFromResult(datas.get(0), "id");
            this.kfName = ResultUtils.getStringFromResult(datas.get(typeIndex), "bn");
            // Title pairs the name with the position, e.g. "Name(1/4)" for the first of four
            // candidates.
            navBar.setTitle(kfName + "(" + (typeIndex + 1) + "/" + datas.size() + ")");
            getKeyLists(this.kfid);
        }
    }

    /**
     * 主界面那些按钮
     */
    private void initViews() {
        // Power, more, previous, next and the scene-select label get listeners for every layout;
        // the cb buttons and plus/minus get them only in the branches below.
        binding.inFilm.ivPower.setOnClickListener(this);
        binding.inFilm.ivMore.setOnClickListener(this);

        binding.inFilm.ivLast.setOnClickListener(this);
        binding.inFilm.ivNext.setOnClickListener(this);
        binding.inFilm.tvSelected.setOnClickListener(this);

        binding.inFilm.cb2.setVisibility(View.GONE);

        // Layouts 6 to 11 relabel cb0, cb1 and cb3 and give them icons; for any other index the cb
        // buttons keep their layout text and get no listener.
        if (6 == deviceTypeIndex) {
            binding.inFilm.cb0.setOnClickListener(this);
            binding.inFilm.cb1.setOnClickListener(this);
            binding.inFilm.cb3.setOnClickListener(this);

            binding.inFilm.cb0.setText(getString(R.string.air_conditioner_wind_speed));
            binding.inFilm.cb1.setText(getResources().getString(R.string.infrared_auto));
            binding.inFilm.cb3.setText(getString(R.string.global_timing));

            setTopDrawables(binding.inFilm.cb0, R.drawable.scelect_con_btn_speed);
            setTopDrawables(binding.inFilm.cb1, R.drawable.scelect_con_icon_au);
            setTopDrawables(binding.inFilm.cb3, R.drawable.scelect_con_btn_timing);
        } else if (7 == deviceTypeIndex) {
            binding.inFilm.cb2.setVisibility(View.GONE);
            binding.inFilm.cb0.setOnClickListener(this);
            binding.inFilm.cb1.setOnClickListener(this);
            binding.inFilm.cb3.setOnClickListener(this);

            binding.inFilm.cb0.setText(getString(R.string.infrared_wind_swing));
            binding.inFilm.cb1.setText(getString(R.string.air_conditioner_wind_speed));
            binding.inFilm.cb3.setText(getString(R.string.global_timing));

            setTopDrawables(binding.inFilm.cb0, R.drawable.selected_con_btn_sw);
            setTopDrawables(binding.inFilm.cb1, R.drawable.scelect_con_btn_speed);
            setTopDrawables(binding.inFilm.cb3, R.drawable.scelect_con_btn_timing);
        } else if (8 == deviceTypeIndex) {
            // Layout 8 shows plus/minus, the temperature row and the mode text, which getIrStatus
            // and getKeyCode fill from the device status.
            binding.inFilm.ivAdd.setVisibility(View.VISIBLE);
            binding.inFilm.ivMinus.setVisibility(View.VISIBLE);
            binding.inFilm.tvName.setVisibility(View.INVISIBLE);
            binding.inFilm.llTempera.setVisibility(View.VISIBLE);
            binding.inFilm.tvModes.setVisibility(View.VISIBLE);
            binding.inFilm.cb2.setVisibility(View.GONE);

            binding.inFilm.ivAdd.setOnClickListener(this);
            binding.inFilm.ivMinus.setOnClickListener(this);
            binding.inFilm.cb0.setOnClickListener(this);
            binding.inFilm.cb1.setOnClickListener(this);
            binding.inFilm.cb3.setOnClickListener(this);

            binding.inFilm.cb0.setText(getString(R.string.air_conditioner_wind_speed));
            binding.inFilm.cb1.setText(getString(R.string.air_conditioner_wind_direction));
            binding.inFilm.cb3.setText(getString(R.string.global_mode));

            setTopDrawables(binding.inFilm.cb0, R.drawable.scelect_con_btn_speed);
            setTopDrawables(binding.inFilm.cb1, R.drawable.scelect_con_btn_direction);
            setTopDrawables(binding.inFilm.cb3, R.drawable.scelect_con_btn_mode);
        } else if (9 == deviceTypeIndex) {
            // Layout 9 hides the temperature and mode widgets and uses cb0, cb1 and cb3 for mode,
            // appointment and keep-warm.
            binding.inFilm.ivAdd.setVisibility(View.GONE);
            binding.inFilm.ivMinus.setVisibility(View.GONE);
            binding.inFilm.tvName.setVisibility(View.GONE);
            binding.inFilm.llTempera.setVisibility(View.GONE);
            binding.inFilm.tvModes.setVisibility(View.GONE);
            binding.inFilm.cb2.setVisibility(View.GONE);
            binding.inFilm.cb0.setOnClickListener(this);
            binding.inFilm.cb1.setOnClickListener(this);
            binding.inFilm.cb3.setOnClickListener(this);


            binding.inFilm.cb0.setText(getString(R.string.global_mode));
            binding.inFilm.cb1.setText(getString(R.string.infrared_appointment));
            binding.inFilm.cb3.setText(getString(R.string.infrared_keep_warm));

            setTopDrawables(binding.inFilm.cb0, R.drawable.scelect_con_btn_mode);
            setTopDrawables(binding.inFilm.cb1, R.drawable.scelect_con_btn_order);
            setTopDrawables(binding.inFilm.cb3, R.drawable.scelect_con_btn_keepwarm);
        } else if (10 == deviceTypeIndex) {
            // Layouts 10 and 11 hide the large power and more buttons and move both onto cb0 and
            // cb3 as icon-only buttons.
            binding.inFilm.ivPower.setVisibility(View.GONE);
            binding.inFilm.ivMore.setVisibility(View.GONE);
            binding.inFilm.ivAdd.setVisibility(View.GONE);
            binding.inFilm.ivMinus.setVisibility(View.GONE);
            binding.inFilm.tvName.setVisibility(View.GONE);
            binding.inFilm.llTempera.setVisibility(View.GONE);
            binding.inFilm.tvModes.setVisibility(View.GONE);

            binding.inFilm.cb1.setVisibility(View.INVISIBLE);
            binding.inFilm.cb2.setVisibility(View.INVISIBLE);
            binding.inFilm.cb0.setOnClickListener(this);
            binding.inFilm.cb3.setOnClickListener(this);

            setTopDrawables(binding.inFilm.cb0, R.drawable.select_dev_power);
            setTopDrawables(binding.inFilm.cb3, R.drawable.select_dev_more);

            binding.inFilm.cb0.setText(null);
            binding.inFilm.cb3.setText(null);

        } else if (11 == deviceTypeIndex) {
            binding.inFilm.ivPower.setVisibility(View.GONE);
            binding.inFilm.ivMore.setVisibility(View.GONE);
            binding.inFilm.ivAdd.setVisibility(View.GONE);
            binding.inFilm.ivMinus.setVisibility(View.GONE);
            binding.inFilm.tvName.setVisibility(View.GONE);
            binding.inFilm.llTempera.setVisibility(View.GONE);
            binding.inFilm.tvModes.setVisibility(View.GONE);

            binding.inFilm.cb1.setVisibility(View.INVISIBLE);
            binding.inFilm.cb2.setVisibility(View.INVISIBLE);
            binding.inFilm.cb0.setOnClickListener(this);
            binding.inFilm.cb3.setOnClickListener(this);

            setTopDrawables(binding.inFilm.cb0, R.drawable.select_dev_power);
            setTopDrawables(binding.inFilm.cb3, R.drawable.select_dev_more);

            binding.inFilm.cb0.setText(null);
            binding.inFilm.cb3.setText(null);

        }
    }

    /**
     * Casts the view's tag to String. Main-screen tags hold a key name, possibly one per layout
     * separated by commas, or the markers "0", "123" and "..." handled in getKeyLists and onClick.
     */
    public String getTag(int viewId) {
        View view = viewUtils.getView(viewId);
        return (String) view.getTag();
    }

    private void initPopup() {
        numberDialog = new LayoutDialogBuilder(this, R.layout.number_keyboard_lay);
        // Digit buttons route into onClick, which matches them through mResIds.
        for (int i : mResIds) {
            numberDialog.setOnClickListener(i, this);
        }

        exDialog = new LayoutDialogBuilder(this, R.layout.number_ex_key_lay);
        exRecyclerView = exDialog.getView(R.id.recycler_view);
        exDialog.getView(R.id.iv_cancel).setOnClickListener(view -> exDialog.dismissDialog());

        exRecyclerView.setLayoutManager(new GridLayoutManager(this, 3));
        adapter = new ExKeyAdapter();
        exRecyclerView.setAdapter(adapter);
        // The tapped keyword is looked up in the full keys list, not the filtered grid, so the
        // index sent matches the server's order; with keys [power, mute, vol+] and a grid of
        // [mute], tapping mute sends "1".
        adapter.setListener(keyword -> {
            if (1 == vibrate) {
                VibrateHelper.vibrate(this);
            }
            keyIndex = keys.indexOf(keyword);
            getKeyCode(null, camera == null ? "" : camera.getCameraId(), kfid, String.valueOf(keyIndex));
        });
    }

    /**
     * Picks the column for the current layout, then its position in keys; e.g. tag "pw,on" with
     * deviceTypeIndex 1 gives "on". The tag needs more than deviceTypeIndex columns and keys must
     * already be loaded.
     */
    private void getKeyIndex(String tag) {
        if (tag.contains(",")) {
            String[] split = tag.split(",");
            tag = split[deviceTypeIndex];
            keyIndex = keys.indexOf(tag);
        } else {
            keyIndex = keys.indexOf(tag);
        }
    }

    /**
     * tag的拿法，tag是标签index的key
     *
     * @param tag
     */
    private String getIndexTag(String tag) {
        if (TextUtils.isEmpty(tag)) {
            return "";
        }

        String tagNow = tag;
        if (tag.contains(",")) {
            String[] split = tag.split(",");
            tagNow = split[deviceTypeIndex];
        }
        return tagNow;
    }

    /**
     * 发送按键码
     *
     * @param view
     * @param keyCode
     */
    private void setDeviceStatus(View view, String keyCode) {
        // The command carries the camera id, or "" without a camera, a fixed "0", and the infrared
        // data, and goes to the gateway in mInDeviceId. Only a failed send shows a toast; success
        // is silent.
        String shows = CommandBuilder.buildInfraredSend(camera == null ? "" : camera.getCameraId(), "0", keyCode);
        ApiClient.getInstance().updateDeviceData(TAG, mInDeviceId, shows, (entity) -> {
            ApiClient.getInstance().handleResult(entity, type -> {
                if (type != Cfg.OperationResultType.SUCCESS) {
                    toast(type.getMessage());
                }
            });
        });
    }

    /**
     * 查询接口
     */
    private void getDeviceTypes() {
        // Fetches the candidates for deviceType and brandId, replaces datas, selects the first and
        // loads its keys; an empty list leaves the title and key grid unchanged.
        showLoading();
        ApiClient.getInstance().getBrandInfo(TAG, deviceType, brandId, result -> {
            ApiClient.getInstance().handleResult(result, type -> {
                hideLoading();
                if (type == Cfg.OperationResultType.SUCCESS) {
                    datas = (ArrayList<Map<String, Object>>) ResultUtils.getListFromResult(result.getResultMap(), "data");
                    if (!datas.isEmpty()) {
                        typeIndex = 0;
                        this.kfid = ResultUtils.getStringFromResult(datas.get(0), "id");
                        this.kfName = ResultUtils.getStringFromResult(datas.get(typeIndex), "bn");
                        navBar.setTitle(kfName + "(" + (typeIndex + 1) + "/" + datas.size() + ")");
                        getKeyLists(this.kfid);
                    }
                } else {
                    toast(type.getMessage());
                }
            });
        });
    }

    /**
     * 按键代号获取的key-listed
     *
     * @param kfId
     */
    private void getKeyLists(String kfId) {
        // Replaces keys and rebuilds the extra-key grid so it lists only keys with no dedicated
        // button.
        showLoading();
        ApiClient.getInstance().getIrKeyLists(TAG, kfId, result -> {
            ApiClient.getInstance().handleResult(result, type -> {
                hideLoading();
                if (type == Cfg.OperationResultType.SUCCESS) {
                    keys = (List<String>) ResultUtils.getListFromResult(result.getResultMap(), "keylist");

                    List<String> keyController = new ArrayList<>(keys);
                    String tag;
                    List<String> removeKey = new ArrayList<>();
                    // Each main-screen button marks its key for removal: "0" marks nothing, and
                    // "123" stands for the digits 0 to 9, which live in the number dialog. E.g.
                    // keys [power, 1, 2, mute] with tags "power" and "123" leave [mute].
                    for (int i = 0; i < mHomeResIds.size(); i++) {
                        tag = getIndexTag(getTag(mHomeResIds.get(i)));
                        if ("0".equals(tag)) {
                            continue;
                        }
                        if ("123".equals(tag)) {
                            for (int j = 0; j < 10; j++) {
                                removeKey.add(String.valueOf(j));
                            }
                        } else {
                            removeKey.add(tag);
                        }
                    }

                    // Layout 8 shows an empty grid, since all its keys are reached from the main
                    // buttons.
                    if (deviceTypeIndex == 8) {
                        keyController.clear(); //清空
                    } else {
                        keyController.removeAll(removeKey); //剔除其他按钮的key
                    }

                    adapter.setNewData(keyController);
                } else {
                    toast(type.getMessage());
                }
            });
        });
    }

    /**
     * 按键码key get
     *
     * @param view
     * @param dId
     * @param kId
     * @param keyIndex
     */
    private void getKeyCode(View view, String dId, String kId, String keyIndex) {
        // Asks the server for the infrared data of key position keyIndex in code set kId for
        // device dId, then sends it through setDeviceStatus.
        ApiClient.getInstance().getIrKeyCode(TAG, dId, kId, keyIndex, result -> {
            ApiClient.getInstance().handleResult(result, type -> {
                if (type == Cfg.OperationResultType.SUCCESS) {
                    String irData = ResultUtils.getStringFromResult(result.getResultMap(), "irdata");
                    // In layout 8 the response also carries the resulting status, shown in the
                    // labels; "℃" is stripped so tvNum shows only the number.
                    if (8 == deviceTypeIndex) {
                        Map<String, Object> data = ResultUtils.getMapFromResult(result.getResultMap(), "data");
                        binding.inFilm.tvAirMode.setText(getString(R.string.air_conditioner_mode, data.get("cmode")));
                        binding.inFilm.tvAirSpeed.setText(getString(R.string.air_conditioner_speed, data.get("cwind")));
                        binding.inFilm.tvAirDirection.setText(getString(R.string.air_conditioner_direction, data.get("cwinddir")));
                        binding.inFilm.tvNum.setText(ResultUtils.getStringFromResult(data, "ctemp").replace("℃", ""));
                    }
                    setDeviceStatus(view, irData);
                } else {
                    toast(type.getMessage());
                }
            });
        });
    }

    @Override
    protected void initData() {
        // With a camera, layout 8 first reads the current status, then the keys for the camera's
        // own code set are loaded.
        if (camera != null) {
            if (8 == deviceTypeIndex) {
                getIrStatus(camera.getCameraId());
            }

            kfid = camera.getKfid();
            getKeyLists(this.kfid);

        } else if (1 != actionOpera && (null == datas || datas.isEmpty()) && !TextUtils.isEmpty(brandId)) {
            // Reached only in the case initView left without a key-list load: not mode 1, no
            // candidates passed in, but a brand id present.
            getDeviceTypes();
        }
    }

    /**
     * Reads the device's vibration setting; called from onResume so a change made in the settings
     * screen applies on return. "shake" must be integer text for parseInt.
     */
    private void getCameraInfo() {
        showLoading();
        ApiClient.getInstance().getDeviceSnapshot(TAG, camera.getCameraId(), result -> {
            ApiClient.getInstance().handleResult(result, type -> {
                hideLoading();
                if (type == Cfg.OperationResultType.SUCCESS) {
                    vibrate = Integer.parseInt(ResultUtils.getStringFromResult(result.getResultMap(), "shake"));
                } else {
                    toast(type.getMessage());
                }
            });
        });
    }

    /**
     * Fills the air-conditioner labels from the device's stored status; an empty "data" map leaves
     * them as they are.
     */
    private void getIrStatus(String dId) {
        showLoading();
        ApiClient.getInstance().getDeviceStatusByType(TAG, dId, result -> {
            ApiClient.getInstance().handleResult(result, type -> {
                hideLoading();
                if (type == Cfg.OperationResultType.SUCCESS) {
                    Map<String, Object> data = ResultUtils.getMapFromResult(result.getResultMap(), "data");
                    if (!data.isEmpty()) {
                        binding.inFilm.tvAirMode.setText(getString(R.string.air_conditioner_mode, data.get("cmode")));
                        binding.inFilm.tvAirSpeed.setText(getString(R.string.air_conditioner_speed, data.get("cwind")));
                        binding.inFilm.tvAirDirection.setText(getString(R.string.air_conditioner_direction, data.get("cwinddir")));
                        binding.inFilm.tvNum.setText(ResultUtils.getStringFromResult(data, "ctemp").replace("℃", ""));
                    }
                } else {
                    toast(type.getMessage());
                }
            });
        });
    }

    /**
     * 设置图片大小、位置，textview上方的drawable
     *
     * @param textView
     * @param drawableId
     */
    private void setTopDrawables(TextView textView, int drawableId) {
        // setCompoundDrawables draws nothing without bounds, so they are set to the drawable's
        // minimum size; a missing drawable leaves the view unchanged.
        Drawable drawable = ContextCompat.getDrawable(this, drawableId);
        if (drawable != null) {
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            textView.setCompoundDrawables(null, drawable, null, null);
        }
    }

    @Override
    public void onClick(View view) {
        if (1 == vibrate) {
            VibrateHelper.vibrate(this);
        }

        int resId = view.getId();

        if (mResIds.contains(resId)) {
            // Digit tags come from the dialog's own views, since those views are not in the
            // activity layout.
            getKeyIndex(numberDialog.getViewTag(resId));
            LogAppUtils.logD(TAG, "keyIndex: " + keyIndex);
            getKeyCode(view, camera == null ? "" : camera.getCameraId(), kfid, String.valueOf(keyIndex));
        } else if (mHomeResIds.contains(resId)) {
            String tag = getTag(resId);
            // A "..." tag opens the extra-key grid instead of sending; its height is two thirds of
            // the screen, e.g. 1920 / 3 * 2 = 1280, with the division done first.
            if ("...".equals(getIndexTag(tag))) {
                if (null != exDialog) {
                    exDialog.showDialogWithSize(Gravity.NO_GRAVITY, DensityUtils.getScreenHeight(this) / 3 * 2);
                }
            } else {
                getKeyIndex(tag);
                getKeyCode(view, camera == null ? "" : camera.getCameraId(), kfid, String.valueOf(keyIndex));
            }
        } else if (R.id.iv_more == resId) {
            if (null != exDialog) {
                exDialog.showDialogWithSize(Gravity.NO_GRAVITY, DensityUtils.getScreenHeight(this) / 3 * 2);
            }
        } else if (R.id.iv_last == resId) {
            // On the first candidate the tap only logs.
            if (typeIndex <= 0) {
                LogAppUtils.logD(TAG, "not font");
                return;
            }
            typeIndex--;
            if (typeIndex >= 0 && typeIndex < datas.size()) {
                kfid = ResultUtils.getStringFromResult(datas.get(typeIndex), "id");
                kfName = ResultUtils.getStringFromResult(datas.get(typeIndex), "bn");
                navBar.setTitle(kfName + "(" + (typeIndex + 1) + "/" + datas.size() + ")");
                getKeyLists(kfid);
            }
        } else if (R.id.iv_next == resId) {
            // Past the last candidate, or with no list, the custom-remote offer opens instead;
            // with 4 candidates and typeIndex 3 the dialog shows.
            if (null == datas || typeIndex >= datas.size() - 1) {
                showDialog();
                return;
            }
            typeIndex++;
            if (typeIndex >= 0 && typeIndex < datas.size()) {
                kfid = ResultUtils.getStringFromResult(datas.get(typeIndex), "id");
                kfName = ResultUtils.getStringFromResult(datas.get(typeIndex), "bn");
                navBar.setTitle(kfName + "(" + (typeIndex + 1) + "/" + datas.size() + ")");
                getKeyLists(kfid);
            }
        } else if (R.id.tv_selected == resId) {
            // Passes the camera id, or "" without one, the gateway and the current kfid, and
            // records the device type in DeviceTypeManager before starting.
            Intent intent = new Intent(this, SelectSceneActivity.class);
            intent.putExtra("intent_string", camera != null ? camera.getCameraId() : "");
            intent.putExtra("device_id", mInDeviceId);
            intent.putExtra("kfid", kfid);
            intent.putExtra("IS_BIND", true);
            DeviceTypeManager.getInstance().setDeviceType(DeviceType.getDeviceType(deviceType));
            startActivity(intent);
        }
    }

    /**
     * 自定义遥控器
     */
    private void showDialog() {
        // Builds a new dialog on each call; "custom remote" opens CustomControlActivity for the
        // same gateway.
        LayoutDialogBuilder customRemote = new LayoutDialogBuilder(this, R.layout.bottom_custom_remote);
        customRemote.getView(R.id.tv_custom_remote).setOnClickListener(view -> {
            customRemote.dismissDialog();
            Intent intent = new Intent(this, CustomControlActivity.class);
            intent.putExtra("intent_device_Id", mInDeviceId);
            startActivity(intent);
        });
        customRemote.getView(R.id.tv_cancel).setOnClickListener(view -> customRemote.dismissDialog());
        customRemote.showDialog();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Only a bound camera has a stored vibration setting to refresh.
        if (null != camera) {
            getCameraInfo();
        }
    }

    @Override
    protected ViewBinding setContentByViewBinding() {
        // binding is assigned here; initViews and the status callbacks dereference it.
        return binding = ActivityInfraredEleBinding.inflate(getLayoutInflater());
    }

    @Override
    protected int setContentById() {
        // Returns 0; the content comes from setContentByViewBinding.
        return 0;
    }

    @Override
    protected void setContentViewAfter() {
        super.setContentViewAfter();
        // Status bar takes the window background color.
        changeStatusBarColor(R.color.windows_bg);
    }
}
