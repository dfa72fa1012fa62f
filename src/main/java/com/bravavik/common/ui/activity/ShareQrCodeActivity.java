package com.bravavik.common.ui.activity;

import android.content.Intent;
import android.graphics.Bitmap;

import androidx.viewbinding.ViewBinding;

import com.bravavik.common.R;
import com.bravavik.common.databinding.ActivityShareQrcodeBinding;
import com.bravavik.common.utils.QrCodeBitmapUtil;
import com.bravavik.common.widget.CommonNavBar;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The code another user scans (DeviceScanCodeActivity) to join a home ("intent_type" 1, "home_id")
 * or a device ("intent_device_Id"): "wanjiaanfamily_" or "wanjiaandevice_" and a JSON object of
 * the id and the time in seconds; the scanner refuses it after ten minutes. "Other ways" opens the
 * home's FamilyListActivity (invite by account, scan the member's code).
 */
public class ShareQrCodeActivity extends BaseActivity {

    private ActivityShareQrcodeBinding binding;

    @Override
    protected ViewBinding setContentByViewBinding() {
        binding = ActivityShareQrcodeBinding.inflate(getLayoutInflater());
        return binding;
    }

    @Override
    protected void initView() {
        binding.CommonNavBar.setWhiteIcon(R.drawable.select_btn_nav_back, "", "");
        binding.CommonNavBar.setOnNavBarClick(button -> {
            if (button == CommonNavBar.NavBarButton.LEFT_FIRST) {
                setResult(RESULT_OK);
                finish();
            }
        });
        binding.tvShareQrcodeValid.setText(getString(R.string.qrcode_share_valid_time_txt));
        // other ways: invite by account or scan the member's own code
        binding.tvShareQrcodeOther.setOnClickListener(v -> startActivity(new Intent(this, FamilyListActivity.class)
                .putExtra("share_type", getIntent().getIntExtra("intent_type", 0))
                .putExtra("home_id", getIntent().getIntExtra("home_id", 0))));
    }

    @Override
    protected void initData() {
        try {
            JSONObject content = new JSONObject();
            String prefix;
            if (getIntent().getIntExtra("intent_type", 0) == 1) {
                prefix = "wanjiaanfamily_";
                content.put("home_id", String.valueOf(getIntent().getIntExtra("home_id", 0)));
            } else {
                prefix = "wanjiaandevice_";
                content.put("device_id", getIntent().getStringExtra("intent_device_Id"));
            }
            content.put("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
            int size = getResources().getDisplayMetrics().widthPixels * 2 / 3;
            Bitmap code = QrCodeBitmapUtil.createQrCode(prefix + content, size, size, null);
            binding.ivShareQrcode.setImageBitmap(code);
        } catch (JSONException e) {
            toast(String.valueOf(e.getMessage()));
        }
    }

    @Override
    public void onBackPressed() {
        setResult(RESULT_OK);
        super.onBackPressed();
    }
}
