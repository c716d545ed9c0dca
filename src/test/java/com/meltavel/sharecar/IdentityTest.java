/*
 * Robolectric tests of the identity steps: the ID-card page, the liveness page, the
 * driving-licence page, home's polling of the review, and the ID-card field checks. In these runs
 * the face engine's licence check is refused, so the ID-card and liveness tests check how the
 * pages behave when detection cannot run. Photos that need a portrait are rejected, while the back
 * of the card is uploaded. The steps fill in the IdentityRequestBean obtained through getInstance,
 * so tests that read it blank the fields they check before acting. The licence tests use the
 * deposit state on the server to decide which page follows.
 */
package com.meltavel.sharecar;

import android.content.Intent;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.meltavel.sharecar.home.HomeActivity;
import com.meltavel.sharecar.identity.CarIdentityActivity;
import com.meltavel.sharecar.identity.IdentityIdCardActivity;
import com.meltavel.sharecar.identity.LiveIdentityActivity;
import com.meltavel.sharecar.identity.PayDepositActivity;
import com.valralix.basemodule.network.entitiy.requestbean.IdentityRequestBean;
import com.valralix.basemodule.network.entitiy.responsebean.LoginBean;
import com.valralix.basemodule.utils.UserManger;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.Timer;
import java.util.TimerTask;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/** Identity verification: ID-card step, liveness step, driving-licence step, review polling, and their checks. */
public class IdentityTest extends IdentityTestBase {

    @Test
    public void idCardStepUploadsPhotosButStopsAtTheRefusedFaceCheck() throws Exception {
        login("13900030901");
        IdentityRequestBean bean = IdentityRequestBean.getInstance();
        // The images are blanked so the asserts below see only what this test uploads.
        bean.setCardImage1("");
        bean.setCardImage2("");
        bean.setCardImage3("");
        IdentityIdCardActivity a = start(IdentityIdCardActivity.class);
        waitForToast("激活失败，请稍后重试~"); // the face engine's licence check refuses
        assertTrue(visibleTexts(a.getWindow().getDecorView()).contains("身份认证"));

        click(a.findViewById(R.id.isv_step_face));
        playCamera(a);
        // The handheld photo goes through face detection, which fails here, so the page asks for a
        // retake instead of uploading.
        waitFor("face check", () -> dialogTexts().contains("手持身份证照片人脸检测异常，请重新拍摄"));
        clickText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定");
        click(a.findViewById(R.id.isv_step_idcard_front));
        playCamera(a);
        waitFor("front check", () -> dialogTexts().contains("身份证正面拍摄信息检测异常，请重新拍摄"));

        click(a.findViewById(R.id.isv_step_idcard_back)); // the back has no portrait: uploaded as it is
        playCamera(a);
        waitForToast("上传成功");
        // The stored value is a URL under the server's files/ path.
        assertTrue(bean.getCardImage3().startsWith(server.getBaseUrl() + "files/"));
        ImageView back = a.findViewById(R.id.isv_step_idcard_back).findViewById(R.id.iv_identity_step_view_img);
        assertEquals(ImageView.ScaleType.CENTER_CROP, back.getScaleType()); // the slot shows the photo taken
        // The handheld slot stays blank because its check failed.
        assertEquals("", bean.getCardImage1());

        ((EditText) a.findViewById(R.id.et_indentity_name)).setText("张三");
        ((EditText) a.findViewById(R.id.et_indentity_idcard_number)).setText("32070619900101123X");
        click(a.findViewById(R.id.bt_common_blue));
        // Submit checks images before the typed fields, so the missing handheld photo is reported
        // first.
        assertEquals("请上传手持身份证半身照", ShadowToast.getTextOfLatestToast());
        // The typed number still reaches the bean, and no next step starts.
        assertEquals("32070619900101123X", bean.getCardNo());
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void livenessStepStopsAtTheRefusedLicence() throws Exception {
        login("13900030902");
        Intent intent = new Intent(app, LiveIdentityActivity.class)
                .putExtra(LiveIdentityActivity.LIVEIDENTITYACTIVITY_FACE_URL, app.getCacheDir() + "/hand.jpg");
        LiveIdentityActivity a = start(LiveIdentityActivity.class, intent);
        waitForToast("激活失败，请稍后重试~");
        assertTrue(visibleTexts(a.getWindow().getDecorView()).contains("请正对手机，拍摄您本人的正脸"));
        // Resetting here proves the second refusal toast comes from the tap.
        ShadowToast.reset();
        click(a.findViewById(R.id.isv_live_face)); // asks for the licence again instead of opening the camera
        waitForToast("激活失败，请稍后重试~");
        // Neither a camera request for a result nor a plain activity start follows the tap.
        assertNull(shadowOf(a).getNextStartedActivityForResult());
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void drivingLicenceStepSubmitsIdentityForReview() throws Exception {
        LoginBean user = login("13900030903");
        // The ID-card steps are filled directly, and prices are loaded because the deposit page
        // reached at the end shows the deposit from them.
        idCardStepsDone();
        pricesLoaded();
        CarIdentityActivity a = start(CarIdentityActivity.class);
        // A user without the deposit sees 下一步, while one who has paid sees 完成, as the last test
        // checks.
        assertEquals("下一步", ((TextView) a.findViewById(R.id.bt_common_blue)).getText().toString());
        IdentityRequestBean bean = IdentityRequestBean.getInstance();
        bean.setDriverImage1("");
        bean.setDriverImage2("");
        click(a.findViewById(R.id.is_identity_car_pot_front));
        playCamera(a);
        // Waits until the upload has replaced the blank value with a server URL.
        waitFor("front uploaded", () -> bean.getDriverImage1().startsWith(server.getBaseUrl()));
        click(a.findViewById(R.id.is_identity_car_pot_back));
        playCamera(a);
        waitFor("back uploaded", () -> bean.getDriverImage2().startsWith(server.getBaseUrl()));
        ((EditText) a.findViewById(R.id.et_indentity_cartpot_number)).setText("320700000001");
        click(a.findViewById(R.id.bt_common_blue));

        // Submitting sends the whole identity, marks the user under review on the server and in
        // the app, and opens the deposit page at ¥500.
        PayDepositActivity pay = next(PayDepositActivity.class);
        assertTrue(a.isFinishing());
        assertEquals("1", serverUser(user.getToken()).get("isRenzheng").getAsString()); // under review
        assertTrue(UserManger.getInstance().isRenzhengIng());
        assertTrue(visibleTexts(pay.getWindow().getDecorView()).contains("需支付¥500"));
    }

    @Test
    public void homePollsTheReviewUntilTheAdminApproves() throws Exception {
        String phone = "13900030904";
        // The identity is submitted on the server and the app's user refreshed, so home starts in
        // the under-review state.
        identitySubmitted(login(phone).getToken());
        login(phone);
        HomeActivity home = start(HomeActivity.class);
        TextView banner = home.findViewById(R.id.tv_home_iden_message);
        assertEquals("您的身份认证正在审核中，请您耐心等待", banner.getText().toString());
        // the first poll's answer is announced: the reminder dialog for a user under review without deposit
        waitFor("first poll", () -> dialogTexts().contains("只差1步，缴纳履约保证金后即可用车"));

        server.approveIdentity(phone);
        // The banner switching to the deposit prompt shows that a later poll saw the approval.
        waitFor("a later poll", () -> "只差1步，缴纳履约保证金".contentEquals(banner.getText()));
        assertTrue(UserManger.getInstance().isRenzheng());
    }

    @Test
    public void homeStopsPollingTheReviewWhenClosed() throws Exception {
        identitySubmitted(login("13900030905").getToken());
        login("13900030905");
        // Drives home through its whole lifecycle up to destroy.
        ActivityController<HomeActivity> home = Robolectric.buildActivity(HomeActivity.class).setup();
        home.pause().stop().destroy();
        // The review timer is read by reflection from the private field ideningTimer.
        Field field = HomeActivity.class.getDeclaredField("ideningTimer");
        field.setAccessible(true);
        try {
            ((Timer) field.get(home.get())).schedule(new TimerTask() {
                public void run() {
                }
            }, 0);
            fail("the review poll outlives home");
        } catch (IllegalStateException cancelled) {
        }
    }

    @Test
    public void idCardChecksRunInOrderAndWantAn18DigitNumber() {
        IdentityRequestBean bean = IdentityRequestBean.getInstance();
        // Each row changes one more field than the row before, so every check is reached in order.
        // A null toast means the bean must pass.
        String[][] cases = {
                // image1, image2, image3, name, number, toast (null: passes)
                {"", "", "", "张三", "32070619900101123X", "请上传手持身份证半身照"},
                {"u1", "", "", "张三", "32070619900101123X", "请上传您身份证人像面"},
                {"u1", "u2", "", "张三", "32070619900101123X", "请上传您身份证国徽面"},
                {"u1", "u2", "u3", "", "32070619900101123X", "请输入真实姓名"},
                {"u1", "u2", "u3", "张三", "", "请输入证件号码"},
                {"u1", "u2", "u3", "张三", "3207061990010112X", "请输入正确的18位身份证号码"},
                {"u1", "u2", "u3", "张三", "320706199001311234", null},
        };
        for (String[] c : cases) {
            // Reset so a passing row, which shows no toast, reads null and not the previous row's
            // toast.
            ShadowToast.reset();
            bean.setCardImage1(c[0]);
            bean.setCardImage2(c[1]);
            bean.setCardImage3(c[2]);
            bean.setName(c[3]);
            bean.setCardNo(c[4]);
            // The number doubles as the assertion message and names the failing row. The rejected
            // one has 17 characters, while the passing one has 18.
            assertEquals(c[4], c[5] == null, bean.isIdCardIndenSuccess());
            assertEquals(c[4], c[5], ShadowToast.getTextOfLatestToast());
        }
    }

    @Test
    public void licenceStepChecksItsFieldsAndEndsForAUserWhoPaidTheDeposit() throws Exception {
        // The deposit order is made first because setDepositPaid throws until an order exists.
        // This user has paid the deposit before verifying.
        String phone = "13900030905";
        get("api/submitBZJOrder.do?token=" + login(phone).getToken());
        server.setDepositPaid(phone);
        // Logging in again loads the paid state into the app.
        String token = login(phone).getToken();
        idCardStepsDone();
        IdentityRequestBean bean = IdentityRequestBean.getInstance();
        bean.setDriverImage1("");
        bean.setDriverImage2("");
        CarIdentityActivity a = start(CarIdentityActivity.class);
        TextView submit = a.findViewById(R.id.bt_common_blue);
        // With the deposit paid, the button reads 完成 instead of 下一步.
        assertEquals("完成", submit.getText().toString());
        click(submit);
        // Each press reports the first missing item in turn: licence front, then back, then
        // archive number.
        assertEquals("上传您驾驶证的正本", ShadowToast.getTextOfLatestToast());
        click(a.findViewById(R.id.is_identity_car_pot_front));
        playCamera(a);
        waitFor("front uploaded", () -> bean.getDriverImage1().startsWith(server.getBaseUrl()));
        click(submit);
        assertEquals("上传您驾驶证的副本", ShadowToast.getTextOfLatestToast());
        click(a.findViewById(R.id.is_identity_car_pot_back));
        playCamera(a);
        waitFor("back uploaded", () -> bean.getDriverImage2().startsWith(server.getBaseUrl()));
        ((EditText) a.findViewById(R.id.et_indentity_cartpot_number)).setText("");
        click(submit);
        assertEquals("请输入档案编号", ShadowToast.getTextOfLatestToast());
        assertEquals("0", serverUser(token).get("isRenzheng").getAsString()); // nothing sent yet

        ((EditText) a.findViewById(R.id.et_indentity_cartpot_number)).setText("320700000002");
        click(submit);
        // On success the page finishes without opening another.
        waitFor("submission", a::isFinishing);
        assertEquals("1", serverUser(token).get("isRenzheng").getAsString());
        assertNull(shadowOf(app).getNextStartedActivity()); // deposit already paid: no deposit page
    }
}
