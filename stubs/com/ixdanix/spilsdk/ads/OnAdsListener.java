// Stand-in for the SpilSdk's ad listener.
package com.ixdanix.spilsdk.ads;

public interface OnAdsListener {
	void AdStart();
	void AdNotAvailable(String type);
	void AdFinished(String json);
	void AdAvailable(String type);
}
