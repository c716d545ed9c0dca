/*
 * Covers features outside booking: the forced app update from the version check to install and
 * process exit, the H5 page with its token, title and JavaScript bridge, the exported test-entry
 * screen with its map-navigation branches, and the enlarged report photo. The update tests change
 * the version the test server publishes and set it back to 1.0 in finally, so the newer version
 * does not carry into later tests. homeLocatedAt gives LocationUtils a fix, which later screens
 * such as TestActivity read. Installed map apps are faked through Robolectric's package manager by
 * install.
 */
package com.meltavel.sharecar;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.os.Environment;
import android.os.Process;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;
import com.meltavel.sharecar.dialog.RefundlDialog;
import com.meltavel.sharecar.home.HomeActivity;
import com.meltavel.sharecar.home.TestActivity;
import com.meltavel.sharecar.identity.CarConditionReportStep1;
import com.meltavel.sharecar.identity.CarConditionReportStep2;
import com.meltavel.sharecar.identity.IdentityIdCardActivity;
import com.meltavel.sharecar.identity.PayDepositActivity;
import com.meltavel.sharecar.utils.LocationUtils;
import com.meltavel.sharecar.widget.webinterface.CarJavaInterface;
import com.valralix.basemodule.base.ImageScaleActivity;
import com.valralix.basemodule.base.dialog.updateapp.DownloadProgressDialog;
import com.valralix.basemodule.base.dialog.updateapp.UpdateInfoDialog;
import com.valralix.basemodule.utils.AppConstants;
import com.valralix.basemodule.utils.UserManger;
import com.valralix.basemodule.web.WebPageActivity;
import com.valralix.basemodule.web.WebPageFragment;
import com.valralix.basemodule.web.X5WebView;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowProcess;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** App update, web pages and their bridge, the test-entry screen with map navigation, photo enlarge. */
public class MiscFeaturesTest extends AppTestBase {

    /**
     * Package names of the two map apps; which of them are installed decides the branch
     * TestActivity's navigation button takes.
     */
    private static final String AMAP = "com.autonavi.minimap", BAIDU = "com.baidu.BaiduMap";

    /** A newer version on the server brings the forced update, its download and the install. */
    @Test
    public void forcedUpdateDownloadsAndInstallsTheNewApk() throws Exception {
        // The APK bytes are arbitrary; the test only checks that the file served back through the
        // content provider matches them byte for byte.
        byte[] apk = "new sharecar apk 9.9".getBytes("UTF-8");
        server.publishVersion("9.9", apk);
        try {
            // With storage mounted the download can be written; the second update test unmounts it
            // to reach the failure path.
            ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
            Dialog update = homeWithUpdate();
            List<String> texts = visibleTexts(update.getWindow().getDecorView());
            // The dialog must name the new version and lack the postpone choice, which is what
            // makes it forced; the back press below must not close it.
            assertTrue(texts.toString(), texts.contains("最新版本是：9.9") && !texts.contains("以后再说"));
            update.onBackPressed();
            assertTrue("a forced update stays", update.isShowing());

            click(update.findViewById(com.valralix.basemodule.R.id.tv_base_update_ok));
            // The download shows its progress in a DownloadProgressDialog, found as the latest
            // dialog just after the click.
            Dialog progress = ShadowDialog.getLatestDialog();
            assertTrue(progress instanceof DownloadProgressDialog && progress.isShowing());
            // A one-slot array lets the lambda store the intent it finds, since locals captured by
            // a lambda must be effectively final.
            Intent[] install = new Intent[1];
            waitFor("install intent", () -> (install[0] = shadowOf(app).getNextStartedActivity()) != null);
            assertEquals(Intent.ACTION_VIEW, install[0].getAction());
            Uri apkUri = install[0].getData();
            // The install intent points at the APK through the app's FileProvider authority, so
            // the file is read back through the content resolver.
            assertEquals("com.meltavel.sharecar.fileProvider", apkUri.getAuthority());
            assertArrayEquals(apk, read(app.getContentResolver().openInputStream(apkUri)));
            assertTrue(visibleTexts(progress.getWindow().getDecorView()).contains("100%"));
            // After the install starts, the app kills its own process and the progress dialog
            // closes; waitFor polls until both hold.
            waitFor("exit", () -> ShadowProcess.wasKilled(Process.myPid()) && !progress.isShowing());
        } finally {
            // Publishing 1.0 with an empty file undoes the newer version whether the test passed
            // or failed.
            server.publishVersion("1.0", new byte[0]);
        }
    }

    /** A failed download (no SD card) tells the user so, once, and leaves the forced dialog, without installing or exiting. */
    @Test
    public void updateWithoutStorageFailsAndKeepsTheForcedDialog() throws Exception {
        server.publishVersion("9.9.1", new byte[]{1, 2, 3});
        try {
            // With storage unmounted the download cannot be saved, and the app reports the missing
            // card instead.
            ShadowEnvironment.setExternalStorageState(Environment.MEDIA_UNMOUNTED);
            Dialog update = homeWithUpdate();
            click(update.findViewById(com.valralix.basemodule.R.id.tv_base_update_ok));
            Dialog progress = ShadowDialog.getLatestDialog();
            waitForToast("未发现有SD卡");
            waitFor("progress closed", () -> !progress.isShowing());
            // Only the missing-card toast appears, not the general download-error one. The forced
            // dialog stays, and there is neither an install intent nor a process kill.
            assertFalse(ShadowToast.showedToast("下载异常，请稍后重试~"));
            assertTrue(update.isShowing());
            assertNull(shadowOf(app).getNextStartedActivity());
            assertFalse(ShadowProcess.wasKilled(Process.myPid()));
        } finally {
            server.publishVersion("1.0", new byte[0]);
        }
    }

    /** A drawer entry opens the H5 page with the user's token and its title, the bridge "android" attached. */
    @Test
    public void webPageOpensWithTokenTitleAndBridge() throws Exception {
        // The LoginBean's token is the one the page URL must carry.
        String token = login("13900001801").getToken();
        HomeActivity home = homeLocatedAt(34.5811, 119.2311);
        // The menu icon opens the drawer, and its settings entry starts the web page.
        click(home.findViewById(R.id.iv_home_menu));
        click(home.findViewById(R.id.tv_left_setting));
        WebPageActivity page = next(WebPageActivity.class);
        assertTrue(visibleTexts(page.getWindow().getDecorView()).contains("设置"));
        // X5WebView wraps a platform WebView returned by getView; the shadow of that inner view
        // records loaded URLs and JavaScript interfaces.
        ShadowWebView web = shadowOf((WebView) ((X5WebView) page.findViewById(com.valralix.basemodule.R.id.x5_web_page)).getView());
        // The query text is appended straight after the settings constant, with no separator added
        // here.
        assertEquals(AppConstants.H5WebPage.H5_MY_MY_LEFT_SETTING + "token=" + token + "&title=设置", web.getLastLoadedUrl());
        assertTrue(web.getJavascriptInterface("android") instanceof CarJavaInterface);

        // the page's view made again (taken off and put back) still shows its loading and error states
        WebPageFragment fragment = (WebPageFragment) page.getSupportFragmentManager().getFragments().get(0);
        // Each state is shown, then the fragment is detached and reattached with commitNow so its
        // view is rebuilt at once, then the state is shown again. The anchor must then hold
        // exactly one child, not a stacked or stale copy.
        for (Runnable show : Arrays.<Runnable>asList(fragment::showLoading, fragment::showErrorView)) {
            show.run();
            page.getSupportFragmentManager().beginTransaction().detach(fragment).commitNow();
            page.getSupportFragmentManager().beginTransaction().attach(fragment).commitNow();
            show.run();
            assertEquals(1, ((ViewGroup) fragment.getView().findViewById(com.valralix.basemodule.R.id.rl_anchor)).getChildCount());
        }
    }

    /** The exported test-entry screen and its buttons; with two map apps a chooser picks Baidu. */
    @Test
    public void testEntryButtonsAndMapAppChooser() throws Exception {
        login("13900002001");
        homeLocatedAt(34.5822, 119.2322);
        // The screen is started with an explicit intent naming its class, as another app would
        // start an exported screen.
        TestActivity t = start(TestActivity.class, new Intent().setClassName(app, TestActivity.class.getName()));
        assertTrue(visibleTexts(t.getWindow().getDecorView()).contains("测试入口"));
        // Each row pairs a button id with the activity that button must start; the pairs follow
        // what each button does, not its id.
        Object[][] screens = {{R.id.bt_test_payactivity, PayDepositActivity.class}, {R.id.bt_test_pay_dialog, CarConditionReportStep2.class},
                {R.id.bt_test_report_car_activity, CarConditionReportStep1.class}, {R.id.bt_test_refund_activity, IdentityIdCardActivity.class}};
        for (Object[] s : screens) {
            click(t.findViewById((Integer) s[0]));
            assertEquals(((Class<?>) s[1]).getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        }
        assertEquals(1, UserManger.getInstance().getOrderType()); // before use
        click(t.findViewById(R.id.bt_test_refund_car_dialog));
        // The refund dialog is expected as the activity's first fragment.
        assertTrue(t.getSupportFragmentManager().getFragments().get(0) instanceof RefundlDialog);
        click(t.findViewById(R.id.bt_test_logout));
        assertFalse(UserManger.getInstance().isLogin());

        // With both apps installed, the chooser lists them in this order, and item 1 picks BAIDU.
        install(AMAP);
        install(BAIDU);
        click(t.findViewById(R.id.bt_test_gotomao));
        AlertDialog chooser = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("[高德地图, 百度地图]", Arrays.toString(shadowOf(chooser).getItems()));
        shadowOf(chooser).clickOnItem(1);
        Intent nav = shadowOf(app).getNextStartedActivity();
        assertEquals(BAIDU, nav.getPackage());
        // The BAIDU route URI is checked only by substrings: origin with the fix's coordinates and
        // place name, destination, driving mode and region.
        assertTrue(nav.getDataString(), nav.getDataString().contains("origin=latlng:34.5822,119.2322|name:连云港市海州区&destination=name:测试地址")
                && nav.getDataString().contains("&mode=driving&region=连云港"));
    }

    /** Map navigation without a fix, without a map app, and with AMap only (straight to AMap, no chooser). */
    @Test
    public void mapNavigationBranches() throws Exception {
        LocationUtils.setMyLocation(null); // the screen is exported: a process started at it has no fix yet
        TestActivity t = start(TestActivity.class);
        click(t.findViewById(R.id.bt_test_gotomao));
        // With no fix, the button only shows the permission message.
        assertTrue(ShadowToast.showedToast("导航失败，请检查是否允许权限"));

        homeLocatedAt(34.5833, 119.2333);
        click(t.findViewById(R.id.bt_test_gotomao));
        // With a fix but no map app installed, the button shows the install suggestion and starts
        // nothing.
        assertTrue(ShadowToast.showedToast("此功能需要安装地图导航软件，建议您安装百度地图或者高德地图"));
        assertNull(shadowOf(app).getNextStartedActivity());

        install(AMAP);
        // The latest dialog is captured before the click to show that none opens: with AMAP alone
        // the intent goes straight to that package.
        Dialog before = ShadowDialog.getLatestDialog();
        click(t.findViewById(R.id.bt_test_gotomao));
        assertTrue(ShadowDialog.getLatestDialog() == before);
        Intent nav = shadowOf(app).getNextStartedActivity();
        assertEquals(AMAP, nav.getPackage());
        // The whole AMAP route URI is compared, so any change to its start, destination or options
        // shows.
        assertEquals("androidamap://route?sourceApplication=jjdc&slat=34.5833&slon=119.2333&sname=连云港市海州区&dlat=34.600018"
                + "&dlon=119.178821&dname=测试地址&dev=0&m=0&t=2&showType=1", nav.getDataString());
    }

    /** A report photo, once uploaded, opens enlarged in ImageScaleActivity; a tap closes it. */
    @Test
    public void reportPhotoOpensEnlarged() throws Exception {
        TestActivity t = start(TestActivity.class);
        click(t.findViewById(R.id.bt_test_pay_dialog));
        CarConditionReportStep2 step2 = next(CarConditionReportStep2.class);
        RecyclerView grid = step2.findViewById(R.id.rv_car_report2_addimg);
        // The first cell opens the camera, and playCamera delivers a photo. The grid then holds
        // two cells and the first one is the photo, which the second click opens.
        click(grid.getChildAt(0));
        playCamera(step2);
        waitFor("photo in the grid", () -> grid.getAdapter().getItemCount() == 2 && grid.getChildCount() == 2);
        click(grid.getChildAt(0));
        ImageScaleActivity big = next(ImageScaleActivity.class);
        SubsamplingScaleImageView image = big.findViewById(com.valralix.basemodule.R.id.iv_base_image_scale);
        // Decoding is asynchronous, so the test waits until the view reports the photo's source
        // size of 640 by 480. A tap on the image then closes the screen.
        waitFor("image decoded", () -> image.getSWidth() == 640 && image.getSHeight() == 480);
        click(image);
        assertTrue(big.isFinishing());
    }

    /**
     * Starts home and waits until the version check shows the update dialog, then returns it.
     */
    private Dialog homeWithUpdate() throws Exception {
        start(HomeActivity.class);
        waitFor("update dialog", () -> ShadowDialog.getLatestDialog() instanceof UpdateInfoDialog);
        return ShadowDialog.getLatestDialog();
    }

    /** The home screen, once it has located the device at this place (LocationUtils keeps the fix). */
    private HomeActivity homeLocatedAt(double lat, double lng) throws Exception {
        setDeviceLocation(lat, lng, "连云港市");
        HomeActivity home = start(HomeActivity.class);
        // Waiting on the latitude as well as a non-null fix keeps a fix left over from an earlier
        // start from passing.
        waitFor("fix", () -> LocationUtils.getMapLocation() != null && LocationUtils.getMapLocation().getLatitude() == lat);
        return home;
    }

    /**
     * Registers a bare PackageInfo under that name, so the app's check for the package finds it.
     */
    private void install(String pkg) {
        PackageInfo info = new PackageInfo();
        info.packageName = pkg;
        shadowOf(app.getPackageManager()).installPackage(info);
    }

    /**
     * Copies the stream in 4096-byte chunks until read returns no more bytes.
     */
    private static byte[] read(InputStream in) throws Exception {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[4096];
        for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
        // Not closed: closing a provider's ParcelFileDescriptor stream needs java.io opened to Robolectric.
        return out.toByteArray();
    }
}
