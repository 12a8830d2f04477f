/*
 * Checks which thread HandlerRequestCallback hands the results to. With a handler, they go to that
 * handler's thread once its looper is idled. With a null handler, they go from a worker thread to
 * the main thread only after the main looper is idled, and straight through when the call is
 * already on the main thread. The recorder notes each callback with the current thread's name, and
 * on() builds the three expected entries in delivery order.
 */
package com.fyber.requesters.callback;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;

import com.fyber.ads.Ad;
import com.fyber.ads.AdFormat;
import com.fyber.requesters.AdRequestCallback;
import com.fyber.requesters.RequestError;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class HandlerRequestCallbackTest {

    /**
     * Synchronized because entries are added on the handler or main thread while the test thread
     * reads them.
     */
    private final List<String> got = Collections.synchronizedList(new ArrayList<String>());
    private final AdRequestCallback recorder = new AdRequestCallback() {
        public void onAdAvailable(Ad ad) { got.add("ad " + Thread.currentThread().getName()); }
        public void onAdNotAvailable(AdFormat adFormat) { got.add(adFormat + " " + Thread.currentThread().getName()); }
        public void onRequestError(RequestError requestError) { got.add(requestError + " " + Thread.currentThread().getName()); }
    };

    private static void deliver(AdRequestCallback callback) {
        callback.onAdAvailable(new Ad());
        callback.onAdNotAvailable(AdFormat.INTERSTITIAL);
        callback.onRequestError(RequestError.NETWORK_ERROR);
    }

    private static List<String> on(String thread) {
        return Arrays.asList("ad " + thread, "INTERSTITIAL " + thread, "NETWORK_ERROR " + thread);
    }

    @Test
    public void resultsArriveOnHandlerThread() {
        HandlerThread thread = new HandlerThread("ads");
        thread.start();
        deliver(new HandlerRequestCallback(recorder, new Handler(thread.getLooper())));
        shadowOf(thread.getLooper()).idle();
        // Quitting after idle() loses nothing, since the queued callbacks have already run.
        thread.quit();
        assertEquals(on("ads"), got);
    }

    @Test
    public void resultsWithoutHandlerArriveOnMainThread() throws Exception {
        String main = Thread.currentThread().getName();
        // The worker thread has no looper; with no handler given, the results are expected to be
        // posted to the main looper.
        Thread worker = new Thread(() -> deliver(new HandlerRequestCallback(recorder, null)));
        worker.start();
        worker.join();
        // Nothing has run yet: the posts wait in the main looper until idle() runs them.
        assertTrue(got.isEmpty());
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(on(main), got);
        got.clear();
        // Called on the main thread itself, the results are expected at once, with no idle needed.
        deliver(new HandlerRequestCallback(recorder, null));
        assertEquals(on(main), got);
    }
}
