/*
 * Builds a QR code of the contact page URL, after ApiClient rewrites its host, and shows the same
 * bitmap in two places: a small view and a full-screen overlay that starts hidden. Tapping the
 * small code shows the overlay, and tapping the overlay hides it again. Save writes the held
 * bitmap into the system image store under the title "service_qrcode".
 */
package com.bravavik.common.ui.activity;

import android.graphics.Bitmap;
import android.provider.MediaStore;
import android.view.View;

import androidx.viewbinding.ViewBinding;

import com.bravavik.common.R;
import com.bravavik.common.ctrl.ApiClient;
import com.bravavik.common.databinding.ActivityServiceQrcodeBinding;
import com.bravavik.common.utils.QrCodeBitmapUtil;
import com.bravavik.common.widget.CommonNavBar;

/**
 * The customer service's contact page as a QR code (for a 4G card recharge): tapping it shows it
 * large, "save" puts it in the phone's gallery.
 */
public class ServiceQrCodeActivity extends BaseActivity {

    private ActivityServiceQrcodeBinding binding;
    private Bitmap code;

    @Override
    protected ViewBinding setContentByViewBinding() {
        binding = ActivityServiceQrcodeBinding.inflate(getLayoutInflater());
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
        binding.ivServiceQrcode.setOnClickListener(this);
        binding.ivServiceBigQrcodeLy.setOnClickListener(this);
        binding.serviceQrcodeSave.setOnClickListener(this);
        binding.ivServiceBigQrcodeLy.setVisibility(View.GONE);
    }

    @Override
    protected void initData() {
        String url = ApiClient.getInstance().replaceHost(ApiClient.getInstance().contactUsXzznHtmlUrl);
        // Two thirds of the screen width, e.g. 720 px on a 1080 px wide screen; the large overlay
        // scales this same bitmap rather than building a bigger one.
        int size = getResources().getDisplayMetrics().widthPixels * 2 / 3;
        // The bitmap is kept in a field so that save writes exactly the image on screen.
        code = QrCodeBitmapUtil.createQrCode(url, size, size, null);
        binding.ivServiceQrcode.setImageBitmap(code);
        binding.ivServiceBigQrcode.setImageBitmap(code);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.iv_service_qrcode) {
            binding.ivServiceBigQrcodeLy.setVisibility(View.VISIBLE);
        } else if (id == R.id.iv_service_big_qrcode_ly) {
            binding.ivServiceBigQrcodeLy.setVisibility(View.GONE);
        } else if (id == R.id.service_qrcode_save && code != null) {
            MediaStore.Images.Media.insertImage(getContentResolver(), code, "service_qrcode", null);
            toast(getString(R.string.global_save_success));
        }
    }
}
