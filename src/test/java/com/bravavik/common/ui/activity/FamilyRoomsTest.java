/*
 * Exercises room management for the logged-in user's home: creating a room with a name, icon and
 * device; reordering and deleting rooms; moving a device into a room; and listing a room's
 * devices. setUp starts the app, records the user's home id and adds "LAMP-1" to that home with
 * group_id 0 (no room), then logs in, so the home loads with the lamp already present. The room
 * helper writes rooms straight into the backend's "rooms" table, and the tests then read back the
 * backend maps that the screens changed. Where one screen returns a result to another, the test
 * delivers it by hand through shadowOf(...).receiveResult.
 */
package com.bravavik.common.ui.activity;

import static com.bravavik.common.ui.activity.FamilyHomesTest.clickRow;
import static com.bravavik.common.ui.activity.FamilyHomesTest.data;
import static com.bravavik.common.ui.activity.FamilyHomesTest.dialogClick;
import static com.bravavik.common.ui.activity.FamilyHomesTest.rows;
import static com.bravavik.common.ui.activity.FamilyHomesTest.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bravavik.common.R;
import com.bravavik.common.TestApp;
import com.bravavik.common.bean.CameraDevice2;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.Serializable;
import java.util.Collections;
import java.util.List;
import java.util.Map;

/** Rooms of the current home: add one with an icon and a device, reorder, delete; a room's devices. */
@RunWith(RobolectricTestRunner.class)
public class FamilyRoomsTest {
    private TestApp test;
    private HomeActivity home;
    private String homeId;
    /**
     * The backend's own row for the lamp. Tests read its group_id after the screens change it.
     */
    private Map<String, Object> lamp;

    @Before
    public void setUp() throws Exception {
        test = TestApp.start();
        homeId = (String) test.backend.user(TestApp.PHONE).get("home_id");
        // A group_id of 0 puts the lamp in no room. The delete test expects it back at "0" once
        // its room is removed.
        lamp = test.backend.addDevice(homeId, Map.of("device_id", "LAMP-1", "device_name", "Lamp", "device_type", "G-C1",
                "gateway_id", "GW-1", "online", "1", "group_id", 0));
        home = test.logIn();
    }

    @After
    public void tearDown() {
        test.stop();
    }

    /** The room manager from the home tab's room button, loaded. */
    private RoomManagerActivity roomManager(int rooms) throws Exception {
        tap(home, R.id.iv_room);
        RoomManagerActivity manager = TestApp.open(home, RoomManagerActivity.class);
        // Passing 0 skips the wait, for a home that has no rooms yet.
        if (rooms > 0) TestApp.waitFor(() -> data(manager).size() == rooms);
        return manager;
    }

    private Map<String, Object> room(String name, String... deviceIds) {
        // addDevice is used only to get a fresh backend row. The row is removed from "devices" at
        // once and filled in as a room.
        Map<String, Object> room = test.backend.addDevice(homeId, Map.of()); // a row; moved to rooms below
        test.backend.table("devices").remove(room);
        // The id comes from the name: its hashCode masked to the low 16 bits, as a string from "0"
        // to "65535". For example, "a".hashCode() is 97, so room("a") gets id "97". Two names with
        // equal low bits would get the same id.
        room.put("id", String.valueOf(name.hashCode() & 0xffff));
        // group_id equals the room's id. Devices point at a room through their own group_id.
        room.put("group_id", room.get("id"));
        room.put("group_name", name);
        room.put("pic", "");
        test.backend.table("rooms").add(room);
        // Each id must name a device the backend has; its row is moved into the new room.
        for (String id : deviceIds) test.backend.device(id).put("group_id", room.get("id"));
        return room;
    }

    @Test
    public void addARoomWithAnIconAndADevice() throws Exception {
        RoomManagerActivity manager = roomManager(0);
        tap(manager, R.id.NavBar_RightFirst);
        RoomEditActivity edit = TestApp.open(manager, RoomEditActivity.class);
        TestApp.waitFor(() -> data(edit).size() == 2); // the home's heading and the lamp
        // Row 1 is the lamp, which is selected to go into the new room.
        clickRow(rows(edit, R.id.recycle_view), 1, 0);
        TestApp.click(edit, R.id.NavBar_RightText); // no name yet
        assertEquals(edit.getString(R.string.family_hint_input_room_name), TestApp.toast());
        // Without a name, nothing is stored.
        assertTrue(test.backend.table("rooms").isEmpty());

        ((TextView) edit.findViewById(R.id.et_room_name)).setText("Kitchen");
        TestApp.click(edit, R.id.rl_icon);
        RoomIconActivity icons = TestApp.open(edit, RoomIconActivity.class);
        RecyclerView iconRows = icons.findViewById(R.id.recycle_view);
        TestApp.waitFor(() -> iconRows.getAdapter().getItemCount() > 0);
        clickRow(iconRows, 0, 0);
        // The icon choice reaches the edit screen only when the icon screen's result intent is
        // handed over, as the framework would on finishing.
        shadowOf(edit).receiveResult(icons.getIntent(), Activity.RESULT_OK, shadowOf(icons).getResultIntent());
        TestApp.click(edit, R.id.NavBar_RightText);
        TestApp.waitFor(edit::isFinishing);
        Map<String, Object> kitchen = test.backend.table("rooms").get(0);
        assertEquals("Kitchen", kitchen.get("group_name"));
        // Clicking the first icon row gives a picture path ending in room1.png.
        assertTrue(String.valueOf(kitchen.get("pic")).endsWith("room1.png"));
        // Saving the room also moves the selected lamp into it.
        assertEquals(kitchen.get("id"), lamp.get("group_id"));

        // An OK result makes the manager reload its list, and the new room then appears at row 0.
        shadowOf(manager).receiveResult(edit.getIntent(), Activity.RESULT_OK, null);
        TestApp.waitFor(() -> "Kitchen".equals(((Map<?, ?>) data(manager).get(0)).get("group_name")));
        // The kitchen's device count is 1, for the lamp. String.valueOf accepts the count whether
        // it arrives as a number or a string.
        assertEquals("1", String.valueOf(((Map<?, ?>) data(manager).get(0)).get("group_device_cnt")));
    }

    @Test
    public void reorderAndDeleteRooms() throws Exception {
        Map<String, Object> kitchen = room("Kitchen", "LAMP-1");
        Map<String, Object> bedroom = room("Bedroom");
        RoomManagerActivity manager = roomManager(2);
        // a drag swaps the rows (DragCallBack.onMove) and tells the screen when it ends
        Collections.swap((List<?>) data(manager), 0, 1);
        rows(manager, R.id.recycle_view).getAdapter().notifyItemMoved(0, 1);
        // onMove sends the new order. The backend then reorders its table, and the wait compares
        // rows by identity until bedroom comes first.
        manager.onMove();
        TestApp.waitFor(() -> test.backend.table("rooms").get(0) == bedroom);

        // After the swap, row 1 is the kitchen.
        clickRow(rows(manager, R.id.recycle_view), 1, 0);
        RoomEditActivity edit = TestApp.open(manager, RoomEditActivity.class);
        TestApp.loaded();
        TestApp.click(edit, R.id.tv_device_delete);
        // The right-hand choice of the dialog confirms the deletion.
        dialogClick(R.id.tv_dialog_ios_choices_right);
        TestApp.waitFor(edit::isFinishing);
        // Only the bedroom remains, and the kitchen's lamp goes back to group 0.
        assertEquals(List.of(bedroom), test.backend.table("rooms"));
        assertEquals("0", String.valueOf(lamp.get("group_id")));
    }

    @Test
    public void moveADeviceToARoom() throws Exception {
        Map<String, Object> kitchen = room("Kitchen");
        // Reaches the lamp's settings through its tile and SmartSocketActivity, using the helper
        // from the sharing test.
        DeviceSettingsActivity settings = FamilySharingTest.settings(home, "LAMP-1", SmartSocketActivity.class);
        TestApp.click(settings, R.id.device_rooms);
        SelectRoomActivity select = TestApp.open(settings, SelectRoomActivity.class);
        // Only the kitchen exists, so the room list has one row.
        TestApp.waitFor(() -> data(select, R.id.recycler_view).size() == 1);
        clickRow(rows(select, R.id.recycler_view), 0, 0);
        TestApp.click(select, R.id.NavBar_RightText);
        TestApp.waitFor(select::isFinishing);
        assertEquals(kitchen.get("id"), lamp.get("group_id"));
        // Delivering the picker's result to the settings screen updates the device bean stored in
        // the settings intent, which the next lines read.
        shadowOf(settings).receiveResult(select.getIntent(), Activity.RESULT_OK, shadowOf(select).getResultIntent());
        CameraDevice2 socket = (CameraDevice2) settings.getIntent().getSerializableExtra("intent_bean");
        // getGroupId is compared as a string because the backend stores the room id as a string.
        assertEquals(kitchen.get("id"), String.valueOf(socket.getGroupId()));
    }

    @Test
    public void aRoomListsItsDevices() throws Exception {
        Map<String, Object> kitchen = room("Kitchen", "LAMP-1");
        test.backend.addDevice(homeId, Map.of("device_id", "SOCKET-1", "device_name", "Socket", "device_type", "G-C1",
                "gateway_id", "GW-1", "online", "1", "group_id", 0));
        // RoomFragment opens a room with its row of the home's rooms (getDefaultGroups)
        Intent intent = new Intent(home, RoomActivity.class).putExtra("ITEM", (Serializable) kitchen);
        RoomActivity room = Robolectric.buildActivity(RoomActivity.class, intent).setup().get();
        // Only the lamp is in the kitchen. The socket stays at group 0 and must not be listed.
        TestApp.waitFor(() -> data(room).size() == 1 && data(room).get(0) instanceof CameraDevice2); // not the empty page
        assertEquals("Lamp", ((CameraDevice2) data(room).get(0)).getCameraName());
    }
}
