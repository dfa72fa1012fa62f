/*
 * Shows a placeholder for empty or failed screens, made of an icon, a message and an optional
 * button laid out from layout_empty. setType takes the icon, the button visibility and an optional
 * background colour from an EmptyType constant, then fills in the message string for that
 * constant. setPic and setText change the icon or message directly, and the next setType
 * overwrites them. Button taps go to the OnButtonClickListener, which is read at click time.
 * Settings from one setType call that a later type does not set again, such as the background
 * colour, stay in place.
 */
package com.bravavik.common.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.ColorInt;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.norbenia.projectframe.adapter.ViewHolder;
import com.bravavik.common.R;
import com.bravavik.common.utils.DensityUtils;

public class EmptyLayout extends LinearLayout {

    private ViewHolder viewHolder;

    private Context mContext;

    private OnButtonClickListener onClickLinsener;

    public EmptyLayout(Context context) {
        super(context);
        mContext = context;
        initView();
    }

    public EmptyLayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        initView();
    }

    public EmptyLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        initView();
    }

    /**
     * ViewHolder.get is given layout_empty and this layout, and the holder is kept so later
     * setters can reach the icon, message and button views by id.
     */
    private void initView() {
        viewHolder = ViewHolder.get(mContext, R.layout.layout_empty, this);
        // The listener field is read inside the lambda, so a listener set after construction takes
        // effect without registering again.
        viewHolder.setOnClickListener(R.id.login_in_tv, v -> {
            if (onClickLinsener != null) {
                onClickLinsener.onClick();
            }
        });
    }

    /**
     * 设置空布局的背景颜色
     */
    public void setBgColor(@ColorInt int bgColor) {
        // Takes a resolved colour value, not a resource id; setType resolves its resource id with
        // ContextCompat.getColor before calling here.
        viewHolder.setBackgroundColor(R.id.emptyLayout, bgColor);
    }

    public void setOnBtnClickListener(OnButtonClickListener listener) {
        this.onClickLinsener = listener;
    }

    public void setPic(int res) {
        // The icon goes in the second of the message view's four drawable slots, the same slot
        // setType uses, so it replaces the type's icon.
        viewHolder.setTextDraw(R.id.empty_info_tv, 0, res, 0, 0);
    }

    public void setText(String str) {
        viewHolder.setText(R.id.empty_info_tv, str);
    }

    /**
     * 设置空项的文字和图片
     */
    public void setType(EmptyType type) {
        // A null type is not accepted: reading isShowButton throws NullPointerException.
        viewHolder.setVisible(R.id.login_in_tv, type.isShowButton);
        viewHolder.setTextDraw(R.id.empty_info_tv, 0, type.resId, 0, 0);
        // Only NO_LIST_DATA2 and NO_LIST_DATA_WHITE carry a colour. For every other type bgColor
        // is 0 and the background is left as it was, so a white background from an earlier call
        // remains.
        if (type.bgColor != 0) {
            setBgColor(ContextCompat.getColor(mContext, type.bgColor));
        }
        // Every EmptyType constant has a case below; a constant added without one would show an
        // empty message.
        String text = "";
        switch (type) {
            case NO_ALARM:
                text = mContext.getString(R.string.global_no_alarm);
                break;
            case HOME_NO_DEVICE:
                text = mContext.getString(R.string.hint_add_device);
                break;
            // NO_RECORD, NO_LIST_DATA2 and NO_RECORD_DATA all show global_no_record and differ
            // only in icon or background.
            case NO_RECORD:
                text = mContext.getString(R.string.global_no_record);
                break;
            case NO_LIST_DATA:
                text = mContext.getString(R.string.hint_no_message);
                break;
            case NO_LIST_DATA2:
                text = mContext.getString(R.string.global_no_record);
                break;
            case NO_LIST_DATA_YOOCAM:
                text = mContext.getString(R.string.hint_yoocam_no_message);
                // Only this case changes the text colour and draws its icon at a fixed 172 by 122
                // dp, replacing the drawable set above. Neither change is undone when another type
                // is set later.
                viewHolder.setTextColor(R.id.empty_info_tv, ContextCompat.getColor(mContext, R.color.color_999999));
                viewHolder.setTextDrawWithSize(R.id.empty_info_tv, 0, type.resId, 0, 0, DensityUtils.dp2px(mContext, 172.0F), DensityUtils.dp2px(mContext, 122.0F));
                break;
            case NO_SCENE_DATA:
                text = mContext.getString(R.string.hint_no_can_add_device);
                break;
            case NO_DEVICE_DATA:
                text = mContext.getString(R.string.hint_no_available_device);
                break;
            case NO_VOICE_DATA:
                text = mContext.getString(R.string.hint_add_voice_message);
                break;
            case LOCK_NO_VOICE_DATA:
                text = mContext.getString(R.string.hint_add_voice_message_tip);
                break;
            case NO_RECORD_DATA:
                text = mContext.getString(R.string.global_no_record);
                break;
            case NO_SHARED_DEVICE:
                text = mContext.getString(R.string.family_share_device_no_share);
                break;
            case NO_RECEIVED_DEVICE:
                text = mContext.getString(R.string.family_share_device_no_receive);
                break;
            case NO_PIC_DATA:
                text = mContext.getString(R.string.hint_no_photo);
                break;
            case NO_VIDEO_DATA:
                text = mContext.getString(R.string.hint_no_video);
                break;
            case NO_LIST_DATA_WHITE:
                text = mContext.getString(R.string.hint_no_message);
                break;
            case NO_LIST_DATA_PWD:
                text = mContext.getString(R.string.hint_add_temp_password);
                break;
            case NO_LIST_DATA_GOBACK:
                text = mContext.getString(R.string.hint_add_home_plan_tip);
                break;
            case NO_GROUP_DATA:
                text = mContext.getString(R.string.hint_add_group);
                break;
            case NO_NETWORK:
                text = mContext.getString(R.string.global_hint_no_network);
                break;
            case REQ_FAIL:
                text = mContext.getString(R.string.global_request_fail);
                break;
            case LIST_DATA_FAIL:
                text = mContext.getString(R.string.global_load_fail_pull_refresh);
                break;
            case DEVICE_ENPTY:
                text = mContext.getString(R.string.global_add_device);
                break;
            case FAMILY_ENPTY:
                text = mContext.getString(R.string.family_share_tip);
                break;
            case STATION_CAMERA_ENPTY:
                text = mContext.getString(R.string.device_hint_station_no_camera);
                break;
            case SEARCE_DEVICE_ENPTY:
                text = mContext.getString(R.string.global_search_no_device);
                break;
            case NO_SENSOR:
                text = mContext.getString(R.string.hint_no_onekey);
                break;
        }

        viewHolder.setText(R.id.empty_info_tv, text);

    }

    /**
     * 设置空项的文字和图片
     */
    public void setType(EmptyType type, String btnText) {
        // Runs the full setType first so the button visibility is known, then sets the label only
        // if the button is shown. Of the current constants only NO_NETWORK has isShowButton true,
        // so for any other type btnText is ignored.
        setType(type);
        if (type.isShowButton) {
            viewHolder.setText(R.id.login_in_tv, btnText);
        }
    }

    public enum EmptyType {
        NO_ALARM(R.drawable.icon_record_empty, false),// 暂无告警信息
        HOME_NO_DEVICE(R.drawable.empty_pic_equ, false),// 点击空白添加设备
        NO_RECORD(R.drawable.icon_record_empty, false),// 暂无记录
        NO_LIST_DATA(R.drawable.empty_pic_news, false),// 暂无列表数据
        NO_LIST_DATA2(R.drawable.icon_record_empty, false, R.color.color_white),// 暂无列表数据
        NO_LIST_DATA_YOOCAM(R.drawable.icon_yoocam_message_empty, false),// YOOCAM 暂无消息
        NO_SCENE_DATA(R.drawable.icon_group_empty, false),// 暂无可添加的设备
        NO_DEVICE_DATA(R.drawable.icon_group_empty, false),// 暂无可用设备
        NO_VOICE_DATA(R.drawable.icon_message_empty, false),// 语音留言没有内容
        LOCK_NO_VOICE_DATA(R.drawable.icon_message_empty, false),// 门铃语音留言没有内容
        NO_RECORD_DATA(R.drawable.empty_pic_news, false),// 暂无记录
        NO_SHARED_DEVICE(R.drawable.icon_group_empty, false),// 还没有家人共享设备
        NO_RECEIVED_DEVICE(R.drawable.icon_group_empty, false),// 没有收到共享设备
        NO_PIC_DATA(R.drawable.icon_photo_empty, false),// 没有图片
        NO_VIDEO_DATA(R.drawable.icon_video_empty, false),// 没有视频
        NO_LIST_DATA_WHITE(R.drawable.empty_pic_news, false, R.color.color_white),// 暂无列表数据,背景色为白色
        NO_LIST_DATA_PWD(R.drawable.event_default_pic, false),// 暂无列表数据,暂无临时密码
        NO_LIST_DATA_GOBACK(R.drawable.icon_home_empty, false),// 暂无列表数据,暂无回家方案
        NO_GROUP_DATA(R.drawable.index_pic_empty, false),// 暂无列表数据,暂无分组
        NO_NETWORK(R.drawable.empty_pic_offline, true),// 无网路
        REQ_FAIL(R.drawable.index_pic_empty, false),// 请求失败
        LIST_DATA_FAIL(R.drawable.index_pic_empty, false),// 加载失败
        DEVICE_ENPTY(R.drawable.empty_pic_news, false),// 没有设备
        FAMILY_ENPTY(R.drawable.icon_share_empty, false),// 家庭圈无数据
        STATION_CAMERA_ENPTY(R.drawable.equipment_pic_empty, false),// 基站下无关联摄像机
        SEARCE_DEVICE_ENPTY(R.drawable.search_pic_empty, false),// 添加设备 搜索没有设备
        NO_SENSOR(R.drawable.icon_group_empty, false);// 暂无关联传感器

        /**
         * Drawable resource id shown in the message view's icon slot.
         */
        private final int resId;
        private final boolean isShowButton;
        /**
         * Colour resource id for the background. It stays 0 when the two-argument constructor is
         * used, which setType reads as no colour, and it is not final because that constructor
         * leaves it unset.
         */
        private int bgColor;

        EmptyType(int resId, boolean isShowButton) {
            this.resId = resId;
            this.isShowButton = isShowButton;
        }

        EmptyType(int resId, boolean isShowButton, int bgColor) {
            this.resId = resId;
            this.isShowButton = isShowButton;
            this.bgColor = bgColor;
        }
    }

    public interface OnButtonClickListener {

        void onClick();

    }

}
