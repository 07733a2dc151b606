/*
 * Handles a tapped push notification: it shows the splash layout, logs the message body, then
 * opens the login or main screen depending on whether a saved user exists, and closes itself.
 */
package com.jalvinor.park;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.welmelor.supervise.main.bean.User;
import com.welmelor.supervise.main.ui.LoginActivity2;
import com.welmelor.supervise.main.ui.MainActivity;
import com.welmelor.supervise.plan.ui.LogUtil;
import com.welmelor.supervise.util.PreferenceUtil;
import com.welmelor.supervise.util.SerializeUtil;
import com.umeng.message.UmengNotifyClickActivity;

public class PushActivity extends UmengNotifyClickActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
    }

    @Override
    public void onMessage(Intent intent) {
        super.onMessage(intent);
        String body = intent.getStringExtra("body");
        LogUtil.d("body=" + body);
        String user = PreferenceUtil.getUser();
        // An empty or null saved user string means nobody is logged in, so the login screen opens
        // instead.
        if (TextUtils.isEmpty(user)) {
            startActivity(new Intent(this, LoginActivity2.class));
        } else {
            // Deserializes the saved user and stores it through User.setUser before MainActivity
            // is started.
            User.setUser((User) SerializeUtil.deSerialization(user));
            startActivity(new Intent(this, MainActivity.class));
        }
        // Closes this screen so that Back does not return to it.
        finish();
    }
}
