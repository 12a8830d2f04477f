/*
 * Drives SpilExtensionContext as the AIR runtime would, calling its functions by name on a context
 * bound to an activity whose intent carries notificationData. It checks outcomes through the
 * SpilSdk stub's log lines, the context's status events and the returned FREObjects. Init must
 * replay onCreate, onStart and onResume, and ask for WRITE_EXTERNAL_STORAGE with request code 0
 * when it is not granted. Each test starts from a fresh activity and context.
 */
package com.ixdanix.extensions;

import static android.Manifest.permission.WRITE_EXTERNAL_STORAGE;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class SpilExtensionContextTest {
	/**
	 * The SpilSdk stub's log line for a permission result with request code 0 and the one
	 * requested permission.
	 */
	private static final String PERMISSION_RESULT = "onRequestPermissionsResult 0 [" + WRITE_EXTERNAL_STORAGE + "]";
	private Activity activity;
	private FREContext context;

	@Before
	public void setUp() {
		// This extra is what ffiProcessNotification is expected to return unchanged.
		Intent intent = new Intent().putExtra("notificationData", "{\"id\":7}");
		activity = Robolectric.buildActivity(Activity.class, intent).setup().get();
		context = new SpilExtension().createContext("");
		context.setActivity(activity);
	}

	private FREObject call(String name, FREObject... args) {
		// A name missing from the map gives null here, and the call then throws
		// NullPointerException.
		return context.getFunctions().get(name).call(context, args);
	}

	private static FREObject s(String value) {
		return FREObject.newObject(value);
	}

	/**
	 * ShadowLog keeps each Log call made in the test, so this lists that tag's messages in order.
	 */
	private static List<String> log(String tag) {
		List<String> messages = new ArrayList<String>();
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag))
			messages.add(item.msg);
		return messages;
	}

	@Test
	public void initReplaysLifecycleAndAsksPermissionForwardedOnceOnActivate() {
		call("ffiInitSpil");
		assertEquals(Arrays.asList("onCreate", "onStart", "onResume"), log("SpilSdk"));
		ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
		assertEquals(0, request.requestCode);
		assertArrayEquals(new String[] { WRITE_EXTERNAL_STORAGE }, request.requestedPermissions);
		// Activating twice must forward the pending permission result only once.
		call("ffiOnActivate");
		call("ffiOnActivate");
		assertEquals(1, log("SpilSdk").stream().filter(PERMISSION_RESULT::equals).count());
	}

	@Test
	public void lifecycleCallsReachSdkAndGrantedPermissionIsNotAsked() {
		// With the permission already granted, init must not ask for it.
		shadowOf(activity.getApplication()).grantPermissions(WRITE_EXTERNAL_STORAGE);
		call("ffiInitSpil");
		call("ffiOnDeactivate");
		call("ffiOnActivate");
		call("ffiOnBack");
		assertNull(shadowOf(activity).getLastRequestedPermission());
		// Deactivate is expected to reach the SDK as onPause, activate as onResume, and back as
		// onBackPressed.
		assertEquals(Arrays.asList("onCreate", "onStart", "onResume", "onPause", "onResume", "onBackPressed"),
				log("SpilSdk"));
	}

	@Test
	public void registerDeviceSendsUserId() {
		call("ffiInitSpil");
		call("ffiRegisterDevice", s("user-1"));
		// The registerDevice response reaches the extension's log as ONRESPONSE plus the
		// response's JSON.
		assertTrue(log(SpilExtensionContext.TAG).contains(
				"ONRESPONSE: {\"name\":\"registerDevice\",\"data\":{\"userId\":\"user-1\"}}"));
	}

	@Test
	public void trackedEventDataComesBackAndNullNameSendsNothing() {
		call("ffiInitSpil");
		call("ffiTrackSpilEvent", s("level"), s("{\"n\":3}"));
		// A null event name is expected to send nothing; data that is not JSON is expected to be
		// tracked as an empty object.
		call("ffiTrackSpilEvent", null, s("{\"n\":4}"));
		call("ffiTrackSpilEvent", s("shop"), s("not json"));
		// Custom data reaches the SDK as strings, so the 3 comes back quoted.
		assertEquals(Arrays.asList("APP_EVENT_RESPONSE {\"n\":\"3\"}", "APP_EVENT_RESPONSE {}"), context.statusEvents);
		assertTrue(log("SpilSdk").contains("trackEvent shop {}"));
	}

	@Test
	public void requestAdTellsAvailability() {
		call("ffiInitSpil");
		call("ffiRequestAd", s("interstitial"), s("start"), FREObject.newObject(false));
		// interstitial is among the stub's served types and banner is not, which decides available
		// versus not available.
		call("ffiRequestAd", s("banner"), s("top"), FREObject.newObject(true));
		assertEquals(Arrays.asList("AD_AVAILABLE interstitial", "AD_NOT_AVAILABLE banner"), context.statusEvents);
	}

	/**
	 * The request marks the type available in the stub; the play then consumes it and reports
	 * start and finish.
	 */
	private void assertPlays(String request, String play, String type) {
		call("ffiInitSpil");
		call(request);
		call(play);
		assertEquals(Arrays.asList("AD_AVAILABLE " + type, "AD_STARTED {}", "AD_FINISHED {\"type\":\"" + type + "\"}"),
				context.statusEvents);
	}

	@Test
	public void rewardVideoPlaysAfterRequest() {
		assertPlays("ffiRequestRewardVideo", "ffiPlayVideo", "rewardVideo");
	}

	@Test
	public void moreAppsPlayAfterRequest() {
		assertPlays("ffiRequestMoreApps", "ffiPlayMoreApps", "moreApps");
	}

	@Test
	public void processNotificationReturnsIntentData() throws Exception {
		call("ffiInitSpil");
		assertEquals("{\"id\":7}", call("ffiProcessNotification").getAsString());
	}

	@Test
	public void logNativeWritesDebugLog() {
		call("ffiLogNative", s("hi"));
		assertTrue(log(SpilExtensionContext.TAG).contains("LogNative: hi"));
	}

	@Test
	public void failingCallsReturnNull() {
		// Before init, this call is expected to fail and return null.
		assertNull(call("ffiProcessNotification"));
		call("ffiInitSpil");
		// A string where a boolean is read makes getAsBool throw in the FREObject stub. The call
		// returns null, dispatches no event and logs the exception's message, which is null for
		// the stub's no-argument exceptions.
		assertNull(call("ffiRequestAd", s("interstitial"), s("start"), s("yes")));
		assertTrue(context.statusEvents.isEmpty());
		assertTrue(log(SpilExtensionContext.TAG).contains("FFI Call failed-:null"));
	}
}
