/*
 * Robolectric tests of the rules behind the home screens: the city check on the locate button,
 * which stop marker is drawn as selected, how the car filter turns its choices into range queries,
 * and the logged-out drawer. Each test starts HomeActivity through openHome, which sets a location
 * in 连云港市 and waits until the map camera sits on it. Only after that does the test press anything.
 * openHome also sets the home and map fields, which selectedStops and the map checks read, so it
 * must run first. Results are checked against views, toasts, dialogs and the server's own answers.
 */
package com.meltavel.sharecar;

import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.amap.api.maps.MapView;
import com.amap.api.maps.model.Marker;
import com.google.gson.Gson;
import com.meltavel.sharecar.home.CarElementPresenter;
import com.meltavel.sharecar.home.CarElementSelectActivity;
import com.meltavel.sharecar.home.CarListActivity;
import com.meltavel.sharecar.home.HomeActivity;
import com.meltavel.sharecar.login.LoginActivity;
import com.valralix.basemodule.network.entitiy.responsebean.CarListResponse;
import com.valralix.basemodule.network.entitiy.responsebean.CarPaiResponse;
import com.valralix.basemodule.network.entitiy.responsebean.CarStopResponse;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import static com.meltavel.sharecar.HomeFlowTest.HERE_LAT;
import static com.meltavel.sharecar.HomeFlowTest.HERE_LNG;
import static com.meltavel.sharecar.HomeFlowTest.frames;
import static com.meltavel.sharecar.HomeFlowTest.icon;
import static com.meltavel.sharecar.HomeFlowTest.markerIndex;
import static com.meltavel.sharecar.HomeFlowTest.serverStops;
import static com.meltavel.sharecar.HomeFlowTest.tap;
import static com.meltavel.sharecar.HomeFlowTest.withText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The rules the home screens rest on: the city check, the selected stop, the filter's ranges, the drawer's login gate. */
public class HomeRulesTest extends AppTestBase {
    /**
     * dialogWith matches this against a TextView's full text in the dialog, so any change to the
     * app's wording breaks the city test.
     */
    private static final String NOT_HERE = "您当前不在连云港市，目前仅支持连云港市内用车，点击确定查看连云港的车辆";
    /**
     * Both fields are null until openHome runs at the start of a test.
     */
    private HomeActivity home;
    private MapView map;

    @Test
    public void outsideLianyungangTheCityDialogMovesTheMapThere() throws Exception {
        openHome();
        // A Shanghai location with its city name: the locate tap must report that city in a toast
        // and raise the not-here dialog.
        setDeviceLocation(31.2304, 121.4737, "上海市");
        tap(home.findViewById(R.id.iv_home_location));
        Dialog dialog = dialogWith(NOT_HERE);
        assertTrue(ShadowToast.showedToast("当前城市是 : 上海市"));
        // Confirming must close the dialog and move the camera to the LYG constants at zoom 10.
        // The wait polls the zoom, then the target is compared to within 1e-9 degrees.
        click(dialog.findViewById(R.id.tv_base_dialog_action));
        assertFalse(dialog.isShowing());
        waitFor("map at 连云港", () -> map.getMap().getCameraPosition().zoom == 10f);
        assertEquals(LYG_LAT, map.getMap().getCameraPosition().target.latitude, 1e-9);
        assertEquals(LYG_LNG, map.getMap().getCameraPosition().target.longitude, 1e-9);
        // A fix whose city is not known falls back to the last city found, so the dialog comes again.
        setDeviceLocation(31.2304, 121.4737, null);
        tap(home.findViewById(R.id.iv_home_location));
        // The reference comparison shows that a new dialog was built, rather than the first one
        // being found still showing.
        assertTrue(dialogWith(NOT_HERE) != dialog);
    }

    @Test
    public void onlyTheLastTappedStopIsDrawnSelectedAndOnTop() throws Exception {
        openHome();
        // The expected marker count comes from the server's stop list, so the wait passes only
        // once every stop has a marker view.
        int stops = serverStops().size();
        waitFor("markers", () -> map.getChildCount() == stops);
        // markerIndex maps a stop id to its child index in the map view. After the tap,
        // selectedStops must hold just that id.
        click(map.getChildAt(markerIndex(map, "2")));
        waitFor("stop 2 selected", () -> selectedStops().equals(Collections.singletonList("2")));
        click(map.getChildAt(markerIndex(map, "3")));
        // The child count is checked again because selecting another stop must restyle markers in
        // place, not add or drop one.
        waitFor("stop 3 selected", () -> selectedStops().equals(Collections.singletonList("3")) && map.getChildCount() == stops);
    }

    @Test
    public void filterSendsRangesAsTheyAreAndChecksItsChoices() throws Exception {
        openHome();
        tap(home.findViewById(R.id.iv_home_select));
        CarElementSelectActivity select = next(CarElementSelectActivity.class);
        ViewGroup brands = select.findViewById(R.id.rv_car_element_pai);
        // Confirm must not be pressed until the brand list shows its four rows.
        waitFor("brands", () -> frames(select, 2) && brands.getChildCount() == 4);
        // The preset "0-100" goes out as it is: no car has so little range left, and no false 数据异常 toast.
        click(select.findViewById(R.id.bt_select_sure));
        waitForToast("该条件下暂无车辆，请重新选择~");
        assertFalse(ShadowToast.showedToast("数据异常，请稍后重试~"));
        // "不限" asks for any range.
        click(withText(select.findViewById(R.id.rv_car_element__distance), "不限"));
        // A couple of frames pass after each choice so it is drawn before the next click.
        frames(select, 2);
        click(withText(brands, "荣威"));
        frames(select, 2);
        click(select.findViewById(R.id.bt_select_sure));
        // The list page must show exactly the plates the server returns for brand 3 with
        // 0-99999999, and in the server's order.
        assertEquals(serverCars("0-99999999"), carsShown(next(CarListActivity.class)));
        // A bare number N stands for the range (N-100)-N: "330" finds the 荣威 with 320 km left, not the one with 350.
        Gson gson = new Gson();
        // Calls the presenter directly with beans built by Gson: brand id 3 and a range bean named
        // 330, both selected. No view is involved.
        new CarElementPresenter(select).requestCarListByElement(
                Arrays.asList(gson.fromJson("{id: 3, select: true}", CarPaiResponse.DataBean.class)),
                Arrays.asList(gson.fromJson("{name: '330', select: true}", CarPaiResponse.DataBean.class)));
        // 330 minus 100 gives a lower bound of 230, so only the 320 km car falls inside 230-330.
        assertEquals(Collections.singletonList("苏G·D8807"), carsShown(next(CarListActivity.class)));
        // Without brands (not loaded yet) nothing is asked.
        new CarElementPresenter(select).requestCarListByElement(new ArrayList<>(), new ArrayList<>());
        // With both lists empty, the error toast is the only visible result.
        assertTrue(ShadowToast.showedToast("数据异常，请稍后重试~"));
    }

    @Test
    public void drawerEntriesAskForLoginFirst() throws Exception {
        openHome();
        // Logged out, the drawer shows the login prompt instead of a phone number and hides the
        // unread count.
        assertEquals("登录/注册", ((TextView) home.findViewById(R.id.tv_left_user_phone)).getText().toString());
        assertEquals(View.GONE, home.findViewById(R.id.tv_left_message_count).getVisibility());
        click(home.findViewById(R.id.tv_left_travel));
        // The trips entry must open LoginActivity rather than the trips page.
        next(LoginActivity.class);
    }

    /** As HomeFlowTest.openHome: starts home and waits until its own locating has moved its map to the fix. */
    private void openHome() throws Exception {
        // The location is set before the activity starts, because the wait below expects the
        // camera latitude to equal HERE_LAT exactly.
        setDeviceLocation(HERE_LAT, HERE_LNG, "连云港市");
        home = start(HomeActivity.class);
        map = home.findViewById(R.id.map);
        waitFor("the map at the fix", () -> map.getMap().getCameraPosition().target.latitude == HERE_LAT);
    }

    private Dialog dialogWith(String text) throws Exception {
        // Only the latest dialog is examined: it must be showing and have a visible text equal to
        // the given one. An older dialog that is still up does not count.
        waitFor("dialog " + text, () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && visibleTexts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains(text));
        return ShadowDialog.getLatestDialog();
    }

    private List<String> selectedStops() {
        List<String> ids = new ArrayList<>();
        // Child i of the map view is paired with marker i of getMapScreenMarkers, so the two must
        // list the stops in the same order.
        List<Marker> markers = map.getMap().getMapScreenMarkers();
        for (int i = 0; i < map.getChildCount(); i++) {
            // A stop counts as selected only if it has both the selected icon and z-index 1000. A
            // marker restyled without being raised is left out.
            if (icon(map, i).contains("ic_car_mark_select") && markers.get(i).getOptions().getZIndex() == 1000f) {
                ids.add(((CarStopResponse.DataBean) markers.get(i).getObject()).getId());
            }
        }
        return ids;
    }

    /** Plates of the free cars of brand 3 (荣威, no other test books them) within the range, as the server lists them. */
    private static List<String> serverCars(String range) throws Exception {
        List<String> plates = new ArrayList<>();
        // Asks the API with the brand and range the filter is expected to send, so the expected
        // list is the server's own answer.
        for (CarListResponse.DataParkingInfo car : new Gson().fromJson(get("api/searchCarList.do?sysCodeInfoByCarBrand.id=3&searchLicheng=" + range), CarListResponse.class).getData()) {
            plates.add(car.getLicensePlates());
        }
        // An empty answer fails here, so an empty page cannot pass the comparison as a match.
        assertFalse(plates.isEmpty());
        return plates;
    }

    static List<String> carsShown(CarListActivity list) {
        // Reads the plate of each child row present at the time of the call, in view order.
        ViewGroup rows = list.findViewById(R.id.rv_history_bill);
        List<String> plates = new ArrayList<>();
        for (int i = 0; i < rows.getChildCount(); i++) {
            plates.add(((TextView) rows.getChildAt(i).findViewById(R.id.tv_item_carlist_car_paizhao)).getText().toString());
        }
        return plates;
    }
}
