/*
 * A task that HandlerRequestCallback posts to report to its wrapped callback's onAdNotAvailable
 * that no ad exists for a format.
 */
package com.fyber.requesters.callback;

import com.fyber.ads.AdFormat;
import com.fyber.utils.MainThreadTask;

final class AdNotAvailableTask extends MainThreadTask {
    final AdFormat format;
    final HandlerRequestCallback owner;

    AdNotAvailableTask(HandlerRequestCallback owner, AdFormat format) {
        this.owner = owner;
        this.format = format;
    }

    @Override
    public final void execute() {
        // The format is passed on exactly as HandlerRequestCallback received it.
        owner.callback.onAdNotAvailable(format);
    }
}
