// Stand-in for the Umeng push SDK (com.umeng.message; its served AAR carries native libraries that
// do not load on the JVM): the screen a tapped push notification opens. When the intent that
// starts it (or a new one delivered to it) carries a message, i.e. a string extra "body" as
// MeizuPushReceiver's notifications put there, onMessage(intent) is called once the screen is
// created; an intent without "body" calls nothing.
package com.umeng.message;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

public class UmengNotifyClickActivity extends Activity {

    /** The extra holding the push message's text. */
    public static final String EXTRA_BODY = "body";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState == null) {
            deliver(getIntent());
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        deliver(intent);
    }

    private void deliver(final Intent intent) {
        if (intent == null || intent.getStringExtra(EXTRA_BODY) == null) {
            return;
        }
        // After the subclass's onCreate has finished setting up the screen.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (!isFinishing()) {
                    onMessage(intent);
                }
            }
        });
    }

    /** A push message was opened; intent carries it in the "body" extra. */
    public void onMessage(Intent intent) {
    }
}
