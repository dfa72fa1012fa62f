package com.bravavik.common.camera;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import com.bravavik.common.R;
import com.bravavik.common.TestApp;
import com.bravavik.common.ui.activity.CameraSettingsActivity;
import com.bravavik.common.ui.activity.TFInfoActivity;
import com.bravavik.common.widget.EntryView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The camera's settings page and what it opens. */
@RunWith(RobolectricTestRunner.class)
public class CameraSettingsTest {
    private CameraRig rig;

    @After
    public void tearDown() throws Exception {
        rig.stop();
    }

    @Test
    public void sdCardShowsTheCamerasCapacityAndFormats() throws Exception {
        rig = new CameraRig("pact_version", "2"); // formats with SET_FORMAT_TF and asks how far (GET_FORMAT_TF)
        CameraSettingsActivity settings = rig.settings();
        EntryView card = settings.findViewById(R.id.ev_device_setting_card_video);
        // 29412 of the camera's 30436 MB free
        TestApp.waitFor(() -> card.getRightText().equals(settings.getString(R.string.global_remaining, "96.64%")));
        CameraRig.click(card);
        TFInfoActivity tf = TestApp.open(settings, TFInfoActivity.class);
        TextView used = tf.findViewById(R.id.tv_room_used);
        assertEquals(tf.getString(R.string.device_tf_room_used, "3.36%"), used.getText().toString());

        CameraRig.click(tf.findViewById(R.id.tv_room_format));
        CameraRig.confirm();
        CameraRig.toastShows(tf.getString(R.string.device_tf_format_success));
        assertEquals(tf.getString(R.string.device_tf_room_used, "0.00%"), used.getText().toString());
        assertEquals("SET_FORMAT_TF", rig.test.backend.table("commands").get(0).get("ACTION"));
    }

    @Test
    public void noSdCardIsShownAndItsPageNotOpened() throws Exception {
        rig = new CameraRig();
        rig.camera.card.put("tf_status", "0");
        CameraSettingsActivity settings = rig.settings();
        EntryView card = settings.findViewById(R.id.ev_device_setting_card_video);
        TestApp.waitFor(() -> card.getRightText().equals(settings.getString(R.string.setting_no_sdcard)));
        CameraRig.click(card);
        CameraRig.toastShows(settings.getString(R.string.hint_no_sdcard));
        assertTrue(org.robolectric.Shadows.shadowOf(settings).peekNextStartedActivity() == null);
    }
}
