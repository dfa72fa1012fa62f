/*
 * Creates a time-based lock password: the user enters a name and a password, picks a start time,
 * and the encoded password is registered on the server. The start time is kept in nowtime, which
 * initView sets to the current moment and the picker replaces. onClick encodes the password
 * against that time and pads it, then doorLockTempPwd posts it. On success
 * TemporaryPasswordActivity shows the code with a ten-minute window built by getTime(). A device
 * returned by the settings screen replaces camera and the title.
 */
package com.bravavik.common.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.bigkoo.pickerview.TimePickerView;
import com.norbenia.projectframe.Cfg;
import com.norbenia.projectframe.bean.NetEntity;
import com.norbenia.projectframe.utils.LanguageUtil;
import com.norbenia.projectframe.utils.SystemUtils;
import com.norbenia.projectframe.utils.ToastUtils;
import com.bravavik.common.R;
import com.bravavik.common.bean.CameraDevice2;
import com.bravavik.common.ctrl.ApiClient;
import com.bravavik.common.utils.StringUtils;
import com.bravavik.common.utils.ClickUtils2;
import com.bravavik.common.widget.CommonNavBar;
import com.bravavik.common.widget.EntryView;

import password.PasswordEncoder;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 门锁临时授权码
 */
public class IntelligentDoorLockDetailsActivity extends BaseActivity {
    private static final String TAG = IntelligentDoorLockDetailsActivity.class.getSimpleName();
    private CommonNavBar commonNavBar;
    private CameraDevice2 camera;
    private String mSelectTime;
    /**
     * Start time in epoch milliseconds; the encoder and the server both receive it as whole
     * seconds (nowtime / 1000).
     */
    private long nowtime;

    @Override
    protected int setContentById() {
        return R.layout.activity_intelligent_door_lock_details;
    }

    @Override
    protected void initData() {
        // Uses commonNavBar and camera, both of which initView assigns.
        commonNavBar.setTitle(camera.getCameraName());
    }

    @Override
    protected void initView() {
        camera = (CameraDevice2) getIntent().getSerializableExtra("intent_string");
        //初始化标题导航栏
        initCommonNavBar(camera.getCameraName());

        // The first label shows the seconds as a literal "00", while nowtime keeps the exact
        // current milliseconds.
        SimpleDateFormat sf = new SimpleDateFormat("yyyy-MM-dd HH:mm:00");
        EntryView ev_empower_time = viewUtils.getView(R.id.ev_empower_time);
        ev_empower_time.setRightMoreText(sf.format(System.currentTimeMillis()));
        nowtime = System.currentTimeMillis();
        viewUtils.setOnClickListener(R.id.ev_empower_time, this);
        viewUtils.setOnClickListener(R.id.tv_complete, this);

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed settings results are ignored.
        if (resultCode != RESULT_OK)
            return;

        if (requestCode == 100) {
            // Settings returns the updated device under "intent_bean"; it replaces camera, so
            // later requests use the new id and name.
            camera = (CameraDevice2) data.getSerializableExtra("intent_bean");
            commonNavBar.setTitle(camera.getCameraName());
        }
    }

    private void initCommonNavBar(String titleName) {
        commonNavBar = viewUtils.getView(R.id.CommonNavBar);
        commonNavBar.setWhiteIcon(R.drawable.select_btn_nav_back, R.drawable.selector_setting_opera_black, titleName);
        commonNavBar.setOnNavBarClick(navBarButton -> {
            if (navBarButton == CommonNavBar.NavBarButton.LEFT_FIRST) {
                setResult(Activity.RESULT_OK);
                finish();
            } else if (navBarButton == CommonNavBar.NavBarButton.RIGHT_FIRST) {

                //点击事件屏蔽
                if (ClickUtils2.isFastClick()) {
                    return;
                }
                Intent intent = new Intent(IntelligentDoorLockDetailsActivity.this, DoorLockSettingsActivity.class);
                intent.putExtra("intent_bean", camera);
                startActivityForResult(intent, 100);

            }
        });
    }


    @Override
    public void onClick(View view) {
        int i = view.getId();
        if(i == R.id.tv_complete){
            // The name is trimmed but the password is not, and only the password must be
            // non-empty.
            String mCameraName = viewUtils.getText(R.id.et_user_name_input).toString().trim();
            String pass_word = viewUtils.getText(R.id.et_pass_input).toString();
            if(StringUtils.isEmpty(pass_word)){
                ToastUtils.getInstance().showOneToast(IntelligentDoorLockDetailsActivity.this.getResources().getString(R.string.hint_password_not_null));
                return;
            }
            if(nowtime==0){
                ToastUtils.getInstance().showOneToast(IntelligentDoorLockDetailsActivity.this.getResources().getString(R.string.lock_hint_select_start_time));
                return;
            }
            // The password is encoded with the start time in seconds; for example, nowtime 90500
            // passes 90.
            String lPas = PasswordEncoder.getInstance().encodeByTime(pass_word, nowtime / 1000);
            // 左侧补零到10位
            int fill = 10 - lPas.length();
            for (int n = 0; n < fill; n++)
                lPas = "0" + lPas;
            doorLockTempPwd(lPas,nowtime,mCameraName);

        }else if(i == R.id.ev_empower_time){
            // The keyboard is closed before the picker opens.
            SystemUtils.closeKeyboard(IntelligentDoorLockDetailsActivity.this);
            selectorTime();
        }
    }

    private void selectorTime(){
        // The picker offers year down to minute. A chosen date replaces both the label, in the
        // language-dependent format from getTime(Date), and nowtime.
        TimePickerView mPvTime = new TimePickerView.Builder(this, new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                mSelectTime = getTime(date);
                EntryView ev_empower_time = viewUtils.getView(R.id.ev_empower_time);
                ev_empower_time.setRightMoreText(mSelectTime);
                nowtime = date.getTime();
            }
        }).setSubmitColor(0xff000000).setCancelColor(0xff000000)
                .setType(TimePickerView.Type.YEAR_MONTH_DAY_HOUR_MIN).build();
        mPvTime.show();
    }

    public void doorLockTempPwd(String pwd, long timestamp,String user) {
        showLoading();
        // The padded code is sent rather than the raw password, with the timestamp as a string of
        // whole seconds.
        ApiClient.getInstance().addPasswordLock(TAG, camera.getCameraId(), pwd, String.valueOf(timestamp/1000), user, entity -> ApiClient.getInstance().notifyResult(entity, type -> {
            hideLoading();
            if (type == Cfg.OperationResultType.SUCCESS) {
                Intent intent = new Intent(IntelligentDoorLockDetailsActivity.this,TemporaryPasswordActivity.class);
                intent.putExtra("pwd",pwd);
                intent.putExtra("time_str",getTime());
                intent.putExtra("user",user);
                intent.putExtra("ACTION_TYPE",3);
                startActivity(intent);
            } else {
                // One failure message is swapped: when it equals the firmware-version-fetch
                // failure text, the upgrade-version failure text is shown instead.
                if (type.getMessage().equals(getResources().getString(R.string.device_get_firmware_version_fail))) {
                    toast(getResources().getString(R.string.device_get_firmware_upgrade_version_fail));
                }else {
                    toast(type.getMessage());
                }

            }
        }));
    }


    /**
     * English uses the dashed date with seconds; every other app language uses the year/month/day
     * character form.
     */
    private String  getTime(Date date) {
        SimpleDateFormat simpleDateFormat;
        if (LanguageUtil.getInstance().getCurrentAppLanguage() == LanguageUtil.LANGUAGE_APP.ENGLISH) {
            simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        } else {
            simpleDateFormat = new SimpleDateFormat("yyyy年MM月dd日 HH:mm:ss");
        }
        return simpleDateFormat.format(date);
    }

    private String getTime()
    {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        Date date = new Date(nowtime);
        String day = format.format(date);
        // The window is the start time plus ten minutes (60*10*1000 = 600000 ms); for example, a
        // start at 14:05 gives "<day>  14:05:00 — 14:15:00". The day comes from nowtime only, so a
        // window that crosses midnight still shows the first day.
        return day+"  "+getTime(nowtime) +" — " + getTime(nowtime+60*10*1000);
    }
    private String getTime(long time) {
        // Seconds are always printed as a literal "00", whatever the real seconds are.
        SimpleDateFormat format = new SimpleDateFormat("HH:mm:00");
        return format.format(new Date(time));
    }
}
