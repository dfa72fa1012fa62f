/*
 * Seeds lock logs, notices and user-change logs as backend rows, opens the lock's record and
 * member-log pages, and checks what they show. row() builds each row from name and value pairs.
 * The record page's fragments list holds the open-record tab first and the messages tab second.
 */
package com.bravavik.common.ui.lock;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.bravavik.common.R;
import com.bravavik.common.TestApp;
import com.bravavik.common.ui.activity.FamilyMemberActivity;
import com.bravavik.common.ui.activity.LockDetailActivity;
import com.bravavik.common.ui.activity.LockLogActivity;
import com.bravavik.common.ui.activity.LockRecordActivity;
import com.bravavik.common.ui.fragment.LockRecordFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.HashMap;
import java.util.Map;

/** The lock's open records and messages (LockRecordActivity's two tabs), from the backend, by day. */
@RunWith(RobolectricTestRunner.class)
public class LockRecordsTest {
    private TestApp test;

    @Before
    public void setUp() throws Exception {
        test = TestApp.start();
    }

    @After
    public void tearDown() {
        test.stop();
    }

    /**
     * Fields come as name, value pairs. An odd count throws ArrayIndexOutOfBoundsException on the
     * last name, and each name must be a String or the cast fails.
     */
    private void row(String table, Object... fields) {
        Map<String, Object> row = new HashMap<>();
        for (int i = 0; i < fields.length; i += 2) row.put((String) fields[i], fields[i + 1]);
        test.backend.table(table).add(row);
    }

    @Test
    public void recordsAndMessagesShowByDay() throws Exception {
        LockTests.device(test, "GW-1", "GW5", "");
        LockTests.device(test, "LK-1", "LOCK", "GW-1");
        // day2 is day1 plus 86400, one day in seconds, so Anna and Ben fall on different days and
        // the date filter can split them.
        long day1 = 1796000000L, day2 = day1 + 86400;
        row("lock_logs", "device_id", "LK-1", "nickname", "Anna", "open_type", "1", "create_time", day1);
        row("lock_logs", "device_id", "LK-1", "nickname", "Ben", "open_type", "2", "create_time", day2);
        // A row for another lock, LK-9, which must not appear among LK-1's records.
        row("lock_logs", "device_id", "LK-9", "nickname", "Other lock", "create_time", day2);
        row("lock_notices", "device_id", "LK-1", "msg", "Low battery", "type", 1, "create_time", day2);
        LockDetailActivity page = LockTests.page(test, "LK-1", LockDetailActivity.class);
        LockTests.tap(page, R.id.tv_lock_record);
        LockRecordActivity records = TestApp.open(page, LockRecordActivity.class);

        LockRecordFragment open = (LockRecordFragment) records.fragments.get(0);
        // Waits for the later row, then checks the earlier one and the other lock's absence, so
        // both days show before any date is picked.
        TestApp.waitFor(() -> LockTests.shown(open.getView()).contains("Ben"));
        String shown = LockTests.shown(open.getView());
        assertTrue(shown, shown.contains("Anna"));
        assertFalse(shown.contains("Other lock"));
        open.changeDate("2026", "12", "01"); // the calendar's choice: the day of day2
        // After day2's date is picked, Anna's day1 row goes while Ben's stays.
        TestApp.waitFor(() -> !LockTests.shown(open.getView()).contains("Anna"));
        assertTrue(LockTests.shown(open.getView()).contains("Ben"));

        // The right-hand tab switches to the messages fragment, the second in the list.
        LockTests.tap(records, R.id.fragment_rb_right);
        TestApp.waitFor(() -> LockTests.shown(records.fragments.get(1).getView()).contains("Low battery"));

        LockTests.tap(records, R.id.NavBar_LeftFirst); // the back arrow
        assertTrue(records.isFinishing());
    }

    @Test
    public void membersLogShowsTheLocksUserChanges() throws Exception {
        LockTests.device(test, "GW-1", "GW5", "");
        LockTests.device(test, "LK-1", "LOCK", "GW-1");
        row("lock_user_logs", "device_id", "LK-1", "msg", "Fingerprint added for Anna", "create_time", 1796000000L);
        LockDetailActivity page = LockTests.page(test, "LK-1", LockDetailActivity.class);
        LockTests.tap(page, R.id.tv_family_mem);
        FamilyMemberActivity members = TestApp.open(page, FamilyMemberActivity.class);
        // The member list's right-hand title text opens the lock's user-change log.
        LockTests.tap(members, R.id.NavBar_RightText);
        LockLogActivity log = TestApp.open(members, LockLogActivity.class);
        TestApp.waitFor(() -> LockTests.shown(log.findViewById(R.id.recycle_view)).contains("Fingerprint added for Anna"));
    }
}
