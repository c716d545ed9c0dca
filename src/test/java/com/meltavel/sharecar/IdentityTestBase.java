package com.meltavel.sharecar;

import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.valralix.basemodule.network.entitiy.requestbean.IdentityRequestBean;
import com.valralix.basemodule.network.entitiy.responsebean.CarPriceResponse;

import org.robolectric.shadows.ShadowDialog;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;
import java.util.concurrent.Callable;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/** What the identity and deposit tests share: dialogs and the user's state on the server. */
public abstract class IdentityTestBase extends AppTestBase {

    /** Texts of the dialog shown last, while it shows. */
    protected static List<String> dialogTexts() {
        Dialog d = ShadowDialog.getLatestDialog();
        // A dismissed dialog stays the latest one in ShadowDialog, so the isShowing check keeps
        // its old texts out. An empty list rather than null lets callers call contains directly.
        return d == null || !d.isShowing() ? new ArrayList<>() : visibleTexts(d.getWindow().getDecorView());
    }

    /** Clicks the shown view with this text under root. */
    protected static void clickText(View root, String text) {
        View v = find(root, text);
        if (v == null) fail("no view shows " + text);
        click(v);
    }

    private static View find(View v, String text) {
        // A hidden view's whole subtree is skipped, so a matching text in a gone branch is never
        // clicked. The search is depth-first, so the first match in child order wins.
        if (v.getVisibility() != View.VISIBLE) return null;
        // contentEquals compares the CharSequence itself, so styled text with spans still matches
        // by its characters.
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) return v;
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            View found = find(((ViewGroup) v).getChildAt(i), text);
            if (found != null) return found;
        }
        return null;
    }

    /** Runs the main looper one message at a time (request threads run meanwhile) until the condition holds. */
    protected static void stepUntil(String what, Callable<Boolean> condition) throws Exception {
        // Real wall-clock time, not Robolectric's clock, because the request threads run in real
        // time: 15 seconds in all.
        long end = System.currentTimeMillis() + 15000;
        while (!condition.call()) {
            if (System.currentTimeMillis() > end) fail("timed out waiting for " + what);
            // With nothing queued, sleep briefly so request threads can post their results,
            // instead of spinning on an idle looper.
            if (shadowOf(Looper.getMainLooper()).isIdle()) Thread.sleep(5);
            else shadowOf(Looper.getMainLooper()).runOneTask();
        }
    }

    /** An image stored by the server's upload, as an earlier step of the app leaves it. */
    protected static String upload() throws Exception {
        String data = "data:image/png;base64," + Base64.getEncoder().encodeToString(new byte[]{(byte) 0x89, 'P', 'N', 'G', 1, 2, 3});
        // URL-encoded because the data URL holds ':', ';', ',' and base64's '+', '/' and '='.
        // Returns the server's imgUrl field.
        return json(get("api/base64Upload.do?base64String=" + URLEncoder.encode(data, "UTF-8"))).get("imgUrl").getAsString();
    }

    /** The ID-card and face steps done, as they leave the app's identity request. */
    protected static void idCardStepsDone() throws Exception {
        IdentityRequestBean bean = IdentityRequestBean.getInstance();
        // Three separate uploads, so each card image field gets its own URL.
        bean.setCardImage1(upload());
        bean.setCardImage2(upload());
        bean.setCardImage3(upload());
        bean.setName("张三");
        bean.setCardNo("32070619900101123X");
        bean.setIsRenlian("1");
    }

    /** The user's identity submitted earlier (the server has it under review). */
    protected static void identitySubmitted(String token) throws Exception {
        // One upload serves all five image fields.
        String u = upload();
        get("api/sysUserInfoRenzheng.do?token=" + token + "&cardImage1=" + u + "&cardImage2=" + u + "&cardImage3=" + u
                + "&name=%E5%BC%A0%E4%B8%89&cardNo=32070619900101123X&isRenlian=1&driverImage1=" + u + "&driverImage2=" + u + "&driverNo=320700000001");
    }

    /** The user's state as the server has it (isRenzheng, isBaozhengjin, isZhima). */
    protected static JsonObject serverUser(String token) throws Exception {
        return json(get("api/getSysUserInfo.do?token=" + token)).getAsJsonObject("data");
    }

    /** The prices the home screen loads at start (the deposit pages show the deposit from them). */
    protected static void pricesLoaded() throws Exception {
        // Parsed straight into the shared instance, so the deposit pages find prices without home
        // having started.
        CarPriceResponse.getInstance().setInstance(new Gson().fromJson(get("api/loadPackageInfoList.do"), CarPriceResponse.class));
    }

    private static JsonObject json(String s) {
        return new Gson().fromJson(s, JsonObject.class);
    }
}
