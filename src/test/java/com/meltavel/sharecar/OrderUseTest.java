/*
 * Drives the car-condition report screens and the home screen's in-use card against the test
 * server. After each stage it checks the order status the server reports: 0 booked, 1 after the
 * before-use report, 2 once driving starts, 3 when the return ends, -1 when the booking is
 * cancelled. The report screens read the order, car and report type from the UserManger singleton,
 * so booked() seeds it wherever a test starts at step 1.
 */
package com.meltavel.sharecar;

import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import com.meltavel.sharecar.home.HomeActivity;
import com.meltavel.sharecar.identity.CarConditionReportStep1;
import com.meltavel.sharecar.identity.CarConditionReportStep2;
import com.meltavel.sharecar.identity.CarConditionReportStep3;
import com.valralix.basemodule.base.dialog.MessageDialog;
import com.valralix.basemodule.utils.UserManger;
import com.valralix.basemodule.web.WebPageActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Car-condition reports before and after use, and the car in use on the home screen. */
public class OrderUseTest extends OrderTestBase {

    /** Where the booking leaves the app: the order, its car and the before-use report in UserManger. */
    private static void booked(String id, String car) {
        UserManger.getInstance().setOrderId(id);
        UserManger.getInstance().setCarId(car);
        // BEFORE makes the flow end in the start-driving prompt; the home card's return button
        // later switches it to after-use, which reads back as 0.
        UserManger.getInstance().setOrderType(UserManger.ReportType.BEFORE);
    }

    /**
     * The in-use card, shown by the home screen once the user has an order in use.
     */
    private static View card(HomeActivity home) {
        return home.findViewById(R.id.ac_refund_car);
    }

    @Test
    public void reportsBeforeAndAfterUse() throws Exception {
        String token = verifiedUser("13900040013");
        // The last argument is the status the order is created in; 0 leaves it booked but not yet
        // in use.
        String id = order(token, "6", 0);
        booked(id, "6");
        // reportSides fills in step 1's sides and returns the step-2 screen where damage is
        // reported.
        CarConditionReportStep2 s2 = reportSides(start(CarConditionReportStep1.class));
        // a damage report: a part, a photo of it, submitted
        click(s2.findViewById(R.id.tv_car_left_one));
        RecyclerView photos = s2.findViewById(R.id.rv_car_report2_addimg);
        // With no photos the grid holds only the add tile, so child 0 opens the camera; afterwards
        // the count is 2, the photo plus the add tile.
        click(photos.getChildAt(0));
        playCamera(s2);
        waitFor("the photo in the grid", () -> photos.getAdapter().getItemCount() == 2);
        // up to nine photos a part: the ninth takes the add tile's place
        for (int n = 3; n <= 10; n++) {
            click(photos.getChildAt(photos.getChildCount() - 1));
            playCamera(s2);
            int items = Math.min(n, 9), last = Math.min(n - 2, 8);
            // An effectively final copy for the lambda, since s2 is reassigned for the after-use
            // report.
            CarConditionReportStep2 step = s2;
            // The newest tile's delete badge must be visible too, so the wait ends only once that
            // tile shows a photo.
            waitFor("photo " + (n - 1), () -> HomeFlowTest.frames(step, 1) && photos.getChildCount() == items
                    && photos.getChildAt(last).findViewById(R.id.iv_car_report_delete).getVisibility() == View.VISIBLE);
        }
        assertFalse(visibleTexts(photos).contains("添加照片"));
        // The orange button submits the damage report for the chosen part; the blue one moves on
        // to step 3 after a confirmation.
        click(s2.findViewById(R.id.bt_common_orange));
        waitForToast("提交成功");
        click(s2.findViewById(R.id.bt_common_blue));
        confirm(s2);
        CarConditionReportStep3 s3 = next(CarConditionReportStep3.class);
        assertTrue(visibleTexts(s3.getWindow().getDecorView()).contains("车况确认完成，是否开始行驶?"));
        // Finishing the before-use report moves the server's order to status 1, before driving
        // starts.
        assertEquals(1, status(token));
        click(s3.findViewById(R.id.bt_common_blue));
        HomeActivity home = next(HomeActivity.class);
        assertEquals(2, status(token));

        // after use: the in-use card's return, the same three photos, then the H5 return page
        waitFor("the in-use card", () -> card(home).getVisibility() == View.VISIBLE);
        // The card's return button reopens step 1, now for the after-use report.
        click(home.findViewById(R.id.bt_common_blue_refund));
        CarConditionReportStep1 after = next(CarConditionReportStep1.class);
        s2 = reportSides(after);
        // No damage part is reported this time before moving on.
        click(s2.findViewById(R.id.bt_common_blue));
        confirm(s2);
        s3 = next(CarConditionReportStep3.class);
        assertTrue(visibleTexts(s3.getWindow().getDecorView()).contains("开始还车"));
        click(s3.findViewById(R.id.bt_common_blue));
        String page = next(WebPageActivity.class).getIntent().getStringExtra(WebPageActivity.WEB_URL);
        // The URL is passed as the assertion message, so a failure shows what the page was given.
        assertTrue(page, page.contains("toCkeckCar.do?token=" + token + "&title=确认还车&id=" + id + "&parkingInfoByEndParking.id=3"));
        // the page's own call ends the order: the server has the three after-use sides
        ok("orderReportEnd.do?token=" + token + "&id=" + id);
        // Ending the order moves it to status 3.
        assertEquals(3, status(token));
        server.settleOrder("13900040013");
    }

    @Test
    public void carInUseOnHome() throws Exception {
        String token = verifiedUser("13900040014");
        // Created at status 2, already in use, so the home screen shows the fee card at once
        // without any report.
        String id = order(token, "7", 2);
        HomeActivity home = start(HomeActivity.class);
        waitFor("the fee card", () -> card(home).getVisibility() == View.VISIBLE);
        assertTrue(visibleTexts(card(home)).containsAll(java.util.Arrays.asList("苏G·D7742", "续航约280公里", "44.00")));

        // Opening the door asks for confirmation; closing it and the search tap go straight
        // through.
        click(home.findViewById(R.id.tv_car_refund_open_door));
        confirm(home);
        click(home.findViewById(R.id.tv_car_refund_close_door));
        click(home.findViewById(R.id.tv_car_refund_search));
        // Each tap reaches the server as a command for car 7 and is recorded in its log.
        waitFor("the car's commands", () -> serverLog.containsAll(java.util.Arrays.asList("car 7: unlock", "car 7: lock", "car 7: honk")));

        click(home.findViewById(R.id.tv_car_refund_help));
        String help = next(WebPageActivity.class).getIntent().getStringExtra(WebPageActivity.WEB_URL);
        assertTrue(help, help.contains("toKFZX.do?token=" + token));

        click(home.findViewById(R.id.bt_common_blue_refund));
        next(CarConditionReportStep1.class);
        // Entering the return from the card records the car's parking id and switches the report
        // type to after-use, which reads back as 0.
        assertEquals("4", UserManger.getInstance().getParkId());
        assertEquals(0, UserManger.getInstance().getOrderType());
        moveOn(token, id, "7", 2, 3);
        server.settleOrder("13900040014");
    }

    /** Each step refuses to go on until its photos are reported; the server refuses an incomplete report too. */
    @Test
    public void reportStepsNeedTheirPhotos() throws Exception {
        String token = verifiedUser("13900040016");
        String id = order(token, "2", 0);
        booked(id, "2");
        CarConditionReportStep1 s1 = start(CarConditionReportStep1.class);
        // Step 1 checks the main driver's side first; it refuses with a toast and opens no screen.
        tap(s1.findViewById(R.id.bt_common_blue));
        assertEquals("请上传主驾侧身车况", ShadowToast.getTextOfLatestToast());
        View main = s1.findViewById(R.id.isv_car_main_side);
        tap(main);
        playCamera(s1);
        // A side counts as reported once its placeholder icon is hidden.
        waitFor("the main side reported", () -> main.findViewById(R.id.iv_identity_step_view_photo).getVisibility() == View.GONE);
        tap(s1.findViewById(R.id.bt_common_blue));
        assertEquals("请上传副驾侧身车况", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(app).getNextStartedActivity());

        CarConditionReportStep2 s2 = start(CarConditionReportStep2.class);
        // Step 2 validates in order: first a body position, then photo and remark together, then
        // photos alone once the remark is set.
        click(s2.findViewById(R.id.bt_common_orange));
        assertEquals("请选择车身位置~", ShadowToast.getTextOfLatestToast());
        click(s2.findViewById(R.id.tv_car_top_top));
        click(s2.findViewById(R.id.bt_common_orange));
        assertEquals("请上传车况照片，并输入描详情，谢谢~", ShadowToast.getTextOfLatestToast());
        ((EditText) s2.findViewById(R.id.et_report2_remark)).setText("划痕");
        click(s2.findViewById(R.id.bt_common_orange));
        assertEquals("请上传车况照片,谢谢~", ShadowToast.getTextOfLatestToast());
        // Moving on with no side photos passes the confirmation, but the server refuses, so the
        // status stays 0.
        click(s2.findViewById(R.id.bt_common_blue));
        confirm(s2);
        waitForToast("请上传车辆四周的车况照片");
        assertNull(shadowOf(app).getNextStartedActivity());
        assertEquals(0, status(token));

        s1.onBackPressed(); // leaving step 1 before use cancels the booking
        // Idling the looper shows the leave dialog before its button is looked up.
        shadowOf(Looper.getMainLooper()).idle();
        // The negative button here is the one that cancels the booking and closes step 1.
        click(dialog(s1, MessageDialog.class).getView().findViewById(R.id.tv_base_dialog_neg));
        waitFor("the booking cancelled", s1::isFinishing);
        assertEquals(-1, status(token));
    }
}
