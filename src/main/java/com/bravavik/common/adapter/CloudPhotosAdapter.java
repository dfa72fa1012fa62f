/*
 * Shows cloud photos under date headers, with the row kind decided by the MultiItemTypeSupport
 * passed in. Kind 2 loads the url as a photo thumbnail, and kind 1 shows create_time as a
 * month-and-day header. Tapping a photo sends the listener its bound position and map.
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

import java.util.Map;

public class CloudPhotosAdapter extends BaseUniversalAdapter<Map<String, Object>> {

    private CloudPhotoClickListener listener;

    public CloudPhotosAdapter(Context context, MultiItemTypeSupport<Map<String, Object>> multiItemTypeSupport) {
        super(context, null, multiItemTypeSupport);
    }

    public void setListener(CloudPhotoClickListener listener) {
        this.listener = listener;
    }

    @Override
    protected void convert(ViewHolder holder, final Map<String, Object> item) {
        // Captured at bind time, so the click reports this value even if rows later move without a
        // rebind.
        final int pos = holder.getCurrentPosition();
        if (multiItemTypeSupport.getItemViewType(pos, item) == 2) {
            ImageView iv_photo = holder.getView(R.id.iv_photo);
            // Loaded in RGB565, which trades colour depth for memory across many thumbnails.
            ImageLoader.loadRgb565ImageFromUrl(iv_photo, ResultUtils.getStringFromResult(item, "url"));
            holder.setOnClickListener(R.id.item_view, v -> {
                if (listener != null) {
                    listener.onPhotoClick(pos, item);
                }
            });
        } else if (multiItemTypeSupport.getItemViewType(pos, item) == 1) {
            String time = ResultUtils.getStringFromResult(item, "create_time");
            // English uses MM-dd; any other app language uses the MM月dd日 pattern.
            String format = LanguageUtil.getInstance().getCurrentAppLanguage() == LanguageUtil.LANGUAGE_APP.ENGLISH ? "MM-dd" : "MM月dd日";
            holder.setText(R.id.tv_head, DateUtils.formatTime(time, format));
        }
    }

    public interface CloudPhotoClickListener {
        void onPhotoClick(int position, Map<String, Object> item);
    }
}
