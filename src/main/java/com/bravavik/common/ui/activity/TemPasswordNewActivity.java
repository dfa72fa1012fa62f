/*
 * Shows a newly generated temporary lock password and its validity terms, all taken from the
 * launching intent's extras. The password is split into dash-separated groups of four. ACTION_TYPE
 * selects which validity text appears: 5 gives a begin/end range and a period, 6 gives a use
 * count, and any other value keeps the time_str extra. initView also builds dateTimeStr, which
 * onClick appends to the password when the copy icon puts the text on the clipboard. The WeChat
 * helpers build text or image send requests to a chat session through the wxapi handle created in
 * initView.
 */
package com.bravavik.common.ui.activity;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.norbenia.projectframe.utils.BitmapUtils;
import com.norbenia.projectframe.utils.ToastUtils;
import com.bravavik.common.R;
import com.bravavik.common.bean.DeviceType;
import com.bravavik.common.widget.CommonNavBar;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXTextObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

@SuppressWarnings("all")
public class TemPasswordNewActivity extends BaseActivity {

    /**
     * Password kind chosen by the previous screen; only 5 and 6 change the layout below.
     */
    private int actionType;
    private TextView temporaryPwd;
    private TextView dateTime;
    private Bundle bundle;
    private String validTime;
    private String validSum;
    private String date;
    /**
     * Written nowhere in this class; the cycle extra is only read into it.
     */
    private String dateStr;
    /**
     * Starts as the raw time_str extra, then is overwritten with the labelled validity text that
     * onClick copies.
     */
    private String dateTimeStr;
    private String[] weeks;
    private ClipboardManager myClipboard;
    private CommonNavBar commonNavBar;
    /**
     * Created in initView; the share helpers use it to send requests to WeChat.
     */
    private IWXAPI wxapi;
    private String deviceType;

    @Override
    protected void initView() {
        initCommonNavBar();
        Intent intent = getIntent();
        deviceType = getIntent().getStringExtra("device_type");
        actionType = intent.getIntExtra("ACTION_TYPE", 0);
        String user = intent.getStringExtra("user");
        String password = intent.getStringExtra("pwd");
        String beginTime = intent.getStringExtra("BEGIN_TIME");
        String endTime = intent.getStringExtra("END_TIME");
        String perTime = intent.getStringExtra("PER_TIME");
        validSum = intent.getStringExtra("sum");
        dateStr = intent.getStringExtra("cycle");
        dateTimeStr = intent.getStringExtra("time_str");

        wxapi = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID");
        bundle = getIntent().getExtras();
        myClipboard = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
        temporaryPwd = (TextView) viewUtils.getView(R.id.tv_password);
        dateTime = (TextView) viewUtils.getView(R.id.tv_date_time);

        viewUtils.setOnClickListener(R.id.icon_copy, this);
        dateTime.setText(dateTimeStr);
        // Default copy text for action types other than 5 and 6; both of those branches replace it
        // below.
        dateTimeStr = getString(R.string.global_valid_time) + " " + dateTimeStr;

        // Show the password in groups of four digits separated by dashes
        StringBuilder builder = null;
        int index = 0;
        if (!TextUtils.isEmpty(password)) {
            builder = new StringBuilder(password);
            // insert(4) needs at least four characters, or StringBuilder throws. For a password of
            // five to eight characters only this dash is added.
            builder.insert(4, "-");
            if (8 < password.length()) {
                // The first dash shifts later digits right by one, so the second dash goes at 9,
                // not 8. For "123456789012": "1234-56789012" then "1234-5678-9012".
                index = 5 + 4;
                builder.insert(index, "-");
            }
            if (12 < password.length()) {
                // index + 5 = 14 allows for two earlier dashes. A 16-digit password becomes
                // "1234-5678-9012-3456". This only runs when the length is over 12, which also set
                // index to 9.
                builder.insert(index + 5, "-");
            }
            password = builder.toString();
            temporaryPwd.setText(password);
        }

        if (5 == actionType) {
            viewUtils.setVisible(R.id.tv_date_time, true);
            // Expects BEGIN_TIME and END_TIME extras for this action type. Slashes are used only
            // for display.
            beginTime = beginTime.replace("-", "/");
            endTime = endTime.replace("-", "/");
            viewUtils.setText(R.id.tv_date_time, beginTime + " - " + endTime);
            // Re-reads the extras because the locals now hold the slash form; the copied text
            // keeps the original dashed dates.
            dateTimeStr = getString(R.string.lock_pwd_valid_date) + ": " + intent.getStringExtra("BEGIN_TIME") + " - " + intent.getStringExtra("END_TIME")
            + getString(R.string.lock_valid_period) + ": " + intent.getStringExtra("PER_TIME");
        } else if (6 == actionType) {
            viewUtils.setVisible(R.id.tv_time_tips, false);
            viewUtils.setVisible(R.id.tv_times, false);
            viewUtils.setText(R.id.tv_data_tips, getString(R.string.lock_pwd_valid_sum));
            viewUtils.setText(R.id.tv_date_time, String.valueOf(validSum));
            // For example, with sum "3" this gives the label, " 3", then the times suffix.
            dateTimeStr = getString(R.string.lock_pwd_valid_sum) + " " + validSum + getString(R.string.global_times);
        }

        DeviceType deviceType = DeviceType.getDeviceType(this.deviceType);
        // D3P devices get their own step illustration; every other type, including an unrecognised
        // one, gets the default.
        if (DeviceType.D3P == deviceType) {
            viewUtils.setImageResource(R.id.iv_pic,R.drawable.step_pic_tempw_nc);
        }else {
            viewUtils.setImageResource(R.id.iv_pic,R.drawable.step_pic_tempw);
        }

    }

    private void initCommonNavBar() {
        commonNavBar = (CommonNavBar) viewUtils.getView(R.id.CommonNavBar);
        commonNavBar.setWhiteIcon(R.drawable.select_btn_nav_back, 0, getString(R.string.lock_temporary_pwd_info));

        commonNavBar.setOnNavBarClick(button -> {
            switch (button) {
                case LEFT_FIRST:
                    finish();
                    break;
            }
        });
    }

    @Override
    protected void initData() {

    }

    @Override
    public void onClick(View v) {
        int i = v.getId();
        String content = temporaryPwd.getText().toString();
        // Copied text is label + dashed password + " ," + dateTimeStr, so it reflects the branch
        // taken in initView.
        content = getString(R.string.lock_unlock_pwd) + content + " ," + dateTimeStr;
        if (i == R.id.icon_copy) {
            ClipData clip = ClipData.newPlainText("text", content);
            myClipboard.setPrimaryClip(clip);
            ToastUtils.getInstance().showOneToast(getString(R.string.global_copy_success));
        }
    }

    /**
     * Sends text as both the message body and its description, targeted at a chat session rather
     * than the timeline.
     */
    private void wechatShare(final String text) {
        WXTextObject textObj = new WXTextObject();
        textObj.text = text;

        WXMediaMessage msg = new WXMediaMessage();
        msg.mediaObject = textObj;
        msg.description = text;

        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = buildTransaction("text");
        req.message = msg;
        req.scene = SendMessageToWX.Req.WXSceneSession;

        wxapi.sendReq(req);
    }

    /**
     * Recycles the passed bitmap once the 200x200 thumbnail is made, so the caller must not use it
     * afterwards.
     */
    private void shareImage(final Bitmap bitmap) {
        WXImageObject imgObj = new WXImageObject(bitmap);
        WXMediaMessage msg = new WXMediaMessage();
        msg.mediaObject = imgObj;
        //设置缩略图
        Bitmap scaledBitmap = Bitmap.createScaledBitmap(bitmap, 200, 200, true);
        bitmap.recycle();
        msg.thumbData = BitmapUtils.bmpToByteArray(scaledBitmap);

        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = buildTransaction("img");
        req.message = msg;
        //分享到朋友圈需要将.scene = SendMessageToWX.Req.WXSceneTimeline;
        req.scene = SendMessageToWX.Req.WXSceneSession;
        wxapi.sendReq(req);
    }

    /**
     * Copies the drawing cache into a new bitmap before caching is turned off, since disabling the
     * cache discards it.
     */
    private Bitmap Screenshot(View statusbar) {
        statusbar.setDrawingCacheEnabled(true);
        Bitmap result = Bitmap.createBitmap(statusbar.getDrawingCache());
        statusbar.setDrawingCacheEnabled(false);
        return result;
    }

    private String buildTransaction(final String type) {
        // Transaction id is the type followed by the current epoch milliseconds, such as "img"
        // plus digits. A null type gives the digits alone.
        return (type == null) ? String.valueOf(System.currentTimeMillis()) : type + System.currentTimeMillis();
    }

    @Override
    protected int setContentById() {
        return R.layout.activity_temp_password_new;
    }
}
