/*
 * A task that HandlerRequestCallback posts to pass an available ad to its wrapped callback's
 * onAdAvailable, on whatever thread runs the task.
 */
package com.fyber.requesters.callback;

import com.fyber.ads.Ad;
import com.fyber.utils.MainThreadTask;

final class AdAvailableTask extends MainThreadTask {
    final Ad ad;
    final HandlerRequestCallback owner;

    AdAvailableTask(HandlerRequestCallback owner, Ad ad) {
        this.owner = owner;
        this.ad = ad;
    }

    @Override
    public final void execute() {
        owner.callback.onAdAvailable(ad);
    }
}
