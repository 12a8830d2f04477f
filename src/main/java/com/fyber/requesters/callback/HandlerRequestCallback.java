/*
 * Wraps an AdRequestCallback so that its results arrive on a chosen thread. Each of the three
 * callbacks puts its argument in a task that holds this wrapper. post then sends the task to the
 * Handler, or to Fyber's main-thread runner when there is no Handler.
 */
package com.fyber.requesters.callback;

import android.os.Handler;

import com.fyber.Fyber;
import com.fyber.ads.Ad;
import com.fyber.ads.AdFormat;
import com.fyber.requesters.AdRequestCallback;
import com.fyber.requesters.RequestError;
import com.fyber.utils.MainThreadTask;

public final class HandlerRequestCallback implements AdRequestCallback {

    private final Handler handler;
    final AdRequestCallback callback;

    public HandlerRequestCallback(AdRequestCallback adRequestCallback, Handler handler) {
        this.callback = adRequestCallback;
        this.handler = handler;
    }

    @Override
    public final void onAdAvailable(Ad ad) {
        post(new AdAvailableTask(this, ad));
    }

    @Override
    public final void onAdNotAvailable(AdFormat adFormat) {
        post(new AdNotAvailableTask(this, adFormat));
    }

    @Override
    public final void onRequestError(RequestError requestError) {
        post(new RequestErrorTask(this, requestError));
    }

    private void post(MainThreadTask mainThreadTask) {
        // A null handler is allowed and makes delivery fall back to Fyber's configured main-thread
        // runner.
        if (handler != null) {
            handler.post(mainThreadTask);
        } else {
            Fyber.getConfigs().runOnMainThread(mainThreadTask);
        }
    }
}
