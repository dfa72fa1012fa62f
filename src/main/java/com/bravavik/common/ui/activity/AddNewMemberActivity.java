/*
 * Lets a new member's nickname and phone be typed in. Each row opens a dialog prefilled with that
 * row's current text. Confirm writes the trimmed entry back to the row, and cancel leaves it
 * unchanged. No request is sent and no result is returned, so the entries last only while the
 * screen is open.
 */
package com.bravavik.common.ui.activity;

import android.app.AlertDialog;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.bravavik.common.R;
import com.bravavik.common.databinding.ActivityAddNewMemberBinding;
import com.bravavik.common.widget.CommonNavBar;

/**
 * The form of a new family member (nickname, phone) opened from the member management and
 * information collection screens. Those screens pass no device or home, so the entries stay on
 * this form.
 */
public class AddNewMemberActivity extends BaseActivity {

    private ActivityAddNewMemberBinding binding;

    @Override
    protected ViewBinding setContentByViewBinding() {
        binding = ActivityAddNewMemberBinding.inflate(getLayoutInflater());
        return binding;
    }

    @Override
    protected void initView() {
        // Empty right text and title leave only the back button, which is the only button handled
        // below.
        binding.CommonNavBar.setWhiteIcon(R.drawable.select_btn_nav_back, "", "");
        binding.CommonNavBar.setOnNavBarClick(button -> {
            if (button == CommonNavBar.NavBarButton.LEFT_FIRST) {
                finish();
            }
        });
        binding.rlAddNickname.setOnClickListener(this);
        binding.rlAddPhone.setOnClickListener(this);
    }

    /**
     * No extras are read; the form always starts blank.
     */
    @Override
    protected void initData() {
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.rl_add_nickname) {
            edit(binding.tvNickname);
        } else if (v.getId() == R.id.rl_add_phone) {
            edit(binding.tvPhone);
        }
    }

    /**
     * Shared by both rows; the target TextView is both the dialog's starting text and where a
     * confirmed entry goes.
     */
    private void edit(TextView target) {
        EditText input = new EditText(this);
        input.setText(target.getText());
        new AlertDialog.Builder(this).setView(input)
                .setNegativeButton(R.string.global_cancel, null)
                .setPositiveButton(R.string.global_confirm, (dialog, which) -> target.setText(input.getText().toString().trim()))
                .show();
    }
}
