/*
 * Checks resources against screen code in two passes. The first inflates every XML file in the
 * layout folder under the app theme. The second collects each activity from the manifest and each
 * compiled class in the fragment package whose name ends in Fragment, finds a getLayoutId method
 * up its class chain, inflates that layout, and runs the matching _ViewBinding class against it.
 * Failures are gathered into a list, and the list is compared to an empty one, so one run reports
 * every broken item.
 */
package com.obdelia.honeypot;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.support.v7.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.lang.reflect.Constructor;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

/** Every layout inflates, and every screen's layout holds the views its code binds. */
@RunWith(RobolectricTestRunner.class)
public class LayoutsTest {

    @Test
    public void everyLayoutInflates() throws Exception {
        // A theme is wrapped around the context so that theme attributes in the layouts resolve.
        LayoutInflater inflater = LayoutInflater.from(new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme));
        List<String> broken = new ArrayList<>();
        // The folder is read relative to the working directory, and each file name maps to an
        // R.layout field of the same name, so dialog_super_red.xml gives
        // R.layout.dialog_super_red.
        for (String file : new File("src/main/res/layout").list()) {
            String name = file.replace(".xml", "");
            try {
                // Passing a parent gives layout params to the root. With attachToRoot false,
                // nothing is added to that parent.
                inflater.inflate(R.layout.class.getField(name).getInt(null), new FrameLayout(inflater.getContext()), false);
            } catch (RuntimeException e) {
                broken.add(name + ": " + e);
            }
        }
        assertEquals(new ArrayList<String>(), broken);
    }

    @Test
    public void everyScreenBindsItsViews() throws Exception {
        List<String> broken = new ArrayList<>();
        PackageManager pm = RuntimeEnvironment.getApplication().getPackageManager();
        List<String> targets = new ArrayList<>();
        for (ActivityInfo a : pm.getPackageInfo(BuildConfig.APPLICATION_ID, PackageManager.GET_ACTIVITIES).activities) {
            targets.add(a.name);
        }
        // Fragments are found by listing compiled class files on the test classpath, because the
        // manifest lists only activities.
        File dir = new File(getClass().getClassLoader().getResource("com/obdelia/honeypot/view/fragment").toURI());
        for (String name : dir.list()) {
            if (name.endsWith("Fragment.class")) targets.add("com.obdelia.honeypot.view.fragment." + name.replace(".class", ""));
        }
        for (String target : targets) {
            Class<?> cls = Class.forName(target);
            // Activities are built without running their lifecycle, and fragments are built
            // through a no-argument constructor, which each one must have.
            Object screen = Activity.class.isAssignableFrom(cls)
                    ? Robolectric.buildActivity(cls.asSubclass(Activity.class)).get()
                    : cls.getDeclaredConstructor().newInstance();
            Method layoutId = null;
            // The loop climbs superclasses, because getLayoutId may be declared on a base screen
            // class.
            for (Class<?> c = cls; layoutId == null && c != null; c = c.getSuperclass()) {
                try {
                    layoutId = c.getDeclaredMethod("getLayoutId");
                } catch (NoSuchMethodException e) {
                    // declared further up
                }
            }
            // A screen without getLayoutId is skipped rather than reported.
            if (layoutId == null) continue;
            layoutId.setAccessible(true);
            View root;
            try {
                root = LayoutInflater.from(new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme))
                        .inflate((int) layoutId.invoke(screen), null);
            } catch (RuntimeException e) {
                broken.add(target + ": " + e);
                continue;
            }
            Class<?> binding;
            try {
                binding = Class.forName(target + "_ViewBinding");
            } catch (ClassNotFoundException e) {
                // A screen with no generated binding class binds nothing, so only its inflation is
                // checked.
                continue;
            }
            try {
                // The binding constructor looks up every bound view in root. A missing view throws
                // inside it, which arrives wrapped in InvocationTargetException, so the cause is
                // reported.
                Constructor<?> bind = binding.getConstructor(cls, View.class);
                bind.newInstance(screen, root);
            } catch (ReflectiveOperationException e) {
                broken.add(target + ": " + (e.getCause() != null ? e.getCause() : e));
            }
        }
        assertEquals(new ArrayList<String>(), broken);
    }
}
