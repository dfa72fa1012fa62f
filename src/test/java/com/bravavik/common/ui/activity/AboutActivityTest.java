/*
 * Builds AboutActivity through its whole start-up with the OPEN_LOG setting on, then checks the
 * version line and that both log entries are shown.
 */
package com.bravavik.common.ui.activity;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.TextView;

import com.bravavik.common.R;
import com.norbenia.projectframe.base.ProjectContext;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** A plain screen on BaseActivity: its content, then initView filling the views from the settings. */
@RunWith(RobolectricTestRunner.class)
public class AboutActivityTest {

    @Test
    public void initViewShowsTheVersionAndTheLogEntriesTheSettingAsksFor() {
        // Set before the activity is built, because setup() runs initView, which reads this
        // setting.
        ProjectContext.sharedPreferUtils.putBoolean("OPEN_LOG", true);
        AboutActivity activity = Robolectric.buildActivity(AboutActivity.class).setup().get();

        TextView version = activity.findViewById(R.id.tv_about_current_version);
        // The label joins "RELEASE_", the about_version string and the version with no separators.
        assertEquals("RELEASE_" + activity.getString(R.string.about_version) + "1.0.0", version.getText().toString());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.ev_about_log_switch).getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.ev_log_files).getVisibility());
    }
}
