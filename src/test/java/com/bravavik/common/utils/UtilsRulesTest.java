/*
 * Pins CycleUtils' week-cycle helpers and StringUtils' version helpers with fixed inputs and their
 * expected outputs.
 */
package com.bravavik.common.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.Arrays;
import java.util.Collections;

/**
 * The rules the mission, lock and TF-card screens rest on: the week-cycle encoding and the TF
 * card's version check.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class UtilsRulesTest {

    @Test
    public void weekCycleIsSortedDistinctDaysAndReadsBackInEveryForm() {
        // From 5,1,5,7,x,0 only 0, 1 and 5 remain: the repeated 5 is kept once, 7 and x are
        // dropped while 0 stays, and the result is sorted and written as a JSON string array.
        String cycle = CycleUtils.formatCycle(Arrays.asList("5", "1", "5", "7", "x", "0"));
        assertEquals("[\"0\",\"1\",\"5\"]", cycle);
        assertEquals(Arrays.asList("0", "1", "5"), CycleUtils.parseCycle(cycle));
        // parseCycle also accepts a comma list or a bracketed plain list, sorting 3,1 into 1,3,
        // and gives an empty list for an empty string.
        assertEquals(Arrays.asList("1", "3"), CycleUtils.parseCycle("3,1"));
        assertEquals(Arrays.asList("1", "3"), CycleUtils.parseCycle("[1, 3]"));
        assertEquals(Collections.emptyList(), CycleUtils.parseCycle(""));
        // listToString and stringToList must keep an item that holds a comma, so a,b comes back
        // whole.
        assertEquals(Arrays.asList("a,b", "c"), CycleUtils.stringToList(CycleUtils.listToString(Arrays.asList("a,b", "c"))));
    }

    @Test
    public void tfVersionIsNewOnlyAboveZero() {
        // compareVersion gives zero for empty, 0 and 0.0 and a positive value for 0.1 or 2;
        // parseVersion reads 3 from V3_20230101 and gives 0 for text with no number.
        assertEquals(0, StringUtils.compareVersion(""));
        assertEquals(0, StringUtils.compareVersion("0"));
        assertEquals(0, StringUtils.compareVersion("0.0"));
        assertTrue(StringUtils.compareVersion("0.1") > 0);
        assertTrue(StringUtils.compareVersion("2") > 0);
        assertEquals(3, StringUtils.parseVersion("V3_20230101"));
        assertEquals(0, StringUtils.parseVersion("abc"));
    }
}
