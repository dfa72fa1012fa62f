/*
 * Drives the scene screens through Robolectric against the backend that TestApp provides, and
 * checks what each flow writes to the backend's tables. setUp seeds one switch device with a task
 * and a condition catalogue for its type, and it clears the scene held by TaskJsonHelper. Tests
 * seed rows with mission() and open the scene list with openScenes(). They then walk the sub-pages
 * with start() and tapRow(), and back() replays the editor's lifecycle each time a sub-page
 * returns to it. save() reads a created scene back as the last row of the missions table.
 */
package com.bravavik.common.scene;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.Switch;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bravavik.common.R;
import com.bravavik.common.TestApp;
import com.bravavik.common.bean.MissionBean;
import com.bravavik.common.ctrl.TaskJsonHelper;
import com.bravavik.common.dialog.IosScrollDialog;
import com.bravavik.common.ui.activity.AddConditionActivity;
import com.bravavik.common.ui.activity.AddSubconditionActivity;
import com.bravavik.common.ui.activity.AddSubtaskActivity;
import com.bravavik.common.ui.activity.AddTimeActivity;
import com.bravavik.common.ui.activity.AddTaskActivity;
import com.bravavik.common.ui.activity.DeviceSettingsActivity;
import com.bravavik.common.ui.activity.SceneSwitchEditActivity;
import com.bravavik.common.ui.activity.SceneSwitchTaskActivity;
import com.bravavik.common.ui.activity.SmartGateway2Activity;
import com.bravavik.common.ui.activity.HomeActivity;
import com.bravavik.common.ui.activity.IconActivity;
import com.bravavik.common.ui.activity.NewShowMissionActivity;
import com.bravavik.common.ui.activity.NewEditMissionActivity;
import com.bravavik.common.ui.activity.SmartActivity;
import com.bravavik.common.ui.activity.SmartRecommendActivity;
import com.bravavik.common.ui.activity.SmartSelectTypeActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/** Scenes ("missions"): the lists from the home header's scene button, creating, running. */
@RunWith(RobolectricTestRunner.class)
public class SceneTest {
    /**
     * A new TestApp is made before each test and stopped after it; its backend holds every table
     * these tests seed and assert on.
     */
    private TestApp test;
    /**
     * The logged-in phone user's home id as a String, so that seeded rows and the asserted home_id
     * values compare equal with equals().
     */
    private String home;

    @Before
    public void setUp() throws Exception {
        test = TestApp.start();
        // Clears the scene kept by TaskJsonHelper's instance, so the editor starts with no tasks
        // or conditions left over from another test.
        TaskJsonHelper.getInstance().setSchedule(new MissionBean()); // the app's scene being edited: none at its start
        home = String.valueOf(test.backend.user(TestApp.PHONE).get("home_id"));
        // One online G-K1 switch, SW1, under gateway GW1 and starting with power_switch "0";
        // running a scene is expected to turn this value to "1".
        test.backend.addDevice(home, new LinkedHashMap<>(Map.of("device_id", "SW1", "device_name", "Lamp",
                "device_type", "G-K1", "online", "1", "gateway_id", "GW1", "power_switch", "0")));
        // This must run after the device exists, because the add-task and add-condition pages list
        // the catalogue rows for the device types in the home.
        catalogue();
    }

    /**
     * Gives G-K1 one task (power_switch to "1", shown as On) and one condition (power_switch is
     * "0", shown as Turned off); each is row 0 of its sub-page, which is the row tapRow picks.
     */
    private void catalogue() {
        test.backend.table("tasks").add(new LinkedHashMap<>(Map.of("device_type", "G-K1", "command", "power_switch",
                "value", "1", "title", "Switch", "brief", "On", "brief_en", "On")));
        test.backend.table("conditions").add(new LinkedHashMap<>(Map.of("device_type", "G-K1", "condition", "power_switch",
                "value", "0", "brief", "Turned off", "brief_en", "Turned off")));
    }

    @After
    public void tearDown() {
        test.stop();
    }

    /**
     * Seeds a mission and returns the same map object that was added to the table, so the
     * backend's later edits to that row can be seen through it. The id is the name's hashCode
     * masked to its low 16 bits, which makes it non-negative and the same for the same name. As
     * these tests read type, "0" is one-key, "1" is timed and "2" is linkage; switchOn is "1" for
     * on.
     */
    private Map<String, Object> mission(String name, String type, String switchOn) {
        Map<String, Object> mission = new LinkedHashMap<>(Map.of("id", name.hashCode() & 0xffff, "name", name, "type", type,
                "switch", switchOn, "home_id", home, "dir_count", 1));
        // One direction (SW1, power_switch to "1"), which matches dir_count 1.
        mission.put("directions", new ArrayList<>(List.of(Map.of("device_id", "SW1", "device_name", "Lamp",
                "commands", List.of(Map.of("command", "power_switch", "value", "1"))))));
        test.backend.table("missions").add(mission);
        return mission;
    }

    /**
     * Logs in, taps the home header's smart button and returns the SmartActivity that the tap
     * started.
     */
    private SmartActivity openScenes() throws Exception {
        HomeActivity homePage = test.logIn();
        TestApp.click(homePage, R.id.iv_smart);
        return TestApp.open(homePage, SmartActivity.class);
    }

    /**
     * Waits until the list holds at least position+1 items and that row is laid out, because the
     * adapter is filled after a backend answer; findViewHolderForAdapterPosition returns null for
     * any row that is not yet bound.
     */
    private static View item(SmartActivity scenes, int list, int position) throws Exception {
        RecyclerView rv = scenes.findViewById(list);
        TestApp.waitFor(() -> rv.getAdapter() != null && rv.getAdapter().getItemCount() > position
                && rv.findViewHolderForAdapterPosition(position) != null);
        return rv.findViewHolderForAdapterPosition(position).itemView;
    }

    @Test
    public void listsRunOneKeySceneAndSwitchAutomation() throws Exception {
        // The one-key scene appears in execute_list and the linkage scene appears in linkage_list,
        // each at row 0.
        mission("Go home", "0", "1");
        Map<String, Object> linkage = mission("Night", "2", "1");
        SmartActivity scenes = openScenes();

        // Running the scene should make the backend move SW1's power_switch from "0" to "1".
        TestApp.tap(item(scenes, R.id.execute_list, 0).findViewById(R.id.tv_go_home));
        TestApp.waitFor(() -> "1".equals(test.backend.device("SW1").get("power_switch")));

        // Tapping the automation's switch turns its row's switch from "1" to "0" in the same map
        // that mission() returned.
        Switch toggle = item(scenes, R.id.linkage_list, 0).findViewById(R.id.notifi_switch);
        TestApp.tap(toggle);
        TestApp.waitFor(() -> "0".equals(linkage.get("switch")));
    }

    /** The activity the given one started, brought up with its controller. */
    private static <T extends Activity> ActivityController<T> start(Activity from, Class<T> type) throws Exception {
        // The start can follow a backend answer, so this waits first. peek leaves the intent
        // queued; getNextStartedActivity then removes it, so the next call sees the intent started
        // after it.
        TestApp.waitFor(() -> shadowOf(from).peekNextStartedActivity() != null);
        Intent next = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), next.getComponent().getClassName());
        // Built from the intent that was actually started, so its extras reach the new page;
        // setup() runs create through resume.
        ActivityController<T> controller = Robolectric.buildActivity(type, next).setup();
        TestApp.idle();
        return controller;
    }

    /** The editor is left for a sub-page and shown again when that page ends (singleTask). */
    private static void back(ActivityController<?> editor) {
        // Replays the callbacks on the same instance instead of creating a new one, so the editor
        // returns to the foreground with its state intact.
        editor.pause().stop().restart().start().resume();
        TestApp.idle();
    }

    /** Taps a view of a list's row (0: the row), a second after the last tap (ClickUtils2 ignores faster taps). */
    private static void tapRow(Activity page, int list, int position, int view) throws Exception {
        // This waits on the real clock rather than Robolectric's clock, because the tap guard
        // measures real time.
        Thread.sleep(1000);
        RecyclerView rv = page.findViewById(list);
        TestApp.waitFor(() -> rv.getAdapter() != null && rv.getAdapter().getItemCount() > position
                && rv.findViewHolderForAdapterPosition(position) != null);
        View item = rv.findViewHolderForAdapterPosition(position).itemView;
        // A view argument of 0 means the row itself; Android resource ids are never 0, so this
        // cannot clash with a real id.
        TestApp.tap((view == 0 ? item : item.findViewById(view)));
        TestApp.idle();
    }

    /** A task: the device from the list of the home's devices, its command from its catalogue. */
    private static void addTask(ActivityController<NewEditMissionActivity> editor) throws Exception {
        NewEditMissionActivity edit = editor.get();
        // An empty scene shows fl_no_task, and iv_add_task is used otherwise, so the same helper
        // adds a first task or any later one.
        TestApp.click(edit, edit.findViewById(R.id.fl_no_task).getVisibility() == View.VISIBLE ? R.id.fl_no_task : R.id.iv_add_task);
        AddTaskActivity addTask = start(edit, AddTaskActivity.class).get();
        // Row 0 is SW1, the home's only device; on the next page, row 0 is the catalogue's
        // power_switch task.
        tapRow(addTask, R.id.task_list, 0, R.id.add_item);
        AddSubtaskActivity subtask = start(addTask, AddSubtaskActivity.class).get();
        tapRow(subtask, R.id.task_list, 0, R.id.add_item);
        TestApp.click(subtask, R.id.tv_next_step);
        // Next step starts the editor again. That intent is checked and consumed, the extra
        // instance that start builds from it is not used, and back() brings the original editor to
        // the front.
        start(subtask, NewEditMissionActivity.class);
        back(editor);
    }

    /**
     * Set by newScene, so that the trigger's follow-up page can be opened from it; each call
     * overwrites it with the newest page.
     */
    private SmartSelectTypeActivity selectType;

    /**
     * Opens the editor from the create button, names the scene, opens the trigger-type page and
     * taps the given trigger. The editor is returned without being resumed: the caller runs back()
     * itself, either at once or after the trigger's page ends.
     */
    private ActivityController<NewEditMissionActivity> newScene(SmartActivity scenes, String name, int trigger) throws Exception {
        TestApp.click(scenes, R.id.tv_create_scene);
        ActivityController<NewEditMissionActivity> editor = start(scenes, NewEditMissionActivity.class);
        ((TextView) editor.get().findViewById(R.id.et_scene_name)).setText(name);
        TestApp.click(editor.get(), R.id.fl_no_condition);
        selectType = start(editor.get(), SmartSelectTypeActivity.class).get();
        TestApp.click(selectType, trigger);
        return editor;
    }

    private Map<String, Object> save(ActivityController<NewEditMissionActivity> editor) throws Exception {
        TestApp.click(editor.get(), R.id.NavBar_RightText);
        // The editor finishes only after a save is accepted; the new scene is taken as the last
        // row, so the table must not be empty at this point.
        TestApp.waitFor(editor.get()::isFinishing);
        List<Map<String, Object>> missions = test.backend.table("missions");
        return missions.get(missions.size() - 1);
    }

    @Test
    public void createOneKeySceneWithATask() throws Exception {
        SmartActivity scenes = openScenes();
        TestApp.click(scenes, R.id.NavBar_RightFirst); // the top bar's add
        NewEditMissionActivity edit = start(scenes, NewEditMissionActivity.class).get();
        // Saving with no name shows hint_wrong_name, and saving with a name but no trigger shows
        // smart_hint_choose_trigger, so the name is checked first.
        TestApp.click(edit, R.id.NavBar_RightText);
        assertEquals(edit.getString(R.string.hint_wrong_name), TestApp.toast());
        ((TextView) edit.findViewById(R.id.et_scene_name)).setText("Evening");
        TestApp.click(edit, R.id.NavBar_RightText);
        assertEquals(edit.getString(R.string.smart_hint_choose_trigger), TestApp.toast());
        // This editor is dropped, and the scene is made again below through the create button.
        edit.finish();

        ActivityController<NewEditMissionActivity> editor = newScene(scenes, "Evening", R.id.rl_one_click);
        // A one-click trigger opens no page of its own, so the editor is brought back at once.
        back(editor);
        // A trigger without a task is refused with a hint, and nothing is written to missions.
        TestApp.click(editor.get(), R.id.NavBar_RightText);
        assertEquals(edit.getString(R.string.timer_hint_add_smart_task_first), TestApp.toast());
        assertTrue(test.backend.table("missions").isEmpty());
        addTask(editor);
        Map<String, Object> saved = save(editor);
        assertEquals("Evening", saved.get("name"));
        assertEquals(home, saved.get("home_id"));
        // Follows directions[0].commands[0].brief: the catalogue's "On" is copied into the saved
        // command.
        assertEquals("On", ((Map<?, ?>) ((List<?>) ((Map<?, ?>) ((List<?>) saved.get("directions")).get(0)).get("commands")).get(0)).get("brief"));
    }

    @Test
    public void openEditAndDeleteScene() throws Exception {
        // saved is the live row, so the rename made by the editor below shows in it without
        // reading the table again.
        Map<String, Object> saved = mission("Go home", "0", "1");
        // One icon row; as the asserts below show, choosing it sets both the scene's icon and its
        // name from this row.
        test.backend.table("icons").add(new LinkedHashMap<>(Map.of("icon", "scene_work", "name", "Work")));
        SmartActivity scenes = openScenes();

        TestApp.tap(item(scenes, R.id.execute_list, 0).findViewById(R.id.onkey_item));
        NewShowMissionActivity shown = TestApp.open(scenes, NewShowMissionActivity.class);
        assertEquals("Go home", ((TextView) shown.findViewById(R.id.tv_scene_name)).getText().toString());
        assertEquals(1, ((RecyclerView) shown.findViewById(R.id.rv_tasks)).getAdapter().getItemCount());

        TestApp.click(shown, R.id.tv_edit_more);
        ActivityController<NewEditMissionActivity> editor = start(shown, NewEditMissionActivity.class);
        NewEditMissionActivity edit = editor.get();
        // IconActivity is started for a result, and that result is delivered by hand below.
        TestApp.click(edit, R.id.iv_scene_pic);
        IconActivity icons = start(edit, IconActivity.class).get();
        tapRow(icons, R.id.rv_mission_icon, 0, R.id.ll_scene);
        // Stops the editor as the system would while IconActivity is on top, then passes
        // IconActivity's result code and intent through the request the editor made, before back()
        // resumes the editor.
        editor.pause().stop();
        shadowOf(edit).receiveResult(shadowOf(edit).getNextStartedActivityForResult().intent,
                shadowOf(icons).getResultCode(), shadowOf(icons).getResultIntent());
        back(editor);
        TestApp.click(edit, R.id.NavBar_RightText);
        TestApp.waitFor(edit::isFinishing);
        // The table still holds one row, so editing updated the existing scene instead of adding
        // another.
        assertEquals(1, test.backend.table("missions").size());
        assertEquals("Work", saved.get("name"));
        assertEquals("scene_work", saved.get("icon"));

        // A long press opens the delete confirmation, and its right-hand choice removes the row
        // from the backend.
        item(scenes, R.id.execute_list, 0).findViewById(R.id.onkey_item).performLongClick();
        TestApp.idle();
        TestApp.tap(ShadowDialog.getLatestDialog().findViewById(R.id.tv_dialog_ios_choices_right));
        TestApp.waitFor(() -> test.backend.table("missions").isEmpty());
    }

    @Test
    public void createTimedSceneWithDelayAndLinkageScene() throws Exception {
        SmartActivity scenes = openScenes();
        ActivityController<NewEditMissionActivity> editor = newScene(scenes, "Morning", R.id.rl_timed_execute);
        // The timed trigger leads from selectType to AddTimeActivity; saving there with the
        // default time returns to the editor.
        AddTimeActivity time = TestApp.open(selectType, AddTimeActivity.class);
        TestApp.click(time, R.id.NavBar_RightText);
        start(time, NewEditMissionActivity.class);
        back(editor);
        addTask(editor);
        // The delay control on the task's row opens an IosScrollDialog.
        tapRow(editor.get(), R.id.rv_tasks, 0, R.id.tv_new_mission_delay);
        IosScrollDialog delay = (IosScrollDialog) ShadowDialog.getLatestDialog();
        // With the wheel set this way, confirming stores delay "30" on the command, as asserted
        // below.
        delay.setWheelPosition(2, 30);
        TestApp.tap(delay.findViewById(R.id.tv_dialog_positive));
        Map<String, Object> timed = save(editor);
        assertEquals("1", timed.get("type"));
        // Only the two-digit HH:mm shape is checked, because the default time is not fixed by the
        // test.
        assertTrue(String.valueOf(timed.get("trigger_time")).matches("\\d\\d:\\d\\d"));
        Map<?, ?> command = (Map<?, ?>) ((List<?>) ((Map<?, ?>) ((List<?>) timed.get("directions")).get(0)).get("commands")).get(0);
        assertEquals("30", command.get("delay"));

        // The second scene uses the same flow, and newScene replaces selectType with the new
        // trigger page.
        editor = newScene(scenes, "Lamp off", R.id.rl_device_link);
        AddConditionActivity condition = TestApp.open(selectType, AddConditionActivity.class);
        // Row 0 is SW1; row 0 of the sub-page is the catalogue condition shown as Turned off.
        tapRow(condition, R.id.condition_list, 0, R.id.add_item);
        AddSubconditionActivity sub = start(condition, AddSubconditionActivity.class).get();
        tapRow(sub, R.id.subcondition_list, 0, R.id.add_item);
        TestApp.click(sub, R.id.tv_next_step);
        start(sub, NewEditMissionActivity.class);
        back(editor);
        addTask(editor);
        Map<String, Object> linkage = save(editor);
        assertEquals("2", linkage.get("type"));
        // The condition's brief is copied from the catalogue into conditions[0].
        assertEquals("Turned off", ((Map<?, ?>) ((List<?>) linkage.get("conditions")).get(0)).get("brief"));
    }

    /** A delay confirmed after the app was left and shown again (its dialog still open) is kept on the task. */
    @Test
    public void delayConfirmedAfterTheAppCameBackIsKept() throws Exception {
        ActivityController<NewEditMissionActivity> editor = newScene(openScenes(), "Evening", R.id.rl_one_click);
        back(editor);
        addTask(editor);
        tapRow(editor.get(), R.id.rv_tasks, 0, R.id.tv_new_mission_delay);
        IosScrollDialog delay = (IosScrollDialog) ShadowDialog.getLatestDialog();
        // The dialog read before the lifecycle replay is the one confirmed after it, so its delay
        // must still reach the task row it was opened for.
        back(editor); // the app sent to the background and brought back
        delay.setWheelPosition(2, 30);
        TestApp.tap(delay.findViewById(R.id.tv_dialog_positive));
        Map<String, Object> saved = save(editor);
        Map<?, ?> command = (Map<?, ?>) ((List<?>) ((Map<?, ?>) ((List<?>) saved.get("directions")).get(0)).get("commands")).get(0);
        assertEquals("30", command.get("delay"));
    }

    @Test
    public void addRecommendedSceneToMyScenes() throws Exception {
        // A direction that already carries its catalogue text, as a recommendation row supplies
        // it.
        Map<String, Object> direction = Map.of("device_id", "SW1", "device_name", "Lamp", "device_type", "G-K1",
                "title", "Switch", "brief", "On", "brief_en", "On", "command", "power_switch");
        // Two recommendations: one with a single direction and exist "1", and one with no
        // directions and exist "0".
        test.backend.table("recommends").add(new LinkedHashMap<>(Map.of("type", "0", "icon", "scene_home", "exist", "1",
                "directions", List.of(direction))));
        test.backend.table("recommends").add(new LinkedHashMap<>(Map.of("type", "1", "exist", "0", "directions", List.of())));
        SmartActivity scenes = openScenes();
        TestApp.click(scenes, R.id.tv_scene_recommend);

        TestApp.click(scenes, R.id.iv_leave);
        SmartRecommendActivity leave = TestApp.open(scenes, SmartRecommendActivity.class);
        // The page opened from iv_leave ends up with its add button hidden.
        TestApp.waitFor(() -> leave.findViewById(R.id.tv_add_task).getVisibility() == View.GONE);

        TestApp.click(scenes, R.id.iv_back);
        SmartRecommendActivity back = TestApp.open(scenes, SmartRecommendActivity.class);
        // The page opened from iv_back lists Lamp and can add it to the user's scenes.
        TestApp.waitFor(() -> shows(back.findViewById(R.id.rv_tasks), "Lamp"));
        TestApp.click(back, R.id.tv_add_task);
        // Waits for the row's directions list and not only the row, because the asserts below read
        // into that list.
        TestApp.waitFor(() -> !test.backend.table("missions").isEmpty() && test.backend.table("missions").get(0).get("directions") instanceof List);
        Map<String, Object> added = test.backend.table("missions").get(0);
        // The name comes from an app string, because the recommendation row has none.
        assertEquals(back.getString(R.string.smart_protect_family_go_home), added.get("name"));
        assertEquals("SW1", ((Map<?, ?>) ((List<?>) added.get("directions")).get(0)).get("device_id"));
    }

    @Test
    public void keyOfASceneSwitchKeepsItsScene() throws Exception {
        // A One-Key pad; its key_1 condition fills the key list that SceneSwitchEditActivity shows
        // at row 0.
        test.backend.addDevice(home, new LinkedHashMap<>(Map.of("device_id", "PAD1", "device_name", "Pad", "device_type", "One-Key", "online", "1")));
        test.backend.table("conditions").add(new LinkedHashMap<>(Map.of("device_type", "One-Key", "condition", "key_1", "brief", "Key 1", "brief_en", "Key 1")));
        HomeActivity homePage = test.logIn();
        TestApp.tapDevice(homePage, "PAD1");
        Activity pad = TestApp.open(homePage, SmartGateway2Activity.class);
        TestApp.click(pad, R.id.NavBar_RightFirst);
        DeviceSettingsActivity settings = TestApp.open(pad, DeviceSettingsActivity.class);
        TestApp.click(settings, R.id.ev_keystroke_setting);
        SceneSwitchEditActivity keys = start(settings, SceneSwitchEditActivity.class).get();
        tapRow(keys, R.id.recycle_view, 0, 0);
        ActivityController<SceneSwitchTaskActivity> key = start(keys, SceneSwitchTaskActivity.class);
        // A key that has no task is refused with the same hint the scene editor gives.
        TestApp.click(key.get(), R.id.NavBar_RightText); // no task yet
        assertEquals(keys.getString(R.string.timer_hint_add_smart_task_first), TestApp.toast());

        TestApp.click(key.get(), R.id.fl_no_task);
        AddTaskActivity addTask = start(key.get(), AddTaskActivity.class).get();
        tapRow(addTask, R.id.task_list, 0, R.id.add_item);
        AddSubtaskActivity subtask = start(addTask, AddSubtaskActivity.class).get();
        tapRow(subtask, R.id.task_list, 0, R.id.add_item);
        TestApp.click(subtask, R.id.tv_next_step);
        TestApp.waitFor(() -> shadowOf(subtask).peekNextStartedActivity() != null);
        // Next step starts the key's page again; newIntent delivers the intent to the existing
        // instance, as singleTask does, so the task chosen for the key is still on that page.
        key.newIntent(shadowOf(subtask).getNextStartedActivity()); // singleTask: the key's page again
        TestApp.click(key.get(), R.id.NavBar_RightText);
        TestApp.waitFor(() -> !test.backend.table("key_missions").isEmpty()
                && test.backend.table("key_missions").get(0).get("directions") instanceof List); // kept, its tasks read
        Map<String, Object> kept = test.backend.table("key_missions").get(0);
        // The key's scene is stored under the pad's own device id as gateway_id.
        assertEquals("PAD1", kept.get("gateway_id"));
        assertEquals("SW1", ((Map<?, ?>) ((List<?>) kept.get("directions")).get(0)).get("device_id"));

        // Reopening the key must load its saved scene and list Lamp.
        tapRow(keys, R.id.recycle_view, 0, 0); // the key opened again
        SceneSwitchTaskActivity again = start(keys, SceneSwitchTaskActivity.class).get();
        TestApp.waitFor(() -> shows(again.findViewById(R.id.recycle_view), "Lamp"));
    }

    /** Whether a text view under the view shows the text. */
    private static boolean shows(View view, String text) {
        // EditText and Button are TextViews too, so their text counts as well. contentEquals
        // compares the characters, so styling spans are ignored. Children are searched depth
        // first, and any other kind of view yields false.
        if (view instanceof TextView) return text.contentEquals(((TextView) view).getText());
        if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                if (shows(((android.view.ViewGroup) view).getChildAt(i), text)) return true;
            }
        }
        return false;
    }
}
