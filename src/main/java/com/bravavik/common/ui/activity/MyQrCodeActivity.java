/*
 * Shows the signed-in user's nickname, avatar and a personal QR code. initView caches the QR image
 * view. initData reads the nickname and avatar path from shared preferences and builds the code
 * content from a fixed prefix plus the session's user ID.
 */
package com.bravavik.common.ui.activity;

import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.norbenia.projectframe.base.ProjectContext;
import com.king.zxing.util.CodeUtils;
import com.bravavik.common.R;
import com.bravavik.common.ctrl.SessionController;
import com.bravavik.common.utils.ImageLoader;
import com.bravavik.common.widget.CommonNavBar;

public class MyQrCodeActivity extends BaseActivity {

	private ImageView ivQrCode;

	@Override
	protected void initView() {
        CommonNavBar navBar = viewUtils.getView(R.id.CommonNavBar);
        //设置标题名称
        navBar.setDefaultIcon(R.drawable.select_btn_nav_back, 0, getString(R.string.user_mine_qrcode));
        //设置标题左边返回按钮的点击监听
        navBar.setOnNavBarClick(button -> {
            if (button == CommonNavBar.NavBarButton.LEFT_FIRST) {
                finish();
            }
        });

        ivQrCode = viewUtils.getView(R.id.iv_qrcode);
	}

    @Override
    protected int setContentById() {
        return R.layout.activity_my_qrcode;
    }

	@Override
    protected void initData() {
        String nickName = ProjectContext.sharedPreferUtils.getString("nickname");
        String userId = SessionController.getInstance().getUserId();
        // An empty or missing nickname leaves the layout's own text in place.
        if (!TextUtils.isEmpty(nickName)) {
            viewUtils.setText(R.id.tv_name, nickName);
        }
        ImageLoader.loadBitmap(viewUtils.getView(R.id.iv_head),
            ProjectContext.sharedPreferUtils.getString("profile"));
        createQrCode("zhidekanzhishenghuouser_" + userId);
    }

    private void createQrCode(String content) {
        // The 600-pixel code is encoded off the main thread and posted back through runOnUiThread,
        // because views may only be touched on the UI thread; a null result leaves the image
        // unchanged.
        new Thread(() -> {
            Bitmap bitmap = CodeUtils.createQRCode(content, 600, null);
            if (bitmap != null) {
                runOnUiThread(() -> ivQrCode.setImageBitmap(bitmap));
            }
        }).start();
    }

    @Override
    public void onClick(View v) {
    }

}
