/*
 * Robolectric tests of the deposit page: paying the 500 deposit through the pay dialog, the
 * channels that leave it unpaid, and the credit-freeze button with its identity preconditions.
 * Every test logs in its own phone number and loads prices before starting PayDepositActivity,
 * since the page shows the deposit from those prices. Some tests also seed the server with a
 * submitted or approved identity first. Payment outcomes are set with PayTask.setNextResult before
 * the click that pays. The server's isBaozhengjin and isZhima flags confirm what reached the
 * backend.
 */
package com.meltavel.sharecar;

import android.app.Dialog;
import android.os.Looper;
import android.view.View;

import com.alipay.sdk.app.PayTask;
import com.meltavel.sharecar.home.HomeActivity;
import com.meltavel.sharecar.identity.IdentityIdCardActivity;
import com.meltavel.sharecar.identity.PayDepositActivity;
import com.meltavel.sharecar.identity.PaySuccessActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The deposit: pay dialog and its channels, the status poll, the success page, and the credit freeze. */
public class IdentityDepositTest extends IdentityTestBase {

    /** Opens the pay dialog from the deposit page and returns its window. */
    private static View openPayDialog(PayDepositActivity a) {
        click(a.findViewById(R.id.bt_common_blue)); // 去缴纳
        Dialog d = ShadowDialog.getLatestDialog();
        // Checks the dialog's title before returning, so a missing pay dialog fails here and not
        // at a later click.
        assertTrue(dialogTexts().contains("选择支付方式"));
        return d.getWindow().getDecorView();
    }

    @Test
    public void depositUnpaidThenPaidThroughAlipayReachesTheSuccessPage() throws Exception {
        String phone = "13900030906";
        identitySubmitted(login(phone).getToken());
        // Logging in again after the submission loads the new state. The later token is the one
        // used for the server checks.
        String token = login(phone).getToken();
        pricesLoaded();
        PayDepositActivity a = start(PayDepositActivity.class);
        assertTrue(visibleTexts(a.getWindow().getDecorView()).contains("需支付¥500"));
        View pay = openPayDialog(a);

        click(pay.findViewById(R.id.bt_common_blue)); // WeChat, the default: the billing stand-in answers unpaid
        waitForToast("取消支付");
        assertEquals("0", serverUser(token).get("isBaozhengjin").getAsString());
        // An unpaid answer leaves the server flag at 0 and starts no activity.
        assertNull(shadowOf(app).getNextStartedActivity());

        click(pay.findViewById(R.id.stv_pay_dialog_zhifubao));
        PayTask.setNextResult("9000"); // this test's own payment
        pay.findViewById(R.id.bt_common_blue).performClick();
        // The dialog is captured right after the click, and the wait below expects it to be the
        // progress dialog.
        Dialog progress = ShadowDialog.getLatestDialog();
        View loading = a.findViewById(R.id.fl_base_loading);
        // the order is made, then its Alipay order string fetched; the billing side confirms the payment
        stepUntil("Alipay order string", () -> !progress.isShowing() && loading.getVisibility() == View.GONE);
        // The deposit is marked paid only after the order string step. The app's status poll then
        // finds it and opens the success page.
        server.setDepositPaid(phone);

        PaySuccessActivity done = next(PaySuccessActivity.class);
        // The success page replaces the deposit page, which is finishing.
        assertTrue(a.isFinishing());
        assertTrue(visibleTexts(done.getWindow().getDecorView()).containsAll(Arrays.asList(
                "500元  支付成功", "您的身份正在审核中，通过后可申请用车")));
        assertEquals("1", serverUser(token).get("isBaozhengjin").getAsString());
    }

    @Test
    public void payDialogChannelsThatDoNotPay() throws Exception {
        String token = login("13900030907").getToken();
        pricesLoaded();
        PayDepositActivity a = start(PayDepositActivity.class);
        View pay = openPayDialog(a);
        click(pay.findViewById(R.id.stv_pay_dialog_zhifubao));
        click(pay.findViewById(R.id.bt_common_blue));
        // The first Alipay attempt ends in 取消支付 and the one returning 4000 in the failure toast.
        // The same dialog stays usable for each retry.
        waitForToast("取消支付");
        PayTask.setNextResult("4000");
        click(pay.findViewById(R.id.bt_common_blue));
        waitForToast("支付失败，请重试~");

        click(pay.findViewById(R.id.stv_pay_dialog_yue)); // balance: the order is made, nothing more happens
        // Toasts are cleared so the count below covers only the balance attempt.
        ShadowToast.reset();
        click(pay.findViewById(R.id.bt_common_blue));
        Dialog progress = ShadowDialog.getLatestDialog();
        waitFor("order", () -> !progress.isShowing());
        // After the balance order there is no toast, the dialog is still up, the deposit is unpaid
        // and no page starts.
        assertEquals(0, ShadowToast.shownToastCount());
        assertTrue(pay.isShown());
        assertEquals("0", serverUser(token).get("isBaozhengjin").getAsString());
        assertNull(shadowOf(app).getNextStartedActivity());

        click(pay.findViewById(R.id.v_pay_dialog_close));
        assertFalse(pay.isShown());
        a.onBackPressed();
        // Idling the main looper lets the leave dialog raised by the back press appear before its
        // 退出 button is searched.
        shadowOf(Looper.getMainLooper()).idle();
        clickText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "退出");
        assertTrue(a.isFinishing());
    }

    @Test
    public void creditFreezePaidThroughAlipayOpensHomeWithTheApproval() throws Exception {
        String phone = "13900030908";
        identitySubmitted(login(phone).getToken());
        // The identity is approved first, since the last test shows the freeze is refused while
        // the identity is absent or under review.
        server.approveIdentity(phone);
        String token = login(phone).getToken();
        pricesLoaded();
        PayDepositActivity a = start(PayDepositActivity.class);
        PayTask.setNextResult("9000"); // this test's own authorisation
        click(a.findViewById(R.id.bt_common_yellow_zhima));
        // Retries setDepositPaid until it stops throwing IllegalStateException, which the test
        // reads as the freeze order not yet existing on the server.
        waitFor("credit-freeze order", () -> {
            try {
                server.setDepositPaid(phone);
                return true;
            } catch (IllegalStateException noOrderYet) {
                return false;
            }
        });
        // A paid freeze opens home and finishes the deposit page.
        HomeActivity home = next(HomeActivity.class);
        assertTrue(a.isFinishing());
        assertEquals("1", serverUser(token).get("isZhima").getAsString());
        waitFor("approval dialog", () -> dialogTexts().contains("认证通过"));
        // Home shows the approval and hides the not-registered group.
        assertEquals(View.GONE, home.findViewById(R.id.cl_home_not_regist_group).getVisibility());
    }

    @Test
    public void creditFreezeRefusedOffersTheDepositOnHome() throws Exception {
        String phone = "13900030910";
        identitySubmitted(login(phone).getToken());
        server.approveIdentity(phone);
        String token = login(phone).getToken();
        pricesLoaded();
        PayDepositActivity a = start(PayDepositActivity.class);
        PayTask.setNextResult("4000"); // the authorisation fails
        click(a.findViewById(R.id.bt_common_yellow_zhima));
        next(HomeActivity.class);
        // A one-element array lets the lambda hand back the dialog it found. Every shown dialog is
        // searched because the refusal need not be the latest.
        Dialog[] refusal = new Dialog[1];
        waitFor("refusal dialog", () -> {
            for (Dialog d : ShadowDialog.getShownDialogs()) {
                if (d.isShowing() && visibleTexts(d.getWindow().getDecorView()).contains("授权失败")) refusal[0] = d;
            }
            return refusal[0] != null;
        });
        assertEquals("0", serverUser(token).get("isZhima").getAsString());
        // The refusal's deposit button leads back to the deposit page.
        clickText(refusal[0].getWindow().getDecorView(), "缴纳保证金");
        next(PayDepositActivity.class);
    }

    @Test
    public void creditFreezeWantsAVerifiedIdentity() throws Exception {
        String phone = "13900030909";
        String token = login(phone).getToken();
        pricesLoaded();
        PayDepositActivity a = start(PayDepositActivity.class);
        click(a.findViewById(R.id.bt_common_yellow_zhima));
        // With no identity submitted, the freeze asks for verification first, and its button opens
        // the ID-card step.
        assertTrue(dialogTexts().contains("你尚未进行身份认证，请先进行\n身份认证"));
        clickText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "去认证");
        next(IdentityIdCardActivity.class);

        // Once the identity is submitted but not yet approved, the same button gives the
        // under-review notice instead.
        identitySubmitted(token);
        login(phone);
        click(a.findViewById(R.id.bt_common_yellow_zhima));
        assertTrue(dialogTexts().contains("实名认证正在审核中，请在审核通过后进行申请！"));
        clickText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确认");
        // Confirming only closes the notice, and isZhima stays 0 on the server.
        assertTrue(dialogTexts().isEmpty());
        assertEquals("0", serverUser(login(phone).getToken()).get("isZhima").getAsString());
    }
}
