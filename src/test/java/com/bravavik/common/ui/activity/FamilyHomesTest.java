/*
 * Exercises the home list and home editing screens after setUp logs in. The home tab's name opens
 * HomeListActivity, whose manage row leads to RoomManagerActivity, then HomeEditActivity and the
 * city pickers. Static helpers, some reused by FamilyHomeTabTest, read the universal
 * pull-to-refresh lists and lay a list out so a row's view holder exists. Another helper finds
 * buttons in the newest dialog holding them. Results a picker returns are handed back by hand with
 * receiveResult, and the checks read the backend's homes table or the shared preferences.
 */
package com.bravavik.common.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Rect;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bravavik.common.R;
import com.bravavik.common.TestApp;
import com.bravavik.common.widget.universallist.view.UniversalRVWithPullToRefresh;
import com.norbenia.projectframe.base.ProjectContext;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.Map;

/** Homes: the list from the home tab's name, switching, adding, renaming and deleting a home. */
@RunWith(RobolectricTestRunner.class)
public class FamilyHomesTest {
    private TestApp test;
    private HomeActivity home;

    @Before
    public void setUp() throws Exception {
        test = TestApp.start();
        home = test.logIn();
    }

    @After
    public void tearDown() {
        test.stop();
    }

    /** The home list as the home tab's name opens it, loaded. */
    private HomeListActivity homeList() throws Exception {
        tap(home, R.id.tv_user_name);
        HomeListActivity list = TestApp.open(home, HomeListActivity.class);
        // The list counts as loaded once it has an adapter with at least one row; getAdapter is
        // null before the first load.
        TestApp.waitFor(() -> rows(list, R.id.recycle_view).getAdapter() != null && rows(list, R.id.recycle_view).getAdapter().getItemCount() > 0);
        return list;
    }

    /** The rows a list screen holds (its adapter may add a "load more" row). */
    static java.util.List<?> data(Activity activity) {
        return data(activity, R.id.recycle_view);
    }

    static java.util.List<?> data(Activity activity, int id) {
        RecyclerView.Adapter<?> adapter = rows(activity, id).getAdapter(); // none until the list first loads
        // Any other adapter gives an empty list, so waits on the size keep polling instead of
        // failing on a cast.
        return adapter instanceof com.norbenia.projectframe.adapter.recyclerview.BaseUniversalAdapter
                ? ((com.norbenia.projectframe.adapter.recyclerview.BaseUniversalAdapter<?>) adapter).getAllData() : java.util.List.of();
    }

    static RecyclerView rows(Activity activity, int id) {
        return ((UniversalRVWithPullToRefresh) activity.findViewById(id)).getRecyclerView();
    }

    /** The row at the position, the list laid out tall enough to hold it. */
    static android.view.View row(RecyclerView list, int position) {
        // Measures and lays out by hand, 1080 by 20000 px, so rows up to the position are bound. A
        // row that is not laid out has no view holder, and .itemView would then throw.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 20000);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    static void clickRow(RecyclerView list, int position, int id) {
        android.view.View row = row(list, position);
        // An id of 0 taps the row itself; any other id taps the row's child with that id.
        TestApp.tap((id == 0 ? row : row.findViewById(id)));
        TestApp.idle();
    }

    /** The view of the given id in the latest dialog that holds one (loading dialogs come between). */
    static android.view.View inDialog(int id) {
        // Walks from the newest shown dialog back, so a later dialog without the id, such as a
        // loading one, is passed over.
        java.util.List<Dialog> shown = ShadowDialog.getShownDialogs();
        for (int i = shown.size() - 1; i >= 0; i--) {
            if (shown.get(i).isShowing() && shown.get(i).findViewById(id) != null) return shown.get(i).findViewById(id);
        }
        // Also thrown when every dialog holding the id has closed.
        throw new AssertionError("no dialog");
    }

    /** A click after a user's pause: the screens drop a click within 500 ms of the last one. */
    static void tap(Activity activity, int id) throws InterruptedException {
        // Thread.sleep passes real time, 10 ms beyond the 500 ms window.
        Thread.sleep(510);
        TestApp.click(activity, id);
    }

    static void dialogClick(int id) {
        TestApp.tap(inDialog(id));
        TestApp.idle();
    }

    /**
     * Picking the second home makes it the user's home_id on the backend and default_home_id in
     * preferences. Once HomeActivity gets the list's result, the tab's name becomes that home's
     * name.
     */
    @Test
    public void switchHomeTheHomeTabFollows() throws Exception {
        String userId = (String) test.backend.user(TestApp.PHONE).get("user_id");
        Map<String, Object> second = addHome(userId, "Beach house");
        HomeListActivity list = homeList();
        assertEquals(3, rows(list, R.id.recycle_view).getAdapter().getItemCount()); // two homes and "manage"
        // The added home is row 1, after the seeded home, with the manage row last.
        clickRow(rows(list, R.id.recycle_view), 1, R.id.item_home_lay);
        TestApp.waitFor(list::isFinishing);
        assertEquals(second.get("id"), test.backend.user(TestApp.PHONE).get("home_id"));
        assertEquals(second.get("id"), ProjectContext.sharedPreferUtils.getString("default_home_id"));
        // Hands HomeActivity the list's result by hand, keyed on the intent that started the list,
        // with RESULT_OK and no data.
        shadowOf(home).receiveResult(list.getIntent(), Activity.RESULT_OK, null);
        assertEquals("Beach house", ((TextView) home.findViewById(R.id.tv_user_name)).getText().toString());
    }

    /**
     * Adds a home through the edit dialog, which refuses an empty name, and renames it in
     * HomeEditActivity. It then sets the city from the hot-city row and deletes the home, checking
     * the homes table at each step.
     */
    @Test
    public void addRenameLocateAndDeleteAHome() throws Exception {
        HomeListActivity list = homeList();
        // With one home, the manage row sits at position 1.
        clickRow(rows(list, R.id.recycle_view), 1, R.id.ll_manager);
        RoomManagerActivity homes = TestApp.open(list, RoomManagerActivity.class);
        tap(homes, R.id.NavBar_RightFirst);
        assertFalse(inDialog(R.id.tv_dialog_ios_edit_right).isEnabled());
        editDialog(""); // an empty name: the dialog's save stays off and nothing is sent
        tap(homes, R.id.NavBar_RightFirst);
        editDialog("Office");
        // Waits for both the backend and the manager list to hold two homes, so that row 1 below
        // exists.
        TestApp.waitFor(() -> test.backend.table("homes").size() == 2 && data(homes).size() == 2);
        // Rows stay in the order they were added, so index 1 is the new home, after the seeded
        // one.
        Map<String, Object> office = test.backend.table("homes").get(1);
        assertEquals(2, test.backend.table("homes").size());
        assertEquals("Office", office.get("home_name"));

        clickRow(rows(homes, R.id.recycle_view), 1, 0);
        HomeEditActivity edit = TestApp.open(homes, HomeEditActivity.class);
        TestApp.click(edit, R.id.ev_home_name);
        editDialog("Studio");
        TestApp.waitFor(() -> "Studio".equals(office.get("home_name")));

        TestApp.click(edit, R.id.ev_home_location);
        SelectCityActivity cities = TestApp.open(edit, SelectCityActivity.class);
        RecyclerView cityRows = (RecyclerView) cities.findViewById(R.id.recycler_view);
        // More than four rows means position 3, the row holding the hot cities' inner list,
        // exists.
        TestApp.waitFor(() -> cityRows.getAdapter().getItemCount() > 4);
        assertTrue(cityRows.getGlobalVisibleRect(new Rect())); // the list on the screen
        // Row 3 of the city list nests its own RecyclerView of hot cities, item_rv.
        RecyclerView hot = row(cityRows, 3).findViewById(R.id.item_rv);
        clickRow(hot, 0, R.id.tv_child_name); // the first hot city
        // Picking a city finishes the picker at once. Its result intent is then passed to the edit
        // page by hand.
        assertTrue(cities.isFinishing());
        shadowOf(edit).receiveResult(cities.getIntent(), Activity.RESULT_OK, shadowOf(cities).getResultIntent());
        // The edit page saves the picked city's name and area id to the home, and both are checked
        // as the backend holds them.
        TestApp.waitFor(() -> "北京".equals(office.get("countyname")));
        assertEquals("101010100", office.get("areaid"));

        DevicePageTest.settle(); // the save's answer lands: its end closes the latest dialog, a delete dialog too
        TestApp.click(edit, R.id.NavBar_RightText);
        dialogClick(R.id.tv_dialog_ios_choices_right);
        TestApp.waitFor(edit::isFinishing);
        assertEquals(1, test.backend.table("homes").size());
    }

    /**
     * Seeds two cities. Searching the second one's name lists one row, and picking it sets the
     * current home's countyname and areaid and the default_city_name preference.
     */
    @Test
    public void searchACityForTheCurrentHome() throws Exception {
        // LinkedHashMap rows stay mutable, which Map.of's map is not.
        test.backend.table("cities").add(new java.util.LinkedHashMap<>(Map.of("areaid", "101270101", "countyname", "成都")));
        test.backend.table("cities").add(new java.util.LinkedHashMap<>(Map.of("areaid", "101020100", "countyname", "上海")));
        HomeListActivity list = homeList();
        clickRow(rows(list, R.id.recycle_view), 1, R.id.ll_manager);
        RoomManagerActivity homes = TestApp.open(list, RoomManagerActivity.class);
        // Waits until the manager list holds exactly one row and that row is a home map with
        // home_name.
        TestApp.waitFor(() -> data(homes).size() == 1 && ((Map<?, ?>) data(homes).get(0)).containsKey("home_name"));
        clickRow(rows(homes, R.id.recycle_view), 0, 0);
        HomeEditActivity edit = TestApp.open(homes, HomeEditActivity.class);
        TestApp.click(edit, R.id.ev_home_location);
        SelectCityActivity cities = TestApp.open(edit, SelectCityActivity.class);
        TestApp.click(cities, R.id.nav_search);
        SearchCityActivity search = TestApp.open(cities, SearchCityActivity.class);
        ((androidx.appcompat.widget.SearchView) search.findViewById(R.id.search_view)).setQuery("上海", true);
        // The search list counts as ready once it holds exactly one row, a city map with an
        // areaid.
        TestApp.waitFor(() -> data(search, R.id.recycler_view).size() == 1 && ((Map<?, ?>) data(search, R.id.recycler_view).get(0)).containsKey("areaid"));
        clickRow(rows(search, R.id.recycler_view), 0, 0); // the home tab takes the city for the current home
        Map<String, Object> current = test.backend.table("homes").get(0);
        TestApp.waitFor(() -> "上海".equals(current.get("countyname")));
        assertEquals("101020100", current.get("areaid"));
        TestApp.waitFor(() -> "上海".equals(ProjectContext.sharedPreferUtils.getString("default_city_name")));
    }

    /**
     * Fills the edit dialog's input and taps its save button. With an empty name that button stays
     * disabled, as the test checks just before.
     */
    private void editDialog(String text) {
        ((TextView) inDialog(R.id.et_dialog_ios_edit_input)).setText(text);
        dialogClick(R.id.tv_dialog_ios_edit_right);
    }

    /**
     * A second home owned by the user, with the fixed id "777" that the switch test compares
     * home_id with. default_home is 0 and the area fields are empty.
     */
    private Map<String, Object> addHome(String userId, String name) {
        Map<String, Object> home = new java.util.LinkedHashMap<>();
        home.put("id", "777");
        home.put("home_name", name);
        home.put("user_id", userId);
        home.put("default_home", 0);
        home.put("areaid", "");
        home.put("countyname", "");
        test.backend.table("homes").add(home);
        return home;
    }
}
