/*
 * Shows a lock password passed in through the launching Intent, split into dash-separated groups
 * of four, along with the user name and validity details chosen by the ACTION_TYPE extra. initView
 * reads all extras once and fills the views. While doing so it builds dateTimeStr, the validity
 * sentence that onClick appends to the password when copying it to the clipboard. Each branch of
 * the type switch may replace that sentence, so the copied text follows the branch taken.
 * wechatShare and buildTransaction can assemble a WeChat text-share request from a message.
 */
package com.bravavik.common.ui.activity;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.norbenia.projectframe.utils.ToastUtils;
import com.bravavik.common.R;
import com.bravavik.common.utils.StringUtils;
import com.bravavik.common.widget.CommonNavBar;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXTextObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.text.SimpleDateFormat;
import java.util.Date;

public class TemporaryPasswordActivity extends BaseActivity {

    private CommonNavBar commonNavBar;
    private TextView temporaryPwd, dateTime;
    private ClipboardManager myClipboard;
    private Bundle bundle;
    private IWXAPI wxapi;
    /**
     * Raw cycle extra; the periodic branch trims its first and last characters before looking up
     * day names.
     */
    private String dateStr;
    /**
     * Validity sentence copied with the password; it starts from the time_str extra and the type
     * branches in initView rewrite it.
     */
    private String dateTimeStr;
    private String validSum;
    private String date;
    private String validTime;
    private int actionType;
    /**
     * Day names indexed directly by the digits in the cycle extra, so digit 0 reads weeks[0] and
     * the array order must match those digits.
     */
    private String[] weeks;

    @Override
    protected int setContentById() {
        return R.layout.activity_temporary_password;
    }

    @Override
    protected void initView() {
        initCommonNavBar();
        Intent intent = getIntent();
        // A missing extra gives 0, which matches none of the branches below, so only the user and
        // time_str text are filled.
        actionType = intent.getIntExtra("ACTION_TYPE", 0);
        String user = intent.getStringExtra("user");
        String psd = intent.getStringExtra("pwd");
        validSum = intent.getStringExtra("sum");
        dateStr = intent.getStringExtra("cycle");
        dateTimeStr = intent.getStringExtra("time_str");
        wxapi = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID");
        bundle = getIntent().getExtras();
        myClipboard = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
        temporaryPwd = (TextView) viewUtils.getView(R.id.temporary_pwd);
        dateTime = (TextView) viewUtils.getView(R.id.tv_date_time);
        viewUtils.setOnClickListener(R.id.icon_copy, this);
        // The label and the value are toggled together, so no bare label is left when the user
        // extra is empty.
        if (StringUtils.isEmpty(user)) {
            viewUtils.setVisible(R.id.tv_user, false);
            viewUtils.setVisible(R.id.tv_use_name, false);
        } else {
            viewUtils.setVisible(R.id.tv_user, true);
            viewUtils.setVisible(R.id.tv_use_name, true);
            viewUtils.setText(R.id.tv_use_name, user);
        }
        // The raw time_str is displayed as is, while the copied sentence gets the valid-time label
        // in front; the branches below may overwrite both.
        dateTime.setText(dateTimeStr);
        dateTimeStr = getString(R.string.global_valid_time) + " " + dateTimeStr;

        if (!TextUtils.isEmpty(psd)) {
            // A dash goes after the 4th character, after the 8th if the password is longer than 8,
            // and after the 12th if longer than 12. Insert indexes 9 and 14 allow for dashes
            // already added, e.g. 1234567890 becomes 1234-5678-90 and 16 characters give four
            // groups.
            StringBuilder stringBuilder = new StringBuilder(psd);
            //两个参数分别为起始下标和插入的字符
            stringBuilder.insert(4, "-");
            if (8 < psd.length()) {
                stringBuilder.insert(9, "-");
            }
            if (12 < psd.length()) {
                stringBuilder.insert(14, "-");
            }
            temporaryPwd.setText(stringBuilder.toString());
        }
        if (actionType == 4) { // 一次性密码，10分钟内有效
            commonNavBar.setWhiteIcon(R.drawable.select_btn_nav_back, 0, getString(R.string.lock_disposable_pwd));
            // time is epoch milliseconds and defaults to 0 when missing. The window ends 10
            // minutes later, and getTime zeroes the seconds, so 14:05:37 shows as 14:05:00 —
            // 14:15:00.
            long time = intent.getLongExtra("time", 0);
            date = new SimpleDateFormat("yyyy-MM-dd").format(new Date(time));
            validTime = getTime(time) + " — " + getTime(time + 10 * 60 * 1000);
            dateTime.setText(date +"   " + validTime);
            dateTimeStr = getString(R.string.global_valid_time) + " " + date + "   " + validTime;
        } else if (actionType == 5) { // 多次限时授权
            viewUtils.setVisible(R.id.tv_times, true);
            viewUtils.setText(R.id.tv_times, getString(R.string.lock_pwd_valid_date));
            viewUtils.setVisible(R.id.tv_date_time, true);
            viewUtils.setText(R.id.tv_date_time, intent.getStringExtra("BEGIN_TIME") + " - " + intent.getStringExtra("END_TIME"));
            viewUtils.setVisible(R.id.tv_password_style, true);
            viewUtils.setText(R.id.tv_password_style, getString(R.string.lock_valid_period));
            viewUtils.setVisible(R.id.tv_password_style_tips, true);
            viewUtils.setText(R.id.tv_password_style_tips, intent.getStringExtra("PER_TIME"));
            // The clipboard sentence repeats in one line the three labels and values set above.
            dateTimeStr = getString(R.string.lock_pwd_valid_date) + ": " + intent.getStringExtra("BEGIN_TIME") + " - " + intent.getStringExtra("END_TIME") + getString(R.string.lock_valid_period) + ": " + intent.getStringExtra("PER_TIME");
        } else if (actionType == 6) { // 多次限量授权
            viewUtils.setVisible(R.id.tv_times, false);
            viewUtils.setText(R.id.tv_password_style, getString(R.string.lock_pwd_valid_sum));
            viewUtils.setText(R.id.tv_password_style_tips, String.valueOf(validSum));
            // Only the label and count text change here; the copied sentence becomes the count
            // label, the sum extra and the times unit.
            dateTimeStr = getString(R.string.lock_pwd_valid_sum) + " " + validSum + getString(R.string.global_times);
        } else if (actionType == 2) { // 周期性授权
            commonNavBar.setWhiteIcon(R.drawable.select_btn_nav_back, 0, getString(R.string.lock_period_pwd_info));
            viewUtils.setText(R.id.tv_password_tips, getString(R.string.lock_hint_user_period_pwd));
            weeks = getResources().getStringArray(R.array.week);
            viewUtils.setText(R.id.tv_password_style, getString(R.string.lock_pwd_valid_date));
            // The cycle extra is taken to be wrapped by one character at each end, which substring
            // strips, e.g. [1, 3] becomes 1, 3.
            if (!dateStr.isEmpty()) {
                dateStr = dateStr.substring(1, dateStr.length() - 1);
                // The checks look for single digit characters anywhere in the string. Days 0 and 6
                // with none of 1 to 5 give the weekend label, and 1 to 5 without 0 and 6 give the
                // workday label. Any other set lists the day names.
                if (dateStr.contains("0") && dateStr.contains("6") &&
                        !dateStr.contains("1") && !dateStr.contains("2") &&
                        !dateStr.contains("3") && !dateStr.contains("4") &&
                        !dateStr.contains("5")) {
                    viewUtils.setText(R.id.tv_password_style_tips, getString(R.string.global_valid_date_x, getString(R.string.global_weekend)));
                } else if (dateStr.contains("1") && dateStr.contains("2") && dateStr.contains("3") && dateStr.contains("4") && dateStr.contains("5") && !dateStr.contains("0") && !dateStr.contains("6")) {
                    viewUtils.setText(R.id.tv_password_style_tips, getString(R.string.global_valid_date_x, getString(R.string.global_workday)));
                } else {
                    // A token after a comma may carry one leading character, such as a space,
                    // which the length check drops. For example, 1, 3 splits into 1 and a
                    // space-prefixed 3, giving weeks[1] and weeks[3]. Empty tokens are skipped.
                    String[] timeData = dateStr.split(",");
                    StringBuilder build = new StringBuilder();
                    for (String time : timeData) {
                        if (!StringUtils.isEmpty(time)) {
                            if (time.length() == 1) {
                                build.append(weeks[Integer.parseInt(time)]);
                                build.append(" ");
                            } else {
                                build.append(weeks[Integer.parseInt(time.substring(1))]);
                                build.append(" ");
                            }
                        }
                    }
                    viewUtils.setText(R.id.tv_password_style_tips, getString(R.string.global_valid_date_x, build.toString()));
                }
            }
        } else if (actionType == 3) { // 不显示密码类型
            // Hides the type label and its value; the validity text from time_str stays as set
            // above.
            viewUtils.setVisible(R.id.tv_password_style, false);
            viewUtils.setVisible(R.id.tv_password_style_tips, false);
        }
    }

    @Override
    protected void initData() {

    }

    /**
     * Formats in the default time zone and writes the seconds as a literal 00, so the shown window
     * is aligned to the minute.
     */
    private String getTime(long millis) {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("HH:mm:00");
        return simpleDateFormat.format(new Date(millis));
    }

    private void initCommonNavBar() {
        commonNavBar = viewUtils.getView(R.id.CommonNavBar);
        commonNavBar.setWhiteIcon(R.drawable.select_btn_nav_back, 0, getString(R.string.lock_temporary_pwd_info));
        // Only the left back button is handled; it closes the screen.
        commonNavBar.setOnNavBarClick(naviBar -> {
            if (naviBar == CommonNavBar.NavBarButton.LEFT_FIRST) {
                finish();
            }
        });
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // The password is read from the view, so the copied text keeps the dashes added in
        // initView, followed by the validity sentence built there.
        String psd = temporaryPwd.getText().toString();
        String message = getResources().getString(R.string.lock_unlock_pwd) + psd + " ," + dateTimeStr;
        if (id == R.id.icon_copy) {
            ClipData clip = ClipData.newPlainText("text", message);
            myClipboard.setPrimaryClip(clip);
            ToastUtils.getInstance().showOneToast(getResources().getString(R.string.global_copy_success));
        }
    }

    /**
     * The transaction id is the type prefix followed by the current millisecond count; a null type
     * gives the bare count.
     */
    private String buildTransaction(final String type) {
        return type == null ? String.valueOf(System.currentTimeMillis()) : type + System.currentTimeMillis();
    }

    /**
     * Sends the message as plain text to a chat session; the text object and the description carry
     * the same string.
     */
    private void wechatShare(String message) {
        WXTextObject textObj = new WXTextObject();
        textObj.text = message;

        WXMediaMessage msg = new WXMediaMessage();
        msg.mediaObject = textObj;
        msg.description = message;

        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = buildTransaction("text");
        req.message = msg;
        req.scene = SendMessageToWX.Req.WXSceneSession;
        wxapi.sendReq(req);

    }

}
