package com.bravavik.common.ui.activity;

import static org.junit.Assert.assertEquals;

import com.bravavik.common.R;
import com.bravavik.common.TestApp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Map;

/** Job 1: the gateway pages list their children, counts, keys and logs from the stand-in. */
@RunWith(RobolectricTestRunner.class)
public class GatewayJobsTest extends DevicePageTest {

    @Test
    public void gatewayListsItsChildrenWithTheirLatestLogAndOpensTheirPages() throws Exception {
        add(GATEWAY, "GW", null);
        add("SW-1", "G-K2", GATEWAY, "switch_1", "1");
        add("MC-1", "G-MC", GATEWAY, "msg", "Door opened", "create_time", "1700000000");
        SmartGatewayActivity page = open(GATEWAY, SmartGatewayActivity.class);

        text(page, "Door opened");
        text(page, page.getString(R.string.global_open2)); // the switch's channel 1 is on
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
        test.backend.table("sub_names").add(Map.of("device_id", "OK-1", "sub_id", "0", "sub_name", "Home", "mission_name", "Lights on"));
        test.backend.table("device_logs").add(Map.of("device_id", "MC-2", "gateway_id", "OK-1", "msg", "Door opened", "create_time", "1700000000"));
        SmartGateway2Activity page = open("OK-1", SmartGateway2Activity.class);

        TestApp.waitFor(() -> shown(page, R.id.tv_device_manage_num).equals("2"));
        TestApp.waitFor(() -> shown(page, R.id.tv_key_set_num).equals("1个"));
        text(page, "Door opened");

        click(page, R.id.tv_key_set_lay);
        SmartGatewayKeysActivity keys = TestApp.open(page, SmartGatewayKeysActivity.class);
        text(keys, "Home");
        text(keys, "Lights on");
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

        click(page, R.id.tv_speak);
        assertEquals(page.getString(R.string.device_hint_offline), TestApp.toast());
        TestApp.idle();
        assertEquals(null, org.robolectric.Shadows.shadowOf(page).getNextStartedActivity());
    }
}
