/*
 * Runs process-wide setup when the app starts. It publishes the Application as a static singleton,
 * starts Bugly crash reporting, gives WebView a per-process data directory and installs a default
 * HTTPS socket factory. It then calls the subclass hook init() and finally wraps the default
 * uncaught-exception handler. Subclasses also supply the JavaScript bridge object for web pages.
 */
package com.valralix.basemodule.base;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.os.Build;
import android.util.Log;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import com.valralix.basemodule.web.WebPageFragment;
import com.valralix.basemodule.web.X5WebView;
import com.tencent.bugly.Bugly;

import java.security.SecureRandom;
import java.util.concurrent.TimeoutException;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;

public abstract class BaseApplication extends Application {

    /**
     * Set first in onCreate, so getInstance returns null only before the Application has been
     * created.
     */
    protected static BaseApplication application;

    public static BaseApplication getInstance() {
        return application;
    }

    @Override
    public void onCreate() {
        super.onCreate();

        application = this;


        initBugly();
        initWebSetting();

        handleSSLHandshake();

        init();

        // Installed last, so the wrapper captures whatever default handler exists at this point,
        // including any set during initBugly or init.
        fixThreadOutTime();


    }


    private void initWebSetting() {

        // From Android 9, processes of one app may not share a WebView data directory, and the
        // suffix must be set before the first WebView in the process is created, so it is set
        // early here; the one named process keeps the default directory and errors are only
        // logged.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            try {
                String processName = getProcessName(this);
                Log.e("initWebSetting", "initWebSetting: " + processName);

                if (!"com.plateno.botaoota".equals(processName)) {
                    WebView.setDataDirectorySuffix(processName);
                }
            } catch (Exception e) {
                Log.e("initWebSetting", "initWebSetting: ---" + e.getMessage());
            }
        }

    }


    /**
     * Walks the running-process list for the entry whose pid equals this process's pid and returns
     * its name; returns null when context is null or no entry matches.
     */
    public String getProcessName(Context context) {
        if (context == null)
            return null;

        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);

        for (ActivityManager.RunningAppProcessInfo info : am.getRunningAppProcesses())
            if (info.pid == android.os.Process.myPid()) {
                return info.processName;
            }

        return null;
    }


    private void fixThreadOutTime() {
        final Thread.UncaughtExceptionHandler defaultUncaughtExceptionHandler = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler(new Thread.UncaughtExceptionHandler() {
            @Override
            public void uncaughtException(Thread t, Throwable e) {
                // Swallows only a TimeoutException raised on the finalizer watchdog thread; any
                // other thread, or any other exception type on that thread, goes to the previous
                // handler.
                if (!t.getName().equals("FinalizerWatchdogDaemon") || !(e instanceof TimeoutException)) {
                    defaultUncaughtExceptionHandler.uncaughtException(t,e);
                }
            }
        });
    }


    private void initBugly() {
        Bugly.init(getApplicationContext(), "YOUR_BUGLY_APP_ID", false);
    }


    public void handleSSLHandshake() {
        try {
            // Uses the platform's default trust managers
            SSLContext sc = SSLContext.getInstance("TLS");
            sc.init(null, null, new SecureRandom());
            HttpsURLConnection.setDefaultSSLSocketFactory(sc.getSocketFactory());
        } catch (Exception ignored) {
        }
    }


    protected abstract void init();

    public abstract JavascriptInterface getJavaScriptInterface(BaseActivity activity, X5WebView x5WebView, WebPageFragment webPageFragment);
}
