/*
 * The two ad formats that AdRequestCallback.onAdNotAvailable can report.
 */
package com.fyber.ads;

public enum AdFormat {
    INTERSTITIAL, REWARDED_VIDEO
}
