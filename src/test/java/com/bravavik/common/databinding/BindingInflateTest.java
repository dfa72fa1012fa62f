package com.bravavik.common.databinding;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;

import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;

import com.bravavik.common.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class BindingInflateTest {

    @Test
    public void splashBindingInflatesThroughTheGeneratedResources() {
        LayoutInflater inflater = LayoutInflater.from(
                new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.DefaultAppTheme_Light));
        ActivitySplashBinding binding = ActivitySplashBinding.inflate(inflater);
        assertNotNull(binding.startUp);
        assertSame(binding.flAdvertisementContainer, binding.getRoot().findViewById(R.id.fl_advertisement_container));
    }
}
