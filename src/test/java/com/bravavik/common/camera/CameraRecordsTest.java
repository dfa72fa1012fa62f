package com.bravavik.common.camera;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Rect;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bravavik.common.R;
import com.bravavik.common.TestApp;
import com.bravavik.common.service.SaveFileService;
import com.bravavik.common.ui.activity.RecordCombineActivity;
import com.bravavik.common.ui.fragment.TFRecordNewFragment2;
import com.bravavik.common.widget.avlib.player.VideoPlayer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.time.LocalDate;
import java.time.ZoneId;
import java.util.HashMap;
import java.util.Map;

/** The camera's records from its card's playback button: cloud and alarm clips of the day. */
@RunWith(RobolectricTestRunner.class)
public class CameraRecordsTest {
    private CameraRig rig;

    @After
    public void tearDown() throws Exception {
        System.clearProperty("robolectric.bindRealServices");
        rig.stop();
    }

    /** The record page of the camera's card, its cloud storage open, on today's cloud page. */
    private RecordCombineActivity records() throws Exception {
        rig.logIn();
        rig.tapCard(R.id.ll_device_card_playback);
        return TestApp.open(rig.home, RecordCombineActivity.class);
    }

    @Test
    public void cloudClipsOfTheDayPlayAndAnAlarmClipDownloadsToTheAlbum() throws Exception {
        rig = new CameraRig("video", "1");
        // today 10:00 in the camera's zone (the page's default, GMT+8): 30 min recorded, an alarm at 10:05
        long ten = LocalDate.now().atTime(10, 0).atZone(ZoneId.of("GMT+08:00")).toEpochSecond();
        rig.test.backend.table("clouds").add(new HashMap<>(Map.of("device_id", CameraRig.CAM, "start_time", ten, "end_time", ten + 1800)));
        rig.test.backend.table("alarm_clips").add(new HashMap<>(Map.of("device_id", CameraRig.CAM, "event_start", ten + 300, "event_end", ten + 360)));
        RecordCombineActivity page = records();

        RecyclerView ruler = page.findViewById(R.id.timeRuler);
        TestApp.waitFor(() -> ruler.getAdapter().getItemCount() >= 2); // the empty lead slot and the half hour (then the foot that lets the oldest slot reach the line, once the ruler has its height)
        TestApp.idle();
        View slot = ruler.findViewHolderForAdapterPosition(1).itemView;
        CameraRig.click(slot.findViewById(R.id.card_view));
        VideoPlayer player = page.findViewById(R.id.vp_replay);
        TestApp.waitFor(player::getIsPlaying);

        System.setProperty("robolectric.bindRealServices", "true"); // LoadFileService runs as bound
        CameraRig.click(slot.findViewById(R.id.ruler_iv_download_video));
        TestApp.waitFor(() -> rig.startedService(SaveFileService.class) != null);
        Intent save = rig.startedService(SaveFileService.class);
        File clip = new File(save.getStringExtra("file_path"));
        assertEquals((ten + 300) + ".mp4", clip.getName()); // named by the alarm's start, in the Movies folder
        assertTrue(clip.length() > 0);
        // the album's copy, the first insert: the save writes it on its own thread, which must not outlive the test
        ByteArrayOutputStream album = new ByteArrayOutputStream();
        shadowOf(rig.test.app.getContentResolver()).registerOutputStream(Uri.withAppendedPath(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, "1"), album);
        Robolectric.buildIntentService(SaveFileService.class, save).create().handleIntent();
        TestApp.waitFor(() -> album.size() == clip.length());
        assertEquals(clip.getName(), shadowOf(rig.test.app.getContentResolver()).getInsertStatements().get(0)
                .getContentValues().getAsString("_display_name"));
    }

    @Test
    public void aDayWithoutCloudClipsSaysSo() throws Exception {
        rig = new CameraRig("video", "1");
        RecordCombineActivity page = records();
        TestApp.toastShows(page.getString(R.string.device_hint_no_playback));
    }

    @Test
    public void sdCardDaysAndFilesComeFromTheCameraAndAFilePlays() throws Exception {
        rig = new CameraRig();
        long ten = LocalDate.now().atTime(10, 0).atZone(ZoneId.systemDefault()).toEpochSecond();
        rig.camera.records.add(ten + "_" + (ten + 600) + "_1");
        rig.camera.records.add((ten - 86400) + "_" + (ten - 86000) + "_1"); // yesterday: a day with records, not listed today
        RecordCombineActivity page = records();
        CameraRig.click(page.findViewById(R.id.iv_replay_card));

        TFRecordNewFragment2 card = (TFRecordNewFragment2) page.fragmentList.get(1);
        TestApp.waitFor(() -> card.playFileList.size() == 1 && page.cardRecordList.size() == 2);
        assertEquals(ten + "_" + (ten + 600) + "_1", card.playFileList.get(0).getFileName());
        assertTrue(page.cardRecordList.contains(LocalDate.now().toString()));
        RecyclerView ruler = card.getView().findViewById(R.id.timeRuler);
        TestApp.waitFor(() -> ruler.getAdapter().getItemCount() >= 2); // the lead slot and the file (then the ruler's foot)
        CameraRig.click(ruler.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.card_view));
        VideoPlayer player = page.findViewById(R.id.vp_replay);
        TestApp.waitFor(player::getIsPlaying);
        assertTrue(player.getGlobalVisibleRect(new Rect()) && ruler.getHeight() > 0); // the player on the screen, the time bar shown
        CameraRig.click(player.findViewById(R.id.VideoPlayer_FullScreen));
        assertEquals(page.getWindow().getDecorView().getHeight(), player.getHeight()); // full screen: the player fills the window
    }

    @Test
    public void noSdCardAsksToInsertOne() throws Exception {
        rig = new CameraRig();
        rig.camera.card.put("tf_status", "0");
        RecordCombineActivity page = records();
        CameraRig.click(page.findViewById(R.id.iv_replay_card));
        TextView hint = page.fragmentList.get(1).getView().findViewById(R.id.tv_tf_hint_txt);
        // the hint's text comes lower-cased (TextColorUtil)
        TestApp.waitFor(() -> page.getString(R.string.cloud_4g_insert_card).toLowerCase().contentEquals(hint.getText()));
    }
}
