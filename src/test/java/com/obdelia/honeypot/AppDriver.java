package com.obdelia.honeypot;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;

import com.obdelia.honeypot.http.HttpUtils;
import com.obdelia.honeypot.utils.SPUtils;
import com.obdelia.honeypot.view.activity.WelcomeActivity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import backend.Backend;
import backend.State;

/** Runs the app as a user does: the launcher activity first, then every activity the app starts. */
public class AppDriver {

    public final Backend backend = Backend.start();
    public final Application app = RuntimeEnvironment.getApplication();
    public final List<ActivityController<? extends Activity>> opened = new ArrayList<>();

    public AppDriver() {
        try {
            // ARouter initialises once per process; each test has a new Application, so its context is handed on.
            java.lang.reflect.Field context = Class.forName("com.alibaba.android.arouter.launcher._ARouter").getDeclaredField("mContext");
            context.setAccessible(true);
            context.set(null, app);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** A user of the backend with a session, stored as a login stores it, so the app starts on its main screen. */
    public State.User signedIn(String phone) {
        State.User u = backend.state.byPhone(phone);
        if (u == null) u = backend.state.newUser(phone);
        backend.state.login(u);
        SPUtils.getInstance().put("app_token", u.token);
        SPUtils.getInstance().put("user_id", u.id);
        SPUtils.getInstance().put("user_code", u.userCode);
        SPUtils.getInstance().put("first_use_app", false);
        HttpUtils.Companion.saveToken(app);
        return u;
    }

    /** Clicks the view and lets the app handle it. */
    public void click(View v) {
        v.performClick();
        settle();
    }

    /** Lets the app finish what it started: the main looper's due tasks and the backend's answers, until the backend is quiet. */
    public void settle() {
        long end = System.currentTimeMillis() + 5000;
        do {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        } while (backend.quietFor() < 150 && System.currentTimeMillis() < end);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Ends a test: lets the app finish what it started, then destroys its screens, newest first, so that nothing
     * of this test still runs while the next one starts.
     */
    public void close() {
        settle();
        for (int i = opened.size() - 1; i >= 0; i--) opened.get(i).close();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The shown fragment of the class in the activity, or null. */
    @SuppressWarnings("unchecked")
    public static <T extends Fragment> T fragment(FragmentActivity a, Class<T> cls) {
        for (Fragment f : a.getSupportFragmentManager().getFragments()) {
            if (cls.isInstance(f)) return (T) f;
            T inner = f.isAdded() ? childFragment(f, cls) : null;
            if (inner != null) return inner;
        }
        return null;
    }

    @SuppressWarnings("unchecked")
    private static <T extends Fragment> T childFragment(Fragment parent, Class<T> cls) {
        for (Fragment f : parent.getChildFragmentManager().getFragments()) {
            if (cls.isInstance(f)) return (T) f;
            T inner = f.isAdded() ? childFragment(f, cls) : null;
            if (inner != null) return inner;
        }
        return null;
    }

    /** Starts the manifest's launcher with the permissions it asks for granted. */
    public Activity launch() {
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.READ_PHONE_STATE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        if (intent == null) intent = new Intent(app, WelcomeActivity.class);
        return open(intent);
    }

    public Activity open(Intent intent) {
        try {
            @SuppressWarnings("unchecked")
            Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
            ActivityController<? extends Activity> c = Robolectric.buildActivity(cls, intent).setup();
            opened.add(c);
            settle();
            return c.get();
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Lets the app work (main looper, its timers and the backend's answers) until the condition holds. */
    public void until(String what, BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 30000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out waiting for " + what);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Waits for the app to start an activity of the class, and opens it. */
    @SuppressWarnings("unchecked")
    public <T extends Activity> T next(Class<T> cls) {
        Intent[] found = new Intent[1];
        until("start of " + cls.getSimpleName(), () -> {
            Intent i;
            while ((i = shadowOf(app).getNextStartedActivity()) != null) {
                if (i.getComponent() != null && i.getComponent().getClassName().equals(cls.getName())) {
                    found[0] = i;
                    return true;
                }
            }
            for (ActivityController<? extends Activity> c : opened) {
                while ((i = shadowOf(c.get()).getNextStartedActivity()) != null) {
                    if (i.getComponent() != null && i.getComponent().getClassName().equals(cls.getName())) {
                        found[0] = i;
                        return true;
                    }
                }
            }
            return false;
        });
        return (T) open(found[0]);
    }

    /** The texts shown under the view, in order. */
    public static List<String> texts(View v) {
        List<String> out = new ArrayList<>();
        if (v.getVisibility() != View.VISIBLE) return out;
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) out.add(((TextView) v).getText().toString());
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) out.addAll(texts(((ViewGroup) v).getChildAt(i)));
        }
        return out;
    }
}
