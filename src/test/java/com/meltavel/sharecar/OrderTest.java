/*
 * Books a car from the home map and its car detail dialog, checks the package list and its saved
 * copy, and checks where home sends a user whose order is unfinished. Orders are created and moved
 * through their statuses with OrderTestBase's API helpers, and the app's side is read back through
 * UserManger and the server's fee reply. A car reaches the detail dialog either by a marker tap
 * followed by the book button, or by posting a CarListResponse entry on the EventBus the way the
 * car list does.
 */
package com.meltavel.sharecar;

import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;

import com.amap.api.maps.MapView;
import com.amap.api.maps.model.Marker;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.meltavel.sharecar.adapter.DetailTaoCanAdapter;
import com.meltavel.sharecar.dialog.CarDetailDialog;
import com.meltavel.sharecar.home.HomeActivity;
import com.meltavel.sharecar.identity.CarConditionReportStep1;
import com.meltavel.sharecar.identity.CarConditionReportStep3;
import com.valralix.basemodule.network.entitiy.responsebean.CarListResponse;
import com.valralix.basemodule.network.entitiy.responsebean.CarPriceResponse;
import com.valralix.basemodule.network.entitiy.responsebean.CarStopResponse;
import com.valralix.basemodule.utils.UserManger;
import com.valralix.basemodule.web.WebPageActivity;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;

import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Booking from the car detail dialog, its gates and packages, and the routes of an unfinished order. */
public class OrderTest extends OrderTestBase {

    /**
     * The view of the CarDetailDialog added last; dialog returns null when none is shown, so this
     * call then throws.
     */
    private static View dialogView(HomeActivity home) {
        return dialog(home, CarDetailDialog.class).getView();
    }

    /** A free car picked from the car list (CarListActivity's pick goes out on the EventBus). */
    private static View pick(HomeActivity home) throws Exception {
        // The list comes from the API; its first car is posted as the pick, and idling the main
        // looper lets the dialog open before its view is read.
        CarListResponse cars = new Gson().fromJson(get("api/searchCarList.do?searchLicheng=0-1000"), CarListResponse.class);
        EventBus.getDefault().post(cars.getData().get(0));
        shadowOf(Looper.getMainLooper()).idle();
        return dialogView(home);
    }

    @Test
    public void bookFromTheCarDetailDialog() throws Exception {
        String token = verifiedUser("13900040004");
        HomeActivity home = home();
        MapView map = home.findViewById(R.id.map);
        List<Marker> stops = map.getMap().getMapScreenMarkers();
        // The marker for stop "1" is found by the stop object it carries, so the search does not
        // rely on marker order; its index picks the map child to click.
        int stop1 = 0;
        while (!"1".equals(((CarStopResponse.DataBean) stops.get(stop1).getObject()).getId())) stop1++;
        click(map.getChildAt(stop1));
        View book = home.findViewById(R.id.bt_common_blue);
        // The book button becomes visible only once the stop's cars have loaded; tap moves the
        // clock on so FastClickHelper does not drop the press.
        waitFor("the stop's cars", () -> book.getVisibility() == View.VISIBLE);
        tap(book);
        View d = dialogView(home);
        assertTrue(visibleTexts(d).containsAll(Arrays.asList("苏G·D1024", "北汽新能源 EU5", "2小时套餐:39元  (2小时+30公里)",
                "4小时套餐:69元  (4小时+60公里)", "日租套餐:199元  (24小时+200公里)", "购买不计免赔（10元）")));
        CheckBox insurance = d.findViewById(R.id.cb_car_detail_baoxian);
        assertFalse(insurance.isChecked());
        // The third package row is the day package, and picking it ticks the insurance box.
        click(((RecyclerView) d.findViewById(R.id.rv_car_detail_taocan)).getChildAt(2));
        assertTrue(insurance.isChecked()); // the day package takes the insurance
        click(d.findViewById(R.id.bt_common_blue));
        next(CarConditionReportStep1.class);
        // The order id stored by UserManger is the one the server bills: 199.00 for the day
        // package and 10.00 for insurance, status 0 meaning booked.
        String id = String.valueOf(UserManger.getInstance().getOrderId());
        JsonObject fee = ok("getOrderFee.do?token=" + token + "&id=" + id);
        assertEquals("199.00", fee.getAsJsonObject("data").get("packageFee").getAsString());
        assertEquals("10.00", fee.getAsJsonObject("data").get("baoxianFee").getAsString());
        assertEquals("苏G·D1024", fee.getAsJsonObject("carInfo").get("plates").getAsString());
        assertEquals(0, status(token));
        assertEquals(1, UserManger.getInstance().getCarId());
        // Cancelling leaves this phone with no open order on the server.
        ok("cancelOrder.do?token=" + token + "&id=" + id);
    }

    /**
     * The package rules are kept in memory and saved: a new process reads them back in the server's
     * order; a package picked in the dialog is not kept, so the dialog opens on the first package again.
     */
    @Test
    public void packagesCache() throws Exception {
        // setInstance(null) drops the copy held in memory, so getInstance reads the stored one,
        // which is empty here.
        CarPriceResponse.getInstance().setInstance(null);
        assertNull(CarPriceResponse.getInstance().getData()); // nothing saved yet: an empty instance
        CarPriceResponse.getInstance().setInstance(null);
        // Dropped again so home's download fills the rules afresh.
        HomeActivity home = home();
        waitFor("the package rules", () -> CarPriceResponse.getInstance().getData() != null);
        // Dropping the memory copy once more makes getInstance load the saved one, as a new
        // process would.
        CarPriceResponse.getInstance().setInstance(null); // as after a restart
        CarPriceResponse saved = CarPriceResponse.getInstance();
        assertEquals("10", saved.getBasicMap().getBaoxianFee());
        String[] ids = new String[3];
        for (int i = 0; i < 3; i++) ids[i] = saved.getData().get(i).getId();
        // The saved ids come back in the server's order, "9999" included.
        assertEquals(Arrays.asList("1", "2", "9999"), Arrays.asList(ids));

        View d = pick(home);
        // The day package is picked and the dialog closed; picking again must start on package "1"
        // with insurance unticked, so the earlier choice was not kept.
        click(((RecyclerView) d.findViewById(R.id.rv_car_detail_taocan)).getChildAt(2));
        click(d.findViewById(R.id.iv_car_detail_close));
        d = pick(home);
        DetailTaoCanAdapter packages = (DetailTaoCanAdapter) ((RecyclerView) d.findViewById(R.id.rv_car_detail_taocan)).getAdapter();
        assertEquals("1", packages.selectBean.getId());
        assertTrue(packages.getData().get(0).isSelected());
        assertFalse(packages.getData().get(2).isSelected());
        assertFalse(((CheckBox) d.findViewById(R.id.cb_car_detail_baoxian)).isChecked());
    }

    /** An unfinished order on start: 0 → report step 1, 1 → step 3, 3 → the fee page, none → booking. */
    @Test
    public void unfinishedOrderRoutes() throws Exception {
        String token = verifiedUser("13900040015");
        // Car "5" is booked at status 0, and each start of home reads the open order and routes by
        // its status; at status 0 the order type is 1.
        String id = order(token, "5", 0);
        start(HomeActivity.class);
        next(CarConditionReportStep1.class);
        assertEquals(1, UserManger.getInstance().getOrderType());

        // Going from 0 to 1 submits the three pickup photos and ends the report.
        moveOn(token, id, "5", 0, 1);
        start(HomeActivity.class);
        CarConditionReportStep3 s3 = next(CarConditionReportStep3.class);
        assertTrue(visibleTexts(s3.getWindow().getDecorView()).contains("开始用车"));

        // Going from 1 to 3 begins the trip, then at 2 submits the return photos, chooses the end
        // parking and ends the report.
        moveOn(token, id, "5", 1, 3);
        start(HomeActivity.class);
        String page = next(WebPageActivity.class).getIntent().getStringExtra(WebPageActivity.WEB_URL);
        assertTrue(page, page.endsWith("orderEnd.do?token=" + token + "&title=费用明细&id=" + id));

        // Once settled, no order is open: home clears the order id, keeps type 1, hides the return
        // control and starts no screen.
        server.settleOrder("13900040015");
        HomeActivity home = start(HomeActivity.class);
        waitFor("no open order", () -> "".equals(UserManger.getInstance().getLocalData().getOrderid()));
        assertEquals(1, UserManger.getInstance().getOrderType());
        assertEquals(View.GONE, home.findViewById(R.id.ac_refund_car).getVisibility());
        assertNull(shadowOf(app).getNextStartedActivity());
    }
}
