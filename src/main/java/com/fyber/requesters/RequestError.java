/*
 * The one error kind passed to AdRequestCallback.onRequestError.
 */
package com.fyber.requesters;

public enum RequestError {
    NETWORK_ERROR
}
