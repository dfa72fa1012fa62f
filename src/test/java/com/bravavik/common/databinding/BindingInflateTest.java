package com.bravavik.common.databinding;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.bravavik.common.R;
import com.norbenia.projectframe.base.ProjectContext;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.File;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

/**
 * Inflates every binding class of com.bravavik.common.databinding through its
 * inflate(LayoutInflater, ViewGroup, boolean), so each layout holds the views its binding binds,
 * with the classes it casts them to. The names come from the sources; a binding class whose
 * custom views are not in the build yet is not compiled (no class at run time) and is skipped.
 * The app's BaseContext does not compile yet, so its base ProjectContext hosts the test: some
 * custom views read ProjectContext.appContext, which only that Application sets.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = ProjectContext.class)
public class BindingInflateTest {

    @Test
    public void everyCompiledBindingInflates() throws Exception {
        LayoutInflater inflater = LayoutInflater.from(
                new ContextThemeWrapper(Robolectric.buildActivity(Activity.class).setup().get(), R.style.DefaultAppTheme_Light));
        String[] sources = new File("src/main/java/com/bravavik/common/databinding").list();
        assertTrue("no binding sources", sources != null && sources.length > 0);
        List<String> failed = new ArrayList<>();
        int inflated = 0;
        for (String source : sources) {
            String name = source.replace(".java", "");
            Class<?> type;
            try {
                type = Class.forName("com.bravavik.common.databinding." + name);
            } catch (ClassNotFoundException notCompiledYet) {
                continue;
            }
            ViewGroup parent = new FrameLayout(inflater.getContext());
            Method inflate;
            Object[] args;
            try {
                inflate = type.getMethod("inflate", LayoutInflater.class, ViewGroup.class, boolean.class);
                args = new Object[] {inflater, parent, false};
            } catch (NoSuchMethodException mergeRoot) {
                // a <merge> layout has only inflate(inflater, parent): it attaches to the parent
                inflate = type.getMethod("inflate", LayoutInflater.class, ViewGroup.class);
                args = new Object[] {inflater, parent};
            }
            try {
                Object binding = inflate.invoke(null, args);
                View root = (View) type.getMethod("getRoot").invoke(binding);
                if (root == null) {
                    failed.add(name + ": no root");
                }
                inflated++;
            } catch (InvocationTargetException e) {
                Throwable cause = e.getCause();
                while (cause.getCause() != null && cause.getCause() != cause) {
                    cause = cause.getCause();
                }
                failed.add(name + ": " + cause);
            }
        }
        assertTrue("binding classes that fail to inflate:\n" + String.join("\n", failed), failed.isEmpty());
        assertTrue("no binding class compiled", inflated > 0);
    }
}
