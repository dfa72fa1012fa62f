/*
 * Builds the about screen, which shows the app version and opens the privacy and use-policy pages
 * in BrowserActivity. It checks for updates through UpdateChecker, whose result shows or hides a
 * dot on the version entry. The same screen holds hidden logging controls: ten taps on the picture
 * show or hide the log switch and the log-file entry, and that choice is persisted as "OPEN_LOG".
 * The switch turns debug logging on or off in Cfg, MediaControl and StmLogUtils and is persisted
 * as "OPEN_LOG_SWITCH". appUpgradeUtil is created in initData and is then used by onStart, onStop,
 * onBackPressed and the version click.
 */
package com.bravavik.common.ui.activity;

import android.content.ComponentName;
import android.content.Intent;
import android.view.View;

import com.norbenia.projectframe.Cfg;
import com.norbenia.projectframe.base.ProjectContext;
import com.norbenia.projectframe.utils.FileUtils;
import com.norbenia.projectframe.utils.SystemUtils;
import com.norbenia.projectframe.utils.ToastUtils;
import com.molihuan.pathselector.fragment.BasePathSelectFragment;
import com.molihuan.pathselector.listener.FileItemListener;
import com.bravavik.common.R;
import com.bravavik.common.ctrl.ApiClient;
import com.bravavik.common.utils.UpdateChecker;
import com.bravavik.common.widget.CommonNavBar;
import com.bravavik.common.widget.EntryView;
import com.bravavik.common.wxapi.ShareUtils;
import com.galsania.avlib.basemedia.MediaControl;
import com.galsania.sdlib.qr.net.util.StmLogUtils;

import com.molihuan.pathselector.entity.FileBean;

public class AboutActivity extends BaseActivity implements EntryView.SwitchCheckListener {
    public static final String TAG = AboutActivity.class.getSimpleName();
    private UpdateChecker appUpgradeUtil;
    private EntryView evVersionUpdate;

    @Override
    protected int setContentById() {
        return R.layout.activity_about;
    }

    @Override
    protected void setContentViewAfter() {
        super.setContentViewAfter();
        changeStatusBarColor(R.color.color_ffffff);
    }

    @Override
    protected void initData() {
        // The callback reads evVersionUpdate, which is assigned in initView, only when a check
        // result arrives.
        appUpgradeUtil = new UpdateChecker(TAG, this, hasNewVersion -> evVersionUpdate.setRightDotShow(hasNewVersion));
    }

    @Override
    protected void initView() {
        CommonNavBar navBar = viewUtils.getView(R.id.navBar);
        navBar.setDefaultIcon(R.drawable.select_btn_nav_back,0,getString(R.string.about_other_us));
        navBar.setBG(R.color.color_ffffff);
        navBar.setOnNavBarClick(navBarBtn -> {
            if (navBarBtn == CommonNavBar.NavBarButton.LEFT_FIRST) {
                finish();
            }
        });
        // Both log entries are visible only while "OPEN_LOG" is stored as true. The switch state
        // is restored separately from "OPEN_LOG_SWITCH".
        viewUtils.setVisible(R.id.ev_about_log_switch,ProjectContext.sharedPreferUtils.getBoolean("OPEN_LOG"));
        viewUtils.setVisible(R.id.ev_log_files,ProjectContext.sharedPreferUtils.getBoolean("OPEN_LOG"));
        ((EntryView) viewUtils.getView(R.id.ev_about_log_switch)).setSwitchChecked(ProjectContext.sharedPreferUtils.getBoolean("OPEN_LOG_SWITCH"));
        ((EntryView) viewUtils.getView(R.id.ev_about_log_switch)).setSwitchCheckListener(this);
        evVersionUpdate = viewUtils.getView(R.id.ev_about_check_version);

        evVersionUpdate.setOnClickListener(this);
        viewUtils.setOnClickListener(R.id.ev_about_privacy, this);
        viewUtils.setOnClickListener(R.id.ev_about_policy, this);
        viewUtils.setOnClickListener(R.id.cv_about_pic, this);
        viewUtils.setOnClickListener(R.id.ev_log_files, this);

        // For example, a version label followed by versionName gives "RELEASE_" + label +
        // versionName, shown under the picture.
        String nowVersion = "RELEASE_"+getString(R.string.about_version) + SystemUtils.getPackageInfo(this).versionName;
        viewUtils.setText(R.id.tv_about_current_version, nowVersion);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // The checker's no-update dialog is hidden after the activity has handled back, so it does
        // not remain on screen.
        appUpgradeUtil.hideNoUpdateDialog();
    }

    @Override
    public void onCheckedChanged(View view, boolean isChecked) {

        if (view.getId() == R.id.ev_about_log_switch) {
            // StmLogUtils receives Cfg.IS_DEBUG only after it has been set here, so all three
            // logging flags match isChecked.
            Cfg.IS_DEBUG = isChecked;
            MediaControl.getInstance().setIsShowLog(isChecked);
            StmLogUtils.setDebug(Cfg.IS_DEBUG);
            ProjectContext.sharedPreferUtils.putBoolean("OPEN_LOG_SWITCH", isChecked);
            ((EntryView)view).setSwitchChecked(isChecked);
        }
    }

    /**
     * This is the shared tap counter for openOrCloseLog. It is reset only when a toggle happens,
     * so taps count toward the next toggle in either direction.
     */
    private int clickCount = 0;//保存按钮被点击的次数
    long[] mHits = new long[10];
    static final long DURATION = 5000;
    static final int OPEN_COUNTS = 10;

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.ev_about_privacy) {
            Intent it = new Intent(this, BrowserActivity.class);
            it.putExtra("intent_string", ApiClient.getInstance().replaceHost(ApiClient.getInstance().privacyHtmlUrl));
            it.putExtra("SHOW_FLOAT_TITLE", true);
            startActivity(it);
        } else if (v.getId() == R.id.ev_about_policy) {
            Intent it = new Intent(this, BrowserActivity.class);
            it.putExtra("intent_string", ApiClient.getInstance().replaceHost(ApiClient.getInstance().usePolicyHtmlUrl));
            startActivity(it);
        } else if (v.getId() == R.id.ev_about_check_version) {
            appUpgradeUtil.checkForUpdateManually();
        } else if (v.getId() == R.id.cv_about_pic) {
            openOrCloseLog();
        } else if (v.getId() == R.id.ev_log_files) {
            logFileSelectShow();
        }
    }

    /**
     * 打开google自带的文件管理
     */
    private void jumpLogFilePath() {
        Intent intent = new Intent();
        intent.setComponent(new ComponentName("com.google.android.documentsui","com.android.documentsui.files.FilesActivity"));
        startActivity(intent);
    }

    /**
     * 从Log文件夹中选择文件并分享
     */
    private void logFileSelectShow() {
        // Opens a single-choice picker rooted at the app's "Log" folder. Tapping a file hands its
        // path to ShareUtils to share it.
        com.molihuan.pathselector.PathSelector.build(this, 0)
                .setRequestCode(635)
                .setRadio()
                .setTitlebarMainTitle(new com.molihuan.pathselector.entity.FontBean(""))
                .setRootPath(FileUtils.getAppFolderPath("Log"))
                .setFileItemListener(new FileItemListener() {
                    @Override
                    public boolean onClick(View view, FileBean fileInfo, String pathType, BasePathSelectFragment pathSelectFragment) {
                        ShareUtils.shareFile(AboutActivity.this, TAG, fileInfo.getPath());
                        return false;
                    }
                })
                .show();
    }

    /**
     * 开启或关闭日志开关
     */
    private void openOrCloseLog() {
        // The current visibility of the switch decides the direction. Visible means the taps close
        // the log options, and hidden means they open them.
        if (viewUtils.getVisibility(R.id.ev_about_log_switch) == View.VISIBLE) {
            // Taps 1 to 9 only raise clickCount to 9. The tenth tap finds clickCount == 9 and
            // performs the toggle.
            if (clickCount < 9) {
                clickCount++;
            } else {
                // Closing also turns debugging off and stores the switch as false, so the options
                // come back unchecked when they are reopened.
                Cfg.IS_DEBUG = false;
                MediaControl.getInstance().setIsShowLog(false);
                StmLogUtils.setDebug(Cfg.IS_DEBUG);
                ProjectContext.sharedPreferUtils.putBoolean("OPEN_LOG", false);
                ProjectContext.sharedPreferUtils.putBoolean("OPEN_LOG_SWITCH", false);
                ((EntryView) viewUtils.getView(R.id.ev_about_log_switch)).setSwitchChecked(false);
                viewUtils.setVisible(R.id.ev_about_log_switch, false);
                viewUtils.setVisible(R.id.ev_log_files, false);
                clickCount = 0;
                ToastUtils.getInstance().showOneToast("关闭日志选项");
            }
        } else {
            if (clickCount < 9) {
                clickCount++;
            } else {
                // Reopening only makes the entries visible and shows the stored switch state. It
                // does not change Cfg.IS_DEBUG.
                ProjectContext.sharedPreferUtils.putBoolean("OPEN_LOG", true);
                ((EntryView) viewUtils.getView(R.id.ev_about_log_switch)).setSwitchChecked(ProjectContext.sharedPreferUtils.getBoolean("OPEN_LOG_SWITCH"));
                viewUtils.setVisible(R.id.ev_about_log_switch, true);
                viewUtils.setVisible(R.id.ev_log_files, true);
                clickCount = 0;
                ToastUtils.getInstance().showOneToast("开启日志选项");
            }
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Forwards the visible/hidden state of the activity to the checker: onStart passes false
        // and onStop passes true.
        appUpgradeUtil.onPauseChanged(false);
    }

    @Override
    protected void onStop() {
        super.onStop();
        appUpgradeUtil.onPauseChanged(true);
    }
}
