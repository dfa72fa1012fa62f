/*
 * Drives an infrared remote-control screen: it works out the target gateway, the device type and
 * one or more candidate key sets, either from the launching intent or from the server, and turns
 * button presses into infrared sends. For the current key set id (kfid), getKeyLists fetches the
 * key names into keys. Each press maps a button tag to a position in keys through getKeyIndex.
 * getKeyCode then fetches the infrared data for that position, and setDeviceStatus posts it to the
 * gateway in mInDeviceId. Keys that are not already on the main panel fill a "more" grid dialog, a
 * separate dialog handles digits, and previous/next buttons page through the candidate sets in
 * datas, reloading keys each time.
 */
package com.bravavik.common.ui.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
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
import com.bravavik.common.ctrl.ApiClient;
import com.bravavik.common.ctrl.DeviceTypeManager;
import com.bravavik.common.ctrl.VibrateHelper;
import com.bravavik.common.databinding.ActivityInfraredDevicesBinding;
import com.bravavik.common.dialog.LayoutDialogBuilder;
import com.bravavik.common.utils.ClickUtils2;
import com.bravavik.common.utils.DensityUtils;
import com.bravavik.common.widget.CommonNavBar;
import com.bravavik.common.widget.SteeringSView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

/**
 * Every panel and dialog button registers this activity as its click listener, so all ordinary
 * presses end up in onClick. The steering pad reports its directions separately through
 * onDirectCLick.
 */
public class InfraredDeviceActivity extends BaseActivity implements SteeringSView.DirectClickListener {
    private static final String TAG = InfraredDeviceActivity.class.getSimpleName();
    private ActivityInfraredDevicesBinding binding;
    private CommonNavBar navBar;
    /**
     * Chooses which panel branch initViews builds and which comma-separated field of a button tag
     * is read in getIndexTag and getKeyIndex. It starts at 0, so every comma-separated tag needs
     * at least deviceTypeIndex + 1 fields.
     */
    private int deviceTypeIndex = 0;

    /**
     * Set only when the intent carries an intent_bean. When it is null, the screen works from the
     * device_id and device_type extras and sends an empty string as the camera id.
     */
    private CameraDevice2 camera;
    /**
     * Position of the last pressed key inside keys. It is -1 when the name is not in the list, and
     * it is sent to the key-code request as a string.
     */
    private int keyIndex = 0;
    /**
     * Launch mode from the action_opera extra, defaulting to 2. Value 1 loads keys directly from
     * brand_id, hides the paging buttons and passes an empty right icon to the nav bar.
     */
    private int actionOpera;
    private LayoutDialogBuilder numberDialog;// 数字键盘
    private LayoutDialogBuilder exDialog;// 更多
    private String deviceType;
    private String kfName;
    private String kfid;
    /**
     * Position of the current key set inside datas. Wherever this field changes, kfid and the
     * "name(i/n)" title are updated with it.
     */
    private int typeIndex;
    private String brandId;
    private String brandName;
    /**
     * Full list of key names for the current kfid, replaced on every successful getKeyLists. Index
     * lookups depend on it, so it has to be loaded before a key press can resolve.
     */
    private List<String> keys;
    private ExKeyAdapter adapter;
    private RecyclerView exRecyclerView;
    /**
     * Gateway id that receives the infrared command in setDeviceStatus. It is also passed on to
     * the custom-remote and scene screens.
     */
    private String mInDeviceId;
    /**
     * Candidate key sets as maps. Their id field becomes kfid and their bn field becomes the
     * title. The list comes from the smart_data extra or from getDeviceTypes, and it is null when
     * neither has supplied it.
     */
    private ArrayList<Map<String, Object>> datas;
    /**
     * Refreshed from the server's shake field in getCameraInfo and handed to the settings screen.
     */
    private int vibrate = 1;// 1开启震动，0关闭震动

    /**
     * Main-panel ids whose view tags name keys. onClick routes a press by checking membership in
     * this list. getKeyLists walks the list to collect the keys already on the panel so they are
     * left out of the "more" dialog. The steering view is included only for that walk.
     */
    private final List<Integer> mHomeResIds = Arrays.asList(R.id.iv_power, R.id.iv_mute, R.id.iv_sum,
            R.id.iv_voice_add, R.id.iv_voice_minus, R.id.iv_play_suspend, R.id.iv_microphone_add,
            R.id.iv_microphone_minus, R.id.cb_0, R.id.cb_1, R.id.cb_2, R.id.cb_3, R.id.cb_8, R.id.cb_9,
            R.id.ib_off, R.id.ib_on, R.id.steering_view);

    /**
     * Digit buttons of the number keyboard dialog. Their tags are read through the dialog, not
     * from the activity layout.
     */
    private final List<Integer> mResIds = Arrays.asList(R.id.btn_num_0, R.id.btn_num_1, R.id.btn_num_2,
            R.id.btn_num_3, R.id.btn_num_4, R.id.btn_num_5, R.id.btn_num_6,
            R.id.btn_num_7, R.id.btn_num_8, R.id.btn_num_9);

    @Override
    protected ViewBinding setContentByViewBinding() {
        // The binding is kept so initViews can reach the included panel views through
        // binding.inFilm.
        return binding = ActivityInfraredDevicesBinding.inflate(getLayoutInflater());
    }

    @Override
    protected void setContentViewAfter() {
        super.setContentViewAfter();
        changeStatusBarColor(R.color.windows_bg);
    }

    @Override
    protected void initView() {
        camera = (CameraDevice2) getIntent().getSerializableExtra("intent_bean");
        // A camera bean takes priority: its gateway id becomes the send target, and the device_id
        // extra is used only without a bean.
        mInDeviceId = null == camera ? getIntent().getStringExtra("device_id")
                : camera.getGatewayId();
        deviceType = null == camera ? getIntent().getStringExtra("device_type") : camera.getDeviceType().getDeviceTAG();
        brandId = getIntent().getStringExtra("brand_id");
        brandName = getIntent().getStringExtra("brand_name");
        // Without an action_opera extra the mode is 2, which behaves like any value other than 1.
        actionOpera = getIntent().getIntExtra("action_opera", 2);
        datas = (ArrayList<Map<String, Object>>) getIntent().getSerializableExtra("smart_data");

        // Title source order: the brand_name extra first, then the camera name, then the bn field
        // of the first smart_data entry. For example, an intent with both brand_name and
        // intent_bean shows brand_name.
        if (getIntent().hasExtra("brand_name")) {
            brandName = getIntent().getStringExtra("brand_name");
        } else if (getIntent().hasExtra("intent_bean")) {
            brandName = camera.getCameraName();
        } else if (getIntent().hasExtra("smart_data")) {
            // Reads entry 0, so a smart_data extra is expected to hold at least one entry when it
            // is present.
            brandName = ResultUtils.getStringFromResult(datas.get(0), "bn");
        }

        navBar = (CommonNavBar) viewUtils.getView(R.id.CommonNavBar);
        // Mode 1 passes an empty string for the right icon. Otherwise the settings icon is shown
        // only for a camera bean, and resource 0 is passed without one.
        if (actionOpera == 1) {
            navBar.setDefaultIcon(R.drawable.select_btn_nav_back, "", brandName);
        } else {
            navBar.setDefaultIcon(R.drawable.select_btn_nav_back, null == camera ? 0 : R.drawable.selector_setting_opera_black, brandName);
        }
        navBar.setOnNavBarClick(button -> {
            if (button == CommonNavBar.NavBarButton.LEFT_FIRST) {
                finish();
            } else if (button == CommonNavBar.NavBarButton.RIGHT_FIRST) {
                // A fast repeated tap is dropped so the settings screen is not started twice.
                if (ClickUtils2.isFastClick()) {
                    return;
                }
                Intent intent = new Intent(this, DeviceSettingsActivity.class);
                intent.putExtra("intent_bean", camera);
                intent.putExtra("VIBRATE", vibrate);
                // Request code 100. The current vibrate flag goes along so settings start from the
                // value shown here.
                startActivityForResult(intent, 100);
            }
        });

        initViews();

        // Camera-bound devices have their key set fixed by the bean, so the tip text and the
        // selection row are hidden.
        if (null != camera) {
            viewUtils.setVisible(R.id.tv_tips, false);
            viewUtils.setVisible(R.id.ll_sel, false);
        }

        if (actionOpera == 1) {
            viewUtils.setVisible(R.id.iv_last, false);
            viewUtils.setVisible(R.id.iv_next, false);
        }

        // Creates the "more" adapter that every getKeyLists result is written into, so it must run
        // before the key-list loads below.
        initPopup();

        // Picks the key-set source. In mode 1 with a brand_id, that id is used as kfid directly.
        // Otherwise the first smart_data entry is used when present.
        if (actionOpera == 1 && !TextUtils.isEmpty(brandId)) {
            kfid = brandId;
            getKeyLists(kfid);
        } else if (null != datas && !datas.isEmpty()) {
            typeIndex = 0;
            kfid = ResultUtils.getStringFromResult(datas.get(0), "id");
            kfName = ResultUtils.getStringFromResult(datas.get(typeIndex), "bn");
            // With three entries and typeIndex 0, the title reads "name(1/3)".
            navBar.setTitle(kfName + "(" + (typeIndex + 1) + "/" + datas.size() + ")");
            getKeyLists(kfid);
        }

    }

    @Override
    protected void initData() {
        // A camera bean carries its own kfid, so its keys load without any brand lookup.
        if (null != camera) {
            kfid = camera.getKfid();
            getKeyLists(kfid);
        } else if (actionOpera != 1 && (null == datas || datas.isEmpty()) && !TextUtils.isEmpty(brandId)) {
            getDeviceTypes();
        }
    }

    @Override
    protected int setContentById() {
        return 0;
    }

    private void getCameraInfo() {
        showLoading();
        // Reads the camera snapshot only to refresh the vibrate flag, hiding the loading indicator
        // whether the call succeeds or fails.
        ApiClient.getInstance().getDeviceSnapshot(TAG, camera.getCameraId(), entity ->
                ApiClient.getInstance().notifyResult(entity, type -> {
                    hideLoading();
                    if (type == Cfg.OperationResultType.SUCCESS) {
                        // Expects shake to be an integer string. Integer.parseInt throws
                        // NumberFormatException on anything else, including null.
                        vibrate = Integer.parseInt(ResultUtils.getStringFromResult(entity.getResultMap(), "shake"));
                    } else {
                        toast(type.getMessage());
                    }
                }));
    }


    /**
     * setCompoundDrawables draws a drawable only within bounds already set on it, so bounds are
     * set first from the drawable's minimum size. A missing resource leaves the TextView
     * unchanged.
     */
    private void setTopDrawables(TextView textView, int resId) {
        Drawable top = ContextCompat.getDrawable(this, resId);
        if (top != null) {
            int w = top.getMinimumWidth();
            int h = top.getMinimumHeight();
            top.setBounds(0, 0, w, h);
            textView.setCompoundDrawables(null, top, null, null);
        }
    }

    /**
     * Configures the panel for deviceTypeIndex. Only the matching branch runs, and an index with
     * no branch leaves the layout defaults without listeners on most buttons.
     */
    private void initViews() {
        binding.inFilm.steeringView.setListener(this);
        binding.inFilm.ivMute.setOnClickListener(this);
        binding.inFilm.ivMore.setOnClickListener(this);
        binding.inFilm.ivVoiceAdd.setOnClickListener(this);
        binding.inFilm.ivVoiceMinus.setOnClickListener(this);
        binding.inFilm.ivLast.setOnClickListener(this);
        binding.inFilm.ivNext.setOnClickListener(this);
        binding.inFilm.tvSelected.setOnClickListener(this);

        // Each branch decides which buttons are visible, what the four cb buttons say and show,
        // and which views get listeners. The labels must match the tag field that getIndexTag
        // reads for the same index.
        if (deviceTypeIndex == 0) {
            binding.inFilm.ivPower.setOnClickListener(this);
            binding.inFilm.tvTypeLeftName.setEms(2);
            binding.inFilm.tvTypeRightName.setEms(2);
            binding.inFilm.tvTypeLeftName.setText(getString(R.string.infrared_microphone_level));
            binding.inFilm.tvTypeRightName.setText(getString(R.string.infrared_sound_level));
            binding.inFilm.ivMute.setVisibility(View.GONE);
            binding.inFilm.ivPlaySuspend.setOnClickListener(this);
            binding.inFilm.cb0.setOnClickListener(this);
            binding.inFilm.cb1.setOnClickListener(this);
            binding.inFilm.cb2.setOnClickListener(this);
            binding.inFilm.cb3.setOnClickListener(this);
            binding.inFilm.ivMicrophoneAdd.setOnClickListener(this);
            binding.inFilm.ivMicrophoneMinus.setOnClickListener(this);
            binding.inFilm.cb0.setText(getString(R.string.infrared_tv));
            binding.inFilm.cb1.setText(getString(R.string.infrared_film));
            binding.inFilm.cb2.setText(getString(R.string.infrared_song));
            binding.inFilm.cb3.setText(getString(R.string.infrared_music));
            setTopDrawables(binding.inFilm.cb0, R.drawable.scelect_con_btn_tv);
            setTopDrawables(binding.inFilm.cb1, R.drawable.selected_con_btn_movie);
            setTopDrawables(binding.inFilm.cb2, R.drawable.selected_con_btn_ksong);
            setTopDrawables(binding.inFilm.cb3, R.drawable.selected_con_btn_music);
        } else if (1 == deviceTypeIndex) {
            binding.inFilm.ivPower.setOnClickListener(this);
            binding.inFilm.tvTypeLeftName.setText(getString(R.string.global_volume));
            binding.inFilm.tvTypeRightName.setText(getString(R.string.infrared_tv_channel));
            binding.inFilm.ivPlaySuspend.setVisibility(View.GONE);
            binding.inFilm.btnMicAdd.setVisibility(View.GONE);
            binding.inFilm.btnMicRed.setVisibility(View.GONE);
            binding.inFilm.steeringView.setVisibility(View.VISIBLE);
            binding.inFilm.cb0.setOnClickListener(this);
            binding.inFilm.cb1.setOnClickListener(this);
            binding.inFilm.cb2.setOnClickListener(this);
            binding.inFilm.cb3.setOnClickListener(this);
            binding.inFilm.ivMicrophoneAdd.setOnClickListener(this);
            binding.inFilm.ivMicrophoneMinus.setOnClickListener(this);
            binding.inFilm.cb0.setText(getString(R.string.infrared_home));
            binding.inFilm.cb1.setText(getString(R.string.infrared_menu));
            binding.inFilm.cb2.setText(getString(R.string.infrared_back));
            binding.inFilm.cb3.setText(getString(R.string.infrared_number_key));
            setTopDrawables(binding.inFilm.cb0, R.drawable.selected_con_btn_home);
            setTopDrawables(binding.inFilm.cb1, R.drawable.selected_con_btn_menu);
            setTopDrawables(binding.inFilm.cb2, R.drawable.selected_con_btn_back);
            setTopDrawables(binding.inFilm.cb3, R.drawable.selected_con_btn_num);
        } else if (2 == deviceTypeIndex) {
            binding.inFilm.ivPower.setOnClickListener(this);
            binding.inFilm.ivMute.setVisibility(View.GONE);
            binding.inFilm.tvTypeLeftName.setText(getString(R.string.global_volume));
            binding.inFilm.tvTypeRightName.setText(getString(R.string.infrared_scale));
            binding.inFilm.ivPlaySuspend.setVisibility(View.GONE);
            binding.inFilm.btnMicAdd.setVisibility(View.GONE);
            binding.inFilm.btnMicRed.setVisibility(View.GONE);
            binding.inFilm.steeringView.setVisibility(View.VISIBLE);
            binding.inFilm.cb2.setVisibility(View.GONE);
            binding.inFilm.cb0.setOnClickListener(this);
            binding.inFilm.cb1.setOnClickListener(this);
            binding.inFilm.cb3.setOnClickListener(this);
            binding.inFilm.ivMicrophoneAdd.setOnClickListener(this);
            binding.inFilm.ivMicrophoneMinus.setOnClickListener(this);
            binding.inFilm.cb0.setText(getString(R.string.infrared_home));
            binding.inFilm.cb1.setText(getString(R.string.infrared_menu));
            binding.inFilm.cb3.setText(getString(R.string.infrared_back));
            setTopDrawables(binding.inFilm.cb0, R.drawable.selected_con_btn_home);
            setTopDrawables(binding.inFilm.cb1, R.drawable.selected_con_btn_menu);
            setTopDrawables(binding.inFilm.cb3, R.drawable.selected_con_btn_back);
        } else if (3 == deviceTypeIndex) {
            binding.inFilm.ivPower.setOnClickListener(this);
            binding.inFilm.tvTypeLeftName.setText(getString(R.string.global_volume));
            binding.inFilm.tvTypeRightName.setText(getString(R.string.infrared_tv_channel));
            binding.inFilm.ivPlaySuspend.setVisibility(View.GONE);
            binding.inFilm.btnMicAdd.setVisibility(View.GONE);
            binding.inFilm.btnMicRed.setVisibility(View.GONE);
            binding.inFilm.steeringView.setVisibility(View.VISIBLE);
            binding.inFilm.ivSum.setVisibility(View.VISIBLE);
            binding.inFilm.cb0.setOnClickListener(this);
            binding.inFilm.cb1.setOnClickListener(this);
            binding.inFilm.cb2.setOnClickListener(this);
            binding.inFilm.cb3.setOnClickListener(this);
            binding.inFilm.ivSum.setOnClickListener(this);
            binding.inFilm.ivMicrophoneAdd.setOnClickListener(this);
            binding.inFilm.ivMicrophoneMinus.setOnClickListener(this);
            binding.inFilm.cb0.setText(getString(R.string.infrared_home));
            binding.inFilm.cb1.setText(getString(R.string.infrared_menu));
            binding.inFilm.cb2.setText(getString(R.string.infrared_back));
            binding.inFilm.cb3.setText(getString(R.string.infrared_look_back));
            setTopDrawables(binding.inFilm.cb0, R.drawable.selected_con_btn_home);
            setTopDrawables(binding.inFilm.cb1, R.drawable.selected_con_btn_menu);
            setTopDrawables(binding.inFilm.cb2, R.drawable.selected_con_btn_back);
            setTopDrawables(binding.inFilm.cb3, R.drawable.scelect_con_btn_backsee);
        } else if (4 == deviceTypeIndex) {
            binding.inFilm.ivPower.setOnClickListener(this);
            binding.inFilm.rlVoice.setVisibility(View.GONE);
            binding.inFilm.llVoice.setVisibility(View.GONE);
            binding.inFilm.ivPlaySuspend.setVisibility(View.GONE);
            binding.inFilm.btnMicAdd.setVisibility(View.GONE);
            binding.inFilm.btnMicRed.setVisibility(View.GONE);
            binding.inFilm.steeringView.setVisibility(View.VISIBLE);
            binding.inFilm.cb8.setVisibility(View.VISIBLE);
            binding.inFilm.cb9.setVisibility(View.VISIBLE);
            binding.inFilm.cb0.setOnClickListener(this);
            binding.inFilm.cb1.setOnClickListener(this);
            binding.inFilm.cb2.setOnClickListener(this);
            binding.inFilm.cb3.setOnClickListener(this);
            binding.inFilm.cb8.setOnClickListener(this);
            binding.inFilm.cb9.setOnClickListener(this);
            binding.inFilm.cb0.setText(getString(R.string.global_reverse));
            binding.inFilm.cb1.setText(getString(R.string.global_pause));
            binding.inFilm.cb2.setText(getString(R.string.global_play));
            binding.inFilm.cb3.setText(getString(R.string.global_forward));
            binding.inFilm.cb8.setText(getString(R.string.infrared_menu));
            binding.inFilm.cb9.setText(getString(R.string.infrared_in_out));
            setTopDrawables(binding.inFilm.cb0, R.drawable.scelect_con_btn_fastreverse);
            setTopDrawables(binding.inFilm.cb1, R.drawable.scelect_con_btn_suspend);
            setTopDrawables(binding.inFilm.cb2, R.drawable.scelect_con_btn_play);
            setTopDrawables(binding.inFilm.cb3, R.drawable.scelect_con_btn_fastforward);
            setTopDrawables(binding.inFilm.cb8, R.drawable.selected_con_btn_menu);
            setTopDrawables(binding.inFilm.cb9, R.drawable.scelect_con_btn_out);
        } else if (5 == deviceTypeIndex) {
            binding.inFilm.ivPower.setOnClickListener(this);
            binding.inFilm.ivMute.setVisibility(View.GONE);
            binding.inFilm.tvTypeLeftName.setText(getString(R.string.global_volume));
            binding.inFilm.ivPlaySuspend.setVisibility(View.GONE);
            binding.inFilm.btnMicAdd.setVisibility(View.GONE);
            binding.inFilm.btnMicRed.setVisibility(View.GONE);
            binding.inFilm.llVoice.setVisibility(View.INVISIBLE);
            binding.inFilm.steeringView.setVisibility(View.VISIBLE);
            binding.inFilm.cb2.setVisibility(View.GONE);
            binding.inFilm.cb0.setOnClickListener(this);
            binding.inFilm.cb1.setOnClickListener(this);
            binding.inFilm.cb3.setOnClickListener(this);
            binding.inFilm.cb0.setText(getString(R.string.infrared_home));
            binding.inFilm.cb1.setText(getString(R.string.infrared_menu));
            binding.inFilm.cb3.setText(getString(R.string.infrared_back));
            setTopDrawables(binding.inFilm.cb0, R.drawable.selected_con_btn_home);
            setTopDrawables(binding.inFilm.cb1, R.drawable.selected_con_btn_menu);
            setTopDrawables(binding.inFilm.cb3, R.drawable.selected_con_btn_back);
        } else if (12 == deviceTypeIndex) {
            binding.inFilm.ivPower.setOnClickListener(this);
            binding.inFilm.tvTypeLeftName.setText(getString(R.string.global_volume));
            binding.inFilm.ivPlaySuspend.setVisibility(View.GONE);
            binding.inFilm.btnMicAdd.setVisibility(View.GONE);
            binding.inFilm.btnMicRed.setVisibility(View.GONE);
            binding.inFilm.llVoice.setVisibility(View.VISIBLE);
            binding.inFilm.steeringView.setVisibility(View.VISIBLE);
            binding.inFilm.cb2.setVisibility(View.GONE);
            binding.inFilm.ivMicrophoneAdd.setOnClickListener(this);
            binding.inFilm.ivMicrophoneMinus.setOnClickListener(this);
            binding.inFilm.tvTypeRightName.setText(null);
            binding.inFilm.ivMicrophoneAdd.setImageResource(R.drawable.selected_con_btn_sig_source);
            binding.inFilm.ivMicrophoneMinus.setImageResource(R.drawable.selected_con_btn_num);
            binding.inFilm.cb0.setOnClickListener(this);
            binding.inFilm.cb1.setOnClickListener(this);
            binding.inFilm.cb3.setOnClickListener(this);
            binding.inFilm.cb0.setText(getString(R.string.infrared_home));
            binding.inFilm.cb1.setText(getString(R.string.infrared_menu));
            binding.inFilm.cb3.setText(getString(R.string.infrared_back));
            setTopDrawables(binding.inFilm.cb0, R.drawable.selected_con_btn_home);
            setTopDrawables(binding.inFilm.cb1, R.drawable.selected_con_btn_menu);
            setTopDrawables(binding.inFilm.cb3, R.drawable.selected_con_btn_back);
        }
        else if (13 == deviceTypeIndex) {
            binding.inFilm.ivPower.setVisibility(View.INVISIBLE);
            binding.inFilm.inSwitchPower.llSwitchPower.setVisibility(View.VISIBLE);
            binding.inFilm.ivMute.setVisibility(View.GONE);
            binding.inFilm.ivPlaySuspend.setVisibility(View.GONE);
            binding.inFilm.btnMicAdd.setVisibility(View.GONE);
            binding.inFilm.btnMicRed.setVisibility(View.GONE);
            binding.inFilm.rlVoice.setVisibility(View.GONE);
            binding.inFilm.llVoice.setVisibility(View.GONE);
            binding.inFilm.steeringView.setVisibility(View.VISIBLE);
            binding.inFilm.cb2.setVisibility(View.GONE);
            binding.inFilm.inSwitchPower.ibOff.setOnClickListener(this);
            binding.inFilm.inSwitchPower.ibOn.setOnClickListener(this);
            binding.inFilm.cb0.setOnClickListener(this);
            binding.inFilm.cb1.setOnClickListener(this);
            binding.inFilm.cb3.setOnClickListener(this);
            binding.inFilm.cb0.setText(getString(R.string.infrared_charge));
            binding.inFilm.cb1.setText(getString(R.string.infrared_auto));
            binding.inFilm.cb3.setText(getString(R.string.infrared_location));
            setTopDrawables(binding.inFilm.cb0, R.drawable.selected_con_power_in);
            setTopDrawables(binding.inFilm.cb1, R.drawable.scelect_con_icon_au);
            setTopDrawables(binding.inFilm.cb3, R.drawable.selector_con_position);
        }
    }

    /**
     * Returns the tag field for the current deviceTypeIndex. For tag "a,b,c" and index 0 it
     * returns "a". A tag without commas is returned whole for any index, and a null or empty tag
     * gives "".
     */
    private String getIndexTag(String tag) {
        if (TextUtils.isEmpty(tag)) {
            return "";
        }
        if (tag.contains(",")) {
            String[] split = tag.split(",");
            return split[deviceTypeIndex];
        } else {
            return tag;
        }
    }

    /**
     * Looks the view up in the activity layout and casts its tag, so every id passed here needs a
     * String tag in that layout.
     */
    public String getTag(int viewId) {
        return (String) viewUtils.getView(viewId).getTag();
    }

    /**
     * Builds both dialogs once and reuses them. Each number-key button is wired to this activity,
     * so digit presses arrive in onClick.
     */
    private void initPopup() {
        // 数字键盘
        numberDialog = new LayoutDialogBuilder(this, R.layout.number_keyboard_lay);
        for (int resId : mResIds) {
            numberDialog.setOnClickListener(resId, this);
        }
        // 更多
        exDialog = new LayoutDialogBuilder(this, R.layout.number_ex_key_lay);
        exDialog.getView(R.id.iv_cancel).setOnClickListener(v -> exDialog.dismissDialog());
        exRecyclerView = exDialog.getView(R.id.recycler_view);
        // Three columns per row in the "more" grid.
        exRecyclerView.setLayoutManager(new GridLayoutManager(this, 3));
        adapter = new ExKeyAdapter();
        exRecyclerView.setAdapter(adapter);
        // Items in the grid are key names taken from keys, so the name is looked up directly with
        // no tag or field selection.
        adapter.setListener(s -> {
            if (1 == vibrate) {
                VibrateHelper.vibrate(this);
            }
            keyIndex = keys.indexOf(s);
            getKeyCode(null, (camera == null ? "" : camera.getCameraId()), kfid, String.valueOf(keyIndex));
        });
    }

    /**
     * Shown when the user pages past the last candidate key set. It offers a switch to building a
     * custom remote for the same gateway.
     */
    private void showDialog() {
        LayoutDialogBuilder builder = new LayoutDialogBuilder(this, R.layout.bottom_custom_remote);
        // 自定义遥控
        builder.getView(R.id.tv_custom_remote).setOnClickListener(v -> {
            builder.dismissDialog();
            Intent intent = new Intent(this, CustomControlActivity.class);
            intent.putExtra("intent_device_Id", mInDeviceId);
            startActivity(intent);
        });
        builder.getView(R.id.tv_cancel).setOnClickListener(v -> builder.dismissDialog());
        builder.showDialog();
    }

    @SuppressLint("NonConstantResourceId")
    @Override
    public void onClick(View v) {
        // Vibrates before routing, so every tap vibrates when the flag is 1, even taps that send
        // nothing.
        if (1 == vibrate) {
            VibrateHelper.vibrate(this);
        }

        int viewId = v.getId();
        // Number keyboard buttons get their tag from the dialog and always send a key, with no
        // "123" check.
        if (mResIds.contains(viewId)) {
            // 数字键盘
            String viewTag = numberDialog.getViewTag(viewId);
            getKeyIndex(viewTag);
            getKeyCode(v, (camera == null ? "" : camera.getCameraId()), kfid, String.valueOf(keyIndex));
        } else if (mHomeResIds.contains(viewId)) {
            // The steering view is in mHomeResIds only for the key-list walk. Its presses are
            // handled in onDirectCLick, so a plain click on it is ignored.
            if (R.id.steering_view == viewId) {
                return;
            }
            String tag = getTag(viewId);
            // A tag field of "123" opens the number keyboard instead of sending a key.
            if ("123".equals(getIndexTag(tag))) {
                if (null != numberDialog) {
                    numberDialog.showDialog();
                }
            } else {
                getKeyIndex(tag);
                getKeyCode(v, (camera == null ? "" : camera.getCameraId()), kfid, String.valueOf(keyIndex));
            }
        } else if (R.id.iv_more == viewId) {
            if (null != exDialog) {
                // The second size argument is two thirds of the screen width, using integer
                // division: 1080 px gives 360 × 2 = 720.
                exDialog.showDialogWithSize(0, (DensityUtils.getScreenWidth(this) / 3) * 2);
            }
        } else if (R.id.iv_last == viewId) {
            // Already at the first key set, so only a debug log is written.
            if (typeIndex <= 0) {
                LogAppUtils.logD(TAG, "not font");
            } else {
                typeIndex--;
                if (typeIndex < 0 || typeIndex >= datas.size()) return;
                kfid = ResultUtils.getStringFromResult(datas.get(typeIndex), "id");
                kfName = ResultUtils.getStringFromResult(datas.get(typeIndex), "bn");
                navBar.setTitle(kfName + "(" + (typeIndex + 1) + "/" + datas.size() + ")");
                getKeyLists(kfid);
            }
        } else if (R.id.iv_next == viewId) {
            // At the last key set, the custom-remote offer appears. For three entries this happens
            // when typeIndex is 2.
            if (typeIndex >= datas.size() - 1) {
                showDialog();
            } else {
                typeIndex++;
                if (typeIndex < 0 || typeIndex >= datas.size()) return;
                kfid = ResultUtils.getStringFromResult(datas.get(typeIndex), "id");
                kfName = ResultUtils.getStringFromResult(datas.get(typeIndex), "bn");
                navBar.setTitle(kfName + "(" + (typeIndex + 1) + "/" + datas.size() + ")");
                getKeyLists(kfid);
            }
        } else if (R.id.tv_selected == viewId) {
            Intent intent = new Intent(this, SelectSceneActivity.class);
            intent.putExtra("intent_string", camera == null ? "" : camera.getCameraId());
            intent.putExtra("device_id", mInDeviceId);
            intent.putExtra("kfid", kfid);
            intent.putExtra("IS_BIND", true);
            // Stores the device type in the shared DeviceTypeManager before the scene screen
            // starts.
            DeviceTypeManager.getInstance().setDeviceType(DeviceType.getDeviceType(deviceType));// 赋值设备类型
            startActivity(intent);
        }

    }

    /**
     * state up:true down:false
     */
    @Override
    public void onDirectCLick(int code, String direct, boolean state) {
        // Only state true sends a key, so each direction press produces a single request.
        if (!state) {
            return;
        }
        if (1 == vibrate) {
            VibrateHelper.vibrate(this);
        }
        getKeyIndex(direct);
        getKeyCode(null, (camera == null ? "" : camera.getCameraId()), kfid, String.valueOf(keyIndex));
    }

    /**
     * 获取红外码
     *
     * @param kfid     取自getDeviceTypes()方法或智能遥控键盘中的kfid（不是品牌型）
     * @param keyIndex 取自指定key的对应的索引值
     */
    private void getKeyCode(View v, String dId, String kfid, String keyIndex) {
        // dId is the camera id, or "" without a camera, and keyIndex is the position string such
        // as "3" or "-1". On success, the irdata field of the result is forwarded to
        // setDeviceStatus. On failure, the error message is toasted.
        ApiClient.getInstance().getIrKeyCode(TAG, dId, kfid, keyIndex, entity ->
                ApiClient.getInstance().notifyResult(entity, type -> {
                    if (type == Cfg.OperationResultType.SUCCESS) {
                        setDeviceStatus(v, ResultUtils.getStringFromResult(entity.getResultMap(), "irdata"));
                    } else {
                        toast(type.getMessage());
                    }
                }));
    }

    /**
     * 获取索引值
     *
     * @param tag key tag
     */
    private void getKeyIndex(String tag) {
        // Mirrors getIndexTag but writes the result into keyIndex and has no empty-tag check, so
        // the tag must be non-null. A name missing from keys yields -1.
        if (tag.contains(",")) {
            String[] split = tag.split(",");
            keyIndex = keys.indexOf(split[deviceTypeIndex]);
        } else {
            keyIndex = keys.indexOf(tag);
        }
    }

    /**
     * 获取品牌型
     */
    private void getDeviceTypes() {
        // Fetches the key-set candidates for deviceType and brandId, replacing datas on success.
        showLoading();
        ApiClient.getInstance().getBrandInfo(TAG, deviceType, brandId, entity ->
                ApiClient.getInstance().notifyResult(entity, type -> {
                    hideLoading();
                    if (type == Cfg.OperationResultType.SUCCESS) {
                        datas = ResultUtils.getListFromResult(entity.getResultMap(), "data");
                        // An empty result leaves kfid unchanged and loads no keys.
                        if (!datas.isEmpty()) {
                            typeIndex = 0;
                            kfid = ResultUtils.getStringFromResult(datas.get(typeIndex), "id");
                            kfName = ResultUtils.getStringFromResult(datas.get(typeIndex), "bn");
                            navBar.setTitle(kfName + "(" + (typeIndex + 1) + "/" + datas.size() + ")");
                            getKeyLists(kfid);
                        }
                    } else {
                        toast(type.getMessage());
                    }
                }));

    }

    /**
     * 获取列表
     *
     * @param kfid 小品牌id
     */
    private void getKeyLists(String kfid) {
        // Loads the key names for kfid and fills the "more" grid with every key that has no button
        // on the main panel.
        showLoading();
        ApiClient.getInstance().getIrKeyLists(TAG, kfid, entity ->
                ApiClient.getInstance().notifyResult(entity, type -> {
                    hideLoading();
                    if (type == Cfg.OperationResultType.SUCCESS) {
                        // Replaces keys on success, so index lookups made after this point use the
                        // new key set.
                        keys = ResultUtils.getListFromResult(entity.getResultMap(), "keylist");
                        // Works on a copy so keys keeps every name for index lookups while only
                        // the copy is trimmed.
                        List<String> keyList = new ArrayList<>(keys);
                        ArrayList<String> resultList = new ArrayList<>();
                        for (int i = 0; i < mHomeResIds.size(); i++) {
                            if (R.id.steering_view == mHomeResIds.get(i)) {
                                // The steering pad has no String tag to read, so its five
                                // direction tags are listed here and resolved by deviceTypeIndex.
                                // At index 0 all five resolve to "0".
                                resultList.add(getIndexTag("0,OK,OK,确认,OK,OK,0,0,0,0,0,0,OK,OK"));
                                resultList.add(getIndexTag("0,左,左,左,左,左,0,0,0,0,0,0,左,左"));
                                resultList.add(getIndexTag("0,上,上,上,上,上,0,0,0,0,0,0,上,上"));
                                resultList.add(getIndexTag("0,右,右,右,右,右,0,0,0,0,0,0,右,右"));
                                resultList.add(getIndexTag("0,下,下,下,下,下,0,0,0,0,0,0,下,下"));
                            } else {
                                String tag = getTag(mHomeResIds.get(i));
                                String propertyValue = getIndexTag(tag);
                                // A "0" field means that button has no key in this panel mode, so
                                // nothing is added for it.
                                if ("0".equals(propertyValue)) {
                                    continue;
                                }
                                if ("123".equals(propertyValue)) {
                                    // The number keyboard covers the digits "0" to "9", so they
                                    // are kept out of the "more" grid.
                                    for (int j = 0; j < 10; j++) {
                                        resultList.add(String.valueOf(j));
                                    }
                                } else {
                                    resultList.add(propertyValue);
                                }
                            }
                        }
                        // removeAll drops every occurrence of each collected name. For keys
                        // [power, 1, input] with collected [power, 1], only input remains in the
                        // grid.
                        keyList.removeAll(resultList);
                        adapter.setNewData(keyList);
                    } else {
                        toast(type.getMessage());
                    }
                }));
    }

    /**
     * 设置红外码
     *
     * @param irdata 红外码
     */
    private void setDeviceStatus(View v, String irdata) {
        // Wraps the fetched infrared data into a send command for the camera id, or "" without a
        // camera, with "0" as the second argument.
        String protocolJson = CommandBuilder.buildInfraredSend((camera == null ? "" : camera.getCameraId()), "0", irdata);
        ApiClient.getInstance().updateDeviceData(TAG, mInDeviceId, protocolJson, entity ->
                ApiClient.getInstance().notifyResult(entity, type -> {
                    // Success is silent and only failures are toasted.
                    if (type != Cfg.OperationResultType.SUCCESS) {
                        toast(type.getMessage());
                    }
                }));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, including the return from the settings screen, so a changed shake
        // value takes effect without reopening this screen.
        if (null != camera) {
            getCameraInfo();
        }
    }
}
