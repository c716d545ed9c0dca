/*
 * Checks the rules the login-dependent features rest on, using only stored state. It covers how a
 * stored user's verification, deposit and credit fields map to UserManger's flags and which screen
 * Router opens for each state. It also checks that the preference store holds no plain key names
 * or token, and how VersionUtil compares versions. user() stores a user the same way a login does,
 * and UserManger then reads from that stored user.
 */
package com.meltavel.sharecar;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.meltavel.sharecar.identity.IdentityIdCardActivity;
import com.meltavel.sharecar.identity.PayDepositActivity;
import com.meltavel.sharecar.login.LoginActivity;
import com.meltavel.sharecar.login.Router;
import com.valralix.basemodule.network.entitiy.responsebean.LoginBean;
import com.valralix.basemodule.utils.UserManger;
import com.valralix.basemodule.utils.UserSP;
import com.valralix.basemodule.utils.VersionUtil;
import com.valralix.basemodule.utils.sputils.Utils2SharedPreferences;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The rules the login-dependent features rest on: user states, the Router's gates, the encrypted store, version compare. */
public class RulesTest extends AppTestBase {

    /** Stores a user as the app does after a login or a user-info refresh. */
    private static UserManger user(String renzheng, String baozhengjin, String zhima) {
        // In the JSON, isRenzheng 1 means under review, 2 verified, and 3 makes isNotRenzheng
        // true, while 0 sends Router to the ID-card screen. isBaozhengjin holds with either a
        // deposit of 1 or a credit freeze (isZhima) of 1.
        UserSP.getInstance().savaUserInfo(new Gson().fromJson("{error_code:'1',token:'tB-token',data:{phone:'13900025101',isRenzheng:'"
                + renzheng + "',isBaozhengjin:'" + baozhengjin + "',isZhima:'" + zhima + "'}}", LoginBean.class));
        return UserManger.getInstance();
    }

    @Test
    public void userStates() {
        UserManger u = UserManger.getInstance();
        assertFalse(u.isLogin());
        assertFalse(u.isRenzheng() || u.isRenzhengIng() || u.isBaozhengjin());
        assertEquals("unset order type counts as before use", 1, u.getOrderType());

        u = user("1", "0", "1");
        assertTrue(u.isLogin());
        assertTrue(u.isRenzhengIng() && !u.isRenzheng());
        assertTrue("credit freeze counts as deposit", u.isBaozhengjin());
        // isAllOk needs a completed verification, 2, as well as a deposit.
        assertFalse(u.isAllOk());
        u = user("2", "1", "0");
        assertTrue(u.isRenzheng() && !u.isRenzhengIng() && u.isBaozhengjin() && u.isAllOk());
        assertFalse(u.isNotRenzheng());
        assertTrue(user("3", "0", "0").isNotRenzheng());
        assertFalse(UserManger.getInstance().isBaozhengjin());

        UserManger.getInstance().setOrderId("abc");
        // An order id that is not a number reads back as 0.
        assertEquals(0, UserManger.getInstance().getOrderId());
        UserManger.getInstance().setOrderId("42");
        UserManger.getInstance().setOrderType(UserManger.ReportType.AFTER);
        user("2", "1", "0"); // a refresh of the user keeps the order being worked on
        assertEquals(42, UserManger.getInstance().getOrderId());
        assertEquals(0, UserManger.getInstance().getOrderType());

        // Logging out clears the flags and the order id and empties the stored JSON, so
        // getUserInfo then gives null.
        UserManger.getInstance().logOut();
        u = UserManger.getInstance();
        assertFalse(u.isLogin() || u.isRenzheng() || u.isBaozhengjin());
        assertEquals(0, u.getOrderId());
        assertEquals("", Utils2SharedPreferences.getString("userinfo_json"));
        assertNull(UserSP.getInstance().getUserInfo());
        UserSP.getInstance().savaUserInfo(null); // a refresh with nothing stored keeps an empty user
        assertFalse(UserManger.getInstance().isLogin());
    }

    /**
     * Robolectric's getNextStartedActivity removes the intent it returns, so each call sees only
     * what was started since the last one, and null when nothing was.
     */
    private String started() {
        Intent i = shadowOf(app).getNextStartedActivity();
        return i == null ? null : i.getComponent().getClassName();
    }

    @Test
    public void routerGates() {
        LoginActivity from = start(LoginActivity.class);
        // The counter sits in an array so the lambda can change it; it counts how often Router
        // lets the user through to drive.
        final int[] done = {0};
        Router.IdeCallBack callBack = () -> done[0]++;

        // With no user stored, the login screen opens.
        Router.startJuestForDriveCar(from, callBack);
        assertEquals(LoginActivity.class.getName(), started());
        user("0", "0", "0");
        Router.startJuestForDriveCar(from, callBack);
        assertEquals(IdentityIdCardActivity.class.getName(), started());
        user("1", "0", "0");
        Router.startJuestForDriveCar(from, callBack);
        assertEquals("under review without deposit → deposit", PayDepositActivity.class.getName(), started());
        // Under review but with credit: nothing opens, only a toast asking the user to wait.
        user("1", "0", "1");
        Router.startJuestForDriveCar(from, callBack);
        assertNull(started());
        assertEquals("您的身份认证正在审核中，请您耐心等待！", ShadowToast.getTextOfLatestToast());
        // Verified without a deposit opens the deposit screen and leaves the callback unrun.
        user("2", "0", "0");
        Router.startJuestForDriveCar(from, callBack);
        assertEquals(PayDepositActivity.class.getName(), started());
        assertEquals(0, done[0]);
        user("2", "1", "0");
        // Verified with a deposit starts nothing and runs the callback once.
        Router.startJuestForDriveCar(from, callBack);
        assertNull(started());
        assertEquals(1, done[0]);
        // With a user stored, requestLogin returns true.
        assertTrue(Router.requestLogin(from));
    }

    @Test
    public void storeIsEncryptedAndReadsBack() throws Exception {
        LoginBean bean = login("13900025102");
        Utils2SharedPreferences.put("tB_int", 7);
        Utils2SharedPreferences.put("tB_flag", true);
        Utils2SharedPreferences.put("tB_long", 9000000000L);
        // The backing preferences file; its dump must show neither the key names nor the token in
        // plain text.
        SharedPreferences raw = app.getSharedPreferences(app.getPackageName() + "_preferences_secure", Context.MODE_PRIVATE);
        String all = raw.getAll().toString();
        assertFalse(all.contains("userinfo_json") || all.contains(bean.getToken()) || all.contains("tB_int"));

        assertEquals(bean.getToken(), UserSP.getInstance().getUserInfo().getToken());
        assertEquals("13900025102", UserSP.getInstance().getUserInfo().getData().getPhone());
        assertEquals(7, Utils2SharedPreferences.getInt("tB_int"));
        assertTrue(Utils2SharedPreferences.getBoolean("tB_flag"));
        assertEquals(9000000000L, Utils2SharedPreferences.getLong("tB_long"));
        Utils2SharedPreferences.remove("tB_int");
        // A removed int key reads back as 0.
        assertEquals(0, Utils2SharedPreferences.getInt("tB_int"));
        // Saving the same login again counts as no change.
        assertFalse(UserSP.getInstance().isUserInfoChange(bean));
    }

    @Test
    public void versionCompare() {
        // The installed version is the manifest's versionName "1.0".
        assertTrue(VersionUtil.isNewVersion("1.0.1"));
        assertFalse(VersionUtil.isNewVersion("1.0"));
        assertFalse(VersionUtil.isNewVersion("0.9.9"));
    }
}
