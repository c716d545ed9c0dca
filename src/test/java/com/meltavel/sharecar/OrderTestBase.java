package com.meltavel.sharecar;

import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;

import com.amap.api.maps.MapView;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.meltavel.sharecar.home.HomeActivity;
import com.meltavel.sharecar.identity.CarConditionReportStep1;
import com.meltavel.sharecar.identity.CarConditionReportStep2;
import com.meltavel.sharecar.server.ShareCarServer;
import com.valralix.basemodule.base.dialog.MessageDialog;
import com.valralix.basemodule.network.entitiy.responsebean.LoginBean;
import com.valralix.basemodule.utils.FastClickHelper;
import com.valralix.basemodule.utils.UserManger;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import org.junit.After;
import org.junit.Before;
import org.robolectric.shadows.ShadowSystemClock;

import java.time.Duration;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.logging.Handler;
import java.util.logging.LogRecord;
import java.util.logging.Logger;

import static org.junit.Assert.assertEquals;

/** What the order tests share: verified users, orders moved on through the API, the camera, the server's log. */
public abstract class OrderTestBase extends AppTestBase {

    /** The server's log lines (car commands, SMS codes) written during the test. */
    protected final List<String> serverLog = new CopyOnWriteArrayList<>();
    /**
     * Collects messages from ShareCarServer's logger. CopyOnWriteArrayList because server threads
     * publish while the test reads.
     */
    private final Handler logHandler = new Handler() {
        @Override
        public void publish(LogRecord r) {
            serverLog.add(r.getMessage());
        }

        @Override
        public void flush() {
        }

        @Override
        public void close() {
        }
    };

    @Before
    public void setUpOrders() throws Exception {
        // The logger is process-wide, so the handler is added per test and removed afterwards, or
        // handlers would pile up across tests.
        Logger.getLogger(ShareCarServer.class.getName()).addHandler(logHandler);
    }

    @After
    public void tearDownOrders() {
        Logger.getLogger(ShareCarServer.class.getName()).removeHandler(logHandler);
    }

    /** A user who passed identity review and paid the deposit, logged in and stored as the app does. */
    protected String verifiedUser(String phone) throws Exception {
        LoginBean u = login(phone);
        String token = u.getToken();
        // Steps already done are skipped: "2" is a passed identity review, "1" a paid deposit.
        if (!"2".equals(u.getData().getIsRenzheng())) {
            ok("sysUserInfoRenzheng.do?token=" + token + "&cardImage1=a&cardImage2=b&cardImage3=c&name=Li&cardNo=32070019900101123X"
                    + "&driverImage1=d&driverImage2=e&driverNo=32070019900101123X");
            // Approval is set on the server directly, as an admin would.
            server.approveIdentity(phone);
        }
        if (!"1".equals(u.getData().getIsBaozhengjin())) {
            ok("submitBZJOrder.do?token=" + token);
            server.setDepositPaid(phone);
        }
        // Logs in again so the stored user carries the updated flags.
        return login(phone).getToken();
    }

    /** Calls the server's API as another party would (the admin, the H5 pages) and returns the reply. */
    protected static JsonObject api(String call) throws Exception {
        return new Gson().fromJson(get("api/" + call), JsonObject.class);
    }

    protected static JsonObject ok(String call) throws Exception {
        JsonObject r = api(call);
        // An error_code of "1" means success. The failure message carries the call and the whole
        // reply.
        assertEquals(call + ": " + r, "1", r.get("error_code").getAsString());
        return r;
    }

    /** Books the car and moves the order on to the status (0 booked … 3 returned). */
    protected static String order(String token, String car, int status) throws Exception {
        // Always package 1 without insurance.
        String id = ok("submitCarOrder.do?token=" + token + "&carInfo.id=" + car + "&packageInfo.id=1&isHavebaoxian=0").get("id").getAsString();
        moveOn(token, id, car, 0, status);
        return id;
    }

    protected static void moveOn(String token, String id, String car, int from, int to) throws Exception {
        String q = "token=" + token + "&id=" + id;
        for (int s = from; s < to; s++) {
            // Statuses 0 and 2 each need the three side reports: type 1 at pickup, type 0 at
            // return.
            if (s == 0 || s == 2) {
                for (int side = 1; side <= 3; side++) {
                    ok("orderCarReportEdit.do?token=" + token + "&orderInfo.id=" + id + "&carInfo.id=" + car + "&type=" + (s == 0 ? 1 : 0)
                            + "&carPosition=" + side + "&images=x");
                }
            }
            // Before the return report, an end parking must be chosen.
            if (s == 2) ok("chooseEndParking.do?" + q);
            // Status 1 begins the trip; 0 and 2 end their report. For example, order(..., 3) runs
            // reports and reportEnd to reach 1, begin to reach 2, then reports, parking and
            // reportEnd to reach 3.
            ok((s == 1 ? "orderBegin.do?" : "orderReportEnd.do?") + q);
        }
    }

    protected static int status(String token) throws Exception {
        JsonObject r = api("loadOrderNoEnd.do?token=" + token);
        // -1 when the server reports no open order.
        return "1".equals(r.get("error_code").getAsString()) ? r.get("status").getAsInt() : -1;
    }

    /** Clicks a view that FastClickHelper guards. */
    protected static void tap(View v) {
        // Moves the clock forward so FastClickHelper sees enough time since the last click and
        // lets this one through.
        ShadowSystemClock.advanceBy(Duration.ofMillis(600));
        click(v);
    }

    /** Counts the user details that the home screen posts once it has them from the server. */
    public static class UserRefresh {
        /**
         * volatile because the post may arrive on a thread other than the test's.
         */
        public volatile int count;

        @Subscribe
        public void onUser(LoginBean user) {
            count++;
        }
    }

    /** Home for the stored user, once it has the user's details and the parking stops from the server. */
    protected HomeActivity home() throws Exception {
        UserRefresh refresh = new UserRefresh();
        EventBus.getDefault().register(refresh);
        try {
            HomeActivity home = start(HomeActivity.class);
            MapView map = home.findViewById(R.id.map);
            // Five map children means the stops are drawn. When nobody is logged in, no user
            // details come.
            waitFor("the stops and the user", () -> map.getChildCount() == 5
                    && (refresh.count > 0 || !UserManger.getInstance().isLogin()));
            return home;
        } finally {
            // Unregistered even when the wait fails, so no subscriber outlives the test.
            EventBus.getDefault().unregister(refresh);
        }
    }

    /** Presses the confirming button of the question the activity shows. */
    protected static void confirm(FragmentActivity a) {
        click(dialog(a, MessageDialog.class).getView().findViewById(R.id.tv_base_dialog_pos));
    }

    /** The three outside photos of step 1 and its next button: returns step 2. */
    protected CarConditionReportStep2 reportSides(CarConditionReportStep1 s1) throws Exception {
        for (int side : new int[]{R.id.isv_car_main_side, R.id.isv_car_off_side, R.id.isv_car_tail_side}) {
            View v = s1.findViewById(side);
            tap(v);
            playCamera(s1);
            // The photo placeholder hides once the side is reported.
            waitFor("the side reported", () -> v.findViewById(R.id.iv_identity_step_view_photo).getVisibility() == View.GONE);
        }
        tap(s1.findViewById(R.id.bt_common_blue));
        return next(CarConditionReportStep2.class);
    }

    /** The dialog the activity shows last. */
    @SuppressWarnings("unchecked")
    protected static <T extends DialogFragment> T dialog(FragmentActivity a, Class<T> cls) {
        T found = null;
        for (Fragment f : a.getSupportFragmentManager().getFragments()) {
            // The last matching fragment still added wins; null if there is none.
            if (cls.isInstance(f) && f.isAdded()) found = (T) f;
        }
        return found;
    }
}
