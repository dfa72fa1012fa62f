/*
 * Lists shared devices grouped under home headers, letting the multi-type support decide each
 * row's layout. Rows of type 1 are headers that show "home_name". Rows of type 2 show a device's
 * name, share count and icon, and a tap opens ShareDetailActivity for that device. A null or empty
 * map leaves the row unbound.
 */
package com.bravavik.common.adapter;

import android.content.Context;
import android.content.Intent;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.norbenia.projectframe.adapter.ViewHolder;
import com.norbenia.projectframe.adapter.recyclerview.BaseUniversalAdapter;
import com.norbenia.projectframe.adapter.recyclerview.MultiItemTypeSupport;
import com.norbenia.projectframe.utils.ResultUtils;
import com.bravavik.common.R;
import com.bravavik.common.bean.CameraDevice2;
import com.bravavik.common.ui.activity.ShareDetailActivity;

import java.util.Map;

public class ShareAdapter extends BaseUniversalAdapter<Map<String, Object>> {

    private final Context mContext;

    public ShareAdapter(Context context) {
        super(context, R.layout.rv_share_device_item_view);
        this.mContext = context;
    }


    /**
     * Passing null as the single layout leaves the layout choice to the multi-type support, whose
     * getItemViewType also drives the branches in convert.
     */
    public ShareAdapter(Context context, MultiItemTypeSupport<Map<String, Object>> multiItemTypeSupport) {
        super(context, null, multiItemTypeSupport);
        this.mContext = context;

    }


    @Override
    protected void convert(ViewHolder helper, Map<String, Object> item) {
        int position = helper.getCurrentPosition();

        // A null or empty map binds nothing and installs no click handler.
        if (item == null || item.size() == 0) {
            return;
        }

        int type = multiItemTypeSupport.getItemViewType(position, item);

        if (type == 2) {
            helper.setText(R.id.device_name, ResultUtils.getStringFromResult(item, "device_name"));
            // The "{s}" placeholder in the localized string is replaced by "share_cnt"; a
            // share_cnt of "3" yields that string with 3 in place of {s}.
            helper.setText(R.id.device_num, mContext.getString(R.string.user_shared_people)
                    .replace("{s}", ResultUtils.getStringFromResult(item, "share_cnt")));
            Glide.with(mContext).load(ResultUtils.getStringFromResult(item, "icon")).into((ImageView) helper.getView(R.id.iv_user_photo));
            helper.setOnClickListener(R.id.item_view, view -> {
                // The detail screen receives only the device's id, name and type, copied into a
                // CameraDevice2 under the "intent_bean" extra.
                Intent intent = new Intent(mContext, ShareDetailActivity.class);
                CameraDevice2 cameraDevice = new CameraDevice2();
                cameraDevice.setCameraId(ResultUtils.getStringFromResult(item, "device_id"));
                cameraDevice.setCameraName(ResultUtils.getStringFromResult(item, "device_name"));
                cameraDevice.setTypeId(ResultUtils.getStringFromResult(item, "device_type"));
                intent.putExtra("intent_bean", cameraDevice);
                mContext.startActivity(intent);
            });
        } else if (type == 1) {
            helper.setText(R.id.tv_head, ResultUtils.getStringFromResult(item, "home_name"));
            // The header background is set on each bind of a type 1 row.
            helper.setBackgroundRes(R.id.tv_head, R.color.default_bg_color);
        }

    }
}
