/*
 * Shows one home member's portrait, nickname, account id and role from a map passed in the intent,
 * and lets the home's creator remove members who are not the creator. initData reads the ITEM,
 * SELF and HOMEID extras and fills the views. onClick sends the delete button to deleteMember,
 * which calls the server and, on success, closes the screen with RESULT_OK so the caller can
 * refresh its list.
 */
package com.bravavik.common.ui.activity;

import android.view.View;
import android.widget.ImageView;

import com.norbenia.projectframe.Cfg;
import com.norbenia.projectframe.utils.ResultUtils;
import com.bravavik.common.R;
import com.bravavik.common.ctrl.ApiClient;
import com.bravavik.common.utils.ImageLoader;
import com.bravavik.common.widget.EntryView;

import java.util.Map;

/**
 * 展示家庭成员信息
 */
public class HomeMemberInfoActivity extends BaseActivity {

    private final String TAG = HomeMemberInfoActivity.class.getSimpleName();

    //用户信息
    private Map<String, Object> item;
    //是否当前用户创建
    private String own;

    private String homeId;

    @Override
    protected void setContentViewAfter() {
        super.setContentViewAfter();
        changeStatusBarColor(R.color.transparent);
    }

    @Override
    protected int setContentById() {
        return R.layout.activity_home_member_info;
    }

    @Override
    protected void initData() {
        // The ITEM extra must be a serializable map; every field on this screen is then read from
        // it by key through ResultUtils.
        item = (Map<String, Object>) getIntent().getSerializableExtra("ITEM");
        own = getIntent().getStringExtra("SELF");
        homeId = getIntent().getStringExtra("HOMEID");

        ImageLoader.loadPortrait((ImageView) viewUtils.getView(R.id.member_img), ResultUtils.getStringFromResult(item, "profile"));

        viewUtils.setText(R.id.member_name, ResultUtils.getStringFromResult(item, "nickname"));
        ((EntryView) viewUtils.getView(R.id.member_account)).setRightMoreText(ResultUtils.getStringFromResult(item, "user_id"));
        // An author value of 1 marks the home's creator; any other value is shown as an ordinary
        // member.
        int isAuthor = ResultUtils.getIntFromResult(item, "author");
        ((EntryView) viewUtils.getView(R.id.member_identity)).setRightMoreText(getString(1 == isAuthor ? R.string.family_creator : R.string.global_member));

        // Delete is shown only when SELF is the string "1" and the member is not the creator. For
        // example, SELF "1" with author 0 shows it, while author 1 hides it, so the creator can
        // never be removed from this screen.
        viewUtils.setVisible(R.id.member_delete, "1".equals(own) && 1 != isAuthor);
    }

    @Override
    protected void initView() {
        viewUtils.setText(R.id.title, getString(R.string.family_member_info));
        viewUtils.setOnClickListener(R.id.member_delete, this);
        viewUtils.setOnClickListener(R.id.back, this);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.member_delete) {
            deleteMember();
        } else if (id == R.id.back) {
            finish();
        }
    }

    /**
     * Sends the member's user_id to deleteHomeMember for this home.
     */
    private void deleteMember() {
        // The button stays disabled while the request runs to block repeat deletes. It is
        // re-enabled only on failure, because on success the screen finishes.
        viewUtils.setEnabled(R.id.member_delete, false);
        ApiClient.getInstance().deleteHomeMember(TAG, homeId, ResultUtils.getStringFromResult(item, "user_id"), entity -> ApiClient.getInstance().notifyResult(entity, type -> {
            if (type == Cfg.OperationResultType.SUCCESS) {
                setResult(RESULT_OK);
                finish();
            } else viewUtils.setEnabled(R.id.member_delete, true);
        }));
    }
}
