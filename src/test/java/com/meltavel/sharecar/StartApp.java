/*
 * Starts whatever activity the manifest marks as launcher and lets the splash run three seconds of
 * main-looper time into the home screen. It then waits for parking markers on the map, prints the
 * visible texts and writes the home screen to a PNG.
 */
package com.meltavel.sharecar;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import com.amap.api.maps.MapView;
import com.meltavel.sharecar.home.HomeActivity;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;
import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertTrue;

/**
 * The start: the host launches the manifest's launcher activity, the splash runs into the home
 * screen, and the screen is shown as its visible texts and a PNG (target/start/screen.png).
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h720dp")
public class StartApp extends AppTestBase {

    @Test
    public void splashRunsIntoHome() throws Exception {
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // The class name comes from the launch intent, so the test follows whatever the manifest
        // names.
        Activity splash = start(Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class), launch);
        System.out.println("splash: " + visibleTexts(splash.getWindow().getDecorView()));
        // Runs the main looper's tasks due within the next three seconds, which must include the
        // splash's hand-over to home.
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        HomeActivity home = next(HomeActivity.class);
        assertTrue(splash.isFinishing());
        MapView mapView = home.findViewById(R.id.map);
        // Markers are added as child views of the MapView, so a child appears once the stops are
        // placed.
        waitFor("parking stops on the map", () -> mapView.getChildCount() > 0);
        View screen = home.getWindow().getDecorView();
        System.out.println("home: " + visibleTexts(screen));
        File png = new File("target/start/screen.png");
        png.getParentFile().mkdirs();
        // Drawing real pixels needs the native graphics mode; the size is the decor view's
        // laid-out size under the 360x720 dp configuration.
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("screen: " + png.getAbsolutePath());
    }
}
