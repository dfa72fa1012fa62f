package com.bravavik.common.camera;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.ImageView;
import android.widget.Switch;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bravavik.common.R;
import com.bravavik.common.TestApp;
import com.bravavik.common.ctrl.CosUploader;
import com.bravavik.common.service.PM3RecordingService;
import com.bravavik.common.ui.activity.AddVoiceMessageActivity;
import com.bravavik.common.ui.activity.CallSettingActivity;
import com.bravavik.common.ui.activity.CameraSettingsActivity;
import com.bravavik.common.ui.activity.RemindActivity;
import com.bravavik.common.ui.activity.VoiceMessageActivity;
import com.bravavik.common.widget.EntryView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowDialog;

import java.util.LinkedHashMap;
import java.util.Map;

/** The camera's voice messages (recorded, kept, played, deleted) and who its calls reach, and how. */
@RunWith(RobolectricTestRunner.class)
public class CameraVoiceCallsTest {
    /**
     * A new instance is made for each test, and each test assigns its own rig.
     */
    private CameraRig rig;

    @After
    public void tearDown() throws Exception {
        rig.stop();
    }

    @Test
    public void aVoiceMessageIsRecordedKeptPlayedOnTheCameraAndDeleted() throws Exception {
        rig = new CameraRig();
        // The qcloud row gives the bucket and region that CosUploader needs, and the next wait is
        // for it to become ready.
        rig.test.backend.table("qcloud").add(Map.of("qcloud_bucket", "voices", "qcloud_region", "local"));
        CameraSettingsActivity settings = rig.settings();
        TestApp.waitFor(CosUploader.getInstance()::isReady);
        CameraRig.click(settings.findViewById(R.id.ev_device_setting_voice_msg));
        VoiceMessageActivity messages = TestApp.open(settings, VoiceMessageActivity.class);
        // The nav bar's first right button opens a dialog that lists the kinds of message.
        CameraRig.click(messages.findViewById(R.id.NavBar_RightFirst));
        RecyclerView kinds = ShadowDialog.getLatestDialog().findViewById(R.id.rv_dialog_ios_functions);
        // Waits for both kinds to load and taps the one at position 1.
        CameraRig.click(CameraRig.rows(kinds, 2).findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.ll_item_ios)); // voice
        AddVoiceMessageActivity add = TestApp.open(messages, AddVoiceMessageActivity.class);

        // A recording of 0 ms is rejected with a toast that names the 1-second minimum. The done
        // panel stays hidden afterwards.
        record(add, 0); // too short: the service's own message, nothing to keep
        TestApp.toastShows(add.getString(R.string.hint_record_time_less_than_x_second, 1));
        assertEquals(View.GONE, add.findViewById(R.id.rl_edit_msg_voice_done).getVisibility());
        long took = record(add, 1100); // the stand-in recorder's stop waits for its last read, so this may run past 2 s
        TestApp.waitFor(() -> add.findViewById(R.id.rl_edit_msg_voice_done).getVisibility() == View.VISIBLE);
        ((TextView) add.findViewById(R.id.et_input_title)).setText("Welcome");
        CameraRig.click(add.findViewById(R.id.NavBar_RightText));
        // Saving closes the add page, and the saved row is read only after that.
        TestApp.waitFor(add::isFinishing);
        // The first voice_msgs row is the backend's own map, so later edits to the row show up in
        // kept.
        Map<String, Object> kept = rig.test.backend.table("voice_msgs").get(0);
        assertEquals("1", kept.get("msg_type"));
        assertTrue(String.valueOf(kept.get("play_url")).contains("Device/voices/record_voice_"));
        String duration = (String) kept.get("duration");
        // Both strings are "mm:ss" with two padded digits, so string order matches time order. For
        // example, took = 2350 gives the bound "00:02", so "00:01" and "00:02" pass. This holds
        // only while took stays under 60 seconds.
        assertTrue(duration, duration.compareTo("00:01") >= 0 && duration.compareTo(String.format("00:%02d", took / 1000)) <= 0);

        // Closes the old list so that a fresh one opens from the settings page and loads the saved
        // row.
        messages.finish();
        CameraRig.click(settings.findViewById(R.id.ev_device_setting_voice_msg));
        VoiceMessageActivity again = TestApp.open(settings, VoiceMessageActivity.class);
        RecyclerView list = CameraRig.rows(again.findViewById(R.id.recycle_list), 1);
        // The row count is kept so the delete can be checked by a smaller count, even if the list
        // has a footer.
        int rows = list.getAdapter().getItemCount();
        View row = list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.voiceLayout);
        // The row's type icon must be the voice drawable, as checked by the resource it was
        // created from.
        assertEquals(R.drawable.mes_icon_voice, shadowOf(((ImageView) row.findViewById(R.id.iv_msg_type)).getDrawable()).getCreatedFromResId());
        CameraRig.click(row);
        AddVoiceMessageActivity opened = TestApp.open(again, AddVoiceMessageActivity.class);
        assertEquals(duration, ((TextView) opened.findViewById(R.id.c_edit_msg_voice_time)).getText().toString()); // a voice message again
        CameraRig.click(opened.findViewById(R.id.tv_edit_msg_device_try));
        TestApp.waitFor(() -> kept.get("play_url").equals(rig.camera.fields.get("play_url")));
        assertEquals(kept.get("id"), rig.camera.fields.get("play_id"));
        ((TextView) opened.findViewById(R.id.et_input_title)).setText("Hello");
        CameraRig.click(opened.findViewById(R.id.NavBar_RightText)); // edited: kept in its row
        // The edit changes the same backend row, so kept gets the new title.
        TestApp.waitFor(() -> "Hello".equals(kept.get("title")));
        TestApp.loaded(); // the save's answer landed: its end closes the latest dialog

        // A long press offers to delete the row, and confirm taps the dialog's right button.
        row.performLongClick();
        CameraRig.confirm();
        TestApp.waitFor(() -> rig.test.backend.table("voice_msgs").isEmpty());
        // Waits for the adapter to drop below the count noted earlier.
        TestApp.waitFor(() -> list.getAdapter().getItemCount() < rows); // gone from the list
    }

    /**
     * Taps record, the system runs the recording service, and after millis taps again to stop.
     * Returns at least the time the service measured, from before its start to after its stop.
     */
    private long record(AddVoiceMessageActivity add, long millis) throws Exception {
        // The first tap makes the app call startService. Robolectric only records that intent and
        // does not run the service.
        TestApp.tap(add.findViewById(R.id.iv_edit_msg_record));
        // The start time is taken before the service is created, so took covers the service's
        // whole timed span.
        long start = System.currentTimeMillis();
        // Builds the service from the recorded intent and runs onCreate and onStartCommand with
        // flags 0 and startId 1.
        ServiceController<PM3RecordingService> service = Robolectric.buildService(PM3RecordingService.class,
                rig.startedService(PM3RecordingService.class)).create().startCommand(0, 1);
        Thread.sleep(millis); // the user speaks (the service times the recording by the wall clock)
        // The second tap stops the recording on the page's side.
        TestApp.tap(add.findViewById(R.id.iv_edit_msg_record));
        // Destroying the service ends its timing, and took is measured only after that, which
        // keeps it at least the service's figure.
        service.destroy(); // stopped
        long took = System.currentTimeMillis() - start;
        // Idles the main looper so the page handles the service's result before the caller checks
        // it.
        TestApp.idle();
        return took;
    }

    @Test
    public void whoIsCalledAndTheReminderAreKeptAndShownOnReopening() throws Exception {
        // The seeded device_type is "XZL-Q33" here, which replaces the default "Q1".
        rig = new CameraRig("device_type", "XZL-Q33");
        // A mutable map, so the backend can write the guest's call_push into the same object.
        Map<String, Object> share = new LinkedHashMap<>(Map.of("device_id", CameraRig.CAM, "share_uid", "1500", "nickname", "Grandpa", "tel", "13900000001"));
        rig.test.backend.table("shares").add(share); // the camera shared with a guest
        CameraSettingsActivity settings = rig.settings();
        CameraRig.click(settings.findViewById(R.id.ev_device_setting_call));
        CallSettingActivity call = TestApp.open(settings, CallSettingActivity.class);
        View guest = CameraRig.rows(call.findViewById(R.id.recycle_list), 1).findViewHolderForAdapterPosition(0).itemView;
        assertEquals("Grandpa", ((TextView) guest.findViewById(R.id.tv_name)).getText().toString());
        CameraRig.click(guest.findViewById(R.id.switch_view));
        // String.valueOf lets the check pass whether call_push is stored as a string or a number.
        TestApp.waitFor(() -> "1".equals(String.valueOf(share.get("call_push"))));

        CameraRig.click(call.findViewById(R.id.ev_remind));
        RemindActivity remind = TestApp.open(call, RemindActivity.class);
        // Waits for the three reminder options and picks the one at position 2, a phone call.
        RecyclerView options = CameraRig.rows(remind.findViewById(R.id.recycler_view), 3);
        CameraRig.click(options.findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.rl_scenes)); // a phone call
        CameraRig.click(remind.findViewById(R.id.NavBar_RightText));
        // Saving closes the reminder page, and the call page is then closed so it is opened
        // afresh.
        TestApp.waitFor(remind::isFinishing);
        call.finish();

        CameraRig.click(settings.findViewById(R.id.ev_device_setting_call));
        CallSettingActivity again = TestApp.open(settings, CallSettingActivity.class);
        EntryView how = again.findViewById(R.id.ev_remind);
        // The reopened page shows the phone-call reminder that was saved.
        TestApp.waitFor(() -> again.getString(R.string.device_doorbell_receive_phone_call).equals(how.getRightText()));
        View guestAgain = CameraRig.rows(again.findViewById(R.id.recycle_list), 1).findViewHolderForAdapterPosition(0).itemView;
        // The guest's switch comes back checked, taken from the stored call_push.
        assertTrue(((Switch) guestAgain.findViewById(R.id.switch_view)).isChecked());
    }
}
