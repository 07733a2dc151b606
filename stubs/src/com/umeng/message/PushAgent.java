// Stand-in for the Umeng push SDK (com.umeng.message; its served AAR carries native libraries that
// do not load on the JVM): the app's handle on the push service, kept on this device only. It
// gives the install a device token (made once, then kept in SharedPreferences), records app
// starts, and keeps whether notifications are on; MeizuPushReceiver shows incoming messages only
// while they are on. No push server is contacted.
package com.umeng.message;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.UUID;

public class PushAgent {

    private static final String PREFS = "umeng_push_agent";
    private static final String KEY_TOKEN = "device_token";
    private static final String KEY_ENABLED = "push_enabled";
    private static final String KEY_LAST_START = "last_app_start";

    private static PushAgent instance;

    private final Context appContext;
    private final SharedPreferences prefs;

    /** One agent per application (a new application, e.g. after a restart, gets a new one). */
    public static synchronized PushAgent getInstance(Context context) {
        Context app = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        if (instance == null || instance.appContext != app) {
            instance = new PushAgent(app);
        }
        return instance;
    }

    private PushAgent(Context appContext) {
        this.appContext = appContext;
        prefs = appContext.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    /** Records that the app was started (the time of the latest start). */
    public void onAppStart() {
        prefs.edit().putLong(KEY_LAST_START, System.currentTimeMillis()).apply();
    }

    /** Gives this install its device token, made on first use. */
    public void register(IUmengRegisterCallback callback) {
        String token = getRegistrationId();
        if (token.isEmpty()) {
            token = UUID.randomUUID().toString().replace("-", "");
            prefs.edit().putString(KEY_TOKEN, token).apply();
        }
        if (callback != null) {
            callback.onSuccess(token);
        }
    }

    /** The device token given by register, or "" before registering. */
    public String getRegistrationId() {
        return prefs.getString(KEY_TOKEN, "");
    }

    /** Turns showing push messages on. */
    public void enable(IUmengCallback callback) {
        setEnabled(true, callback);
    }

    /** Turns showing push messages off. */
    public void disable(IUmengCallback callback) {
        setEnabled(false, callback);
    }

    private void setEnabled(boolean enabled, IUmengCallback callback) {
        boolean saved = prefs.edit().putBoolean(KEY_ENABLED, enabled).commit();
        if (callback == null) {
            return;
        }
        if (saved) {
            callback.onSuccess();
        } else {
            callback.onFailure("-1", "the setting could not be saved");
        }
    }

    /** Whether push messages are shown; on until disable is called. */
    public boolean isPushEnabled() {
        return prefs.getBoolean(KEY_ENABLED, true);
    }
}
