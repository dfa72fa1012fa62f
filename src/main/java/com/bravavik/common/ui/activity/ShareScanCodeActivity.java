/*
 * Reads QR codes with the camera and, when a code carries a user id after the
 * "zhidekanzhishenghuouser_" prefix, shares either a device or a home with that user. initData
 * picks the target from the intent: a share_type of 0 reads the device id, any other value reads
 * the home id. The ScanManager built in initView follows the activity's resume, pause and destroy.
 * scanResult sends each accepted text to the matching ApiClient call, and the answer comes back
 * through onShared. A wrong format or a failed share restarts scanning; a success returns
 * RESULT_OK and closes.
 */
package com.bravavik.common.ui.activity;

import android.graphics.Bitmap;
import android.view.SurfaceView;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.viewbinding.ViewBinding;

import com.bravavik.common.R;
import com.bravavik.common.ctrl.ApiClient;
import com.bravavik.common.databinding.ActivityShareScanCodeBinding;
import com.bravavik.common.widget.CommonNavBar;
import com.google.zxing.Result;
import com.google.zxing.ResultPoint;
import com.norbenia.projectframe.Cfg;
import com.norbenia.projectframe.bean.NetEntity;

import org.dync.zxinglibrary.ScanListener;
import org.dync.zxinglibrary.ScanManager;
import org.dync.zxinglibrary.view.ViewfinderView;

/**
 * Shares a device ("intent_device_Id") or a home ("share_type" not 0, "home_id") with the user
 * whose code (MyQrCodeActivity: "zhidekanzhishenghuouser_" and the user id) the camera reads.
 */
public class ShareScanCodeActivity extends BaseActivity implements ScanListener {

    private static final String TAG = ShareScanCodeActivity.class.getSimpleName();
    private static final String USER_PREFIX = "zhidekanzhishenghuouser_";
    private ActivityShareScanCodeBinding binding;
    private ScanManager scanManager;
    /**
     * Set only when share_type is 0; a null value here makes scanResult share the home instead of
     * a device.
     */
    private String deviceId;
    /**
     * Read only when share_type is not 0; otherwise it stays 0, and it is sent to the server as a
     * string.
     */
    private int homeId;

    @Override
    protected ViewBinding setContentByViewBinding() {
        binding = ActivityShareScanCodeBinding.inflate(getLayoutInflater());
        return binding;
    }

    @Override
    protected void initView() {
        binding.CommonNavBar.setWhiteIcon(R.drawable.select_btn_nav_back, "", "");
        binding.CommonNavBar.setOnNavBarClick(button -> {
            if (button == CommonNavBar.NavBarButton.LEFT_FIRST) {
                finish();
            }
        });
        SurfaceView surfaceView = new SurfaceView(this);
        ViewfinderView viewfinderView = new ViewfinderView(this, null);
        // The preview surface is added before the viewfinder, so the FrameLayout draws the
        // viewfinder on top of the camera image.
        binding.pvCamera.addView(surfaceView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        binding.pvCamera.addView(viewfinderView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        scanManager = new ScanManager(this, surfaceView, viewfinderView, ScanManager.MODE_QR, this);
        scanManager.init(false, true);
        scanManager.startScan();
    }

    @Override
    protected void initData() {
        if (getIntent().getIntExtra("share_type", 0) == 0) {
            deviceId = getIntent().getStringExtra("intent_device_Id");
        } else {
            homeId = getIntent().getIntExtra("home_id", 0);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        scanManager.resume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        scanManager.pause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        scanManager.release();
    }

    @Override
    public void scanResult(Result rawResult, Bitmap barcode) {
        String text = rawResult.getText();
        // Rejects null text, text without the prefix, and the bare prefix with nothing after it:
        // "zhidekanzhishenghuouser_" alone (24 characters) fails, while
        // "zhidekanzhishenghuouser_42" passes.
        if (text == null || !text.startsWith(USER_PREFIX) || text.length() == USER_PREFIX.length()) {
            toast(getString(R.string.connect_scan_wrong_format));
            // Scanning is restarted after a rejected code so the camera goes on reading without
            // leaving the page.
            scanManager.restartScan();
            return;
        }
        // Everything after the prefix is taken as the user id, e.g. "42" from the example above;
        // it is not checked any further.
        String userId = text.substring(USER_PREFIX.length());
        showLoading();
        // Both branches report through onShared, which is where the loading state shown above is
        // hidden again.
        if (deviceId != null) {
            ApiClient.getInstance().inviteDeviceShareUser(TAG, deviceId, userId, null, 1, this::onShared);
        } else {
            ApiClient.getInstance().shareHomeWithUser(TAG, String.valueOf(homeId), userId, this::onShared);
        }
    }

    private void onShared(NetEntity entity) {
        ApiClient.getInstance().notifyResult(entity, type -> {
            hideLoading();
            if (type == Cfg.OperationResultType.SUCCESS) {
                toast(getString(R.string.qrcode_share_other_success));
                setResult(RESULT_OK);
                finish();
            } else {
                toast(type.getMessage());
                // After a failed share the scanner restarts, so another code can be tried on the
                // same page.
                scanManager.restartScan();
            }
        });
    }

    @Override
    public void scanError(Exception e) {
        // A scan error only shows its message; scanning is not restarted here.
        toast(String.valueOf(e.getMessage()));
    }

    @Override
    public void initFinish() {
    }

    @Override
    public void foundPossibleResultPoint(ResultPoint point) {
    }
}
