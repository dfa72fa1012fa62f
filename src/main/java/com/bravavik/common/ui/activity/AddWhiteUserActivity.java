package com.bravavik.common.ui.activity;

import android.app.AlertDialog;
import android.view.View;
import android.widget.EditText;

import androidx.viewbinding.ViewBinding;

import com.bravavik.common.R;
import com.bravavik.common.databinding.ActivityAddWhiteUserBinding;
import com.bravavik.common.widget.CommonNavBar;

/**
 * The form of a new white-list user of a lock (nickname), opened from WhiteUserActivity, which
 * passes no device, so the entry stays on this form.
 */
public class AddWhiteUserActivity extends BaseActivity {

    private ActivityAddWhiteUserBinding binding;

    @Override
    protected ViewBinding setContentByViewBinding() {
        binding = ActivityAddWhiteUserBinding.inflate(getLayoutInflater());
        return binding;
    }

    @Override
    protected void initView() {
        binding.CommonNavBar.setWhiteIcon(R.drawable.select_btn_nav_back, "", getString(R.string.lock_white_user));
        binding.CommonNavBar.setOnNavBarClick(button -> {
            if (button == CommonNavBar.NavBarButton.LEFT_FIRST) {
                finish();
            }
        });
        binding.evNickName.setOnClickListener(this);
    }

    @Override
    protected void initData() {
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.ev_nick_name) {
            EditText input = new EditText(this);
            input.setText(binding.evNickName.getRightText());
            new AlertDialog.Builder(this).setView(input)
                    .setNegativeButton(R.string.global_cancel, null)
                    .setPositiveButton(R.string.global_confirm, (dialog, which) -> binding.evNickName.setRightMoreText(input.getText().toString().trim()))
                    .show();
        }
    }
}
