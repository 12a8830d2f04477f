// Stand-in for the SpilSdk's ad callbacks: holds the listener that the SDK stand-in tells.
package com.ixdanix.spilsdk.ads;

public class NativeAdCallbacks {
	public final OnAdsListener listener;

	public NativeAdCallbacks(OnAdsListener listener) {
		this.listener = listener;
	}
}
