/*
 * Runs under Robolectric and prints results instead of asserting them. First it points the report
 * URL at a MockWebServer, sends an install report, prints the request line the server got, and
 * shows an advertiser ID being refused. Next it delivers the three callback results through
 * HandlerRequestCallback, once with a handler on a HandlerThread and once with no handler from a
 * worker thread, idling each looper so the queued calls run. Last it lays out a CloseButton and a
 * ProgressView in an activity and prints their sizes, padding and spinner placement.
 */
package com.fyber;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.fyber.ads.Ad;
import com.fyber.ads.AdFormat;
import com.fyber.reporters.install.InstallReporter;
import com.fyber.requesters.AdRequestCallback;
import com.fyber.requesters.RequestError;
import com.fyber.requesters.callback.HandlerRequestCallback;
import com.fyber.widgets.close.CloseButton;
import com.fyber.widgets.close.ProgressView;

import java.util.concurrent.TimeUnit;

import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * One short use of install reporting, the ad-request callbacks and the two widgets.
 */
@RunWith(RobolectricTestRunner.class)
public class LibraryExample {

    @Test
    public void run() throws Exception {
        MockWebServer server = new MockWebServer();
        server.start();
        // Configuration reads this property when each request runs, so it must be set before
        // report(); the path /report becomes the base of every report URL.
        System.setProperty("fyber.report.url", server.url("/report").toString());
        InstallReporter.create("12345").report();
        // report() sends from its own thread, so this waits up to 10 seconds. On timeout it
        // returns null, and the next line would then throw.
        RecordedRequest request = server.takeRequest(10, TimeUnit.SECONDS);
        System.out.println("server got: " + request.getRequestLine());
        server.shutdown();
        try {
            // A non-numeric ID counts as an advertiser's; InstallReporterTest expects IdException
            // here, and that exception is what gets printed.
            InstallReporter.create("adv-app");
        } catch (Exception e) {
            System.out.println("advertiser app ID refused: " + e);
        }

        AdRequestCallback printer = new AdRequestCallback() {
            public void onAdAvailable(Ad ad) { print("onAdAvailable " + ad); }
            public void onAdNotAvailable(AdFormat adFormat) { print("onAdNotAvailable " + adFormat); }
            public void onRequestError(RequestError requestError) { print("onRequestError " + requestError); }
        };
        HandlerThread thread = new HandlerThread("handler-thread");
        thread.start();
        deliver(new HandlerRequestCallback(printer, new Handler(thread.getLooper())));
        // Posted calls wait until idle() runs them, as HandlerRequestCallbackTest checks, so the
        // three prints appear here on handler-thread.
        shadowOf(thread.getLooper()).idle();
        thread.quit();
        // With a null handler the results are expected on the main looper, so they print only
        // after the idle below, on the main thread rather than on worker.
        Thread worker = new Thread(() -> deliver(new HandlerRequestCallback(printer, null)), "worker");
        worker.start();
        worker.join();
        shadowOf(Looper.getMainLooper()).idle();

        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        LinearLayout root = new LinearLayout(activity);
        CloseButton closeButton = new CloseButton(activity);
        ProgressView progressView = new ProgressView(activity);
        // The button gets its own square size; the progress view gets LinearLayout's default
        // wrap-content size.
        root.addView(closeButton, closeButton.getSize(), closeButton.getSize());
        root.addView(progressView);
        activity.setContentView(root);
        // Idling the main looper lets the layout pass run, so the sizes printed below are set.
        shadowOf(Looper.getMainLooper()).idle();
        System.out.println("close button '" + closeButton.getContentDescription() + "' getSize " + closeButton.getSize());
        show("close button", closeButton);
        show("progress view", progressView);
    }

    private static void deliver(AdRequestCallback callback) {
        print("delivering");
        callback.onAdAvailable(new Ad());
        callback.onAdNotAvailable(AdFormat.INTERSTITIAL);
        callback.onRequestError(RequestError.NETWORK_ERROR);
    }

    private static void print(String text) {
        System.out.println(text + " on thread " + Thread.currentThread().getName());
    }

    private static void show(String name, ViewGroup view) {
        // Both widgets are expected to hold their spinner as child 0, as WidgetsTest asserts.
        View spinner = view.getChildAt(0);
        System.out.println(name + ": " + view.getWidth() + "x" + view.getHeight() + " padding " + view.getPaddingLeft()
                + ", spinner " + spinner.getWidth() + "x" + spinner.getHeight() + " at " + spinner.getLeft() + "," + spinner.getTop());
    }
}
