/*
 * Base for app tests under Robolectric. A static block starts the server replacement once, when
 * the class loads, and points the app's base URL at it. Before each test, setUpDevice grants
 * permissions, places the device, logs out and resets app statics. Activities built through start
 * are recorded so that tearDownActivities can destroy them. next and waitFor pump the main looper
 * and run requested services until the app's next step appears. A geocoder shadow answers from a
 * static address list that setDeviceLocation or a test replaces.
 */
package com.meltavel.sharecar;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.Gson;
import com.meltavel.sharecar.server.ShareCarServer;
import com.meltavel.sharecar.utils.LocationUtils;
import com.valralix.basemodule.utils.FastClickHelper;
import com.valralix.basemodule.network.NetClient;
import com.valralix.basemodule.network.entitiy.responsebean.LoginBean;
import com.valralix.basemodule.utils.UserManger;
import com.valralix.basemodule.utils.UserSP;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.io.FileOutputStream;
import java.io.InputStreamReader;
import java.lang.reflect.Field;
import java.net.URL;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * Runs the app in its host: Robolectric plays the device (permissions, a location fix, the geocoder)
 * and the system (it starts the activities and services that the app asks for), while the server
 * replacement answers over HTTP on this machine.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = AppTestBase.DeviceGeocoder.class)
public abstract class AppTestBase {

    /**
     * These coordinates give the default fix that setUpDevice sets before each test.
     */
    public static final double LYG_LAT = 34.596636, LYG_LNG = 119.221479;
    protected static ShareCarServer server;

    static {
        try {
            // A failed start is rethrown unchecked because a static initializer cannot throw
            // checked exceptions; the class then fails to load, and so does every test that
            // extends it.
            server = ShareCarServer.start(0);
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
        // The property is set before the print below first reads NetClient.BASE_URL.
        System.setProperty("sharecar.baseUrl", server.getBaseUrl());
        // Fixes this sandbox's base URL now, before a test of another sandbox starts its own server.
        System.out.println("app server: " + NetClient.BASE_URL);
    }

    protected Application app;
    /**
     * Holds every activity built by start, in start order; tearDownActivities walks this list.
     */
    private final List<ActivityController<?>> controllers = new ArrayList<>();

    @Before
    public void setUpDevice() {
        app = RuntimeEnvironment.getApplication();
        // The permissions are granted on the application's shadow, so the app's runtime permission
        // checks pass for these five.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_PHONE_STATE);
        setDeviceLocation(LYG_LAT, LYG_LNG, "连云港市");
        // Each test starts logged out; login stores a user when a test needs one.
        UserManger.getInstance().logOut();
        // App statics outlive a test while each test's clock restarts: no fix yet, no click time kept.
        LocationUtils.setMyLocation(null);
        // lastClickTime is reached by reflection, and setLong with a null target writes a static
        // field. A failed lookup or write ends the test as an error.
        try {
            Field lastClick = FastClickHelper.class.getDeclaredField("lastClickTime");
            lastClick.setAccessible(true);
            lastClick.setLong(null, 0);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    @After
    public void tearDownActivities() {
        // Each controller is torn down in its own try block, so a failure on one does not skip the
        // others.
        for (ActivityController<?> c : controllers) {
            try {
                c.pause().stop().destroy();
            } catch (RuntimeException ignored) {
            }
        }
    }

    /** The device's last fix and what its geocoder says about that place. */
    protected void setDeviceLocation(double lat, double lng, String city) {
        LocationManager lm = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(lat);
        fix.setLongitude(lng);
        // The fix is stamped with the current time, so it is fresh when the app reads it.
        fix.setTime(System.currentTimeMillis());
        // Both the provider state and the last known location are set, so app code that checks
        // either one finds the fix.
        shadowOf(lm).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        shadowOf(lm).setLastKnownLocation(LocationManager.GPS_PROVIDER, fix);
        Address address = new Address(Locale.CHINA);
        address.setLocality(city);
        address.setAddressLine(0, city + "海州区");
        address.setLatitude(lat);
        address.setLongitude(lng);
        // Replaces the geocoder's list as a whole. A list set later by a test, as
        // searchedAddressMovesTheMap does, overrides this one.
        DeviceGeocoder.addresses = Collections.singletonList(address);
    }

    /** Logs a user in against the server (SMS code, then login) and stores it as the app does. */
    protected LoginBean login(String phone) throws Exception {
        get("api/sendShortMessage.do?type=login&phone=" + phone);
        // The SMS code is read back from the server replacement, so the send request just before
        // this line must come first.
        LoginBean bean = new Gson().fromJson(get("api/appLogin.do?phone=" + phone + "&shortCode=" + server.lastSmsCode(phone)), LoginBean.class);
        // The user is saved through UserSP, as the app saves a login, so screens started
        // afterwards see this user.
        UserSP.getInstance().savaUserInfo(bean);
        return bean;
    }

    protected static String get(String path) throws Exception {
        // Reads the whole response as UTF-8 text; try-with-resources closes the stream even when a
        // read fails.
        try (InputStreamReader in = new InputStreamReader(new URL(server.getBaseUrl() + path).openStream(), "UTF-8")) {
            StringBuilder sb = new StringBuilder();
            char[] buf = new char[4096];
            // read returns -1 at the end of the stream, and the > 0 test also stops on a
            // zero-length read.
            for (int n; (n = in.read(buf)) > 0; ) sb.append(buf, 0, n);
            return sb.toString();
        }
    }

    protected <T extends Activity> T start(Class<T> cls) {
        return start(cls, new Intent(app, cls));
    }

    protected <T extends Activity> T start(Class<T> cls, Intent intent) {
        // setup runs create, start, postCreate, resume and visible, so the returned activity is on
        // screen.
        ActivityController<T> c = Robolectric.buildActivity(cls, intent);
        // The controller is registered before setup, so an activity whose setup throws is still
        // torn down after the test.
        controllers.add(c);
        c.setup();
        return c.get();
    }

    /**
     * The system's part: starts the next activity that the app asked for (and any service on the
     * way), and returns it.
     */
    @SuppressWarnings("unchecked")
    protected <T extends Activity> T next(Class<T> expected) throws Exception {
        // The intent leaves the lambda through a one-element array, because a lambda may only
        // capture effectively final locals.
        final Intent[] intent = new Intent[1];
        waitFor("start of " + expected.getSimpleName(), () -> {
            // Services also run inside the condition, so an activity that only a service starts is
            // still seen.
            runServices();
            intent[0] = shadowOf(app).getNextStartedActivity();
            return intent[0] != null;
        });
        // Only the class name is compared. getNextStartedActivity removes the intent from the
        // queue, so the first activity started since the last call must be the expected one.
        if (!expected.getName().equals(intent[0].getComponent().getClassName())) {
            fail("expected " + expected.getName() + " but the app started " + intent[0].getComponent());
        }
        // The app's own intent, extras included, builds the activity, so the activity sees what
        // its caller sent.
        return start(expected, intent[0]);
    }

    /** Runs the services that the app started, as the system would. */
    protected void runServices() throws Exception {
        Intent intent;
        // The loop drains the queue of started services; a service started while another is
        // created is run in the same call.
        while ((intent = shadowOf(app).getNextStartedService()) != null) {
            // Throws ClassNotFoundException or ClassCastException if the intent names a class that
            // is missing or is not a Service.
            Class<? extends Service> cls = Class.forName(intent.getComponent().getClassName()).asSubclass(Service.class);
            // Each service gets create and then a single start command with flags 0 and start id
            // 1.
            Robolectric.buildService(cls, intent).create().startCommand(0, 1);
        }
    }

    /** Lets the main looper, the request threads and the services run until the condition holds. */
    protected void waitFor(String what, Callable<Boolean> condition) throws Exception {
        // Sets a wall-clock limit of 15 seconds. The condition is checked after each pass, so a
        // condition that already holds returns at once without sleeping.
        long end = System.currentTimeMillis() + 15000;
        while (true) {
            // idle runs the main-looper tasks that are due, and the 20 ms sleep lets request
            // threads post their results before the next pass.
            shadowOf(Looper.getMainLooper()).idle();
            runServices();
            if (condition.call()) return;
            if (System.currentTimeMillis() > end) fail("timed out waiting for " + what);
            Thread.sleep(20);
        }
    }

    protected void waitForToast(String text) throws Exception {
        waitFor("toast " + text, () -> ShadowToast.showedToast(text));
    }

    /** Plays the camera the app opened: writes a 640x480 photo to its EXTRA_OUTPUT and returns RESULT_OK. */
    protected static void playCamera(Activity activity) throws Exception {
        // The camera intent sits in two queues, those of started activities and of activities
        // started for result. Both are taken here, and the second assert checks that they match.
        ShadowActivity.IntentForResult capture = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.intent.getAction());
        assertEquals(capture.intent, shadowOf(activity).getNextStartedActivity());
        // getPath reads the URI as a file path, so this only works when the app passes a file URI.
        Uri out = capture.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        Bitmap photo = Bitmap.createBitmap(640, 480, Bitmap.Config.ARGB_8888);
        photo.eraseColor(Color.BLUE);
        try (FileOutputStream f = new FileOutputStream(out.getPath())) {
            photo.compress(Bitmap.CompressFormat.JPEG, 90, f);
        }
        // The result goes back with no data intent, since the photo is already at the output path.
        // The idle then runs whatever onActivityResult posted.
        shadowOf(activity).receiveResult(capture.intent, Activity.RESULT_OK, null);
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected static void click(View v) {
        // Idling after the click lets handlers and posted work that the click triggered run before
        // the test continues.
        v.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Texts of the views that are shown, in layout order. */
    public static List<String> visibleTexts(View root) {
        List<String> out = new ArrayList<>();
        collect(root, out);
        return out;
    }

    private static void collect(View v, List<String> out) {
        // A hidden view hides all its children, so the walk stops there; INVISIBLE and GONE views
        // are both skipped.
        if (v.getVisibility() != View.VISIBLE) return;
        // Empty TextViews add nothing. Buttons and EditTexts count as well, since they extend
        // TextView.
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) out.add(((TextView) v).getText().toString());
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) collect(((ViewGroup) v).getChildAt(i), out);
        }
    }

    /** The device's geocoder: answers with the place set by {@link #setDeviceLocation}. */
    @Implements(Geocoder.class)
    public static class DeviceGeocoder {
        /**
         * Empty until setDeviceLocation runs, and overwritten again before each test by
         * setUpDevice.
         */
        static List<Address> addresses = Collections.emptyList();

        @Implementation
        protected static boolean isPresent() {
            return true;
        }

        @Implementation
        protected List<Address> getFromLocation(double lat, double lng, int max) {
            // The coordinates and max are ignored, so every reverse lookup gets the same list.
            return addresses;
        }

        @Implementation
        protected void getFromLocationName(String name, int max, Geocoder.GeocodeListener listener) {
            // Matches by substring of the feature name, so the address that setDeviceLocation
            // sets, which has no feature name, never matches. The listener is called at once, on
            // the caller's thread.
            List<Address> found = new ArrayList<>();
            for (Address a : addresses) {
                if (a.getFeatureName() != null && a.getFeatureName().contains(name)) found.add(a);
            }
            listener.onGeocode(found);
        }
    }
}
