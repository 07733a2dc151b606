/*
 * Walks the app from SplashActivity through at most five screens and then renders the last one to
 * a PNG. Each pass runs the main looper for two seconds of clock time. If the login screen is
 * reached and park.user is set, the pass fills in and submits the form. It then builds the next
 * activity from the intent the current one started, and stops when there is none.
 */
package com.welmelor.supervise;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import com.jalvinor.park.R;
import com.welmelor.supervise.main.ui.LoginActivity2;
import com.welmelor.supervise.main.ui.SplashActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

/**
 * Not a test: the README's way to start the app from its launcher screen under Robolectric against
 * the running backend stand-in, follow the screens it opens (signing in when park.user and
 * park.password are given), and save what the last screen shows to park.screenshot (a PNG).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LaunchApp {

    @Test
    public void launch() throws Exception {
        // Both storage permissions are held before the first screen is built, so the app's
        // permission checks find them granted.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        Activity screen = Robolectric.buildActivity(SplashActivity.class).setup().get();
        for (int step = 0; step < 5; step++) {
            // idleFor moves the looper's clock forward, so work posted with a delay of up to two
            // seconds also runs.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
            String user = System.getProperty("park.user");
            if (screen instanceof LoginActivity2 && user != null) {
                ((EditText) screen.findViewById(R.id.et_username)).setText(user);
                ((EditText) screen.findViewById(R.id.et_password)).setText(System.getProperty("park.password", ""));
                screen.findViewById(R.id.btn_login).performClick();
                // This is a longer wait, so that the login call's answer arrives and the screen it
                // leads to is started before the check below.
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
            }
            // Only the oldest started intent is followed in each pass; any others are left unread.
            Intent next = shadowOf(screen).getNextStartedActivity();
            // An intent with no component names no activity class to build, so the walk ends there
            // as well.
            if (next == null || next.getComponent() == null) {
                break;
            }
            Class<? extends Activity> type = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
            // The activity is built with the intent itself, so its extras reach the next screen.
            screen = Robolectric.buildActivity(type, next).setup().get();
        }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        View root = screen.getWindow().getDecorView();
        // Exact measure specs fix the window at 720 by 1280 pixels, matching the bitmap. Without
        // this measure and layout pass the decor view could have zero size and draw nothing.
        root.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 720, 1280);
        Bitmap bitmap = Bitmap.createBitmap(720, 1280, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File out = new File(System.getProperty("park.screenshot", "target/screen.png"));
        try (FileOutputStream stream = new FileOutputStream(out)) {
            // PNG is lossless, so the quality value of 100 has no effect here.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
        }
        System.out.println("screen of " + screen.getClass().getSimpleName() + " saved to " + out.getAbsolutePath());
    }
}
