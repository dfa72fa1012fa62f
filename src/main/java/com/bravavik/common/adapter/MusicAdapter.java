/*
 * Lists selectable music rows and marks one chosen row with a check icon. The chosen id starts
 * empty, and the first bound row whose selected field is "1" fills it. setChooseMusicId replaces
 * the chosen id and rebinds every row. Binding the chosen row also stores its play_url for
 * getPlay_url.
 */
package com.bravavik.common.adapter;

import android.app.Activity;
import android.content.Context;

import com.norbenia.projectframe.adapter.ViewHolder;
import com.norbenia.projectframe.adapter.recyclerview.BaseUniversalAdapter;
import com.norbenia.projectframe.utils.ResultUtils;
import com.bravavik.common.R;

import java.util.Map;

public class MusicAdapter extends BaseUniversalAdapter<Map<String, Object>> {

    private final String macId;
    private final Context context;
    /**
     * An empty value means nothing is chosen yet; only then can a row's selected flag set it.
     */
    private String chooseMusicId = "";
    private final MusicChooseListener chooseItem;
    private String play_url;

    public MusicAdapter(Activity context, String macId, MusicChooseListener chooseItem) {
        super(context, R.layout.adapter_musics);
        this.macId = macId;
        this.context = context;
        this.chooseItem = chooseItem;
    }

    public String getPlay_url() {
        return play_url;
    }

    public void setPlay_url(String play_url) {
        this.play_url = play_url;
    }

    @Override
    protected void convert(ViewHolder holder, Map<String, Object> item) {
        holder.setText(R.id.musicName, ResultUtils.getStringFromResult(item, "name"));
        if ("1".equals(ResultUtils.getStringFromResult(item, "selected"))) {
            // Only the first row bound with selected "1" is adopted. Later ones cannot override
            // it, and the order is the binding order rather than the list order.
            if (chooseMusicId.isEmpty()) {
                chooseMusicId = ResultUtils.getStringFromResult(item, "id");
            }
        }
        if (chooseMusicId.equals(ResultUtils.getStringFromResult(item, "id"))) {
            holder.setVisible(R.id.chooseMusicIv, true);
            holder.setImageResource(R.id.chooseMusicIv, R.drawable.equipment_icon_select);
            // play_url changes only when the chosen row is bound, so it keeps its old value until
            // then.
            setPlay_url(ResultUtils.getStringFromResult(item, "play_url"));
        } else {
            holder.setVisible(R.id.chooseMusicIv, false);
        }
        holder.setOnClickListener(R.id.musicLayout, v -> {
        });
    }

    public void setChooseMusicId(String chooseZone) {
        chooseMusicId = chooseZone;
        // Rebinding every row clears the check mark from the previously chosen row.
        notifyDataSetChanged();
    }

    public interface MusicChooseListener {
        void onMusicChosen(Map<String, Object> item);
    }
}
