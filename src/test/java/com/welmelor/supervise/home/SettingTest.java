/*
 * Robolectric tests of the settings screen's log-out dialog and its link to the change-password
 * screen. A confirmed log-out must close every open screen, start the login screen, clear the
 * stored user to an empty string and turn push off. A fresh splash start must then go to login. A
 * cancelled log-out must leave the user and push as they were.
 */
package com.welmelor.supervise.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.os.Looper;

import com.jalvinor.park.R;
import com.umeng.message.PushAgent;
import com.welmelor.supervise.ParkTestBase;
import com.welmelor.supervise.main.ui.LoginActivity2;
import com.welmelor.supervise.main.ui.MainActivity;
import com.welmelor.supervise.main.ui.ModifyPasswordActivity;
import com.welmelor.supervise.main.ui.SettingActivity;
import com.welmelor.supervise.main.ui.SplashActivity;
import com.welmelor.supervise.util.PreferenceUtil;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

/** Issue 4: the settings screen (log out, change password). */
public class SettingTest extends ParkTestBase {

    @Test
    public void logOutClosesEveryScreenReturnsToLoginAndALaterStartAsksForLogin() {
        signIn(backend().store().first("users", "UserLoginName", "zhangwei"));
        MainActivity main = start(MainActivity.class);
        SettingActivity setting = start(SettingActivity.class);
        // The log-out item opens a dialog; ShadowDialog hands back the latest one shown.
        setting.findViewById(R.id.ll_clean).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        dialog.findViewById(R.id.tx_confirm).performClick();
        idle();
        assertFalse(dialog.isShowing());
        // MainActivity was started before the settings screen, so a log-out must close screens
        // other than the one it was made from.
        assertTrue(main.isFinishing());
        assertTrue(setting.isFinishing());
        assertEquals(LoginActivity2.class.getName(), nextStarted(setting).getComponent().getClassName());
        // The stored user must be the empty string, not null, for this check to pass.
        assertEquals("", PreferenceUtil.getUser());
        assertFalse(PushAgent.getInstance(app).isPushEnabled());

        // Storage permissions are granted before the splash screen starts, so this follows the
        // path where they are already held.
        grant(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        SplashActivity splash = start(SplashActivity.class);
        // Advances the main looper's clock by one second, running every delayed post due within
        // it. The splash screen's move to login must happen inside that second.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(LoginActivity2.class.getName(), nextStarted(splash).getComponent().getClassName());
    }

    @Test
    public void cancelledLogOutKeepsTheUser() {
        signIn(backend().store().first("users", "UserLoginName", "zhangwei"));
        SettingActivity setting = start(SettingActivity.class);
        setting.findViewById(R.id.ll_clean).performClick();
        // The id tx_cancle is used as the layout spells it.
        ShadowDialog.getLatestDialog().findViewById(R.id.tx_cancle).performClick();
        idle();
        assertFalse(setting.isFinishing());
        // A non-empty stored user and push still on show that cancelling undid nothing.
        assertTrue(PreferenceUtil.getUser().length() > 0);
        assertTrue(PushAgent.getInstance(app).isPushEnabled());
    }

    @Test
    public void changePasswordScreenOpensFromSettingsAndItsButtonClosesIt() {
        signIn(backend().store().first("users", "UserLoginName", "zhangwei"));
        SettingActivity setting = start(SettingActivity.class);
        setting.findViewById(R.id.ll_security).performClick();
        assertEquals(ModifyPasswordActivity.class.getName(), nextStarted(setting).getComponent().getClassName());
        // nextStarted only records the intent, so the change-password screen is built here as its
        // own activity.
        ModifyPasswordActivity modify = start(ModifyPasswordActivity.class);
        modify.findViewById(R.id.btn_login).performClick();
        assertTrue(modify.isFinishing());
    }
}
