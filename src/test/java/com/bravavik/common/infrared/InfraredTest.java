/*
 * Runs the infrared pages against TestApp's in-process backend. setUp seeds a blaster IR1 and a
 * TV1 behind it with model 501 and three keys. Tests walk from the home page into
 * InfraredActivity, the appliance remotes, the add-appliance flows, the DIY remote and the central
 * air-conditioner pages. What the app sends lands in the backend's tables and device maps, which
 * tests poll with TestApp.waitFor; sent() reads the code last sent to the blaster. Tests that call
 * restart first store the new home page in homePage so openBlaster reuses it, and tearDown stops
 * TestApp after every test.
 */
package com.bravavik.common.infrared;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.RecyclerView;

import com.bravavik.common.R;
import com.bravavik.common.TestApp;
import com.bravavik.common.adapter.CenterAirAdapter;
import com.bravavik.common.adapter.ExKeyAdapter;
import com.bravavik.common.adapter.InfraredAdapter;
import com.bravavik.common.adapter.SelButtonAdapter;
import com.bravavik.common.ui.activity.AirConditionerActivity;
import com.bravavik.common.ui.activity.BrandListActivity;
import com.bravavik.common.ui.activity.CenterACActivity;
import com.bravavik.common.ui.activity.CustomControlActivity;
import com.bravavik.common.ui.activity.CustomRemoteActivity;
import com.bravavik.common.ui.activity.DeviceSettingsActivity;
import com.bravavik.common.ui.activity.HomeActivity;
import com.bravavik.common.ui.activity.InfraredActivity;
import com.bravavik.common.ui.activity.InfraredDeviceActivity;
import com.bravavik.common.ui.activity.InfraredEleActivity;
import com.bravavik.common.ui.activity.SelAddStyleActivity;
import com.bravavik.common.ui.activity.SelectSceneActivity;
import com.bravavik.common.ui.activity.SelectSensorActivity;
import com.bravavik.common.ui.activity.SmartMateActivity;
import com.bravavik.common.widget.universallist.view.UniversalRVWithPullToRefresh;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/** Infrared: the blaster's appliances, adding one, the remotes, the DIY remote, air conditioners. */
@RunWith(RobolectricTestRunner.class)
public class InfraredTest {
    private TestApp test;
    private String home;

    @Before
    public void setUp() throws Exception {
        test = TestApp.start();
        // The home id is read from the logged-in user's backend record; String.valueOf turns
        // whatever type it has into the string device() stores.
        home = String.valueOf(test.backend.user(TestApp.PHONE).get("home_id"));
        // IR1 has an empty gateway; TV1 names IR1 as its gateway, which puts it in the blaster's
        // list, and its kfid ties it to model 501.
        device("IR1", "Blaster", "IR01", "");
        device("TV1", "Living TV", "I-TV", "IR1").put("kfid", "501");
        // Model 501 gets keys with ids 0, 1, 2 and codes "501-0", "501-1", "501-2" in that order.
        model("501", "RM-1", "I-TV", "B1", "电源", "音量+", "菜单");
    }

    @After
    public void tearDown() {
        test.stop();
    }

    private Map<String, Object> device(String id, String name, String type, String gateway) {
        // Map.of is immutable, so it is wrapped in a LinkedHashMap; tests put more fields such as
        // kfid on the returned map.
        return test.backend.addDevice(home, new LinkedHashMap<>(Map.of("device_id", id, "device_name", name,
                "device_type", type, "online", "1", "gateway_id", gateway, "shake", "0")));
    }

    /** A model of the server's IR code database: its keys, each with its code. */
    private void model(String kfid, String name, String type, String brand, String... keys) {
        test.backend.table("ir_models").add(new LinkedHashMap<>(Map.of("id", kfid, "bn", name, "device_type", type, "brand_id", brand)));
        // Each key's id is its index and its code is kfid, a dash and the index; model("601", ...,
        // one key) yields the single code "601-0".
        for (int i = 0; i < keys.length; i++) {
            test.backend.table("ir_keys").add(new LinkedHashMap<>(Map.of("kfid", kfid, "keyid", String.valueOf(i),
                    "keyname", keys[i], "irdata", kfid + "-" + i)));
        }
    }

    /**
     * Logged in on first use by openBlaster; tests that log in and restart set it themselves so no
     * second login happens.
     */
    private HomeActivity homePage;

    private InfraredActivity openBlaster() throws Exception {
        if (homePage == null) homePage = test.logIn();
        Thread.sleep(1000);
        // The blaster is opened by tapping its device on the home page, which must start
        // InfraredActivity.
        TestApp.tapDevice(homePage, "IR1");
        return TestApp.open(homePage, InfraredActivity.class);
    }

    private static RecyclerView list(Activity page, int id) {
        View view = page.findViewById(id);
        // Pull-to-refresh lists wrap their RecyclerView and are unwrapped; any other view must
        // itself be a RecyclerView or the cast fails.
        return view instanceof UniversalRVWithPullToRefresh ? ((UniversalRVWithPullToRefresh) view).getRecyclerView() : (RecyclerView) view;
    }

    private static View row(Activity page, int id, int position) throws Exception {
        RecyclerView rv = list(page, id);
        // Waits until the adapter has more than position items and that row has a bound view
        // holder, so the returned view is laid out.
        TestApp.waitFor(() -> rv.getAdapter() != null && rv.getAdapter().getItemCount() > position
                && rv.findViewHolderForAdapterPosition(position) != null);
        return rv.findViewHolderForAdapterPosition(position).itemView;
    }

    @Test
    public void blasterListsItsAppliances() throws Exception {
        InfraredActivity blaster = openBlaster();
        View tv = row(blaster, R.id.recycler_view, 0);
        assertEquals("Living TV", ((TextView) tv.findViewById(R.id.tv_device_name)).getText().toString());
        // IR1 itself is not in its list: TV1 is the only appliance.
        assertEquals(1, ((InfraredAdapter) list(blaster, R.id.recycler_view).getAdapter()).getAllData().size());
    }

    /** The appliance's remote, opened from the blaster's list. */
    private static <T extends Activity> T remote(InfraredActivity blaster, int position, Class<T> type) throws Exception {
        Thread.sleep(1000);
        // Rows follow the order devices were added under IR1, so TV1 is 0 and later appliances
        // follow.
        TestApp.tap(row(blaster, R.id.recycler_view, position));
        return TestApp.open(blaster, type);
    }

    /** The code the blaster was last told to send. */
    private Object sent() {
        Object send = test.backend.device("IR1").get("send_infrared");
        // Null until the app has sent a code; the device map's send_infrared entry holds the code
        // under "code".
        return send == null ? null : ((Map<?, ?>) send).get("code");
    }

    @Test
    public void remotesSendTheKeysCodes() throws Exception {
        // The fan sits after TV1 behind IR1, so it is row 1 and its remote is InfraredEleActivity.
        device("FAN1", "Fan", "I-AP", "IR1").put("kfid", "601");
        model("601", "F-2", "I-AP", "B2", "电源");
        InfraredActivity blaster = openBlaster();
        InfraredDeviceActivity tv = remote(blaster, 0, InfraredDeviceActivity.class);
        TestApp.click(tv, R.id.iv_power);
        // The power button sends key 0 of model 501.
        TestApp.waitFor(() -> "501-0".equals(sent()));
        TestApp.click(tv, R.id.iv_more);
        RecyclerView more = (RecyclerView) ShadowDialog.getLatestDialog().findViewById(R.id.recycler_view);
        // The more-keys dialog lists only the third key of model 501, whose tap sends "501-2".
        assertEquals(List.of("菜单"), ((ExKeyAdapter) more.getAdapter()).getData());
        TestApp.idle();
        TestApp.tap(more.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.btn_ex_key_name));
        TestApp.waitFor(() -> "501-2".equals(sent()));
        TestApp.tap(more.getRootView().findViewById(R.id.iv_cancel)); // the key list closed, the remote shows again
        ShadowToast.reset();
        // Model 501 has no key for this button, so a "not found" toast shows and sent() keeps the
        // previous code.
        TestApp.click(tv, R.id.iv_voice_minus);
        assertEquals("not found", TestApp.toast());
        assertEquals("501-2", sent());

        InfraredEleActivity fan = remote(blaster, 1, InfraredEleActivity.class);
        TestApp.click(fan, R.id.iv_power);
        TestApp.waitFor(() -> "601-0".equals(sent()));
        // Three commands: 501-0, 501-2 and 601-0; the button without a key sent none.
        assertEquals(3, test.backend.table("commands").size());
    }

    /** The blaster's add button, the IR appliance types (the stand-in's), a TV, the ways to find its model. */
    private SelAddStyleActivity addTv() throws Exception {
        // Under type "3" the only IR appliance type is I-TV, so row 0 of the type list opens the
        // TV's add-style page.
        test.backend.table("sub_types").add(new LinkedHashMap<>(Map.of("device_type", "3", "type",
                List.of(Map.of("device_type", "I-TV", "cate_type", "TV", "pic", "")))));
        InfraredActivity blaster = openBlaster();
        Thread.sleep(1000);
        TestApp.click(blaster, R.id.NavBar_RightSecond);
        SelectSensorActivity types = TestApp.open(blaster, SelectSensorActivity.class);
        TestApp.tap(row(types, R.id.recycle_view, 0));
        return TestApp.open(types, SelAddStyleActivity.class);
    }

    /** The model being tried saved under a name (not without one). */
    private Map<String, Object> save(Activity trial, int button, String name) throws Exception {
        TestApp.click(trial, button);
        SelectSceneActivity save = TestApp.open(trial, SelectSceneActivity.class);
        // Counted before saving so the unnamed attempt can be checked to add no device and the new
        // row can be found at this index.
        int devices = test.backend.table("devices").size();
        ShadowToast.reset();
        // Saving with an empty name shows hint_wrong_name and writes nothing.
        TestApp.click(save, R.id.WDevice_GLW);
        assertEquals(save.getString(R.string.hint_wrong_name), TestApp.toast());
        assertEquals(devices, test.backend.table("devices").size());
        ((TextView) save.findViewById(R.id.et_device_name)).setText(name);
        TestApp.click(save, R.id.WDevice_GLW);
        TestApp.waitFor(save::isFinishing);
        // The saved appliance is the row appended at the old count.
        return test.backend.table("devices").get(devices);
    }

    @Test
    public void addApplianceByBrandAndModel() throws Exception {
        test.backend.table("ir_brands").add(new LinkedHashMap<>(Map.of("id", "B1", "bn", "Sony", "ebn", "Sony", "device_type", "I-TV")));
        // Brand B1 now holds two models, RM-1 (501) and RM-2 (502).
        model("502", "RM-2", "I-TV", "B1", "电源");
        SelAddStyleActivity style = addTv();
        TestApp.click(style, R.id.tv_bind);
        BrandListActivity brands = TestApp.open(style, BrandListActivity.class);
        TestApp.waitFor(() -> list(brands, R.id.recycler_view).getAdapter().getItemCount() == 2);
        ((SearchView) brands.findViewById(R.id.search_view)).setQuery("LG", true);
        // A query that matches no brand shows the no-result view.
        TestApp.waitFor(() -> brands.findViewById(R.id.tv_no_search_result).getVisibility() == View.VISIBLE);
        ((SearchView) brands.findViewById(R.id.search_view)).setQuery("So", true);
        TestApp.tap(row(brands, R.id.recycler_view, 1));
        InfraredDeviceActivity trial = TestApp.open(brands, InfraredDeviceActivity.class);
        // The title shows the model and its place among the brand's models; iv_next moves to RM-2,
        // whose power key sends "502-0".
        TestApp.waitFor(() -> "RM-1(1/2)".equals(((TextView) trial.findViewById(R.id.NavBar_Title)).getText().toString()));
        TestApp.click(trial, R.id.iv_next);
        TestApp.click(trial, R.id.iv_power);
        TestApp.waitFor(() -> "502-0".equals(sent()));

        Map<String, Object> added = save(trial, R.id.tv_selected, "Bedroom TV");
        assertEquals(List.of("Bedroom TV", "I-TV", "502", "IR1", home), List.of(added.get("device_name"),
                added.get("device_type"), added.get("kfid"), added.get("gateway_id"), added.get("home_id")));
        Thread.sleep(1000);
        InfraredActivity blaster = openBlaster();
        View listed = row(blaster, R.id.recycler_view, 1);
        // IR1, TV1 and the new appliance.
        assertEquals(3, test.backend.table("devices").size());
        assertEquals("Bedroom TV", ((TextView) listed.findViewById(R.id.tv_device_name)).getText().toString());
        // Clears the trial's code so the next wait only passes on a code sent by the saved remote.
        test.backend.device("IR1").remove("send_infrared");
        InfraredDeviceActivity saved = remote(blaster, 1, InfraredDeviceActivity.class);
        TestApp.click(saved, R.id.iv_power);
        TestApp.waitFor(() -> "502-0".equals(sent()));
    }

    /** The blaster reports a code it learned, on the user's topic. */
    private void learned(String code) throws Exception {
        // A DEVICECHANGE message for IR1 with the code under data, published on the user's topic
        // from the backend record.
        TestApp.publish(String.valueOf(test.backend.user(TestApp.PHONE).get("topic")),
                "{\"type\":\"DEVICECHANGE\",\"device_id\":\"IR1\",\"data\":{\"code\":\"" + code + "\"}}");
    }

    @Test
    public void addApplianceByMatchingLearnedKeys() throws Exception {
        // Model 502's two keys have codes "502-0" and "502-1".
        model("502", "RM-2", "I-TV", "B1", "电源", "菜单");
        test.logIn();
        homePage = test.restart();
        SelAddStyleActivity style = addTv();
        TestApp.click(style, R.id.tv_ai);
        SmartMateActivity mate = TestApp.open(style, SmartMateActivity.class);
        // Codes are reported only after the app has asked IR1 to adapt, or the page would not be
        // listening yet.
        TestApp.waitFor(() -> test.backend.device("IR1").containsKey("adapt_infrared"));
        // The first learned code enables the next button; a second code shows the second match
        // slot.
        learned("502-1");
        TestApp.waitFor(() -> mate.findViewById(R.id.tv_next).isEnabled());
        learned("502-0");
        TestApp.waitFor(() -> mate.findViewById(R.id.tv_btn_1).getVisibility() == View.VISIBLE);
        TestApp.click(mate, R.id.tv_next);
        InfraredDeviceActivity trial = TestApp.open(mate, InfraredDeviceActivity.class);
        // Both learned codes belong to model 502, so it is the single match, shown as 1 of 1.
        assertEquals("RM-2(1/1)", text(trial.getWindow().getDecorView(), R.id.NavBar_Title));
        Map<String, Object> added = save(trial, R.id.tv_selected, "Study TV");
        assertEquals(List.of("Study TV", "502", "IR1"), List.of(added.get("device_name"), added.get("kfid"), added.get("gateway_id")));
    }

    /** The page's learn step: SmartMateActivity asks the blaster to learn, the blaster reports the code, the page gets it. */
    private void learn(Activity page, String code) throws Exception {
        // The page starts SmartMateActivity for a result, which Robolectric does not launch, so
        // the test builds it from the intent, waits for the learn request to reach IR1, reports
        // the code, and hands the finished page's result back to the caller.
        TestApp.waitFor(() -> shadowOf(page).peekNextStartedActivityForResult() != null);
        Intent asked = shadowOf(page).getNextStartedActivityForResult().intent;
        SmartMateActivity mate = Robolectric.buildActivity(SmartMateActivity.class, asked).setup().get();
        TestApp.waitFor(() -> test.backend.device("IR1").containsKey("Learn_infrared"));
        learned(code);
        TestApp.waitFor(mate::isFinishing);
        shadowOf(page).receiveResult(asked, shadowOf(mate).getResultCode(), shadowOf(mate).getResultIntent());
        TestApp.idle();
    }

    /** The key-name dialog of the DIY remote, confirmed with the name. */
    private static void keyName(String name) {
        // The latest dialog is taken to be the key-name dialog; its right button confirms.
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((TextView) dialog.findViewById(R.id.et_dialog_ios_edit_input)).setText(name);
        TestApp.tap(dialog.findViewById(R.id.tv_dialog_ios_edit_right));
        TestApp.idle();
    }

    @Test
    public void diyRemoteLearnsNamedKeysAndIsSaved() throws Exception {
        // Row 0 of the type list is the DIY type, opening CustomControlActivity; row 1 there
        // becomes the saved device type I-PR.
        test.backend.table("sub_types").add(new LinkedHashMap<>(Map.of("device_type", "3", "type", List.of(
                Map.of("device_type", "I-CUS", "cate_type", "DIY"), Map.of("device_type", "I-PR", "cate_type", "Projector")))));
        test.logIn();
        homePage = test.restart();
        InfraredActivity blaster = openBlaster();
        Thread.sleep(1000);
        TestApp.click(blaster, R.id.NavBar_RightSecond);
        SelectSensorActivity types = TestApp.open(blaster, SelectSensorActivity.class);
        TestApp.tap(row(types, R.id.recycle_view, 0));
        CustomControlActivity control = TestApp.open(types, CustomControlActivity.class);
        TestApp.tap(row(control, R.id.recycle_view, 1).findViewById(R.id.tv_name));
        TestApp.click(control, R.id.tv_next);
        CustomRemoteActivity remote = TestApp.open(control, CustomRemoteActivity.class);
        ShadowToast.reset();
        TestApp.click(remote, R.id.tv_result);
        // Saving a remote with no keys only shows a toast.
        assertEquals(remote.getString(R.string.infrared_hint_match_at_least_one_key), TestApp.toast());

        TestApp.click(remote, R.id.btn_add);
        ShadowToast.reset();
        // An empty key name is refused with hint_wrong_empty and no learn command is sent.
        keyName("");
        assertEquals(remote.getString(R.string.hint_wrong_empty), TestApp.toast());
        assertTrue(test.backend.table("commands").isEmpty());
        TestApp.click(remote, R.id.btn_add);
        keyName("Power");
        learn(remote, "L-1");
        Thread.sleep(1000);
        // The learned key is row 0 and tapping it sends its code.
        TestApp.tap(row(remote, R.id.recycle_view, 0).findViewById(R.id.tv_name));
        TestApp.waitFor(() -> "L-1".equals(sent()));

        Map<String, Object> saved = save(remote, R.id.tv_result, "Projector");
        // The DIY remote is saved with diy_remote "1", and its learned key is appended to ir_keys
        // under the new device's kfid.
        assertEquals(List.of("Projector", "I-PR", "1", "IR1"), List.of(saved.get("device_name"), saved.get("device_type"),
                saved.get("diy_remote"), saved.get("gateway_id")));
        List<Map<String, Object>> keys = test.backend.table("ir_keys");
        Map<String, Object> key = keys.get(keys.size() - 1);
        assertEquals(List.of(saved.get("kfid"), "Power", "L-1"), List.of(key.get("kfid"), key.get("keyname"), key.get("irdata")));
    }

    /** The DIY remote's "manage" sheet, its item picked (0 rename, 1 delete). */
    private static void manage(CustomRemoteActivity remote, int item) throws Exception {
        TestApp.click(remote, R.id.NavBar_RightText);
        // The sheet's items are laid out asynchronously, so the wanted item is awaited before it
        // is tapped.
        RecyclerView items = ShadowDialog.getLatestDialog().findViewById(R.id.rv_dialog_ios_functions);
        TestApp.waitFor(() -> items.findViewHolderForAdapterPosition(item) != null);
        TestApp.tap(items.findViewHolderForAdapterPosition(item).itemView.findViewById(R.id.ll_item_ios));
        TestApp.idle();
    }

    @Test
    public void diyRemoteKeysRenamedDeletedAndAdded() throws Exception {
        // DIY1 follows TV1 behind IR1, so it is row 1 of the blaster list; its two keys have ids
        // 11 and 12.
        device("DIY1", "Projector", "I-PR", "IR1").putAll(Map.of("kfid", "701", "diy_remote", "1"));
        for (String[] key : new String[][]{{"11", "Power", "L-1"}, {"12", "Menu", "L-2"}}) {
            test.backend.table("ir_keys").add(new LinkedHashMap<>(Map.of("kfid", "701", "keyid", key[0], "keyname", key[1], "irdata", key[2])));
        }
        test.logIn();
        homePage = test.restart();
        CustomRemoteActivity remote = remote(openBlaster(), 1, CustomRemoteActivity.class);
        assertEquals("Menu", text(row(remote, R.id.recycle_view, 1), R.id.tv_name));
        TestApp.click(remote, R.id.NavBar_RightFirst);
        // The settings page is started for a result and is built by hand from that intent; its
        // result is then delivered back to the remote.
        Intent asked = shadowOf(remote).getNextStartedActivityForResult().intent;
        DeviceSettingsActivity settings = Robolectric.buildActivity(DeviceSettingsActivity.class, asked).setup().get();
        Thread.sleep(1000);
        TestApp.click(settings, R.id.device_edit_sin);
        shadowOf(remote).receiveResult(asked, shadowOf(settings).getResultCode(), shadowOf(settings).getResultIntent());

        manage(remote, 0);
        TestApp.tap(row(remote, R.id.recycle_view, 0).findViewById(R.id.tv_name));
        keyName("On");
        // ir_keys holds model 501's three keys at 0 to 2, then Power at 3 and Menu at 4, so index
        // 3 is the Power key.
        Map<String, Object> power = test.backend.table("ir_keys").get(3);
        TestApp.waitFor(() -> "On".equals(power.get("keyname")));
        // the answer renames the row last tapped and redraws the list: the next row is tapped once the list shows the new name
        TestApp.waitFor(() -> "On".equals(((SelButtonAdapter) list(remote, R.id.recycle_view).getAdapter()).getData().get(0).get("keyname")));
        TestApp.click(remote, R.id.NavBar_RightText);
        manage(remote, 1);
        TestApp.tap(row(remote, R.id.recycle_view, 1).findViewById(R.id.tv_name));
        TestApp.click(remote, R.id.tv_del);
        // Deleting row 1 (Menu) leaves five rows minus one, four.
        TestApp.waitFor(() -> test.backend.table("ir_keys").size() == 4);

        TestApp.click(remote, R.id.NavBar_RightText); // done: the add button shows again
        TestApp.click(remote, R.id.btn_add);
        keyName("Mute");
        learn(remote, "L-3");
        // Mute is appended after the deletion, at index 4.
        Map<String, Object> mute = test.backend.table("ir_keys").get(4);
        assertEquals(List.of("701", "Mute", "L-3"), List.of(mute.get("kfid"), mute.get("keyname"), mute.get("irdata")));
        // Renaming changed only the name; the learned code stays.
        assertEquals("L-1", power.get("irdata"));
    }

    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    private static Map<String, Object> unit(String name, int temperature) {
        // A unit loads switched off, with room temperature 25, wind 4 and mode 0.
        return new LinkedHashMap<>(Map.of("name", name, "switch", false, "temp_v", temperature, "room_temp_v", 25, "ws_m", 4, "mode", 0));
    }

    @Test
    public void airConditionerCompanionAndItsUnits() throws Exception {
        device("GW1", "Gateway", "GW", "");
        Map<String, Object> companion = device("CAC1", "Central AC", "G-CAC", "GW1");
        Map<String, Object> bedroom = unit("Bedroom", 29), study = unit("Study", 24);
        // The companion CAC1 sits behind gateway GW1 and carries its units as air1 and air2.
        companion.putAll(Map.of("air_ole_s", "11", "air1", bedroom, "air2", study));
        HomeActivity homePage = test.logIn();
        Thread.sleep(1000);
        TestApp.tapDevice(homePage, "CAC1");
        CenterACActivity center = TestApp.open(homePage, CenterACActivity.class);
        View first = row(center, R.id.recycle_view, 0);
        assertEquals(List.of("Bedroom", "29℃"), List.of(text(first, R.id.tv_device_name), text(first, R.id.tv_tempera)));
        assertEquals("Study", text(row(center, R.id.recycle_view, 1), R.id.tv_device_name));
        Thread.sleep(1000);
        // One power tap switches both units on.
        TestApp.click(center, R.id.iv_power);
        TestApp.waitFor(() -> Boolean.TRUE.equals(bedroom.get("switch")) && Boolean.TRUE.equals(study.get("switch")));
        // the page redraws its units on the answer; the unit to tap is the redrawn one, shown switched on
        TestApp.waitFor(() -> ((CenterAirAdapter) list(center, R.id.recycle_view).getAdapter()).getData().stream()
                .filter(unit -> Boolean.TRUE.equals(unit.get("switch"))).count() == 2);

        Thread.sleep(1000);
        TestApp.tap(row(center, R.id.recycle_view, 0));
        AirConditionerActivity ac = TestApp.open(center, AirConditionerActivity.class);
        View page = ac.getWindow().getDecorView();
        TestApp.waitFor(() -> "29".equals(text(page, R.id.tv_num)));
        TestApp.click(ac, R.id.iv_end_opera);
        TestApp.waitFor(() -> "30".equals(text(page, R.id.tv_num)));
        // The backend stores the new temperature as a Long, so the check compares 30L.
        assertEquals(30L, bedroom.get("temp_v"));
        int commands = test.backend.table("commands").size();
        TestApp.click(ac, R.id.iv_end_opera);
        // A second raise from 30 sends no command.
        assertEquals(commands, test.backend.table("commands").size());
        TestApp.click(ac, R.id.radio_button_1);
        TestApp.waitFor(() -> Long.valueOf(1).equals(bedroom.get("mode")));
        View wind = ac.findViewById(R.id.indicator_seek_bar);
        for (int action : new int[]{MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
            // A touch at half the bar's width sets wind level 2.
            wind.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, wind.getWidth() / 2f, 1, 0));
        }
        TestApp.waitFor(() -> Long.valueOf(2).equals(bedroom.get("ws_m")));
        TestApp.click(ac, R.id.tv_power);
        TestApp.waitFor(() -> Boolean.FALSE.equals(bedroom.get("switch")));
        TestApp.waitFor(() -> ac.getString(R.string.global_open).equals(text(page, R.id.tv_power))); // once the answer is in
        // Powering off one unit leaves the other switched on.
        assertEquals(Boolean.TRUE, study.get("switch"));
    }

    /** A unit that loads switched off, powered on at its page: its mode buttons take a touch. */
    @Test
    public void airConditionerPoweredOnAtItsPageTakesAMode() throws Exception {
        device("GW1", "Gateway", "GW", "");
        Map<String, Object> bedroom = unit("Bedroom", 26);
        // One unit, loaded at 26 degrees and switched off.
        device("CAC1", "Central AC", "G-CAC", "GW1").putAll(Map.of("air_ole_s", "1", "air1", bedroom));
        HomeActivity homePage = test.logIn();
        Thread.sleep(1000);
        TestApp.tapDevice(homePage, "CAC1");
        CenterACActivity center = TestApp.open(homePage, CenterACActivity.class);
        Thread.sleep(1000);
        TestApp.tap(row(center, R.id.recycle_view, 0));
        AirConditionerActivity ac = TestApp.open(center, AirConditionerActivity.class);
        View page = ac.getWindow().getDecorView();
        TestApp.waitFor(() -> "26".equals(text(page, R.id.tv_num)));
        TestApp.click(ac, R.id.tv_power);
        TestApp.waitFor(() -> Boolean.TRUE.equals(bedroom.get("switch")));
        // The button reads global_close once the unit is on; the mode buttons are touched only
        // after that answer.
        TestApp.waitFor(() -> ac.getString(R.string.global_close).equals(text(page, R.id.tv_power))); // once the answer is in

        View cool = ac.findViewById(R.id.radio_button_1); // touched as a finger does: a disabled button ignores it
        for (int action : new int[]{MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
            cool.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, cool.getWidth() / 2f, cool.getHeight() / 2f, 0));
        }
        TestApp.waitFor(() -> Long.valueOf(1).equals(bedroom.get("mode")));
    }
}
