// Stand-in for the SpilSdk ad and analytics SDK, whose work is done by its servers. Every answer
// is computed from what it is given: events come back with their own custom data, and the
// interstitial, rewardVideo and moreApps ad types are served.
package com.ixdanix.spilsdk;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import com.ixdanix.spilsdk.ads.NativeAdCallbacks;
import com.ixdanix.spilsdk.events.Event;
import com.ixdanix.spilsdk.events.EventActionListener;
import com.ixdanix.spilsdk.events.response.ResponseEvent;

import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.json.JSONObject;

public class SpilSdk {
	private static final String TAG = "SpilSdk";
	private static final List<String> SERVED = Arrays.asList("interstitial", "rewardVideo", "moreApps");
	private static SpilSdk instance;
	private final Context context;
	private final Set<String> available = new HashSet<String>();
	private NativeAdCallbacks callbacks;
	private EventActionListener onEventReceived;

	private SpilSdk(Context context) {
		this.context = context;
	}

	public static SpilSdk getInstance(Context context) {
		if (instance == null)
			instance = new SpilSdk(context);
		return instance;
	}

	public static void resetContext() {
		instance = null;
	}

	public void onCreate() { Log.d(TAG, "onCreate"); }
	public void onStart() { Log.d(TAG, "onStart"); }
	public void onResume() { Log.d(TAG, "onResume"); }
	public void onPause() { Log.d(TAG, "onPause"); }
	public void onBackPressed() { Log.d(TAG, "onBackPressed"); }

	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
		Log.d(TAG, "onRequestPermissionsResult " + requestCode + " " + Arrays.toString(permissions));
	}

	public void setNativeAdCallbacks(NativeAdCallbacks callbacks) {
		this.callbacks = callbacks;
	}

	public void setOnEventReceived(EventActionListener listener) {
		this.onEventReceived = listener;
	}

	public void registerDevice(String userId) {
		Event event = new Event();
		event.setName("registerDevice");
		event.addCustomData("userId", userId);
		trackEvent(event, onEventReceived);
	}

	public void trackEvent(Event event, EventActionListener listener) {
		Log.d(TAG, "trackEvent " + event.name + " " + event.customData);
		if (listener != null)
			listener.onResponse(new ResponseEvent(event.name, event.customData));
	}

	public String processNotification() {
		return context instanceof Activity
				? ((Activity) context).getIntent().getStringExtra("notificationData") : null;
	}

	public void requestAd(String type, String subtype, boolean rewarded) {
		if (SERVED.contains(type)) {
			available.add(type);
			callbacks.listener.AdAvailable(type);
		} else {
			callbacks.listener.AdNotAvailable(type);
		}
	}

	public void requestRewardVideo() { requestAd("rewardVideo", null, true); }
	public void requestMoreApps() { requestAd("moreApps", null, false); }
	public void playVideo() { play("rewardVideo"); }
	public void playMoreApps() { play("moreApps"); }

	private void play(String type) {
		if (available.remove(type)) {
			callbacks.listener.AdStart();
			callbacks.listener.AdFinished("{\"type\":" + JSONObject.quote(type) + "}");
		} else {
			callbacks.listener.AdNotAvailable(type);
		}
	}
}
