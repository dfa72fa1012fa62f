/*
 * Shows the id passed as "device_id" both as text and as a square QR code sized to the screen, and
 * closes at once when that extra is absent. initView and initData both use the binding that
 * setContentByViewBinding stores, so they rely on it having run first.
 */
package com.bravavik.common.ui.activity;

import androidx.viewbinding.ViewBinding;

import com.bravavik.common.R;
import com.bravavik.common.databinding.ActivityDeviceIdQrcodeBinding;
import com.bravavik.common.utils.QrCodeBitmapUtil;
import com.bravavik.common.widget.CommonNavBar;

/**
 * The device's id ("device_id") as a QR code, which the add-device scan takes.
 */
public class DeviceQrCodeActivity extends BaseActivity {

    private ActivityDeviceIdQrcodeBinding binding;

    @Override
    protected ViewBinding setContentByViewBinding() {
        binding = ActivityDeviceIdQrcodeBinding.inflate(getLayoutInflater());
        return binding;
    }

    @Override
    protected void initView() {
        binding.CommonNavBar.setWhiteIcon(R.drawable.select_btn_nav_back, "", "");
        binding.CommonNavBar.setOnNavBarClick(button -> {
            // Only the first left button closes the page; taps on any other nav bar button are
            // ignored.
            if (button == CommonNavBar.NavBarButton.LEFT_FIRST) {
                finish();
            }
        });
    }

    @Override
    protected void initData() {
        String deviceId = getIntent().getStringExtra("device_id");
        if (deviceId == null) {
            finish();
            return;
        }
        binding.tvDeviceQrcode.setText(deviceId);
        // The side is two thirds of the screen width in pixels, using integer division: a 1080 px
        // wide screen gives a 720x720 code.
        int size = getResources().getDisplayMetrics().widthPixels * 2 / 3;
        binding.ivDeviceQrcode.setImageBitmap(QrCodeBitmapUtil.createQrCode(deviceId, size, size, null));
    }
}
