/*
 * Each call prints the function's result and then every status event it queued, clearing the list
 * so that events are listed under the call that caused them. The script covers the successful
 * paths and the failing ones: a null event name, data that is not JSON, a banner type the SDK stub
 * does not serve, and a string passed where a boolean is read.
 */
package com.ixdanix.extensions;

import android.app.Activity;
import android.content.Intent;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

/**
 * Plays the AIR runtime's part: creates the extension's context for an activity and calls its
 * functions by name as ActionScript would, printing what each returns and the status events.
 */
@RunWith(RobolectricTestRunner.class)
public class SpilExtensionExample {
	private FREContext context;

	@Test
	public void run() throws Exception {
		Intent intent = new Intent().putExtra("notificationData", "{\"reward\":\"gems\"}");
		Activity activity = Robolectric.buildActivity(Activity.class, intent).setup().get();
		// Set before any call, so the library's and the stub's log lines appear in order among the
		// printed results.
		ShadowLog.stream = System.out;
		context = new SpilExtension().createContext("");
		context.setActivity(activity);
		call("ffiInitSpil");
		call("ffiRegisterDevice", FREObject.newObject("user-42"));
		call("ffiTrackSpilEvent", FREObject.newObject("levelComplete"), FREObject.newObject("{\"level\":3,\"score\":900}"));
		call("ffiTrackSpilEvent", FREObject.newObject("shopOpened"), FREObject.newObject("not json"));
		call("ffiTrackSpilEvent", null, FREObject.newObject("{\"dropped\":true}"));
		call("ffiRequestAd", FREObject.newObject("interstitial"), FREObject.newObject("start"), FREObject.newObject(false));
		call("ffiRequestAd", FREObject.newObject("banner"), FREObject.newObject("top"), FREObject.newObject(false));
		// A string where a boolean is read: by SpilExtensionContextTest this returns null and
		// queues no event.
		call("ffiRequestAd", FREObject.newObject("interstitial"), FREObject.newObject("start"), FREObject.newObject("no"));
		call("ffiRequestRewardVideo");
		call("ffiPlayVideo");
		call("ffiRequestMoreApps");
		call("ffiPlayMoreApps");
		call("ffiProcessNotification");
		call("ffiOnDeactivate");
		call("ffiOnActivate");
		call("ffiOnBack");
		call("ffiLogNative", FREObject.newObject("hello from ActionScript"));
	}

	private void call(String name, FREObject... args) throws Exception {
		FREObject result = context.getFunctions().get(name).call(context, args);
		// A null result is printed as null rather than calling getAsString on it.
		System.out.println(name + " -> " + (result == null ? "null" : result.getAsString()));
		for (String event : context.statusEvents)
			System.out.println("  event " + event);
		// Clearing keeps one call's events from being printed again under the next call.
		context.statusEvents.clear();
	}
}
