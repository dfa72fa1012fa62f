/*
 * Lists a smart gateway's keys in bottom-dialog rows. Each EntryView shows the key's "sub_name" as
 * main text and its "mission_name", if any, on the right. Tapping a row hands that key's map to an
 * optional listener.
 */
package com.bravavik.common.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.norbenia.projectframe.adapter.ViewHolder;
import com.norbenia.projectframe.adapter.recyclerview.BaseUniversalAdapter;
import com.norbenia.projectframe.utils.ResultUtils;
import com.bravavik.common.R;
import com.bravavik.common.widget.EntryView;

import java.util.Map;

/**
 * 智能网关的按键列表
 */
public class SmartGatewayKeysAdapter extends BaseUniversalAdapter<Map<String, Object>> {
    /**
     * May stay null, in which case taps are ignored.
     */
    private SmartGatewayKeysListener listener;

    public SmartGatewayKeysAdapter(Context context) {
        super(context, R.layout.adapter_dialog_bottom_list);
    }

    public void setListener(SmartGatewayKeysListener listener) {
        this.listener = listener;
    }


    @Override
    protected void convert(ViewHolder helper, final Map<String, Object> b) {
        // The row is an EntryView, so text is set through its own setters instead of the holder's
        // setText.
        final EntryView view = (EntryView) helper.getView(R.id.item_ev);
        view.setSingleMainText(ResultUtils.getStringFromResult(b, "sub_name"));

        // The mission name is shown when non-empty; otherwise the right text is cleared so a
        // recycled view does not keep a previous row's text.
        if (!TextUtils.isEmpty(ResultUtils.getStringFromResult(b, "mission_name"))) {
            view.setRightMoreText(ResultUtils.getStringFromResult(b, "mission_name"));
        } else {
            view.setRightMoreText("");
        }

        // The listener is set on the EntryView itself and replaces any listener from an earlier
        // bind of the same view, so a tap always reports the map bound last.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (null != listener) {
                    listener.onItemClick(b);
                }
            }
        });

    }

    public interface SmartGatewayKeysListener {
        //item点击回调
        void onItemClick(Map<String, Object> item);
    }

}
