/*
 * Tests the activation screen: the agreement state it keeps in the public field isAgree, the
 * policy screen it opens for a result, and where a submitted key leads. answerPolicy shows the
 * order the handoff needs: the policy screen finishes first, and its result code and intent are
 * then delivered back to the activation screen. submitKey, from ActivationTestBase, returns the
 * intent that was started, or null when nothing was started.
 */
package com.welmelor.supervise.activation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.welmelor.supervise.center.ui.PolicyActivity;
import com.welmelor.supervise.main.ui.BasicActivity;
import com.welmelor.supervise.main.ui.BindActivity;
import com.welmelor.supervise.main.ui.RegisterActivity;
import com.welmelor.supervise.main.ui.VerifyActivity;
import com.jalvinor.park.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;

/** Job 4, activation: the policy screen, and the enrolment key checked by the stand-in. */
public class VerifyTest extends ActivationTestBase {

    /** Opens the policy from the activation screen, answers with the button and hands the answer back. */
    private void answerPolicy(VerifyActivity verify, int button) {
        click(verify, R.id.tvPolicy);
        // The policy is opened for a result; this capture keeps the intent under which the answer
        // must be returned.
        ShadowActivity.IntentForResult open = shadowOf(verify).getNextStartedActivityForResult();
        assertEquals(PolicyActivity.class.getName(), open.intent.getComponent().getClassName());
        // The default 0 makes a missing policyType extra fail instead of passing.
        assertEquals(1, open.intent.getIntExtra("policyType", 0));
        PolicyActivity policy = start(PolicyActivity.class, open.intent);
        click(policy, button);
        assertTrue(policy.isFinishing());
        // Delivers the policy screen's answer to the activation screen as its activity result.
        shadowOf(verify).receiveResult(open.intent, shadowOf(policy).getResultCode(), shadowOf(policy).getResultIntent());
    }

    @Test
    public void policyAnswerTicksOrUnticksAgreement() {
        VerifyActivity verify = openVerify();
        assertFalse(verify.isAgree);
        answerPolicy(verify, R.id.btAgree);
        assertTrue(verify.isAgree);
        // The box now shows ticked: a tap unticks it.
        click(verify, R.id.ivPolicy);
        assertFalse(verify.isAgree);
        // Ticks the box again, so the disagree answer is shown to untick a ticked box.
        click(verify, R.id.ivPolicy);
        answerPolicy(verify, R.id.btDisagree);
        assertFalse(verify.isAgree);
    }

    @Test
    public void keyOfACompanyOpensBindingAndKeyOfAPersonOpensBasicInformation() {
        Intent bind = submitKey(openVerify(), "HD3P9X4T");
        assertEquals(BindActivity.class.getName(), bind.getComponent().getClassName());
        // The key's intent carries the id, name and key on to the binding screen; only the id is
        // checked for basic information.
        assertEquals("2001", bind.getStringExtra("id"));
        assertEquals("杭州恒达精密机械有限公司", bind.getStringExtra("nodeName"));
        assertEquals("HD3P9X4T", bind.getStringExtra("key"));

        Intent basic = submitKey(openVerify(), "BJ9R6T1X");
        assertEquals(BasicActivity.class.getName(), basic.getComponent().getClassName());
        assertEquals("4003", basic.getStringExtra("id"));
    }

    @Test
    public void unknownKeyOrKeyBoundToAnotherPersonFails() {
        VerifyActivity verify = openVerify();
        // An unknown key starts nothing and keeps the activation screen open.
        assertNull(submitKey(verify, "ZX0000AB"));
        assertEquals("激活失败!", lastToast());
        assertFalse(verify.isFinishing());

        // Issued, but already bound to another WeChat id.
        assertNull(submitKey(openVerify(), "HD8K2M7Q"));
        assertEquals("激活失败!", lastToast());
    }

    @Test
    public void emptyKeyOrMissingAgreementShowsItsToast() {
        VerifyActivity verify = openVerify();
        // Even with a key typed, the agreement is checked before anything else, both for verify
        // and for register.
        type(verify, R.id.key, "HD3P9X4T");
        click(verify, R.id.verify);
        assertEquals("请先阅读并同意用户协议与隐私政策！", lastToast());
        click(verify, R.id.btRegister);
        assertEquals("请先阅读并同意用户协议与隐私政策！", lastToast());
        assertNull(nextStarted(verify));

        // A key of only spaces counts as empty.
        assertNull(submitKey(verify, "   "));
        assertEquals("请输入激活码！", lastToast());

        // Register now opens, so the agreement stands ticked after submitKey, and the activation
        // screen finishes as it leaves.
        click(verify, R.id.btRegister);
        assertEquals(RegisterActivity.class.getName(), nextStarted(verify).getComponent().getClassName());
        assertTrue(verify.isFinishing());
    }
}
