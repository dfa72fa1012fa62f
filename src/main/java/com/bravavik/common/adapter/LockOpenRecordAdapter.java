/*
 * Binds unlock record maps into date header rows (view type 1) and record rows (view type 2), as
 * decided by the supplied MultiItemTypeSupport. Record rows show the user's nickname, portrait,
 * time and a localized unlock method looked up from open_type. Headers show the day in a format
 * chosen by the app language.
 */
package com.bravavik.common.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.norbenia.projectframe.adapter.ViewHolder;
import com.norbenia.projectframe.adapter.recyclerview.BaseUniversalAdapter;
import com.norbenia.projectframe.adapter.recyclerview.MultiItemTypeSupport;
import com.norbenia.projectframe.utils.DateUtils;
import com.norbenia.projectframe.utils.LanguageUtil;
import com.norbenia.projectframe.utils.ResultUtils;
import com.bravavik.common.R;
import com.bravavik.common.utils.ImageLoader;
import com.bravavik.common.utils.StringUtils;

import java.util.Map;

public class LockOpenRecordAdapter extends BaseUniversalAdapter<Map<String, Object>> {
private final Context mContext;
// 按 open_type 取值的开锁方式文案
private final int[] lockWayRes = {R.string.message_machine, R.string.global_password, R.string.global_fingerprint,
        R.string.global_door_card, R.string.message_prying_lock, R.string.lock_temporary_pwd, R.string.lock_indoor_combination_unlock};


public LockOpenRecordAdapter(Context context, MultiItemTypeSupport<Map<String, Object>> multiItemSupport) {
    super(context, null, multiItemSupport);
    mContext = context;
}

@Override
protected void convert(ViewHolder holder, Map<String, Object> item) {
    // The position is read once and reused for both view type checks.
    int position = holder.getCurrentPosition();

    if (multiItemTypeSupport.getItemViewType(position, item) == 2) {  //数据
        String category = ResultUtils.getStringFromResult(item, "user_category");
        if ("0".equals(category)) {
            mContext.getString(R.string.family_admin_user);
        } else if ("1".equals(category)) {
            mContext.getString(R.string.family_normal_user);
        } else if ("2".equals(category)) {
            mContext.getString(R.string.family_temporary_user);
        }

        // Temporary users (category "2") get the temporary-user label appended in parentheses
        // after the nickname; other categories show the nickname alone.
        if ("2".equals(category)) {
            String str = ResultUtils.getStringFromResult(item, "nickname")+" ("+mContext.getString(R.string.family_temporary_user)+")";
            holder.setText(R.id.tv_user_name, str);
        } else {
            holder.setText(R.id.tv_user_name, ResultUtils.getStringFromResult(item, "nickname"));
        }

        String imageUrl = ResultUtils.getStringFromResult(item, "profile");
        // An empty profile URL uses the bundled portrait drawable instead of loading an image.
        if (StringUtils.isEmpty(imageUrl)) {
            holder.setImageResource(R.id.iv_image, R.drawable.me_icon_portrait72);
        } else {
            ImageLoader.loadPortrait(((ImageView) holder.getView(R.id.iv_image)), imageUrl);
        }
        holder.setText(R.id.tv_time, DateUtils.formatTime(ResultUtils.getStringFromResult(item, "create_time"), "HH:mm"));

        // open_type is parsed and used as a direct index into lockWayRes, so "0" picks the first
        // label and "6" the seventh. An empty open_type leaves tv_open_style untouched.
        String open_type = ResultUtils.getStringFromResult(item, "open_type");
        if (!StringUtils.isEmpty(open_type)) {
            int type = Integer.parseInt(open_type);
            String type_str = mContext.getString(lockWayRes[type]);
            holder.setText(R.id.tv_open_style, type_str);
        }
    } else if (multiItemTypeSupport.getItemViewType(position, item) == 1) {     //日期
        // Date headers use MM-dd in English and a month/day pattern with Chinese characters in
        // other languages.
        String timeDay = DateUtils.formatTime(ResultUtils.getStringFromResult(item, "create_time"), (LanguageUtil.getInstance().getCurrentAppLanguage() == LanguageUtil.LANGUAGE_APP.ENGLISH) ? "MM-dd" : "MM月dd日");
        holder.setText(R.id.tv_head, timeDay);
    }
}
}
