/*
 * Runs the Bluetooth lock page against a BleLockDevice over Robolectric's Bluetooth shadows. setUp
 * enables the adapter and hooks GATT connections to the lock's address, so the lock's service is
 * offered and the lock sits between the GATT and the app's callback. Each test first sets what the
 * lock holds, such as battery, users, logs or options, then opens the page through lockPage and
 * waits for Connected. BleCtrl is reached through getInstance, so tearDown destroys it before
 * stopping the app.
 */
package com.bravavik.common.ui.lock;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothGattCharacteristic;

import androidx.test.platform.app.InstrumentationRegistry;

import com.bravavik.common.R;
import com.bravavik.common.TestApp;
import com.bravavik.common.ctrl.BleCtrl;
import com.bravavik.common.ui.activity.BleLockLogsActivity;
import com.bravavik.common.ui.activity.BleLockMemberActivity;
import com.bravavik.common.ui.activity.BleLockRecordActivity;
import com.bravavik.common.ui.activity.LockBleActivity;
import com.bravavik.common.ui.activity.LockSettingsActivity;
import com.bravavik.common.utils.CycleUtils;
import com.bravavik.common.utils.PreferenceHelper;
import com.bravavik.common.widget.EntryView;
import com.example.bluetoothlib.util.HexUtils;
import com.norbenia.projectframe.utils.JsonUtils;
import com.warkiz.widget.IndicatorSeekBar;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowBluetoothGatt;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

import device.BleLockDevice;

/** The Bluetooth lock's page against the lock stand-in over Robolectric's GATT shadows. */
@RunWith(RobolectricTestRunner.class)
public class LockBleTest {
    private static final String ADDRESS = "A4:C1:38:00:11:22";
    private TestApp test;
    private BleLockDevice lock;

    @Before
    public void setUp() throws Exception {
        test = TestApp.start();
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        shadowOf(adapter).setEnabled(true);
        lock = new BleLockDevice(ADDRESS);
        // Runs when the app connects to ADDRESS: it offers the lock's service for discovery,
        // allows notifications on each of its characteristics, puts the lock in front of the app's
        // callback and then reports the connection.
        shadowOf(adapter.getRemoteDevice(ADDRESS)).setGattConnectionInterceptor(gatt -> {
            ShadowBluetoothGatt link = shadowOf(gatt);
            link.addDiscoverableService(lock.service());
            for (BluetoothGattCharacteristic c : lock.service().getCharacteristics()) link.allowCharacteristicNotification(c);
            // The callback that attach returns replaces the app's own, which the lock receives.
            link.setGattCallback(lock.attach(gatt, link.getGattCallback()));
            // The connection is reported only after the service and the callback are in place, so
            // the app's first callbacks already pass through the lock.
            link.notifyConnection(ADDRESS);
        });
    }

    @After
    public void tearDown() {
        BleCtrl.getInstance().destroy();
        test.stop();
    }

    /** The lock as the home list has it: its address and admin key (kept when it was paired). */
    private LockBleActivity lockPage() throws Exception {
        // The admin key is the lock's own key bytes as hex, stored with the address in the
        // device's extras JSON, so the page gets both the address to connect to and the key the
        // lock holds.
        String extras = JsonUtils.mapToJsonStr(Map.of("Address", ADDRESS, "AdminKey", HexUtils.bytesToHex(lock.adminKey())));
        LockTests.device(test, "M30-1", "M30", "").put("extras", extras);
        return LockTests.page(test, "M30-1", LockBleActivity.class);
    }

    @Test
    public void connectsShowsBatteryAndWhatTheLockHolds() throws Exception {
        lock.battery = 42;
        lock.users.add(new int[]{1, 1, 1});
        lock.logs.add(new int[]{2, 1, 1796000000}); // opened with a password
        lock.logs.add(new int[]{21, 1, 1796100000}); // a log entry
        LockBleActivity page = lockPage();
        // A battery of 42 is shown as "42%" once the lock has answered.
        TestApp.waitFor(() -> LockTests.text(page, R.id.cb_percent).equals("42%"));
        assertEquals("Connected", LockTests.text(page, R.id.cb_online_status));

        TestApp.tap(page.findViewById(R.id.nav_view).findViewById(R.id.radio_button_1)); // members, read from the lock
        // Lets the tap's work run before the started page is taken.
        TestApp.idle();
        BleLockMemberActivity members = TestApp.open(page, BleLockMemberActivity.class);
        InstrumentationRegistry.getInstrumentation().callActivityOnPause(page); // covered: it keeps what it read
        // The lock's one user is listed as the admin.
        TestApp.waitFor(() -> LockTests.shown(members.findViewById(R.id.recycle_view)).contains("(Admin)"));
        LockTests.tap(members, R.id.NavBar_RightText);
        BleLockLogsActivity logs = TestApp.open(members, BleLockLogsActivity.class);
        TestApp.waitFor(() -> LockTests.shown(logs.findViewById(R.id.recycle_view)).contains("2026年12月01日"));

        TestApp.tap(page.findViewById(R.id.nav_view).findViewById(R.id.radio_button_2)); // records
        TestApp.idle();
        BleLockRecordActivity records = TestApp.open(page, BleLockRecordActivity.class);
        TestApp.waitFor(() -> LockTests.shown(records.findViewById(R.id.recycle_view)).contains("2026年11月30日"));
    }

    /** Resetting the temporary passwords: the lock answers, the codes come out of the blank table. */
    @Test
    public void temporaryPasswordsResetFromTheBlankTable() throws Exception {
        LockBleActivity page = lockPage();
        TestApp.waitFor(() -> LockTests.text(page, R.id.cb_online_status).equals("Connected"));
        // Clears the toasts from connecting, so the toast read after the reset is the reset's own.
        ShadowToast.reset();
        LockTests.tap(page, R.id.ll_temp_password);
        // The dialog's action button asks the lock to reset; the lock's answer produces the
        // "Password reset" toast.
        TestApp.tap(ShadowDialog.getLatestDialog().findViewById(R.id.tv_opera));
        assertEquals("Password reset", TestApp.toast());
    }

    /** The members opened twice while connected: the stored member list holds the lock's one user once. */
    @Test
    public void membersOpenedTwiceKeepTheLockUserOnce() throws Exception {
        lock.users.add(new int[]{1, 1, 1});
        LockBleActivity page = lockPage();
        TestApp.waitFor(() -> LockTests.text(page, R.id.cb_online_status).equals("Connected"));
        // Two rounds of opening, waiting for the admin row, going back and waiting until the page
        // finishes, so the second read runs against a list that is already stored.
        for (int i = 0; i < 2; i++) {
            LockTests.tap(page.findViewById(R.id.nav_view), R.id.radio_button_1); // members, read from the lock
            BleLockMemberActivity members = TestApp.open(page, BleLockMemberActivity.class);
            TestApp.waitFor(() -> LockTests.shown(members.findViewById(R.id.recycle_view)).contains("(Admin)"));
            LockTests.tap(members, R.id.NavBar_LeftFirst); // back
            TestApp.waitFor(members::isFinishing);
        }
        String stored = PreferenceHelper.getInstance(test.app).getString("ble_lock_user" + ADDRESS);
        // Read back with CycleUtils, the stored list must hold a single entry for the lock's one
        // user after both reads.
        assertEquals(1, CycleUtils.stringToList(stored).size());
    }

    /** The settings left: the options the lock answers the settings opened again no longer reach them. */
    @Test
    public void leftSettingsNoLongerTakeTheLocksReplies() throws Exception {
        lock.options = new byte[]{0, 1, 0, 0}; // unlock tone off, volume 1
        LockBleActivity page = lockPage();
        TestApp.waitFor(() -> LockTests.text(page, R.id.cb_online_status).equals("Connected"));
        LockTests.tap(page, R.id.NavBar_RightFirst);
        LockSettingsActivity left = TestApp.open(page, LockSettingsActivity.class);
        // The page is expected to show volume 1 as seek bar progress 30.
        TestApp.waitFor(() -> ((IndicatorSeekBar) left.findViewById(R.id.thumb_seekBar)).getProgress() == 30);
        LockTests.tap(left, R.id.NavBar_LeftFirst); // back
        // The first settings page is destroyed before the lock's options change, so any reply it
        // still took would show on its switch.
        TestApp.destroyed(left);

        // Only the first byte changes, from 0 to 1.
        lock.options = new byte[]{1, 1, 0, 0}; // unlock tone on
        LockTests.tap(page, R.id.NavBar_RightFirst);
        LockSettingsActivity again = TestApp.open(page, LockSettingsActivity.class);
        TestApp.waitFor(((EntryView) again.findViewById(R.id.open_lock_volume))::getSwitchChecked);
        // The new page's switch turns on while the destroyed page's switch stays off.
        assertFalse(((EntryView) left.findViewById(R.id.open_lock_volume)).getSwitchChecked());
    }
}
