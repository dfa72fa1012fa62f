/*
 * Drives each add-device flow in Robolectric the way a user would, then checks the rows that
 * test.backend holds afterwards. Each test logs in through TestApp and walks the pages in order.
 * The helpers fromCatalogue, typed, pickQr and wifiScreen each open or act on one page and return
 * the page that the next step uses. QR codes are written with ZXing into a PNG, which is handed
 * back as an album pick. Codes the app draws are read back with ZXing from an ImageView's bitmap.
 * setUp seeds a three-kind catalogue and one made 4G device, and tearDown stops the camera before
 * the app.
 */
package com.bravavik.common.ui.activity;

import static com.bravavik.common.TestApp.toastShows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Looper;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bravavik.common.R;
import com.bravavik.common.TestApp;
import com.bravavik.common.bean.DeviceType;
import com.bravavik.common.ctrl.DeviceTypeManager;
import com.bravavik.founder.ui.activity.ScanCodeActivity;
import com.galsania.avlib.stub.CameraStandIn;
import com.galsania.sdlib.ap.ApConnector;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.BarcodeFormat;
import com.norbenia.projectframe.base.ProjectContext;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.scwang.smart.refresh.layout.api.RefreshLayout;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSurfaceView;
import org.robolectric.shadows.ShadowWifiInfo;

import java.awt.image.BufferedImage;
import java.io.File;
import java.util.ArrayList;
import java.time.Duration;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.imageio.ImageIO;

import voice.encoder.VoicePlayer;

/**
 * Adding a device as a user adds one: from the home tab's add button through the scan page, the
 * catalogue, a QR picture from the album or the code typed by hand, to naming the device; the
 * device is then in the stand-in's store.
 */
@RunWith(RobolectricTestRunner.class)
public class AddDeviceTest {
    /**
     * Sixteen-character device ids. Each one exists on the backend only once setUp or a test
     * passes it to made or addDevice.
     */
    private static final String FOUR_G = "ZS4G000000000001";
    private static final String GATEWAY = "GW00000000000001";
    private static final String QR_CAMERA = "A5W0000000000001";
    private static final String SONIC_CAMERA = "Q100000000000001";
    private static final String AP_CAMERA = "D3P0000000000001";
    private static final String LOCK_GATEWAY = "I9P0000000000001";
    private static final String LOCK = "LOCK000000000001";
    private static final String BLE_RADAR = "RD02A00000000001";
    /**
     * Created fresh in setUp and stopped in tearDown, so no backend rows carry over between tests.
     */
    private TestApp test;
    /**
     * Set by logIn, either in fromCatalogue or in a test itself; inHomeList refreshes and taps in
     * it, so it must be set before inHomeList runs.
     */
    private HomeActivity home;
    /**
     * Only the Wi-Fi tests create it; tearDown stops it when it is non-null.
     */
    private CameraStandIn camera;

    @Before
    public void setUp() throws Exception {
        test = TestApp.start();
        // Each device_name here is the text a test passes to fromCatalogue, which taps the
        // catalogue row that shows it.
        List<Object> kinds = List.of(Map.of("device_type", "ZS-4G", "device_name", "4G camera", "dis_net", "1"),
                Map.of("device_type", "GW", "device_name", "Gateway", "dis_net", "1"),
                Map.of("device_type", "I9P", "device_name", "Lock gateway", "dis_net", "1"));
        // The Map.of row is copied into a LinkedHashMap because Map.of maps cannot be changed.
        test.backend.table("cates").add(new LinkedHashMap<>(Map.of("cate_type", "1", "type", kinds)));
        // The 4G device is made with device_status 1; the gateway test gives GATEWAY the same, and
        // the other made devices have none.
        made(FOUR_G, "ZS-4G").put("device_status", "1");
        // Media permissions are granted before any page opens, so the album pick in pickQr runs
        // with them already held.
        shadowOf(test.app).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_MEDIA_VIDEO);
    }

    @After
    public void tearDown() throws Exception {
        if (camera != null) camera.stop();
        test.stop();
        ProjectContext.sharedPreferUtils.clear(); // the settings' singleton outlives the test's app
    }

    /** A device the server knows as made, not yet online. */
    private Map<String, Object> made(String id, String type) {
        // The row returned is the same object the products table holds, so a caller's later put,
        // such as device_status or nearby, is seen by the backend.
        Map<String, Object> row = new LinkedHashMap<>(Map.of("device_id", id, "device_type", type));
        test.backend.table("products").add(row);
        return row;
    }

    /** Home's add button, the scan page's other ways, the catalogue's row with the given name. */
    private DeviceScanCodeActivity fromCatalogue(String name) throws Exception {
        home = test.logIn();
        // Home's add button leads to ScanCodeActivity, and that page's manual-entry row opens the
        // device catalogue.
        TestApp.tap(home.findViewById(R.id.iv_add_device));
        ScanCodeActivity scan = TestApp.open(home, ScanCodeActivity.class);
        TestApp.click(scan, R.id.rl_manual_enter);
        com.bravavik.founder.ui.activity.DeviceListActivity list =
                TestApp.open(scan, com.bravavik.founder.ui.activity.DeviceListActivity.class);
        // The catalogue fills asynchronously, so tapRow waits for the name to appear before
        // tapping.
        tapRow(list.findViewById(R.id.rv_device_list), name);
        // Returns the scan page for the chosen kind, which pickQr and typed then act on.
        return TestApp.open(list, DeviceScanCodeActivity.class);
    }

    /** Taps the row of the list that shows the text, once it shows. */
    private static void tapRow(View list, String text) throws InterruptedException {
        // Polls the list's view tree until some TextView shows the text.
        TestApp.waitFor(() -> find(list, text));
        // Starts from the matched TextView and climbs parents until it reaches a view with a click
        // listener, the row's clickable view.
        View row = text(list, text);
        while (!row.hasOnClickListeners()) row = (View) row.getParent();
        TestApp.tap(row);
        // Idling runs the work the tap posted, such as starting the next activity.
        TestApp.idle();
    }

    /** A picture of a QR code with the text, picked from the album on the scan page. */
    private void pickQr(Activity scan, String text) throws Exception {
        // A 300x300 matrix; each set module is painted black (0) and each unset one white
        // (0xffffff).
        BitMatrix matrix = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 300, 300);
        BufferedImage image = new BufferedImage(300, 300, BufferedImage.TYPE_INT_RGB);
        for (int x = 0; x < 300; x++) {
            for (int y = 0; y < 300; y++) image.setRGB(x, y, matrix.get(x, y) ? 0 : 0xffffff);
        }
        // Every call writes the same file name under the cache dir, so each pick replaces the
        // previous picture.
        File file = new File(test.app.getCacheDir(), "qr.png");
        ImageIO.write(image, "png", file);
        TestApp.click(scan, R.id.rl_photo_enter); // once the last result's dialog has gone from over the page
        // The photo entry starts the album for a result, and the intent recorded here is the one
        // answered below.
        Intent pick = shadowOf(scan).getNextStartedActivityForResult().intent;
        // The same start is also recorded in the started-activity queue, where it must be an album
        // pick.
        assertEquals(Intent.ACTION_PICK, shadowOf(scan).getNextStartedActivity().getAction());
        // Answers the pick with RESULT_OK and the file's Uri, as if the user had chosen the
        // picture.
        shadowOf(scan).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
    }

    /** The home list, pulled down to refresh, shows the device: its tile or card opens its page. */
    private void inHomeList(String id) throws Exception {
        ((RefreshLayout) home.findViewById(R.id.root_view)).autoRefresh();
        // tapDevice taps the device's tile or card on home; a started activity shows the device
        // was listed.
        TestApp.tapDevice(home, id);
        assertNotNull(shadowOf(home).getNextStartedActivity());
    }

    /** The name typed on SelectSceneActivity and saved. */
    private static void name(SelectSceneActivity scene, String name) {
        ((TextView) scene.findViewById(R.id.et_device_name)).setText(name);
        // Clicks the save control. The empty-name case in boundDeviceAndWrongNameAreRefused shows
        // an empty name is refused with a toast.
        TestApp.click(scene, R.id.WDevice_GLW);
    }

    /** The scan page's torch button turns the torch on, and off again. */
    @Test
    public void scanPagesTorchTurnsOnAndOff() throws Exception {
        home = test.logIn();
        TestApp.tap(home.findViewById(R.id.iv_add_device));
        ScanCodeActivity scan = TestApp.open(home, ScanCodeActivity.class);
        // Robolectric gives the SurfaceView a fake holder; the callbacks registered on it are the
        // page's own.
        ShadowSurfaceView.FakeSurfaceHolder preview = shadowOf((SurfaceView) scan.findViewById(R.id.surface_view)).getFakeSurfaceHolder();
        for (SurfaceHolder.Callback callback : preview.getCallbacks()) callback.surfaceCreated(preview); // the preview shows: the camera opens
        TextView label = scan.findViewById(R.id.tv_flash_light);
        // The first click turns the torch on, so the label offers to close it; the second click
        // restores the open label.
        TestApp.click(scan, R.id.rl_flash_light);
        assertEquals(scan.getString(R.string.connect_scan_close_flashlight), label.getText().toString());
        TestApp.click(scan, R.id.rl_flash_light);
        assertEquals(scan.getString(R.string.connect_scan_open_flashlight), label.getText().toString());
    }

    @Test
    public void fourGCameraFromTheCatalogueAndAnAlbumPictureIsBoundAndSetUp() throws Exception {
        DeviceScanCodeActivity scan = fromCatalogue("4G camera");
        // The picked code is the made 4G device's id.
        pickQr(scan, FOUR_G);
        SelectSceneActivity scene = TestApp.open(scan, SelectSceneActivity.class);
        name(scene, "Gate");
        // The 4G device goes from naming to Send4GActivity; by then the backend row below exists.
        TestApp.open(scene, Send4GActivity.class);
        Map<String, Object> device = test.backend.device(FOUR_G);
        assertEquals("Gate", device.get("device_name"));
        // The device is bound into the logged-in user's home.
        assertEquals(test.backend.user(TestApp.PHONE).get("home_id"), device.get("home_id"));
        assertEquals("ZS-4G", device.get("device_type"));
        inHomeList(FOUR_G);
    }

    @Test
    public void gatewayCodeTypedByHandIsFoundUnboundAndBound() throws Exception {
        // The gateway is made with the same device_status that setUp gives the 4G device.
        made(GATEWAY, "GW").put("device_status", "1");
        // Here the code is typed by hand on the manual page reached from the gateway's catalogue
        // row.
        DeviceScanCodeManualActivity manual = typed(fromCatalogue("Gateway"), GATEWAY);
        SelectSceneActivity scene = TestApp.open(manual, SelectSceneActivity.class);
        name(scene, "Hub");
        // Binding finishes after the save click, so the test waits for the device row to appear.
        TestApp.waitFor(() -> test.backend.device(GATEWAY) != null);
        assertEquals("Hub", test.backend.device(GATEWAY).get("device_name"));
        assertEquals("GW", test.backend.device(GATEWAY).get("device_type"));
        inHomeList(GATEWAY);
    }

    @Test
    public void lockGatewayFindsItsLockWhilePairingAndIsBound() throws Exception {
        // nearby lists a lock beside the gateway. Once pairing has passed, the lock's row must
        // carry the gateway's id. The list is an ArrayList so it can be changed.
        made(LOCK_GATEWAY, "I9P").put("nearby", new ArrayList<>(List.of(Map.of("device_id", LOCK, "device_type", "LOCK"))));
        DeviceScanCodeActivity scan = fromCatalogue("Lock gateway");
        pickQr(scan, LOCK_GATEWAY);
        // A lock gateway passes through DeviceNetCfgActivity before the naming page.
        DeviceNetCfgActivity pairing = TestApp.open(scan, DeviceNetCfgActivity.class);
        SelectSceneActivity scene = TestApp.open(pairing, SelectSceneActivity.class);
        assertEquals(LOCK_GATEWAY, test.backend.device(LOCK).get("gateway_id"));
        name(scene, "Door");
        TestApp.waitFor(() -> test.backend.device(LOCK_GATEWAY) != null);
        assertEquals("Door", test.backend.device(LOCK_GATEWAY).get("device_name"));
        // No matching field is left on the bound gateway's row.
        assertNull(test.backend.device(LOCK_GATEWAY).get("matching"));
    }

    @Test
    public void lockPicksOneOfItsGatewaysAndReachesItsHelpPage() throws Exception {
        String homeId = (String) test.backend.user(TestApp.PHONE).get("home_id");
        // Two online gateways and a lock of type F5P are already bound in the user's home, so the
        // lock has two gateways to choose from.
        test.backend.addDevice(homeId, Map.of("device_id", GATEWAY, "device_type", "GW", "device_name", "Hall hub", "online", "1"));
        test.backend.addDevice(homeId, Map.of("device_id", "GW00000000000002", "device_type", "GW", "device_name", "Yard hub", "online", "1"));
        test.backend.addDevice(homeId, Map.of("device_id", LOCK, "device_type", "F5P", "device_name", "Door", "online", "1"));
        home = test.logIn();
        TestApp.tapDevice(home, LOCK); // a video lock: its live view's settings button opens the lock's settings
        DeviceInfoActivity live = TestApp.open(home, DeviceInfoActivity.class);
        // The live view's right nav button, which the comment above names as the settings button.
        TestApp.click(live, R.id.NavBar_RightFirst);
        LockSettingsActivity settings = TestApp.open(live, LockSettingsActivity.class);
        TestApp.click(settings, R.id.rl_bind_gateway);
        BindSmartGatewayActivity bind = TestApp.open(settings, BindSmartGatewayActivity.class);
        TestApp.clickUntilStarted(bind, R.id.gateway_bind); // before the gateways' count lands, a tap asks to add one
        GatewayListActivity list = TestApp.open(bind, GatewayListActivity.class);
        AccountLoginTest.settle(); // the page loads its gateways on opening and again on resuming: the row to tap is the last load's
        tapRow(list.findViewById(R.id.recycleView), "Yard hub");
        BrowserActivity help = TestApp.open(list, BrowserActivity.class);
        // The help URL ends with the lock's type text and the id of the second gateway, which
        // shows the tapped row, not the first, was picked.
        assertTrue(help.getIntent().getStringExtra("intent_string").endsWith("F5Pro&pid=GW00000000000002"));
    }

    @Test
    public void unknownCodeShowsTheServersMessageAndKeepsNothing() throws Exception {
        DeviceScanCodeActivity scan = fromCatalogue("4G camera");
        // A code that was never made.
        pickQr(scan, "UNKNOWN000000001");
        // Through the album, the server's message appears in a dialog, and no further page opens.
        TestApp.waitFor(() -> shows(ShadowDialog.getLatestDialog(), "no such device"));
        assertNull(shadowOf(scan).getNextStartedActivity());
        // The same code typed by hand shows the message as a toast instead.
        DeviceScanCodeManualActivity manual = typed(scan, "UNKNOWN000000001");
        toastShows("no such device");
        assertNull(shadowOf(manual).getNextStartedActivity());
        // An empty devices table shows that neither path bound anything.
        assertTrue(test.backend.table("devices").isEmpty());
    }

    @Test
    public void boundDeviceAndWrongNameAreRefused() throws Exception {
        made(GATEWAY, "GW");
        // The gateway is already bound in home "1" before the user tries it.
        test.backend.addDevice("1", Map.of("device_id", GATEWAY, "device_type", "GW"));
        DeviceScanCodeActivity scan = fromCatalogue("4G camera");
        // Typed on the 4G camera's page; the refusal toast still names the device as bound.
        DeviceScanCodeManualActivity manual = typed(scan, GATEWAY);
        toastShows(manual.getString(R.string.connect_bind_fail_bound));
        assertNull(shadowOf(manual).getNextStartedActivity());
        pickQr(scan, FOUR_G);
        SelectSceneActivity scene = TestApp.open(scan, SelectSceneActivity.class);
        // An empty name is refused first.
        name(scene, "");
        toastShows(scene.getString(R.string.hint_wrong_name));
        // The 4G device is bound in home "1" between the two saves, so the second save meets an
        // already bound device.
        test.backend.addDevice("1", Map.of("device_id", FOUR_G, "device_type", "ZS-4G"));
        name(scene, "Gate");
        TestApp.waitFor(() -> shows(ShadowDialog.getLatestDialog(), scene.getString(R.string.connect_hint_device_bound)));
        // home_id stays "1", so the refused bind did not move the device.
        assertEquals("1", test.backend.device(FOUR_G).get("home_id"));
    }

    @Test
    public void sharedDeviceAndHomeAreAcceptedByScanningTheirCodes() throws Exception {
        // A second user owns a home that holds the 4G device; the logged-in user scans that user's
        // codes.
        Map<String, Object> owner = test.backend.addUser("13900000002", "", "86");
        String ownersHome = String.valueOf(owner.get("home_id"));
        test.backend.addDevice(ownersHome, Map.of("device_id", FOUR_G, "device_type", "ZS-4G"));
        home = test.logIn();
        // radio_button_2 selects the tab that has the ev_scan button.
        TestApp.click(home, R.id.radio_button_2);
        TestApp.click(home, R.id.ev_scan);
        DeviceScanCodeActivity scan = TestApp.open(home, DeviceScanCodeActivity.class);
        // Epoch seconds, as the share codes carry them.
        String now = String.valueOf(System.currentTimeMillis() / 1000);
        Object me = test.backend.user(TestApp.PHONE).get("user_id");
        // This timestamp is 601 seconds old, and the page answers it with the fail dialog and no
        // share row.
        pickQr(scan, "wanjiaandevice_{\"device_id\":\"" + FOUR_G + "\",\"timestamp\":\"" + (Long.parseLong(now) - 601) + "\"}");
        TestApp.waitFor(() -> shows(ShadowDialog.getLatestDialog(), scan.getString(R.string.qrcode_share_other_fail_device)));
        assertTrue(test.backend.table("shares").isEmpty());
        // With the current time the share is accepted, and the share row names the scanning user
        // as share_uid.
        pickQr(scan, "wanjiaandevice_{\"device_id\":\"" + FOUR_G + "\",\"timestamp\":\"" + now + "\"}");
        TestApp.waitFor(() -> shows(ShadowDialog.getLatestDialog(), scan.getString(R.string.qrcode_share_other_success_device)));
        assertEquals(FOUR_G, test.backend.table("shares").get(0).get("device_id"));
        assertEquals(me, test.backend.table("shares").get(0).get("share_uid"));
        // A family code for the owner's home, which adds the scanning user as a member.
        pickQr(scan, "wanjiaanfamily_{\"home_id\":\"" + ownersHome + "\",\"timestamp\":\"" + now + "\"}");
        TestApp.waitFor(() -> shows(ShadowDialog.getLatestDialog(), scan.getString(R.string.qrcode_share_other_success_family)));
        assertEquals(me, test.backend.table("members").get(0).get("user_id"));
    }

    /** The scan page's manual entry with the code typed and sent. */
    private static DeviceScanCodeManualActivity typed(DeviceScanCodeActivity scan, String code) throws Exception {
        // Opens manual entry from the scan page and returns that page, so callers can check its
        // toasts and started activities.
        TestApp.click(scan, R.id.rl_manual_enter);
        DeviceScanCodeManualActivity manual = TestApp.open(scan, DeviceScanCodeManualActivity.class);
        ((TextView) manual.findViewById(R.id.et_serial_number)).setText(code);
        TestApp.click(manual, R.id.tv_manual_next);
        return manual;
    }

    /**
     * The guide page that the typed code of a camera opens and the Wi-Fi screen as its callers
     * open it (the page's hand-off to it is not in the code).
     */
    private <T extends Activity> T wifiScreen(String id, String type, Class<T> screen) throws Exception {
        // Same as the overload below, with no Bluetooth device.
        return wifiScreen(id, type, screen, null);
    }

    private <T extends Activity> T wifiScreen(String id, String type, Class<T> screen, BluetoothDevice ble) throws Exception {
        // Each camera is made with its own type, so the typed code can be looked up.
        made(id, type);
        String guide = test.backend.baseUrl() + "/h5/guide.html";
        // The kinds row gives the type a guide picture on the backend; typing the code opens
        // BrowserActivity on that URL.
        test.backend.table("kinds").add(new LinkedHashMap<>(Map.of("device_type", type, "guide_pic", guide)));
        // Always typed from the 4G camera's catalogue row; the device's own type comes from its
        // made row.
        BrowserActivity browser = TestApp.open(typed(fromCatalogue("4G camera"), id), BrowserActivity.class);
        assertEquals(guide, browser.getIntent().getStringExtra("intent_string"));
        // The Wi-Fi screen is built directly, with the id and the Bluetooth device as extras;
        // without BLE the extra is null.
        return Robolectric.buildActivity(screen, new Intent(browser, screen).putExtra("intent_string", id)
                .putExtra("Bluetooth_device", ble)).setup().get();
    }

    private static void wifi(DeviceWifiSetActivity wifi, String ssid, String password) {
        ((TextView) wifi.findViewById(R.id.et_wifi_name)).setText(ssid);
        ((TextView) wifi.findViewById(R.id.et_wifi_pwd)).setText(password);
        // Fills the SSID and password, then taps next.
        TestApp.click(wifi, R.id.tv_next_step);
    }

    /** The camera stand-in joins with what it read, heard or was handed. */
    private void cameraJoins(String id, String setup) throws Exception {
        // Creates the camera for this id and keeps it in the field, so tearDown stops it.
        camera = new CameraStandIn("tcp://127.0.0.1:1883", id);
        // The setup text is whatever the test passes in: the shown QR's text or the sound sent.
        camera.joinWifi(setup, test.backend.baseUrl());
        // Every Wi-Fi test types the SSID "Home", so this shows the camera read the setup.
        assertEquals("Home", camera.fields.get("wifi_name"));
    }

    /** The bind check that the screen opened: once the device is online its poll passes, and the device is named. */
    private void boundAs(Activity check, String id, String name) throws Exception {
        // Advances the main looper's clock 31 seconds so that the check page's delayed polls run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(31));
        name(TestApp.open(check, SelectSceneActivity.class), name);
        TestApp.waitFor(() -> test.backend.device(id) != null);
        assertEquals(name, test.backend.device(id).get("device_name"));
        inHomeList(id);
    }

    private void phoneOnWifi(String ssid) {
        // A WifiInfo with the given SSID becomes the WifiManager's connection info, which is what
        // the app reads as the phone's Wi-Fi.
        WifiInfo info = ShadowWifiInfo.newInstance();
        shadowOf(info).setSSID(ssid);
        shadowOf((WifiManager) test.app.getSystemService(Context.WIFI_SERVICE)).setConnectionInfo(info);
    }

    @Test
    public void qrCameraReadsTheWifiQrOnTheScreenAndIsBoundOnceOnline() throws Exception {
        DeviceWifiSetActivity wifi = wifiScreen(QR_CAMERA, "A5-W", DeviceWifiSetActivity.class);
        wifi(wifi, "Home", "secret12");
        phoneOnWifi("Home"); // the page opened again fills in the password remembered for the phone's Wi-Fi
        // A second instance built from the same intent, which must fill in the saved password.
        DeviceWifiSetActivity again = Robolectric.buildActivity(DeviceWifiSetActivity.class, wifi.getIntent()).setup().get();
        assertEquals("secret12", ((TextView) again.findViewById(R.id.et_wifi_pwd)).getText().toString());
        DeviceWifiQrCodeActivity qr = TestApp.open(wifi, DeviceWifiQrCodeActivity.class);
        ImageView code = qr.findViewById(R.id.qr_iv);
        // The QR drawn on the page is decoded and handed to the camera, which joins with it.
        cameraJoins(QR_CAMERA, shownQr(code));
        TestApp.click(qr, R.id.next_tv);
        boundAs(TestApp.open(qr, DeviceCheckBindActivity.class), QR_CAMERA, "Porch");
    }

    @Test
    public void accountQrCarriesTheCipherTheServerGaveTheUser() throws Exception {
        DeviceScanCodeActivity scan = fromCatalogue("4G camera");
        // tv_scan_sec_title opens the account QR page.
        TestApp.click(scan, R.id.tv_scan_sec_title);
        ImageView code = TestApp.open(scan, AccountQrCodeActivity.class).findViewById(R.id.iv_account_qrcode);
        // The account code's text parses as JSON.
        JSONObject qr = new JSONObject(shownQr(code));
        // The first ciphers row is the one the backend issued for this page.
        Map<String, Object> cipher = test.backend.table("ciphers").get(0);
        assertEquals(cipher.get("cipher"), qr.get("t"));
        assertEquals(test.backend.user(TestApp.PHONE).get("user_id"), cipher.get("user_id"));
        // w and p are joined so that one check covers both; the result is empty only if each of
        // them prints as empty.
        assertEquals("", qr.get("w") + "" + qr.get("p"));
    }

    /** The account QR page left: a later bind push goes on from the page open now, not from the one left. */
    @Test
    public void accountQrLeftTakesNoLaterBindPush() throws Exception {
        DeviceScanCodeActivity scan = fromCatalogue("4G camera");
        test.restart(); // the app's push service on the user's topic
        TestApp.click(scan, R.id.tv_scan_sec_title);
        AccountQrCodeActivity left = TestApp.open(scan, AccountQrCodeActivity.class);
        // Leaves the first page with the back button and waits until it is destroyed.
        TestApp.click(left, R.id.NavBar_LeftFirst);
        TestApp.destroyed(left);
        TestApp.click(scan, R.id.tv_scan_sec_title);
        AccountQrCodeActivity qr = TestApp.open(scan, AccountQrCodeActivity.class);
        // A bind push for the 4G device, with bind_status 1, on the user's topic.
        TestApp.publish(String.valueOf(test.backend.user(TestApp.PHONE).get("topic")),
                "{\"type\":\"SYSTEM_NOTIFY\",\"wait_bind_device\":{\"bind_status\":1,\"device_id\":\"" + FOUR_G + "\"}}");
        // The page opened second goes on to naming.
        TestApp.open(qr, SelectSceneActivity.class);
        // The page that was left starts nothing.
        assertNull(shadowOf(left).getNextStartedActivity());
    }

    @Test
    public void cameraHearsTheSoundWaveAndIsBoundOnceOnline() throws Exception {
        DeviceWifiSetActivity wifi = wifiScreen(SONIC_CAMERA, "Q1", DeviceWifiSetActivity.class);
        // An empty SSID is refused with a toast and opens no page.
        wifi(wifi, "", "secret12");
        toastShows(wifi.getString(R.string.wifi_hint_name_not_null));
        assertNull(shadowOf(wifi).getNextStartedActivity());
        TestApp.click(wifi, R.id.iv_wifi_pwd_clear); // the password typed clears with its button
        assertEquals("", ((TextView) wifi.findViewById(R.id.et_wifi_pwd)).getText().toString());
        wifi(wifi, "Home", "secret12");
        DeviceSonicWaveSendActivity sonic = TestApp.open(wifi, DeviceSonicWaveSendActivity.class);
        // Sends the sound; the camera then joins with what VoicePlayer.sounding holds.
        TestApp.click(sonic, R.id.SonicWare_Send);
        cameraJoins(SONIC_CAMERA, VoicePlayer.sounding);
        // ll_sound_wave_check is ticked before Next is tapped.
        TestApp.click(sonic, R.id.ll_sound_wave_check);
        TestApp.click(sonic, R.id.SonicWare_Next);
        boundAs(TestApp.open(sonic, DeviceCheckBindActivity.class), SONIC_CAMERA, "Yard");
    }

    @Test
    public void cameraTakesTheWifiAtItsHotspotAndIsBoundOnceOnline() throws Exception {
        // The phone is on "Home" before the page opens, so the SSID field is filled from it.
        phoneOnWifi("Home");
        DeviceWifiAPSetActivity ap = wifiScreen(AP_CAMERA, "D3P", DeviceWifiAPSetActivity.class);
        assertEquals("Home", ((TextView) ap.findViewById(R.id.et_wifi_name)).getText().toString());
        ((TextView) ap.findViewById(R.id.et_wifi_pwd)).setText("secret12");
        // The first step reveals the device-connect section.
        TestApp.click(ap, R.id.tv_next_step1);
        assertEquals(View.VISIBLE, ap.findViewById(R.id.ll_device_connect).getVisibility());
        camera = new CameraStandIn("tcp://127.0.0.1:1883", AP_CAMERA);
        // ApConnector is pointed at the camera's hotspot on the local host, at the port that
        // hotspot returns.
        ApConnector.deviceHost = "127.0.0.1";
        ApConnector.devicePort = camera.hotspot(test.backend.baseUrl());
        // The phone now reports the camera's hotspot name as its Wi-Fi.
        phoneOnWifi("wja_cam1");
        // Location permission is granted before the confirm and the second step.
        shadowOf(test.app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        TestApp.click(ap, R.id.ll_confirm_operation);
        TestApp.click(ap, R.id.tv_next_step2);
        DeviceSmartConnectActivity connect = TestApp.open(ap, DeviceSmartConnectActivity.class);
        // Waits for a wait_bind row on the backend, then checks that the password reached the
        // camera.
        TestApp.waitFor(() -> !test.backend.table("wait_bind").isEmpty());
        assertEquals("secret12", camera.fields.get("wifi_pwd"));
        boundAs(connect, AP_CAMERA, "Hall");
    }

    @Test
    public void radarTakesTheWifiOverBleAndIsBound() throws Exception {
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        shadowOf(adapter).setEnabled(true);
        // A remote device named with the radar's id, passed to the Wi-Fi screen as its Bluetooth
        // device.
        BluetoothDevice radar = adapter.getRemoteDevice("11:22:33:44:55:66");
        shadowOf(radar).setName(BLE_RADAR);
        DeviceWifiSetActivity wifi = wifiScreen(BLE_RADAR, "R-D02A", DeviceWifiSetActivity.class, radar);
        wifi(wifi, "Home", "secret12");
        // After the Wi-Fi step, the BLE path opens DeviceSmartConnectActivity.
        DeviceSmartConnectActivity connect = TestApp.open(wifi, DeviceSmartConnectActivity.class);
        name(TestApp.open(connect, SelectSceneActivity.class), "Bedroom");
        TestApp.waitFor(() -> test.backend.device(BLE_RADAR) != null);
        assertEquals("Bedroom", test.backend.device(BLE_RADAR).get("device_name"));
    }

    @Test
    public void deviceThatNeverComesOnlineEndsInTheBindFailDialog() throws Exception {
        made(QR_CAMERA, "A5-W");
        test.logIn();
        // The check page is built without the earlier pages, so the device type is set on the
        // shared manager first.
        DeviceTypeManager.getInstance().setDeviceType(DeviceType.A5W);
        DeviceCheckBindActivity check = Robolectric.buildActivity(DeviceCheckBindActivity.class,
                new Intent().putExtra("bind_type", "qr_scan")).setup().get();
        // Runs 121 seconds of the check's delayed work; because the device never comes online, it
        // ends in the fail dialog.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(121));
        TestApp.waitFor(() -> shows(ShadowDialog.getLatestDialog(), check.getString(R.string.device_bind_fail_tip)));
        assertNull(shadowOf(check).getNextStartedActivity());
        // No device row was ever created.
        assertNull(test.backend.device(QR_CAMERA));
    }

    /** Whether the dialog shows a text view with the text. */
    private static boolean shows(Dialog dialog, String text) {
        // There is no latest dialog before the first one shows, and the latest may already be
        // dismissed, so both cases count as not showing.
        return dialog != null && dialog.isShowing() && find(dialog.getWindow().getDecorView(), text);
    }

    private static boolean find(View view, String text) {
        return text(view, text) != null;
    }

    /** The text view under the view that shows the text, or null. */
    private static View text(View view, String text) {
        // Depth-first search that returns the first matching TextView in child order.
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) return view;
        // The loop condition also tests for ViewGroup, so leaf views end the loop at once.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = text(((ViewGroup) view).getChildAt(i), text);
            if (found != null) return found;
        }
        return null;
    }

    /** The text of the QR code the view shows, waited for until a readable code is drawn. */
    private static String shownQr(ImageView code) throws InterruptedException {
        // A one-element array lets the lambda pass its result out.
        String[] text = new String[1];
        TestApp.waitFor(() -> {
            try {
                // Before the code is drawn, the drawable may be missing or not hold a readable
                // bitmap; the cast and the decode then throw, which counts as not drawn yet.
                text[0] = decode(((BitmapDrawable) code.getDrawable()).getBitmap());
                return true;
            } catch (Exception notYetDrawn) {
                return false;
            }
        });
        return text[0];
    }

    private static String decode(Bitmap bitmap) throws Exception {
        int w = bitmap.getWidth(), h = bitmap.getHeight();
        // getPixels fills the array row by row with ARGB ints, w per row.
        int[] pixels = new int[w * h];
        bitmap.getPixels(pixels, 0, w, 0, 0, w, h);
        // the app draws the code with no quiet zone: read as a pure code (else some random ciphers' codes aren't found)
        return new MultiFormatReader().decode(new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(w, h, pixels))),
                java.util.Map.of(com.google.zxing.DecodeHintType.PURE_BARCODE, true)).getText();
    }
}
