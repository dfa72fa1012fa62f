/*
 * Edits one light mode of a device on a copy built from the mode in the intent. initView makes the
 * copy, and initData shows its picture, its name in the app language, its brightness and its color
 * temperature. The seek bars and the name dialog write changes back into that copy. Tapping upload
 * first checks that a name is shown, then sends every field of the copy through
 * ApiClient.updateLightMode and closes the screen on success.
 */
package com.bravavik.common.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.norbenia.projectframe.Cfg;
import com.norbenia.projectframe.utils.LanguageUtil;
import com.norbenia.projectframe.utils.StringMatchUtils;
import com.norbenia.projectframe.utils.ToastUtils;
import com.bravavik.common.R;
import com.bravavik.common.bean.CameraDevice2;
import com.bravavik.common.ctrl.ApiClient;
import com.bravavik.common.dialog.IosEditDialog;
import com.bravavik.common.widget.CommonNavBar;

public class CWModeActivity extends BaseActivity implements CommonNavBar.OnNavBarClickListener, SeekBar.OnSeekBarChangeListener {
    public final static String TAG = CWModeActivity.class.getSimpleName();
    /**
     * Intent extra key for the CwLightMode to edit; if it is missing, initView shows a failure
     * toast and closes the screen.
     */
    public final static String INTENT_MODE = "cw_mode";

    private CameraDevice2 mCamera;
    /**
     * Working copy of the edited mode: initView creates it, every listener writes into it, and
     * uploadMode sends its fields.
     */
    private CWLightActivity.CwLightMode cwLightMode;
    private ImageView ivMode;
    private RelativeLayout rlNameEdit;
    private TextView tvModeName;
    private SeekBar sbLightStrength;
    private TextView tvLightStrength;
    private SeekBar sbColorStrength;
    private TextView tvColorStrength;
    private TextView tvUpload;
    private IosEditDialog changeNameDialog;

    @Override
    protected int setContentById() {
        return R.layout.activity_cw_mode_edit;
    }

    @Override
    protected void setContentViewAfter() {
        super.setContentViewAfter();
        changeStatusBarColor(R.color.color_202a4e);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void initView() {
        mCamera = (CameraDevice2) getIntent().getSerializableExtra("intent_bean");
        CWLightActivity.CwLightMode mode = (CWLightActivity.CwLightMode) getIntent().getSerializableExtra(INTENT_MODE);
        if (mode != null) {
            // Builds a separate CwLightMode from the received one, and later edits are made on
            // this instance.
            cwLightMode = new CWLightActivity.CwLightMode(mode);
        } else {
            toast(getString(R.string.hint_get_data_fail));
            // finish() does not stop this lifecycle call, so initData still runs and must skip
            // binding while cwLightMode is null on this path.
            finish();
        }

        CommonNavBar navBar = viewUtils.getView(R.id.navBar);
        navBar.setDefaultIcon(R.drawable.select_btn_nav_back_white, "", getResources().getString(R.string.cw_mode_manage));
        navBar.setTitleColor(R.color.app_white_text_color);
        navBar.setBG(R.color.color_5bc6f0);
        navBar.setOnNavBarClick(this);
        ivMode = viewUtils.getView(R.id.iv_mode);
        rlNameEdit = viewUtils.getView(R.id.rl_mode_name);
        tvModeName = viewUtils.getView(R.id.tv_mode_name);
        sbLightStrength = viewUtils.getView(R.id.sb_light_strength);
        tvLightStrength = viewUtils.getView(R.id.tv_light_percent);
        sbColorStrength = viewUtils.getView(R.id.sb_color_strength);
        tvColorStrength = viewUtils.getView(R.id.tv_color_percent);
        tvUpload = viewUtils.getView(R.id.tv_upload);
        // Confirming the dialog stores the text in the mode copy and shows it in tvModeName, which
        // the upload check reads.
        changeNameDialog = new IosEditDialog(StringMatchUtils.EditType.NONE, this, getString(R.string.global_edit_name), null, null, getString(R.string.global_cancel), getString(R.string.global_confirm2), -1, -1, new IosEditDialog.EditDialogListener() {
            @Override
            public void onLeftClicked(String contentStr) {
            }

            @Override
            public void onRightClicked(String contentStr) {
                // The name goes only into the field for the current app language: English writes
                // nameEn and any other language writes name, while the other field keeps its old
                // value.
                if (LanguageUtil.getInstance().getCurrentAppLanguage() == LanguageUtil.LANGUAGE_APP.ENGLISH) {
                    cwLightMode.setNameEn(contentStr);
                } else {
                    cwLightMode.setName(contentStr);
                }
                tvModeName.setText(contentStr);
            }

            @Override
            public void wrongLengthTrigger(boolean wrongLength) {

            }
        });
    }

    @Override
    protected void initData() {
        if (cwLightMode == null) {
            return;
        }
        rlNameEdit.setOnClickListener(this);
        sbLightStrength.setOnSeekBarChangeListener(this);
        sbColorStrength.setOnSeekBarChangeListener(this);
        tvUpload.setOnClickListener(this);

        // Picks the picture for mode numbers 1 to 4; any other number leaves ivMode with the image
        // the layout gives it.
        switch (cwLightMode.getMode()) {
            case 1:
                ivMode.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.cw_pic_reading2));
                break;
            case 2:
                ivMode.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.cw_pic_work2));
                break;
            case 3:
                ivMode.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.cw_pic_sleep2));
                break;
            case 4:
                ivMode.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.cw_pic_play2));
                break;
        }

        // Same language rule as the name dialog, so the shown name is the one the dialog would
        // overwrite.
        if (LanguageUtil.getInstance().getCurrentAppLanguage() == LanguageUtil.LANGUAGE_APP.ENGLISH) {
            tvModeName.setText(cwLightMode.getNameEn());
        } else {
            tvModeName.setText(cwLightMode.getName());
        }

        // If the value differs from the bar's current position, setProgress fires
        // onProgressChanged, which stores it back into cwLightMode; the text is also set here so
        // it is right when no callback fires.
        sbLightStrength.setProgress(cwLightMode.getLightBrightness());
        tvLightStrength.setText(cwLightMode.getLightBrightness() + "%");

        sbColorStrength.setProgress(cwLightMode.getColorTemperature());
        tvColorStrength.setText(cwLightMode.getColorTemperature() + "%");
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.rl_mode_name) {
            // The dialog is dismissed first, so each tap ends in a single show call whether or not
            // the dialog was already open.
            changeNameDialog.dismiss();
            changeNameDialog.show();
        } else if (v.getId() == R.id.tv_upload) {
            // The check reads the displayed name, not both fields; for example, in English with
            // nameEn empty but name set, the upload is refused.
            if ("".equals(tvModeName.getText().toString())) {
                toast(getString(R.string.hint_add_name_first));
                return;
            }
            uploadMode();
        }
    }

    @Override
    public void onNavBarClick(CommonNavBar.NavBarButton which) {
        if (which == CommonNavBar.NavBarButton.LEFT_FIRST) {
            finish();
        }
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        if (seekBar.getId() == R.id.sb_light_strength) {
            // Brightness is kept at 1 or more: dragging to 0 snaps the bar to 1, which calls this
            // method again with 1, and 1 is stored.
            if (progress < 1) {
                progress = 1;
                sbLightStrength.setProgress(1);
            }
            cwLightMode.setLightBrightness(progress);
            tvLightStrength.setText(progress + "%");
        } else if (seekBar.getId() == R.id.sb_color_strength) {
            // Color temperature has no lower bound here; any value from 0 to the bar's maximum is
            // stored as it is.
            cwLightMode.setColorTemperature(progress);
            tvColorStrength.setText(progress + "%");
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {

    }

    /**
     * 上传设置
     */
    private void uploadMode() {
        showLoading();
        // Both name fields are sent whatever the app language. The screen closes only on SUCCESS;
        // any other result shows its message and leaves the edits in place, so the user can retry.
        ApiClient.getInstance().updateLightMode(TAG, cwLightMode.getDeviceId(), cwLightMode.getMode(), cwLightMode.getName(), cwLightMode.getNameEn(), cwLightMode.getLightBrightness(), cwLightMode.getColorTemperature(), entity -> ApiClient.getInstance().handleResult(entity, type -> {
            hideLoading();
            if (type == Cfg.OperationResultType.SUCCESS) {
                finish();
            } else {
                ToastUtils.getInstance().showOneToast(type.getMessage());
            }
        }));
    }
}
