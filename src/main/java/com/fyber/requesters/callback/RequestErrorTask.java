/*
 * A task that HandlerRequestCallback posts to pass a RequestError to its wrapped callback's
 * onRequestError.
 */
package com.fyber.requesters.callback;

import com.fyber.requesters.RequestError;
import com.fyber.utils.MainThreadTask;

final class RequestErrorTask extends MainThreadTask {
    final RequestError error;
    final HandlerRequestCallback owner;

    RequestErrorTask(HandlerRequestCallback owner, RequestError error) {
        this.owner = owner;
        this.error = error;
    }

    @Override
    public final void execute() {
        // The error object is passed through unchanged.
        owner.callback.onRequestError(error);
    }
}
