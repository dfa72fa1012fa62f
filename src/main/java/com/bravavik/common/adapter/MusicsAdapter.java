/*
 * Lists sound tracks for a device and marks the chosen one with a check icon. When no choice is
 * set, the first bound row whose play field is 1 becomes the choice. Tapping a row writes its url,
 * id and name to three device keys with updateDeviceThreeKeys. On SUCCESS it becomes the choice
 * and every row is rebound. Binding the chosen row also stores its name and url for getMusicName
 * and getPlay_url.
 */
package com.bravavik.common.adapter;

import android.app.Activity;
import android.content.Context;

import com.norbenia.projectframe.Cfg;
import com.norbenia.projectframe.adapter.ViewHolder;
import com.norbenia.projectframe.adapter.recyclerview.BaseUniversalAdapter;
import com.norbenia.projectframe.utils.ResultUtils;
import com.norbenia.projectframe.utils.ToastUtils;
import com.bravavik.common.R;
import com.bravavik.common.ctrl.ApiClient;
import com.bravavik.common.ui.activity.MusicActivity;
import com.bravavik.common.utils.DialogHelper;

import java.util.Map;

public class MusicsAdapter extends BaseUniversalAdapter<Map<String, Object>> {

    /**
     * The request tag is taken from MusicActivity's simple name.
     */
    private final String TAG = MusicActivity.class.getSimpleName();
    private final String macId;
    private final Context context;
    /**
     * An empty value means nothing is chosen, which lets a row's play flag set it.
     */
    private String chooseMusicId = "";
    private String play_url;
    private String musicName;

    public MusicsAdapter(Activity context, String macId) {
        super(context, R.layout.adapter_musics);
        this.macId = macId;
        this.context = context;
    }

    public String getMusicName() {
        return musicName;
    }

    @Override
    protected void convert(ViewHolder holder, Map<String, Object> item) {
        holder.setText(R.id.musicName, ResultUtils.getStringFromResult(item, "name"));
        if (chooseMusicId.isEmpty()) {
            // A row with play equal to 1 is adopted only while nothing is chosen, so the first
            // such bound row wins.
            if (1 == ResultUtils.getIntFromResult(item, "play")) {
                chooseMusicId = ResultUtils.getStringFromResult(item, "id");
            }
        }
        // Name and url are captured only when the chosen row is bound, so both getters return null
        // until then.
        if (!chooseMusicId.isEmpty() && chooseMusicId.equals(ResultUtils.getStringFromResult(item, "id"))) {
            musicName = ResultUtils.getStringFromResult(item, "name");
            holder.setVisible(R.id.chooseMusicIv, true);
            holder.setImageResource(R.id.chooseMusicIv, R.drawable.equipment_icon_select);
            setPlay_url(ResultUtils.getStringFromResult(item, "url"));
        } else {
            holder.setVisible(R.id.chooseMusicIv, false);
        }
        // The mark moves only after a SUCCESS reply; other results toast and keep the old choice.
        holder.setOnClickListener(R.id.musicLayout, v -> ApiClient.getInstance().updateDeviceThreeKeys(TAG, macId, "cry_play_url", ResultUtils.getStringFromResult(item, "url"), "cry_play_id", ResultUtils.getStringFromResult(item, "id"), "cry_play_name", ResultUtils.getStringFromResult(item, "name"), netEntity -> {
            ApiClient.getInstance().handleResult(netEntity, type -> {
                // Any open dialog is dismissed for every result, before the success check.
                DialogHelper.getInstance().dismissDialog();
                if (type == Cfg.OperationResultType.SUCCESS) {
                    setChooseMusicId(ResultUtils.getStringFromResult(item, "id"));
                } else {
                    ToastUtils.getInstance().showOneToast(type.getMessage());
                }
            });
        }));
    }

    /**
     * Replaces the choice and rebinds every row so the old check mark disappears.
     */
    public void setChooseMusicId(String chooseZone) {
        chooseMusicId = chooseZone;
        notifyDataSetChanged();
    }

    public interface MusicsChooseListener {
        void onMusicChosen(Map<String, Object> item);
    }

    public String getPlay_url() {
        return play_url;
    }

    public void setPlay_url(String play_url) {
        this.play_url = play_url;
    }
}
