package com.welmelor.supervise;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.welmelor.supervise.main.bean.User;
import com.welmelor.supervise.util.PreferenceUtil;
import com.welmelor.supervise.util.SerializeUtil;

import io.reactivex.android.plugins.RxAndroidPlugins;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import parkstub.BackendServer;

/**
 * Base of the app's tests: the backend stand-in runs in this JVM on the port of the app's
 * backend_url setting and gets its starting data back before each test; backend calls run inline so
 * that a test sees their result once the main looper is idle.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class ParkTestBase {

    private static BackendServer server;

    protected Application app;

    /** What a backend call's answer threw on the main thread: on a device, the app would have crashed. */
    private final List<Throwable> crashes = new ArrayList<>();

    @Before
    public void startBackend() throws Exception {
        synchronized (ParkTestBase.class) {
            // Another test run on this machine may hold the port: wait for it to end.
            for (long end = System.currentTimeMillis() + 20 * 60_000; server == null; ) {
                try {
                    server = BackendServer.start(18080);
                } catch (java.net.BindException e) {
                    if (System.currentTimeMillis() > end) {
                        throw e;
                    }
                    Thread.sleep(2000);
                }
            }
        }
        server.reset();
        RxJavaPlugins.setIoSchedulerHandler(scheduler -> Schedulers.trampoline());
        RxJavaPlugins.setErrorHandler(crashes::add);
        app = RuntimeEnvironment.getApplication();
    }

    @After
    public void resetSchedulers() {
        RxJavaPlugins.reset();
        RxAndroidPlugins.reset();
        User.setUser(null);
        assertTrue("crashed: " + crashes, crashes.isEmpty());
    }

    protected static BackendServer backend() {
        return server;
    }

    /** Runs what is queued on the main looper (answers of backend calls, posted work). */
    protected static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Grants the runtime permissions, as a person who allows them would. */
    protected void grant(String... permissions) {
        shadowOf(app).grantPermissions(permissions);
    }

    /** Signs the person in as login does: the user row of the stand-in's data, stored and current. */
    protected User signIn(Map<String, Object> userRow) {
        Gson gson = new Gson();
        User user = gson.fromJson(gson.toJson(userRow), User.class);
        PreferenceUtil.setUse(SerializeUtil.serialize(user));
        User.setUser(user);
        return user;
    }

    protected static <T extends Activity> T start(Class<T> type) {
        return start(type, null);
    }

    protected static <T extends Activity> T start(Class<T> type, Intent intent) {
        ActivityController<T> controller = intent == null ? Robolectric.buildActivity(type) : Robolectric.buildActivity(type, intent);
        T activity = controller.setup().get();
        idle();
        return activity;
    }

    /** The screen the activity asked to open next, or null. */
    protected static Intent nextStarted(Activity activity) {
        return shadowOf(activity).getNextStartedActivity();
    }

    /** Forgets the screens asked for so far, so that nextStarted sees only what follows. */
    protected static void forgetStarted(Activity activity) {
        while (nextStarted(activity) != null) {
            // dropped
        }
    }

    protected static String lastToast() {
        return ShadowToast.getTextOfLatestToast();
    }
}
