/*
 * Covers where the splash screen sends the user, the update download it starts when the stored
 * version differs, and where a push-notification click leads. The splash tests grant both storage
 * permissions and start SplashActivity. They then advance the main looper by one second and
 * inspect the intent started next. The push test starts PushActivity before and after signing in
 * to see both routes.
 */
package com.welmelor.supervise.start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.os.Looper;

import com.jalvinor.park.PushActivity;
import com.welmelor.supervise.ParkTestBase;
import com.welmelor.supervise.main.ui.LoginActivity2;
import com.welmelor.supervise.main.ui.MainActivity;
import com.welmelor.supervise.main.ui.SplashActivity;
import com.welmelor.supervise.util.PermissionUtil;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import android.app.ProgressDialog;

import java.io.File;
import java.time.Duration;

/** Job 1 (start) and job 2 (push click). */
public class StartTest extends ParkTestBase {

    /**
     * Both storage permissions, passed to grant and as the permission list of the hand-sent
     * permission result.
     */
    private static final String[] STORAGE = {Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE};

    /**
     * Permissions are granted before the start, so the splash can go on without asking.
     */
    private Intent startSplash() {
        grant(STORAGE);
        SplashActivity splash = start(SplashActivity.class);
        // Runs main-looper tasks posted with delays of up to one second, which lets the splash's
        // delayed routing run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        return nextStarted(splash);
    }

    @Test
    public void sameVersionWithoutStoredUserOpensLogin() {
        assertEquals(LoginActivity2.class.getName(), startSplash().getComponent().getClassName());
    }

    @Test
    public void sameVersionWithStoredUserOpensMain() {
        signIn(backend().store().first("users", "UserLoginName", "zhangwei"));
        assertEquals(MainActivity.class.getName(), startSplash().getComponent().getClassName());
    }

    @Test
    public void anotherVersionDownloadsTheUpdateWithProgress() throws Exception {
        // Changes the versions row whose app_version is "1" to "2", so the backend reports a
        // version other than the one the app checks against.
        backend().store().update("versions", "app_version", "1", java.util.Map.of("app_version", "2"));
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        grant(STORAGE);
        // Sends the permission answer by hand, with REQUEST_CODE and 0, Android's
        // PERMISSION_GRANTED, for both permissions.
        splash.onRequestPermissionsResult(PermissionUtil.REQUEST_CODE, STORAGE, new int[]{0, 0});
        idle();
        ProgressDialog progress = (ProgressDialog) ShadowDialog.getLatestDialog();
        assertNotNull(progress);
        // Kept in the app's own files, where no other app can replace it before install.
        File apk = new File(splash.getFilesDir(), splash.name);
        // File size, dialog maximum and dialog progress all equal 204800, so the whole download
        // was written and the dialog tracked it to the end.
        assertEquals(204800, apk.length());
        assertEquals(204800, progress.getMax());
        assertEquals(204800, progress.getProgress());
        // The intent started after the download carries the APK MIME type, which asks the system
        // to install it.
        assertEquals("application/vnd.android.package-archive", nextStarted(splash).getType());
    }

    @Test
    public void pushClickOpensLoginOrMain() {
        // The same intent is reused. With no stored user it leads to login; after signIn it leads
        // to main, and PushActivity finishes itself.
        Intent push = new Intent(app, PushActivity.class).putExtra("body", "新的待办");
        assertEquals(LoginActivity2.class.getName(), nextStarted(start(PushActivity.class, push)).getComponent().getClassName());
        signIn(backend().store().first("users", "UserLoginName", "zhangwei"));
        PushActivity second = start(PushActivity.class, push);
        assertEquals(MainActivity.class.getName(), nextStarted(second).getComponent().getClassName());
        assertTrue(second.isFinishing());
    }
}
