/*
 * Lets the user pick one of three sensitivity levels for a camera device and sends the choice to
 * the server. The device, the setting key and the starting level (default 2) come from the
 * launching intent. Tapping low, middle or high sends level 1, 2 or 3 through ApiClient, and the
 * stored level and screen change only when the result is SUCCESS. Leaving the page, by the nav bar
 * back button or system back, hands the key and current level back to the caller.
 */
package com.bravavik.common.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.norbenia.projectframe.Cfg;
import com.norbenia.projectframe.bean.NetEntity;
import com.bravavik.common.R;
import com.bravavik.common.bean.CameraDevice2;
import com.bravavik.common.ctrl.CommandBuilder;
import com.bravavik.common.ctrl.ApiClient;
import com.bravavik.common.widget.CommonNavBar;

/**
 * @Description 灵敏度
 */

public class SensitiveActivity extends BaseActivity {

    private static final String TAG = SensitiveActivity.class.getSimpleName();

    private ImageView ivPicCover, ivPicBg;
    private TextView tvContent, tvTip, tvLow, tvMiddle, tvHigh;
    /**
     * Current level: 1 is low, 2 is middle. Any other value shows the high images and texts, but
     * the high button is highlighted only for exactly 3.
     */
    private int sensitiveValue;
    private String sensitiveKey;
    private Drawable btnBg;
    private boolean isFirstIn = true;
    private RotateAnimation rotateAnimation;
    private CameraDevice2 camera;

    @Override
    protected void setContentViewAfter() {
        super.setContentViewAfter();
        // These extra names must match what the caller puts in; closePage writes the key and value
        // back under the same names.
        camera = (CameraDevice2) getIntent().getSerializableExtra("intent_bean");
        sensitiveKey = getIntent().getStringExtra("sensitive_key");
        sensitiveValue = getIntent().getIntExtra("sensitive_value", 2);
        btnBg = ContextCompat.getDrawable(this, R.drawable.shape_ffffff_rectangle_radius20);
    }

    @Override
    protected int setContentById() {
        return R.layout.activity_sensitive;
    }

    @Override
    protected void initView() {
        CommonNavBar navBar = (CommonNavBar) viewUtils.getView(R.id.navBar);
        navBar.setWhiteIcon(R.drawable.select_btn_nav_back, 0, getString(R.string.device_sensitive));
        navBar.setOnNavBarClick(b -> {
            if (b == CommonNavBar.NavBarButton.LEFT_FIRST) {
                closePage();
            }
        });
        ivPicCover = (ImageView) viewUtils.getView(R.id.iv_sensitive_cover);
        tvContent = (TextView) viewUtils.getView(R.id.tv_sensitive_content);
        tvTip = (TextView) viewUtils.getView(R.id.tv_sensitive_tip);
        ivPicBg = (ImageView) viewUtils.getView(R.id.iv_sensitive_bg);
        tvLow = (TextView) viewUtils.getView(R.id.tv_sensitive_low);
        tvMiddle = (TextView) viewUtils.getView(R.id.tv_sensitive_middle);
        tvHigh = (TextView) viewUtils.getView(R.id.tv_sensitive_high);
        tvLow.setOnClickListener(this);
        tvMiddle.setOnClickListener(this);
        tvHigh.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        // Runs 500 ms later on the main thread. By then layout has normally measured ivPicBg, and
        // its measured size puts the pivot at the centre (a 200 px wide view pivots at 100). It
        // then draws the starting level for the first time.
        new Handler(Looper.getMainLooper()).postDelayed(() -> {
            rotateAnimation = new RotateAnimation(0F, 360F, ivPicBg.getMeasuredWidth() / 2F, ivPicBg.getMeasuredHeight() / 2F);
            rotateAnimation.setDuration(500);
            rotateAnimation.setFillAfter(true);
            refreshSensitiveUi();
        }, 500);
    }

    @Override
    public void onBackPressed() {
        closePage();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.tv_sensitive_low) {
            setDeviceSensitive(sensitiveKey, 1);
        } else if (id == R.id.tv_sensitive_middle) {
            setDeviceSensitive(sensitiveKey, 2);
        } else if (id == R.id.tv_sensitive_high) {
            setDeviceSensitive(sensitiveKey, 3);
        }
    }

    private void setDeviceSensitive(String key, int value) {
        // Devices reporting isNewPactVersion get the command built by buildMap with the key
        // wrapped in a one-item array. Other devices get it from buildSimpleField.
        String paramValue = camera.isNewPactVersion() ? CommandBuilder.buildMap(new String[]{key}, Integer.valueOf(value)) : CommandBuilder.buildSimpleField(key, Integer.valueOf(value));
        showLoading();
        // The loading indicator shown above is hidden in the callback for every result type, and
        // the result message is toasted whether or not the update succeeded.
        ApiClient.getInstance().updateDeviceData(TAG, camera.getCameraId(), paramValue, (NetEntity entity) ->
                ApiClient.getInstance().notifyResult(entity, type -> {
                    hideLoading();
                    if (type == Cfg.OperationResultType.SUCCESS) {
                        // Only a confirmed update changes the stored level, so after a failure the
                        // screen and the value returned on close stay at the last confirmed level.
                        sensitiveValue = value;
                        refreshSensitiveUi();
                    }
                    toast(type.getMessage());
                })
        );
    }

    private void refreshSensitiveUi() {
        // Each chained ternary maps 1 to the low resource, 2 to the middle one, and everything
        // else to the high one.
        ivPicCover.setImageDrawable(ContextCompat.getDrawable(this, sensitiveValue == 1 ? R.drawable.pic_sensitive_l_founder : sensitiveValue == 2 ? R.drawable.pic_sensitive_m_founder : R.drawable.pic_sensitive_h_founder));
        tvContent.setText(getString(sensitiveValue == 1 ? R.string.sensitive_low_illustrate : sensitiveValue == 2 ? R.string.sensitive_mid_illustrate : R.string.sensitive_high_illustrate));
        tvTip.setText(getString(sensitiveValue == 1 ? R.string.tip_sensitive_low_illustrate : sensitiveValue == 2 ? R.string.tip_sensitive_mid_illustrate : R.string.tip_sensitive_high_illustrate));
        ivPicBg.setImageDrawable(ContextCompat.getDrawable(this, sensitiveValue == 1 ? R.drawable.pic_sensitive_bg1 : sensitiveValue == 2 ? R.drawable.pic_sensitive_bg2 : R.drawable.pic_sensitive_bg3));
        if (isFirstIn) {
            isFirstIn = false;
        }
        // Only the selected level's button gets the rounded white background and main colour. The
        // other buttons lose their background and turn grey.
        tvLow.setBackground(sensitiveValue == 1 ? btnBg : null);
        tvMiddle.setBackground(sensitiveValue == 2 ? btnBg : null);
        tvHigh.setBackground(sensitiveValue == 3 ? btnBg : null);
        tvLow.setTextColor(sensitiveValue == 1 ? getColor(R.color.app_main_color) : getColor(R.color.color_999999));
        tvMiddle.setTextColor(sensitiveValue == 2 ? getColor(R.color.app_main_color) : getColor(R.color.color_999999));
        tvHigh.setTextColor(sensitiveValue == 3 ? getColor(R.color.app_main_color) : getColor(R.color.color_999999));
    }

    private void closePage() {
        // The result is always RESULT_OK, even when nothing changed, so the caller gets back the
        // starting level in that case.
        Intent intent = new Intent();
        intent.putExtra("sensitive_key", sensitiveKey);
        intent.putExtra("sensitive_value", sensitiveValue);
        setResult(Activity.RESULT_OK, intent);
        finish();
    }
}
