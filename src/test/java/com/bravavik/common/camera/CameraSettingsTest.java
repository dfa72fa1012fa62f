/*
 * Drives the camera's settings page end to end under Robolectric and checks both the screens and
 * the backend's records. Each test builds its own CameraRig, sometimes with extra device fields,
 * and opens the page through the home tab and live view with rig.settings(). It then taps through
 * a setting, often into a page that setting opens. The app's requests reach the backend
 * asynchronously, so checks on backend state poll with TestApp.waitFor instead of asserting at
 * once. tearDown stops the rig after every test.
 */
package com.bravavik.common.camera;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bravavik.common.R;
import com.bravavik.common.TestApp;
import com.bravavik.common.ui.activity.BrowserActivity;
import com.bravavik.common.ui.activity.CameraInfoActivity;
import com.bravavik.common.ui.activity.CameraSettingsActivity;
import com.bravavik.common.ui.activity.DeviceQrCodeActivity;
import com.bravavik.common.ui.activity.HomeActivity;
import com.bravavik.common.ui.activity.SelectRoomActivity;
import com.bravavik.common.ui.activity.TFInfoActivity;
import com.bravavik.common.ui.activity.TimeZoneActivity;
import com.bravavik.common.widget.EntryView;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.HashMap;
import java.util.Map;

/** The camera's settings page and what it opens. */
@RunWith(RobolectricTestRunner.class)
public class CameraSettingsTest {
    /**
     * JUnit makes a new instance for each test method, so each test assigns its own rig, and
     * tearDown stops that one.
     */
    private CameraRig rig;

    @After
    public void tearDown() throws Exception {
        rig.stop();
    }

    @Test
    public void sdCardShowsTheCamerasCapacityAndFormats() throws Exception {
        // The pairs given to CameraRig go into the seeded device record, so this device gets a
        // pact_version of "2" as well as the defaults.
        rig = new CameraRig("pact_version", "2"); // formats with SET_FORMAT_TF and asks how far (GET_FORMAT_TF)
        CameraSettingsActivity settings = rig.settings();
        // The card's right text is a free share: 29412 / 30436 = 0.96636, shown as "96.64%". The
        // TF page then shows the used share, (30436 - 29412) / 30436 = 1024 / 30436 ≈ 3.36%.
        EntryView card = settings.findViewById(R.id.ev_device_setting_card_video);
        // 29412 of the camera's 30436 MB free
        TestApp.waitFor(() -> card.getRightText().equals(settings.getString(R.string.global_remaining, "96.64%")));
        CameraRig.click(card);
        TFInfoActivity tf = TestApp.open(settings, TFInfoActivity.class);
        TextView used = tf.findViewById(R.id.tv_room_used);
        assertEquals(tf.getString(R.string.device_tf_room_used, "3.36%"), used.getText().toString());

        CameraRig.click(tf.findViewById(R.id.tv_room_format));
        // The format button opens a confirmation dialog, and the format only starts once its right
        // button is tapped.
        CameraRig.confirm();
        TestApp.toastShows(tf.getString(R.string.device_tf_format_success));
        // After the format succeeds, the used share drops to 0.00%.
        assertEquals(tf.getString(R.string.device_tf_room_used, "0.00%"), used.getText().toString());
        // Checks that the format went out as a SET_FORMAT_TF command in the backend's command log,
        // not only that the screen changed.
        assertTrue(rig.test.backend.table("commands").stream().anyMatch(c -> "SET_FORMAT_TF".equals(c.get("ACTION"))));
    }

    @Test
    public void noSdCardIsShownAndItsPageNotOpened() throws Exception {
        rig = new CameraRig();
        rig.camera.card.put("tf_status", "0");
        CameraSettingsActivity settings = rig.settings();
        EntryView card = settings.findViewById(R.id.ev_device_setting_card_video);
        TestApp.waitFor(() -> card.getRightText().equals(settings.getString(R.string.setting_no_sdcard)));
        CameraRig.click(card);
        TestApp.toastShows(settings.getString(R.string.hint_no_sdcard));
        // No activity is queued at all, so the tap only showed the toast and did not open
        // TFInfoActivity.
        assertNull(shadowOf(settings).peekNextStartedActivity());
    }

    @Test
    public void renameKeepsTheNameOnceTheKeyboardCloses() throws Exception {
        rig = new CameraRig();
        CameraSettingsActivity settings = rig.settings();
        TextView name = settings.findViewById(R.id.caet_device_name);
        assertEquals("Hall", name.getText().toString());
        // Setting the text alone sends nothing. The rename goes out only from the keyboard-hidden
        // callback that CameraRig.keyboardCloses calls.
        name.setText("Garden");
        CameraRig.keyboardCloses(settings);
        // rig.device is the record the backend returned from addDevice, and the test waits for it
        // to take the new name once the request is handled.
        TestApp.waitFor(() -> "Garden".equals(rig.device.get("device_name")));
        name.setText(""); // an empty name is not sent
        CameraRig.keyboardCloses(settings);
        // The record still holds the earlier name after the empty name was rejected.
        assertEquals("Garden", rig.device.get("device_name"));
    }

    @Test
    public void movesToARoomAndSetsTheTimeZoneShownOnReopening() throws Exception {
        rig = new CameraRig();
        // The room carries the user's home_id, which ties it to the home that the camera is in.
        rig.test.backend.table("rooms").add(new HashMap<>(Map.of("id", "7", "group_name", "Kitchen", "home_id", rig.homeId())));
        // The two zones are added in order, Beijing then London, and the list is later read by
        // position in that order.
        rig.test.backend.table("timezones").add(new HashMap<>(Map.of("city", "Beijing", "city_cn", "北京", "time_zone", "GMT+08:00")));
        rig.test.backend.table("timezones").add(new HashMap<>(Map.of("city", "London", "city_cn", "伦敦", "time_zone", "GMT+00:00")));
        CameraSettingsActivity settings = rig.settings();

        CameraRig.click(settings.findViewById(R.id.device_rooms));
        SelectRoomActivity rooms = TestApp.open(settings, SelectRoomActivity.class);
        // Waits until the list shows at least one row, then picks the first one, Kitchen.
        RecyclerView roomList = CameraRig.rows(rooms.findViewById(R.id.recycler_view), 1);
        CameraRig.click(roomList.findViewHolderForAdapterPosition(0).itemView);
        CameraRig.click(rooms.findViewById(R.id.NavBar_RightText)); // save
        // The device's group_id becomes the chosen room's id, "7".
        TestApp.waitFor(() -> "7".equals(rig.device.get("group_id")));

        CameraRig.click(settings.findViewById(R.id.ev_device_setting_timezone));
        TimeZoneActivity zones = TestApp.open(settings, TimeZoneActivity.class);
        RecyclerView zoneList = CameraRig.rows(zones.findViewById(R.id.time_zone_lv), 2);
        // Row 1 is London; the tap goes to its zoneLayout child, not to the row itself.
        CameraRig.click(zoneList.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.zoneLayout));
        // The backend stores the chosen zone on the device as its city.
        TestApp.waitFor(() -> "London".equals(rig.device.get("city")));

        // reopened, the page marks London as the camera's zone
        CameraRig.click(settings.findViewById(R.id.ev_device_setting_timezone));
        // The zone page is opened again and read after its two rows load.
        RecyclerView again = CameraRig.rows(TestApp.open(settings, TimeZoneActivity.class).findViewById(R.id.time_zone_lv), 2);
        // The check mark is hidden on Beijing and shown on London, so the page takes its choice
        // from the device's stored city.
        assertEquals(View.GONE, again.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.chooseIv).getVisibility());
        assertEquals(View.VISIBLE, again.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.chooseIv).getVisibility());
    }

    @Test
    public void wifiChangeOpensTheCamerasResetPage() throws Exception {
        rig = new CameraRig();
        CameraSettingsActivity settings = rig.settings();
        CameraRig.click(settings.findViewById(R.id.ev_device_setting_reset_wifi));
        // getNextStartedActivity also removes the intent from Robolectric's queue.
        Intent page = shadowOf(settings).getNextStartedActivity();
        assertEquals(BrowserActivity.class.getName(), page.getComponent().getClassName());
        // The page URL joins the backend's base URL with the device_type seeded by CameraRig,
        // "Q1".
        assertEquals(rig.test.backend.baseUrl() + "/h5/reset_wifi.html?type=Q1", page.getStringExtra("intent_string"));
        assertTrue(page.getBooleanExtra("reset_wifi", false));
    }

    @Test
    public void deleteAsksThenRemovesTheCameraFromTheHome() throws Exception {
        rig = new CameraRig();
        CameraSettingsActivity settings = rig.settings();
        TestApp.loaded();
        CameraRig.click(settings.findViewById(R.id.tv_device_delete));
        // btn_false cancels the delete, so the device stays in the backend.
        CameraRig.click(ShadowDialog.getLatestDialog().findViewById(R.id.btn_false)); // cancelled: kept
        assertNotNull(rig.test.backend.device(CameraRig.CAM));

        CameraRig.click(settings.findViewById(R.id.tv_device_delete));
        CameraRig.click(ShadowDialog.getLatestDialog().findViewById(R.id.btn_true));
        // A confirmed delete leaves the settings page and brings back HomeActivity.
        HomeActivity home = TestApp.open(settings, HomeActivity.class);
        assertNull(rig.test.backend.device(CameraRig.CAM));
        RecyclerView cards = home.findViewById(R.id.rv_big_device);
        TestApp.waitFor(() -> cards.getAdapter() != null);
        // The home tab's card list ends up with no cards once the only camera is gone.
        assertEquals(0, cards.getAdapter().getItemCount());
    }

    @Test
    public void cameraInfoShowsItsFieldsAndItsIdAsQrCode() throws Exception {
        // Each pair is added to the seeded device record, and the info page reads its fields from
        // there.
        rig = new CameraRig("device_model", "Q1", "wifi_name", "HomeNet", "ip_address", "192.168.1.20",
                "mac_address", "a0:b1:c2:d3:e4:f5", "firmware_version", "Q1_V2.3.4");
        CameraSettingsActivity settings = rig.settings();
        CameraRig.click(settings.findViewById(R.id.ev_device_setting_detail));
        CameraInfoActivity info = TestApp.open(settings, CameraInfoActivity.class);
        EntryView wifi = info.findViewById(R.id.DeviceInfo_CurrentWIFI);
        TestApp.waitFor(() -> "HomeNet".equals(wifi.getRightText()));
        // The MAC is shown in upper case: "a0:b1:c2:d3:e4:f5" becomes "A0:B1:C2:D3:E4:F5".
        assertEquals("A0:B1:C2:D3:E4:F5", ((EntryView) info.findViewById(R.id.DeviceInfo_DeviceMAC)).getRightText());
        assertEquals("192.168.1.20", ((EntryView) info.findViewById(R.id.DeviceInfo_DeviceIP)).getRightText());
        // The firmware "Q1_V2.3.4" is shown as "V2.3.4", with the "Q1_" prefix dropped.
        assertEquals("V2.3.4", ((EntryView) info.findViewById(R.id.ev_device_version)).getRightText());
        assertEquals(CameraRig.CAM, ((EntryView) info.findViewById(R.id.DeviceInfo_DeviceUUID)).getRightText());

        CameraRig.click(info.findViewById(R.id.DeviceInfo_qrcode));
        DeviceQrCodeActivity qr = TestApp.open(info, DeviceQrCodeActivity.class);
        // Reads the QR image's bitmap straight from the ImageView's BitmapDrawable.
        Bitmap code = ((BitmapDrawable) ((ImageView) qr.findViewById(R.id.iv_device_qrcode)).getDrawable()).getBitmap();
        int w = code.getWidth(), h = code.getHeight();
        int[] pixels = new int[w * h];
        // Copies the pixels as ARGB ints, row by row, with a stride of the bitmap's width.
        code.getPixels(pixels, 0, w, 0, 0, w, h);
        // ZXing binarizes and decodes the image, and its text must equal the camera's id.
        assertEquals(CameraRig.CAM, new MultiFormatReader().decode(new BinaryBitmap(new HybridBinarizer(
                new RGBLuminanceSource(w, h, pixels)))).getText());
    }
}
