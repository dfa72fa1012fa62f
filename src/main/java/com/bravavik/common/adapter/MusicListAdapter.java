/*
 * Lists tracks for a device and marks the chosen one with an animated MusicPlayingView. Tapping a
 * row builds a voice-play command from its url and id and sends it with updateDeviceData. On
 * SUCCESS the adapter records that id with status "2" and rebinds so the animation moves to that
 * row; other results only toast. Before any id is chosen, the row at position 0 is shown as
 * chosen.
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
import com.bravavik.common.ctrl.CommandBuilder;
import com.bravavik.common.ctrl.ApiClient;
import com.bravavik.common.ui.activity.DeviceInfoActivity;
import com.bravavik.common.widget.MusicPlayingView;

import java.util.Map;

public class MusicListAdapter extends BaseUniversalAdapter<Map<String, Object>> {

    /**
     * The request tag is taken from DeviceInfoActivity's simple name, not from the hosting
     * activity.
     */
    private final String TAG = DeviceInfoActivity.class.getSimpleName();
    private final String deviceId;
    private final Context context;
    private String chooseMusicId = "";
    private String play_url;
    /**
     * "2" makes the chosen row animate, and any other value, including null before the first
     * choice, stops it.
     */
    private String status;

    public MusicListAdapter(Activity context, String macId) {
        super(context, R.layout.adapter_music);
        this.deviceId = macId;
        this.context = context;
    }

    public String getPlay_url() {
        return play_url;
    }

    public void playMusic(String url, String playId) {
        // The command carries the track url, a fixed "5" argument and the track id.
        String command = CommandBuilder.buildVoicePlay(url, "5", playId);

        ApiClient.getInstance().updateDeviceData(TAG, deviceId, command, netEntity -> {
            ApiClient.getInstance().handleResult(netEntity, type -> {
                if (type == Cfg.OperationResultType.SUCCESS) {
                    // The choice is recorded only after success, so a failed play leaves the
                    // previous row marked.
                    setChooseMusicId(playId, "2");
                    notifyDataSetChanged();
                } else {
                    ToastUtils.getInstance().showOneToast(type.getMessage());
                }
            });
        });
    }

    /**
     * Does not rebind by itself, so callers must call notifyDataSetChanged afterwards, as
     * playMusic does.
     */
    public void setChooseMusicId(String playId, String status) {
        chooseMusicId = playId;
        this.status = status;
    }

    public void setPlay_url(String play_url) {
        this.play_url = play_url;
    }

    @Override
    protected void convert(ViewHolder holder, Map<String, Object> item) {
        holder.setText(R.id.musicName, ResultUtils.getStringFromResult(item, "name"));
        // && binds tighter than ||. A row is chosen if nothing is chosen and it is at position 0,
        // or if its id equals the chosen id. For example, with "" only row 0 is marked, and with
        // "7" only the row whose id is "7".
        if (chooseMusicId.isEmpty() && holder.getCurrentPosition() == 0 || !chooseMusicId.isEmpty() && chooseMusicId.equals(ResultUtils.getStringFromResult(item, "id"))) {
            holder.setVisible(R.id.chooseMusicIv, true);
            ((MusicPlayingView) holder.getView(R.id.chooseMusicIv)).setPointColor(R.color.app_main_color);
            if ("2".equals(status)) {
                ((MusicPlayingView) holder.getView(R.id.chooseMusicIv)).start();
            } else {
                ((MusicPlayingView) holder.getView(R.id.chooseMusicIv)).stop();
            }
            // The marked row's url is stored for getPlay_url.
            setPlay_url(ResultUtils.getStringFromResult(item, "url"));
            holder.setTextColorRes(R.id.musicName, R.color.app_main_color);
        } else {
            ((MusicPlayingView) holder.getView(R.id.chooseMusicIv)).stop();
            holder.setVisible(R.id.chooseMusicIv, false);
            holder.setTextColorRes(R.id.musicName, R.color.default_main_text);
        }
        // Every tap sends a new play request, even on the row that is already chosen.
        holder.setOnClickListener(R.id.musicLayout, v -> {
            playMusic(ResultUtils.getStringFromResult(item, "url"), ResultUtils.getStringFromResult(item, "id"));
        });
    }
}
