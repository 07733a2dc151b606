/*
 * Sets up process-wide state when the app starts. It keeps a static reference to itself for code
 * that has no Context, and it mirrors each activity's creation and destruction into AppManager's
 * list. It also starts push registration, whose token arrives later on a callback, so deviceToken
 * stays null until registration succeeds and stays null if it fails.
 */
package com.welmelor.supervise;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.umeng.message.IUmengRegisterCallback;
import com.umeng.message.PushAgent;
import com.welmelor.supervise.main.manager.AppManager;
import com.welmelor.supervise.plan.ui.LogUtil;

/**
 * The app: registers with the push service (its device token goes to the backend at login) and
 * keeps AppManager's stack of open screens.
 */
public class SuperviseApplication extends Application {

    private static SuperviseApplication instance;
    /**
     * This device's push token, set once the push service has registered it.
     */
    public static String deviceToken;

    public static SuperviseApplication getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // URLConstant builds BASE_URL through getInstance, so instance must be set before any
        // network class loads, or that initialiser would find null.
        instance = this;
        registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                // Pairs with removeActivity in onActivityDestroyed, so AppManager holds the
                // activities that have been created and not yet destroyed.
                AppManager.getAppManager().addActivity(activity);
            }

            @Override
            public void onActivityStarted(Activity activity) {
            }

            @Override
            public void onActivityResumed(Activity activity) {
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                AppManager.getAppManager().removeActivity(activity);
            }
        });
        PushAgent.getInstance(this).register(new IUmengRegisterCallback() {
            @Override
            public void onSuccess(String token) {
                // This arrives asynchronously, so anything that reads deviceToken before this
                // callback runs sees null.
                deviceToken = token;
            }

            @Override
            public void onFailure(String errorCode, String errorMessage) {
                // A failure is only logged, and deviceToken keeps its null value for this process.
                LogUtil.d("push registration failed: " + errorCode + "," + errorMessage);
            }
        });
    }
}
