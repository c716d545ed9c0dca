/*
 * Drives the home screen end to end against the server replacement. Each test places the device,
 * starts HomeActivity and waits until its map is centred on the fix. It then compares markers, the
 * car banner, drawer texts, search results and filtered car lists with what the server returns for
 * the same requests. The helpers find a stop's marker, read a marker icon's description, space
 * clicks past the app's click guard and draw frames so that layout and animations advance.
 */
package com.meltavel.sharecar;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.location.Address;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.amap.api.maps.MapView;
import com.amap.api.maps.model.Marker;
import com.google.gson.Gson;
import com.meltavel.sharecar.activity.SearchActivity;
import com.meltavel.sharecar.home.CarElementSelectActivity;
import com.meltavel.sharecar.home.CarListActivity;
import com.meltavel.sharecar.home.HomeActivity;
import com.valralix.basemodule.network.NetClient;
import com.valralix.basemodule.network.NetService;
import com.valralix.basemodule.network.entitiy.base.BaseResponse;
import com.valralix.basemodule.network.entitiy.requestbean.LoginRequestBean;
import com.valralix.basemodule.network.entitiy.responsebean.CarListResponse;
import com.valralix.basemodule.network.entitiy.responsebean.CarStopResponse;
import com.valralix.basemodule.network.entitiy.responsebean.LoginBean;
import com.valralix.basemodule.utils.AppConstants;
import com.valralix.basemodule.web.WebPageActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowProcess;
import org.robolectric.shadows.ShadowToast;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

import static java.util.concurrent.TimeUnit.MILLISECONDS;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The home map, its stops, drawer, search, filter and back key. */
public class HomeFlowTest extends AppTestBase {
    /**
     * Default fix for openHome; the distances asserted below as "from here" are measured from this
     * point.
     */
    static final double HERE_LAT = 34.5930, HERE_LNG = 119.2250;
    private HomeActivity home;
    /**
     * Both are set by openHome for the test in progress.
     */
    private MapView map;

    @Test
    public void homeLocatesAndShowsEachStopWithItsFreeCars() throws Exception {
        openHome(34.6003, 119.2218, "连云港市");
        List<CarStopResponse.DataBean> stops = serverStops();
        // In this environment each marker is a child view of the map, so the child count equals
        // the number of stops once loading ends.
        waitFor("a marker per stop", () -> map.getChildCount() == stops.size());
        // The delta of 0 requires the camera zoom to be exactly 16.
        assertEquals(16f, map.getMap().getCameraPosition().zoom, 0f);
        for (CarStopResponse.DataBean stop : stops) {
            // markerIndex also fails the test if one stop has two markers.
            int i = markerIndex(map, stop.getId());
            Marker marker = map.getMap().getMapScreenMarkers().get(i);
            assertEquals(stop.getNowCount(), ((CarStopResponse.DataBean) marker.getObject()).getNowCount());
            assertEquals(Double.parseDouble(stop.getLatitude()), marker.getPosition().latitude, 1e-9);
            // Every stop shows the same car icon, whatever its count of free cars.
            assertTrue(icon(map, i).endsWith("mipmap/ic_car_mark"));
        }
        assertTrue(ShadowDialog.getLatestDialog() == null);
        // the parking list asked with a body gives the same stops
        NetService api = new Retrofit.Builder().baseUrl(NetClient.BASE_URL).addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create()).build().create(NetService.class);
        // Comparing the JSON strings compares every serialized field without relying on equals in
        // the beans.
        assertEquals(new Gson().toJson(stops), new Gson().toJson(api.requestCarStopList(new LoginRequestBean()).blockingFirst().getData()));
    }

    @Test
    public void tappingStopShowsItsCarsAndDistance() throws Exception {
        openHome();
        waitFor("markers", () -> map.getChildCount() > 0);
        // get(4) throws unless the server returns at least five stops.
        CarStopResponse.DataBean stop = serverStops().get(4);
        click(map.getChildAt(markerIndex(map, stop.getId())));
        View banner = home.findViewById(R.id.bv_home_car_list);
        waitFor("car banner", () -> banner.getVisibility() == View.VISIBLE);
        // Each car that the server lists for this stop must show its plate among the banner's
        // visible texts.
        for (CarListResponse.DataParkingInfo car : new Gson().fromJson(get("api/loadParkingCarList.do?id=" + stop.getId()), CarListResponse.class).getData()) {
            assertTrue(visibleTexts(banner).contains(car.getLicensePlates()));
        }
        assertEquals(View.VISIBLE, home.findViewById(R.id.bt_common_blue).getVisibility());
        waitFor("distance toast", () -> ShadowToast.showedToast("距您7.4km")); // 7.39 km from here
        // tap waits past the click guard, because the marker click came less than 500 ms earlier.
        tap(home.findViewById(R.id.home_ic_car_list_calcel));
        assertEquals(View.GONE, home.findViewById(R.id.fl_home_dialog_group).getVisibility());
    }

    @Test
    public void drawerShowsUserAndUnreadCountAndOpensPages() throws Exception {
        // The user is logged in before home starts, so the drawer shows this user's phone.
        LoginBean user = login("13900001601");
        // The unread count is read from the id field of the response.
        String unread = new Gson().fromJson(get("api/getNoReadMessageCount.do?token=" + user.getToken()), BaseResponse.class).getId();
        openHome();
        tap(home.findViewById(R.id.iv_home_menu));
        // Thirty frames of 16 ms each, about half a second, let the drawer's open animation finish
        // before the assert.
        frames(home, 30);
        assertTrue(((DrawerLayout) home.findViewById(R.id.drawer_layout)).isDrawerOpen(GravityCompat.START));
        TextView count = home.findViewById(R.id.tv_left_message_count);
        // The count is shown asynchronously, so the test polls until it is visible.
        waitFor("unread count", () -> count.getVisibility() == View.VISIBLE);
        assertEquals(unread, count.getText().toString());
        assertEquals("13900001601", ((TextView) home.findViewById(R.id.tv_left_user_phone)).getText().toString());
        click(home.findViewById(R.id.tv_left_wallet));
        // The wallet URL is the H5 constant followed by the token and a title parameter, and
        // WebPageActivity shows that title when none is passed.
        assertEquals(AppConstants.H5WebPage.H5_MY_WALLET + "token=" + user.getToken() + "&title=我的钱包",
                next(WebPageActivity.class).getIntent().getStringExtra(WebPageActivity.WEB_URL));
    }

    @Test
    public void searchedAddressMovesTheMap() throws Exception {
        openHome();
        // Both feature names contain the query, so the geocoder shadow returns both, but the
        // second lies in another city and far away. The screen must list only the first.
        DeviceGeocoder.addresses = Arrays.asList(address("连云港火车站", "连云港市", 34.6010, 119.1650),
                address("连云港火车站售票处", "徐州市", 34.2610, 117.1860));
        tap(home.findViewById(R.id.iv_home_srarch));
        SearchActivity search = next(SearchActivity.class);
        ((EditText) search.findViewById(R.id.et_search_search_address)).setText("连云港火车站");
        ViewGroup list = search.findViewById(R.id.rv_search_address_list);
        // frames runs inside the condition so that the list keeps being laid out and drawn while
        // the test waits; it always returns true.
        waitFor("search result", () -> frames(search, 2) && list.getChildCount() > 0);
        assertEquals(1, list.getChildCount());
        assertTrue(visibleTexts(list).containsAll(Arrays.asList("连云港火车站", "5.6km"))); // 5.56 km from here
        click(list.getChildAt(0));
        // Picking a row finishes the search screen and moves the home map to the address's
        // coordinates.
        assertTrue(search.isFinishing());
        waitFor("map at the address", () -> Math.abs(map.getMap().getCameraPosition().target.longitude - 119.1650) < 1e-9);
        assertEquals(34.6010, map.getMap().getCameraPosition().target.latitude, 1e-9);
    }

    @Test
    public void filterListsCarsThenPicksStationAndCar() throws Exception {
        openHome();
        tap(home.findViewById(R.id.iv_home_select));
        CarElementSelectActivity select = next(CarElementSelectActivity.class);
        ViewGroup brands = select.findViewById(R.id.rv_car_element_pai);
        waitFor("brands", () -> frames(select, 2) && brands.getChildCount() == 4);
        // The distance option is picked in its own list, and frames redraw the selection before
        // the brand is picked.
        click(withText(select.findViewById(R.id.rv_car_element__distance), "300-400"));
        frames(select, 2);
        click(withText(brands, "荣威"));
        frames(select, 2);
        click(select.findViewById(R.id.bt_select_sure));
        CarListActivity list = next(CarListActivity.class);
        List<String> plates = new ArrayList<>();
        // The query uses brand id 3 and the range 300-400, matching the two choices made above.
        for (CarListResponse.DataParkingInfo car : new Gson().fromJson(get("api/searchCarList.do?sysCodeInfoByCarBrand.id=3&searchLicheng=300-400"), CarListResponse.class).getData()) {
            plates.add(car.getLicensePlates());
        }
        assertTrue(plates.contains("苏G·D8807"));
        // assertEquals on the lists also checks order, so the screen must show the cars in the
        // server's order.
        assertEquals(plates, HomeRulesTest.carsShown(list));
        View row = ((ViewGroup) list.findViewById(R.id.rv_history_bill)).getChildAt(plates.indexOf("苏G·D8807"));
        click(row.findViewById(R.id.tv_car_list_wangdian_holder));
        // The station link of that row opens a web page whose URL ends with the id 5.
        assertTrue(next(WebPageActivity.class).getIntent().getStringExtra(WebPageActivity.WEB_URL).endsWith("&id=5"));
        click(row.findViewById(R.id.bt_common_blue));
        // Choosing the car closes both the list screen and the filter screen, and home then shows
        // the car in a dialog.
        assertTrue(list.isFinishing() && select.isFinishing());
        waitFor("car detail dialog", () -> ShadowDialog.getLatestDialog() != null
                && visibleTexts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("苏G·D8807"));
    }

    @Test
    public void backClosesDrawerFirstThenExitsOnASecondPress() throws Exception {
        openHome();
        DrawerLayout drawer = home.findViewById(R.id.drawer_layout);
        tap(home.findViewById(R.id.iv_home_menu));
        frames(home, 30);
        assertTrue(drawer.isDrawerOpen(GravityCompat.START));
        // With the drawer open, back only closes it and shows no exit toast.
        home.onBackPressed();
        frames(home, 30);
        assertFalse(drawer.isDrawerOpen(GravityCompat.START));
        assertFalse(ShadowToast.showedToast("再按一次退出程序"));
        // With the drawer closed, the first press only shows the toast, and the activity and
        // process stay alive.
        home.onBackPressed();
        assertEquals("再按一次退出程序", ShadowToast.getTextOfLatestToast());
        assertFalse(home.isFinishing() || ShadowProcess.wasKilled(android.os.Process.myPid()));
        // A second press finishes home and kills the process; ShadowProcess records the kill
        // instead of ending the JVM.
        home.onBackPressed();
        assertTrue(home.isFinishing() && ShadowProcess.wasKilled(android.os.Process.myPid()));
    }

    // ---- helpers ----

    private void openHome() throws Exception {
        openHome(HERE_LAT, HERE_LNG, "连云港市");
    }

    /**
     * Starts home at this fix and waits until the screen's own locating has moved its map there (a
     * home screen of an earlier test may still locate for a while; its fixes move only its own map).
     */
    private void openHome(double lat, double lng, String city) throws Exception {
        // The fix is set before the activity starts, so its first location lookup reads it.
        setDeviceLocation(lat, lng, city);
        home = start(HomeActivity.class);
        map = home.findViewById(R.id.map);
        // Both coordinates must match within 1e-9, which tells this screen's own fix apart from
        // one reported to an earlier test's screen.
        waitFor("the map at the fix", () -> Math.abs(map.getMap().getCameraPosition().target.latitude - lat) < 1e-9
                && Math.abs(map.getMap().getCameraPosition().target.longitude - lng) < 1e-9);
        // The city in the toast comes from the locality that setDeviceLocation gives the geocoder
        // shadow.
        assertTrue(ShadowToast.showedToast("当前城市是 : " + city));
    }

    static List<CarStopResponse.DataBean> serverStops() throws Exception {
        return new Gson().fromJson(get("api/loadParkingInfoList.do"), CarStopResponse.class).getData();
    }

    static int markerIndex(MapView map, String stopId) {
        // Markers are matched by the stop bean stored as each marker's object, not by their
        // position.
        List<Marker> markers = map.getMap().getMapScreenMarkers();
        int found = -1;
        for (int i = 0; i < markers.size(); i++) {
            if (stopId.equals(((CarStopResponse.DataBean) markers.get(i).getObject()).getId())) {
                // A second match fails the test. When no marker matches, -1 is returned.
                assertEquals("one marker for stop " + stopId, -1, found);
                found = i;
            }
        }
        return found;
    }

    /** What the marker's icon shows (Robolectric describes the drawn background). */
    static String icon(MapView map, int child) {
        // Assumes the map child is an ImageView holding a bitmap drawable; Robolectric's bitmap
        // shadow reports the resource that was drawn into it.
        return shadowOf(((BitmapDrawable) ((ImageView) map.getChildAt(child)).getDrawable()).getBitmap()).getDescription();
    }

    /** Clicks that the app drops when they come within 500 ms of the last one are spaced out. */
    static void tap(View v) {
        // Advances 600 ms of looper time, more than the 500 ms guard, before the click.
        ShadowLooper.idleMainLooper(600, MILLISECONDS);
        click(v);
    }

    /** The display's part: draws the window frame by frame, so layout passes and animations run. */
    static boolean frames(Activity a, int n) {
        View decor = a.getWindow().getDecorView();
        // Math.max keeps the bitmap at least 1x1, because createBitmap rejects a zero size, as the
        // decor has before its first layout.
        Canvas canvas = new Canvas(Bitmap.createBitmap(Math.max(1, decor.getWidth()), Math.max(1, decor.getHeight()), Bitmap.Config.ARGB_8888));
        for (int i = 0; i < n; i++) {
            // Each frame advances the looper 16 ms, about one frame at 60 Hz, then draws the whole
            // window.
            ShadowLooper.idleMainLooper(16, MILLISECONDS);
            decor.draw(canvas);
        }
        // Always returns true, so frames can be chained with && inside a waitFor condition.
        return true;
    }

    static View withText(ViewGroup list, String text) {
        for (int i = 0; i < list.getChildCount(); i++) {
            // The first row whose visible texts contain the exact text is returned; a missing row
            // fails with the texts that were seen.
            if (visibleTexts(list.getChildAt(i)).contains(text)) return list.getChildAt(i);
        }
        throw new AssertionError("no row " + text + " in " + visibleTexts(list));
    }

    static Address address(String name, String city, double lat, double lng) {
        Address a = new Address(Locale.CHINA);
        a.setFeatureName(name);
        a.setLocality(city);
        // The address line is the city followed by the name, and the feature name is the name
        // alone, which getFromLocationName searches.
        a.setAddressLine(0, city + name);
        a.setLatitude(lat);
        a.setLongitude(lng);
        return a;
    }
}
