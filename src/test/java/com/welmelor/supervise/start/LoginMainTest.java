/*
 * Drives the login screen and the main screen through Robolectric against the seeded backend
 * store. The login tests type a name and password, click login and then check three things: the
 * intent that was started, the stored user and the device token written to the users table. The
 * main-screen tests first sign a seeded user in and start MainActivity. They then read its labels,
 * pick a park from its dialog and check the intent each tile starts. The text helper reads a label
 * by id, and findText searches a view tree for a label so that dialog rows without looked-up ids
 * can be clicked.
 */
package com.welmelor.supervise.start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.jalvinor.park.R;
import com.welmelor.supervise.ParkTestBase;
import com.welmelor.supervise.SuperviseApplication;
import com.welmelor.supervise.main.ui.LoginActivity2;
import com.welmelor.supervise.backup.ui.BackupActivity;
import com.welmelor.supervise.check.ui.CheckActivity;
import com.welmelor.supervise.check.ui.CheckHomeActivity;
import com.welmelor.supervise.main.ui.MainActivity;
import com.welmelor.supervise.main.ui.ProblemActivity;
import com.welmelor.supervise.main.ui.ProblemFindBeforeActivity;
import com.welmelor.supervise.main.ui.RepairsActivity;
import com.welmelor.supervise.main.ui.SafeActivity;
import com.welmelor.supervise.main.ui.SafeProductActivity;
import com.welmelor.supervise.main.ui.SettingActivity;
import com.welmelor.supervise.plan.ui.PlanTaskActivity;
import com.welmelor.supervise.trail.ui.TrailHomeActivity;
import com.welmelor.supervise.util.PreferenceUtil;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.util.Map;

/** Job 3 (login) and job 6 (main screen: park, sign status, badge, the areas it opens). */
public class LoginMainTest extends ParkTestBase {

    /**
     * Fills both fields before clicking, then idles so work queued by the click has run. It
     * returns the same activity so the caller can ask what it started.
     */
    private LoginActivity2 login(String name, String password) {
        LoginActivity2 login = start(LoginActivity2.class);
        ((EditText) login.findViewById(R.id.et_username)).setText(name);
        ((EditText) login.findViewById(R.id.et_password)).setText(password);
        login.findViewById(R.id.btn_login).performClick();
        idle();
        return login;
    }

    @Test
    public void rightPasswordStoresUserAndOpensMain() {
        LoginActivity2 login = login("zhangwei", "123456");
        // A correct login must start MainActivity next.
        assertEquals(MainActivity.class.getName(), nextStarted(login).getComponent().getClassName());
        // A stored user that is not empty shows the login was saved.
        assertTrue(PreferenceUtil.getUser().length() > 0);
        // The user row tagged 1001 must now hold the running app's device token, so a login writes
        // the token back to the store.
        assertEquals(SuperviseApplication.deviceToken, backend().store().first("users", "UserTag", "1001").get("DeviceToken"));
    }

    @Test
    public void wrongPasswordShowsToastAndStays() {
        LoginActivity2 login = login("zhangwei", "654321");
        assertEquals("用户名或密码错误", lastToast());
        // Nothing is started and the stored user stays the empty string.
        assertNull(nextStarted(login));
        assertEquals("", PreferenceUtil.getUser());
    }

    @Test
    public void mainShowsUserParkSignStatusAndBadgeAndPicksAnotherPark() {
        // Signing in with the seeded row makes MainActivity start as that user, with no login
        // step.
        signIn(backend().store().first("users", "UserLoginName", "zhangwei"));
        MainActivity main = start(MainActivity.class);
        assertEquals("张伟", text(main, R.id.tx_username));
        assertEquals("滨江科技园", text(main, R.id.tx_area));
        assertEquals("到场打卡", text(main, R.id.tx_message));
        assertEquals(View.VISIBLE, main.findViewById(R.id.sh_count).getVisibility());
        // The badge counts untreated repairs. It shows 2 with the seeded repairs, and the next
        // test hides it by setting RepairStatus to 1.
        assertEquals("2", text(main, R.id.sh_count));

        main.findViewById(R.id.rl_area).performClick();
        idle();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        // The dialog's rows are found by their label, searched from the dialog window's decor
        // view.
        TextView second = findText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "临港智造园");
        second.performClick();
        // Choosing a row alone does not switch park; the confirm button applies it.
        findText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定").performClick();
        idle();
        assertEquals("临港智造园", text(main, R.id.tx_area));
        // The static NodeTag follows the chosen park, and the sign status below is reloaded for
        // that park.
        assertEquals("2", MainActivity.NodeTag);
        assertEquals("离场打卡", text(main, R.id.tx_message));
    }

    @Test
    public void noUntreatedHidesBadgeAndNoParkReturnsToLogin() {
        // Setting RepairStatus 1 on the repairs matched by the empty filter leaves none untreated,
        // so the badge is GONE.
        backend().store().update("repairs", Map.of(), Map.of("RepairStatus", 1));
        signIn(backend().store().first("users", "UserLoginName", "zhangwei"));
        assertEquals(View.GONE, start(MainActivity.class).findViewById(R.id.sh_count).getVisibility());

        // Taps on the park and the sign status before their answers have arrived do nothing.
        MainActivity early = Robolectric.buildActivity(MainActivity.class).create().get();
        // Drops anything started during create so the assertNull below sees only the two taps.
        forgetStarted(early);
        early.findViewById(R.id.rl_area).performClick();
        early.findViewById(R.id.rl_sign).performClick();
        assertNull(nextStarted(early));

        // This user has no park, so MainActivity finishes itself and sends the user back to login.
        signIn(backend().store().first("users", "UserLoginName", "wangqiang"));
        MainActivity main = start(MainActivity.class);
        assertTrue(main.isFinishing());
        assertEquals(LoginActivity2.class.getName(), nextStarted(main).getComponent().getClassName());
    }

    @Test
    public void mainOpensEveryArea() {
        signIn(backend().store().first("users", "UserLoginName", "zhangwei"));
        MainActivity main = start(MainActivity.class);
        // Pairs of a clickable view id and the activity it must start; rl_sign is the sign status,
        // which opens CheckActivity.
        Object[][] routes = {
                {R.id.ll_plan, PlanTaskActivity.class}, {R.id.ll_trail, TrailHomeActivity.class},
                {R.id.ll_repairs, RepairsActivity.class}, {R.id.ll_problem, ProblemFindBeforeActivity.class},
                {R.id.ll_check, CheckHomeActivity.class}, {R.id.ll_backup, BackupActivity.class},
                {R.id.ll_setting, SettingActivity.class}, {R.id.ll_safe_product, SafeProductActivity.class},
                {R.id.ll_safe, SafeActivity.class}, {R.id.rl_sign, CheckActivity.class}};
        // The started intent is read right after each click, so each assertion sees only that
        // click's intent.
        for (Object[] route : routes) {
            main.findViewById((Integer) route[0]).performClick();
            Intent opened = nextStarted(main);
            assertEquals(((Class<?>) route[1]).getName(), opened.getComponent().getClassName());
            // SafeActivity receives the current park as the string NodeTag "1". CheckActivity
            // receives the string extras tag "53" and p_JobPlanTag "101".
            if (route[1] == SafeActivity.class) {
                assertEquals("1", opened.getStringExtra("NodeTag"));
            } else if (route[1] == CheckActivity.class) {
                assertEquals("53", opened.getStringExtra("tag"));
                assertEquals("101", opened.getStringExtra("p_JobPlanTag"));
            }
        }
        // For this user the problem tile opens ProblemActivity instead of
        // ProblemFindBeforeActivity, so that tile's target depends on who is signed in.
        signIn(backend().store().first("users", "UserLoginName", "lina"));
        main = start(MainActivity.class);
        main.findViewById(R.id.ll_problem).performClick();
        assertEquals(ProblemActivity.class.getName(), nextStarted(main).getComponent().getClassName());
    }

    /**
     * Casts the view to TextView and returns its text as a String.
     */
    private static String text(android.app.Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * Depth-first search in child order that returns the first TextView whose text has the same
     * characters as the given text. contentEquals compares styled text by its characters only. It
     * returns null when nothing matches or root is null.
     */
    private static TextView findText(View root, String text) {
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText())) {
            return (TextView) root;
        }
        if (root instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) root;
            for (int i = 0; i < group.getChildCount(); i++) {
                TextView found = findText(group.getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
