/*
 * Drives the login screens under Robolectric against the test server from AppTestBase, with
 * UserManger's singleton read afterwards as the login state. LoginActivity takes the phone number
 * and the agreement box, and LoginActivity2 takes the code typed into its boxes. Time moves by
 * idling the main looper for set amounts, so countdowns end without real waiting, and asynchronous
 * replies are awaited with waitFor. For the stale-token case the phone logs in again through the
 * API, so the token the app holds is rejected when home next calls the server.
 */
package com.meltavel.sharecar;

import android.content.Intent;

import android.support.v4.app.Fragment;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.meltavel.sharecar.dialog.NotRegistDialog;
import com.meltavel.sharecar.home.HomeActivity;
import com.meltavel.sharecar.login.LoginActivity;
import com.meltavel.sharecar.login.LoginActivity2;
import com.valralix.basemodule.utils.UserManger;

import org.junit.Test;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** SMS login and a stale token that logs out and asks for login, plus the login screens' checks. */
public class LoginTest extends AppTestBase {

    /**
     * Reads the current text as a plain String, so spans such as the resend link do not take part
     * in comparisons.
     */
    private static String text(TextView v) {
        return v.getText().toString();
    }

    /**
     * The code view holds one EditText per digit, and each character goes into the box at its
     * index. A code longer than the number of boxes makes getChildAt return null and the call
     * throw.
     */
    private static void typeCode(LoginActivity2 screen, String code) {
        ViewGroup boxes = screen.findViewById(R.id.verificationcodeview);
        for (int i = 0; i < code.length(); i++) ((EditText) boxes.getChildAt(i)).setText(code.substring(i, i + 1));
        // Lets work posted from the last box run. In smsLoginFromHome the code screen closes after
        // typing alone, with no button pressed.
        ShadowLooper.idleMainLooper();
    }

    /**
     * Ticks the agreement box, without which the third check in phoneChecksStopBeforeTheServer
     * stops the request, then presses next and returns the screen that was started.
     */
    private LoginActivity2 requestCode(LoginActivity login, String phone) throws Exception {
        ((EditText) login.findViewById(R.id.et_login_phonenumber)).setText(phone);
        ((CheckBox) login.findViewById(R.id.cb_login)).setChecked(true);
        click(login.findViewById(R.id.btn_login_next));
        return next(LoginActivity2.class);
    }

    /** Drawer → login → SMS code → countdown runs out → resend → code typed → user saved, home told. */
    @Test
    public void smsLoginFromHome() throws Exception {
        String phone = "13900025001";
        HomeActivity home = start(HomeActivity.class);
        click(home.findViewById(R.id.tv_left_user_phone));
        LoginActivity login = next(LoginActivity.class);
        // Asking for the code closes the phone screen and shows the sent toast, as the two asserts
        // below check.
        LoginActivity2 codeScreen = requestCode(login, phone);
        assertTrue(login.isFinishing());
        assertTrue(ShadowToast.showedToast("验证码已发送"));

        TextView countdown = codeScreen.findViewById(R.id.tv_login2_coutime);
        // After one simulated second the countdown shows a number in the fifties; the pattern
        // accepts 50 to 59 so the exact tick need not match.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertTrue(text(countdown), text(countdown).matches("验证码已发送，5\\d秒重新发送"));
        // Sixty more seconds carry the countdown past zero, leaving only the resend text with its
        // clickable span.
        ShadowLooper.idleMainLooper(60, TimeUnit.SECONDS);
        assertEquals("验证码已发送，重新发送", text(countdown));
        // The resend link is the first ClickableSpan in the text, and calling its onClick does
        // what a tap on that part of the text would.
        ClickableSpan[] resend = ((Spanned) countdown.getText()).getSpans(0, countdown.length(), ClickableSpan.class);
        resend[0].onClick(countdown);
        // The new request is asynchronous, so the test waits for the countdown text to return
        // before timing it again.
        waitFor("countdown restarted", () -> text(countdown).endsWith("秒重新发送"));
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertTrue(text(countdown), text(countdown).matches("验证码已发送，5\\d秒重新发送"));

        String sms = server.lastSmsCode(phone);
        typeCode(codeScreen, sms);
        waitFor("code screen closes", codeScreen::isFinishing);
        assertTrue(UserManger.getInstance().isLogin());
        assertEquals(phone, UserManger.getInstance().getData().getPhone());
        // The server's own user lookup with the token the app saved must name this phone, so the
        // stored token is the live one.
        assertTrue(get("api/getSysUserInfo.do?token=" + UserManger.getInstance().getUserToken()).contains(phone));
        // The posted LoginBean reached home: a user without identity is offered the verification dialog.
        boolean offered = false;
        // Any fragment of the home activity that is a NotRegistDialog counts, whatever its place
        // in the list.
        for (Fragment f : home.getSupportFragmentManager().getFragments()) offered |= f instanceof NotRegistDialog;
        assertTrue(offered);
    }

    /** Phone checks in order, each stopping with its own message and sending nothing. */
    @Test
    public void phoneChecksStopBeforeTheServer() throws Exception {
        LoginActivity login = start(LoginActivity.class);
        EditText phone = login.findViewById(R.id.et_login_phonenumber);
        // Each pair is the input and its expected toast: blank spaces, a number that fails the
        // format check, then a valid number with the agreement box still unticked on the fresh
        // screen.
        String[][] cases = {{"  ", "请输入手机号码"}, {"23900025002", "请输入正确的手机号码"}, {"13900025002", "请阅读《ACMEX出行用户服务协议》"}};
        for (String[] c : cases) {
            phone.setText(c[0]);
            click(login.findViewById(R.id.btn_login_next));
            assertEquals(c[1], ShadowToast.getTextOfLatestToast());
        }
        // No screen was started and no code was recorded for the valid number, so none of the
        // three presses reached the server.
        assertNull(shadowOf(app).getNextStartedActivity());
        assertNull(server.lastSmsCode("13900025002"));
        assertFalse(login.isFinishing());
    }

    /** The code screen: a short code is refused locally, a wrong one by the server; neither logs in. */
    @Test
    public void badCodesDoNotLogIn() throws Exception {
        String phone = "13900025003";
        LoginActivity2 codeScreen = requestCode(start(LoginActivity.class), phone);
        // Three digits fill only three boxes, so the submit press must be refused on the screen
        // itself.
        typeCode(codeScreen, "123");
        click(codeScreen.findViewById(R.id.btn_login_next));
        assertEquals("请输入正确的验证码", ShadowToast.getTextOfLatestToast());
        String sms = server.lastSmsCode(phone);
        // The wrong code comes from the real one: six zeros unless the real code starts with 9,
        // else six nines, so they always differ in the first digit. For example "912345" gives
        // "000000" and "123456" gives "999999".
        typeCode(codeScreen, sms.charAt(0) == '9' ? "000000" : "999999");
        waitForToast("验证码错误");
        // After both refusals the screen stays open and no user is stored.
        assertFalse(codeScreen.isFinishing());
        assertFalse(UserManger.getInstance().isLogin());
    }

    /** The server answers -99 for a stale token → logged out without a toast, home again, login opened. */
    @Test
    public void staleTokenLogsOutAndAsksForLogin() throws Exception {
        String phone = "13900025004";
        // After this login the two API calls below make the server issue a new token for the same
        // phone, so the token the app keeps is no longer accepted.
        login(phone);
        get("api/sendShortMessage.do?type=login&phone=" + phone); // the same user logs in on another device
        get("api/appLogin.do?phone=" + phone + "&shortCode=" + server.lastSmsCode(phone));

        start(HomeActivity.class);
        // Home calls the server with the old token, and the -99 reply clears the login down to an
        // empty token.
        waitFor("logout", () -> !UserManger.getInstance().isLogin());
        assertEquals("", UserManger.getInstance().getUserToken());
        // Each request rejected in flight restarts home and opens login; collect what was started.
        java.util.Set<String> started = new java.util.HashSet<>();
        // Started activities are drained into a set on every poll, because several rejected
        // requests may each start home and login, in any order and with repeats. The set only
        // needs both names to be present.
        waitFor("home and login started", () -> {
            for (Intent i; (i = shadowOf(app).getNextStartedActivity()) != null; ) started.add(i.getComponent().getClassName());
            return started.contains(HomeActivity.class.getName()) && started.contains(LoginActivity.class.getName());
        });
        // The expired-login message must not have been shown as a toast.
        assertFalse(ShadowToast.showedToast("登录已失效，请重新登录"));
    }
}
