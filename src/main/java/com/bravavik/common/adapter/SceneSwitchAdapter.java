/*
 * Lists scenes by name for the user to switch between. The name shown comes from "brief_en" when
 * the app language is English and from "brief" otherwise. A tap passes the scene map and its
 * bind-time position to the listener.
 */
package com.bravavik.common.adapter;

import android.content.Context;
import android.view.View;

import com.norbenia.projectframe.adapter.ViewHolder;
import com.norbenia.projectframe.adapter.recyclerview.BaseUniversalAdapter;
import com.norbenia.projectframe.utils.LanguageUtil;
import com.norbenia.projectframe.utils.ResultUtils;
import com.bravavik.common.R;

import java.util.Map;

/**
 * 场景切换列表Adapter，按应用语言显示名称
 */
public class SceneSwitchAdapter extends BaseUniversalAdapter<Map<String, Object>> {

    private SceneSwitchListener listener;

    public SceneSwitchAdapter(Context context) {
        super(context, R.layout.scene_switch_item_view);
    }

    public void setListener(SceneSwitchListener listener){
        this.listener = listener;
    }

    @Override
    protected void convert(ViewHolder holder, final Map<String, Object> maps) {
        // The position is captured at bind time and used in the click callback.
        final int position = holder.getCurrentPosition();
        // Every app language other than English reads the "brief" key.
        String cn = "brief";
        if (LanguageUtil.getInstance().getCurrentAppLanguage() == LanguageUtil.LANGUAGE_APP.ENGLISH){
            cn = "brief_en";
        }
        holder.setText(R.id.tv_name,ResultUtils.getStringFromResult(maps, cn));
        holder.getView().setOnClickListener(v -> {
            // A null listener makes taps do nothing.
            if (null != this.listener) listener.onItemClick(maps, position);
        });
    }

    public interface SceneSwitchListener{
        void onItemClick(Map<String, Object> maps, int position);
    }
}
