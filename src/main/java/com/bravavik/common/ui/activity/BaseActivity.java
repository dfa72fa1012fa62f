package com.bravavik.common.ui.activity;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.viewbinding.ViewBinding;

import com.bravavik.common.bean.DeviceType;
import com.bravavik.common.ctrl.ApiClient;
import com.bravavik.common.ctrl.CommandBuilder;
import com.bravavik.common.utils.DialogHelper;
import com.norbenia.projectframe.adapter.ViewHolder;
import com.norbenia.projectframe.base.ProjectContext;
import com.norbenia.projectframe.bean.NetEntity;
import com.norbenia.projectframe.broadcast.Receiver;
import com.norbenia.projectframe.utils.AsyncTaskUtils;
import com.norbenia.projectframe.utils.LanguageUtil;
import com.norbenia.projectframe.utils.SharedPreferUtils;
import com.norbenia.projectframe.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Base of the app's screens. onCreate runs setContentViewBefore, sets the content from the layout
 * of setContentById or, where that is 0, from setContentByViewBinding, makes viewUtils over it, then runs
 * setContentViewAfter, initView and initData. The screen shows in the app's chosen language and,
 * while it exists, receives the in-app broadcasts in onDateReceiver.
 */
public abstract class BaseActivity extends AppCompatActivity implements View.OnClickListener,
        Receiver.OnBroadcastReceiverListener, AsyncTaskUtils.OnNetReturnListener {
    private static final long WAKE_UP_PERIOD_MS = 5000;

    public ViewHolder viewUtils;
    protected SharedPreferUtils sharedPreferUtils = ProjectContext.sharedPreferUtils;

    private final Handler wakeUpHandler = new Handler(Looper.getMainLooper());
    private Runnable wakeUpTask;

    protected abstract void initView();

    protected abstract void initData();

    /**
     * The content layout; 0 to take the content from setContentByViewBinding.
     */
    protected int setContentById() {
        return 0;
    }

    /**
     * The content as a binding, asked for only when setContentById gives 0.
     */
    protected ViewBinding setContentByViewBinding() {
        return null;
    }

    protected void setContentViewBefore() {
    }

    protected void setContentViewAfter() {
    }

    @Override
    public void onClick(View v) {
    }

    @Override
    public void onDateReceiver(NetEntity<?> netEntity) {
    }

    /**
     * The answer of a request that was given this screen as its listener.
     */
    @Override
    @SuppressWarnings("rawtypes")
    public void onDateReturn(NetEntity netEntity) {
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(LanguageUtil.getInstance().setAppLanguage(newBase));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentViewBefore();
        int layout = setContentById();
        ViewBinding binding = layout == 0 ? setContentByViewBinding() : null;
        if (binding != null) {
            setContentView(binding.getRoot());
        } else {
            setContentView(layout);
        }
        viewUtils = new ViewHolder(findViewById(android.R.id.content));
        setContentViewAfter();
        initView();
        initData();
        if (ProjectContext.appContext != null) {
            ProjectContext.appContext.addReceiver(this);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (ProjectContext.appContext != null) {
            ProjectContext.appContext.removeReceiver(this);
        }
        removeWakeUp();
    }

    public void toast(String msg) {
        ToastUtils.getInstance().showOneToast(msg);
    }

    public void toast(int resId) {
        ToastUtils.getInstance().showOneToast(resId);
    }

    public void showLoading() {
        DialogHelper.getInstance().showLoadingDialog(this);
    }

    public void hideLoading() {
        DialogHelper.getInstance().dismissDialog();
    }

    public void changeStatusBarColor(int colorRes) {
        getWindow().setStatusBarColor(ContextCompat.getColor(this, colorRes));
    }

    /**
     * Hides the status bar; called before the content is set.
     */
    protected void fullScreen() {
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }

    /**
     * Sets the window's system UI flags (View.SYSTEM_UI_FLAG_*).
     */
    public void setSystemUi(int flags) {
        getWindow().getDecorView().setSystemUiVisibility(flags);
    }

    /**
     * True when all the permissions are granted; else asks for the missing ones (the answer comes
     * to onRequestPermissionsResult with the request code) and returns false.
     */
    public boolean isPermissionGranted(int requestCode, String... permissions) {
        List<String> missing = new ArrayList<>();
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(this, permission) != PackageManager.PERMISSION_GRANTED) {
                missing.add(permission);
            }
        }
        if (missing.isEmpty()) {
            return true;
        }
        ActivityCompat.requestPermissions(this, missing.toArray(new String[0]), requestCode);
        return false;
    }

    /**
     * isPermissionGranted for reading and writing pictures and videos.
     */
    public boolean isExternalStoragePermissionGranted(int requestCode) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            return isPermissionGranted(requestCode, Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_MEDIA_VIDEO);
        }
        return isPermissionGranted(requestCode, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    /**
     * Tells why a refused permission is needed; the right button opens the app's system settings.
     */
    public void showPermissionRequestDialog(String content) {
        DialogHelper.getInstance().showPermissionDialog(this, content, which -> {
            if (which == DialogHelper.DialogButton.RIGHT) {
                Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                        Uri.fromParts("package", getPackageName(), null));
                startActivity(intent);
            }
        });
    }

    /**
     * Keeps a Wi-Fi door lock awake while this screen needs it: sends the keep-awake command now
     * and every 5 seconds until removeWakeUp or the screen ends. Other devices are left alone.
     */
    public void lockWakeUp(DeviceType deviceType, String deviceId) {
        if (!DeviceType.isDoorLock(deviceType)) {
            return;
        }
        removeWakeUp();
        wakeUpTask = new Runnable() {
            @Override
            public void run() {
                ApiClient.getInstance().updateDeviceData(getClass().getSimpleName(), deviceId,
                        CommandBuilder.buildKeepWakeup(), entity -> {
                        });
                wakeUpHandler.postDelayed(this, WAKE_UP_PERIOD_MS);
            }
        };
        wakeUpTask.run();
    }

    public void removeWakeUp() {
        if (wakeUpTask != null) {
            wakeUpHandler.removeCallbacks(wakeUpTask);
            wakeUpTask = null;
        }
    }
}
