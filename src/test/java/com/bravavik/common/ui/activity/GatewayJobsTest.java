/*
 * Checks the gateway device pages using the device helpers of DevicePageTest. It covers a
 * gateway's child list with each child's latest log, a one-key gateway's device and key counts,
 * key list and log, the refusal of an offline gateway, the call that opens the intercom, and text
 * voice messages. Each test adds devices and backend rows, opens the device page, then follows
 * taps into child screens and checks the backend tables. The call test also starts a CameraStandIn
 * for "OK-1" that records the commands it receives, and stops it afterwards.
 */
package com.bravavik.common.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bravavik.common.R;
import com.bravavik.common.TestApp;
import com.bravavik.common.bean.CameraDevice2;
import com.galsania.avlib.stub.CameraStandIn;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Map;

/** The gateway pages list their children, counts, keys and logs from the stand-in; a gateway's call and voice messages. */
@RunWith(RobolectricTestRunner.class)
public class GatewayJobsTest extends DevicePageTest {

    @Test
    public void gatewayListsItsChildrenWithTheirLatestLogAndOpensTheirPages() throws Exception {
        // A null parent adds the gateway as a top-level device. The children below name it as
        // their parent.
        add(GATEWAY, "GW", null);
        // The pairs after the parent become fields of the device row. Here switch_1 "1" turns the
        // switch's channel 1 on.
        add("SW-1", "G-K2", GATEWAY, "switch_1", "1");
        // msg and create_time give this child a log entry, which the gateway page shows as its
        // latest log.
        add("MC-1", "G-MC", GATEWAY, "msg", "Door opened", "create_time", "1700000000");
        SmartGatewayActivity page = open(GATEWAY, SmartGatewayActivity.class);

        text(page, "Door opened");
        text(page, page.getString(R.string.global_open2)); // the switch's channel 1 is on
        // Rows are found by their shown text. A switch child opens SmartSwitchActivity, and the
        // G-MC child opens SensorActivity.
        tapRow(page, "Name SW-1");
        TestApp.open(page, SmartSwitchActivity.class);
        tapRow(page, "Name MC-1");
        TestApp.open(page, SensorActivity.class);
    }

    @Test
    public void oneKeyGatewayCountsAndListsItsDevicesKeysAndLog() throws Exception {
        add("OK-1", "One-Key", null);
        add("K6-1", "G-S-K6", "OK-1");
        add("MC-2", "G-MC", "OK-1");
        // One sub_names row gives the gateway one key, named "Home", with the mission "Lights on".
        test.backend.table("sub_names").add(Map.of("device_id", "OK-1", "sub_id", "0", "sub_name", "Home", "mission_name", "Lights on"));
        test.backend.table("device_logs").add(Map.of("device_id", "MC-2", "gateway_id", "OK-1", "msg", "Door opened", "create_time", "1700000000"));
        SmartGateway2Activity page = open("OK-1", SmartGateway2Activity.class);

        // The gateway counts its two children, and its one key is shown with its unit suffix.
        TestApp.waitFor(() -> shown(page, R.id.tv_device_manage_num).equals("2"));
        TestApp.waitFor(() -> shown(page, R.id.tv_key_set_num).equals("1个"));
        text(page, "Door opened");

        click(page, R.id.tv_key_set_lay);
        SmartGatewayKeysActivity keys = TestApp.open(page, SmartGatewayKeysActivity.class);
        text(keys, "Home");
        text(keys, "Lights on");
        // Tapping the key's item_ev view opens the mission editor.
        tap(row(keys, "Home").findViewById(R.id.item_ev));
        TestApp.open(keys, KeyMissionEditActivity.class);

        click(page, R.id.tv_device_manage_lay);
        SmartGatewayListActivity list = TestApp.open(page, SmartGatewayListActivity.class);
        tapRow(list, "Name K6-1");
        TestApp.open(list, SmartMultiSwitchActivity.class);
    }

    @Test
    public void offlineGatewayRefusesTheCall() throws Exception {
        add("OK-1", "One-Key", null, "online", "0");
        SmartGateway2Activity page = open("OK-1", SmartGateway2Activity.class);

        assertFalse(page.findViewById(R.id.tv_speak).isShown()); // no call button: it goes with the function block an offline gateway hides
        // The page shows the offline hint. After queued work runs, it has started no other
        // activity.
        assertEquals(page.getString(R.string.device_hint_offline), TestApp.toast());
        TestApp.idle();
        assertEquals(null, org.robolectric.Shadows.shadowOf(page).getNextStartedActivity());
    }

    @Test
    public void oneKeyGatewayCallOpensItsIntercomAndLinks() throws Exception {
        add("OK-1", "One-Key", null);
        CameraStandIn gateway = new CameraStandIn("tcp://127.0.0.1:1883", "OK-1"); // the gateway's media side
        gateway.start();
        // The try/finally stops the recording object even when an assertion fails.
        try {
            SmartGateway2Activity page = open("OK-1", SmartGateway2Activity.class);
            click(page, R.id.tv_speak);
            IntercomActivity intercom = TestApp.open(page, IntercomActivity.class);
            assertEquals("OK-1", ((CameraDevice2) intercom.getIntent().getSerializableExtra("intent_bean")).getCameraId());
            // The call must send a command whose ACTION is P2P_LINK to the gateway. received holds
            // the parsed JSON commands.
            TestApp.waitFor(() -> gateway.received.stream().anyMatch(cmd -> "P2P_LINK".equals(cmd.optString("ACTION"))));
        } finally {
            gateway.stop();
        }
    }

    @Test
    public void gatewayTextMessageIsKeptListedAndDeleted() throws Exception {
        add("OK-1", "One-Key", null);
        SmartGateway2Activity page = open("OK-1", SmartGateway2Activity.class);
        click(page, R.id.tv_message);
        VoiceMessageActivity messages = TestApp.open(page, VoiceMessageActivity.class);
        click(messages, R.id.NavBar_RightFirst);
        pickItem(0); // text
        AddVoiceMessageActivity add = TestApp.open(messages, AddVoiceMessageActivity.class);
        ((TextView) add.findViewById(R.id.tv_edit_msg_text)).setText("Dinner is ready");
        click(add, R.id.NavBar_RightText); // no title: nothing kept
        assertTrue(test.backend.table("voice_msgs").isEmpty());
        ((TextView) add.findViewById(R.id.et_input_title)).setText("Dinner");
        click(add, R.id.NavBar_RightText);
        TestApp.waitFor(add::isFinishing);
        assertEquals("Dinner is ready", test.backend.table("voice_msgs").get(0).get("play_content"));

        // Finishing the list means reopening it from the page builds a new list that includes the
        // saved message.
        messages.finish();
        click(page, R.id.tv_message);
        View row = row(TestApp.open(page, VoiceMessageActivity.class), "Dinner");
        // The message row's type icon is the text-message drawable.
        assertEquals(R.drawable.mes_icon_text, shadowOf(((ImageView) row.findViewById(R.id.iv_msg_type)).getDrawable()).getCreatedFromResId());
        RecyclerView list = (RecyclerView) row.getParent();
        // The row count is kept before deleting, so the check only needs the list to shrink, not
        // to reach a fixed number.
        int rows = list.getAdapter().getItemCount();
        // A long press on the message asks for deletion, and confirm accepts it.
        row.findViewById(R.id.voiceLayout).performLongClick();
        confirm();
        TestApp.waitFor(() -> test.backend.table("voice_msgs").isEmpty());
        TestApp.waitFor(() -> list.getAdapter().getItemCount() < rows); // gone from the list
    }
}
