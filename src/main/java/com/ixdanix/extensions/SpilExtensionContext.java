/*
 * An Adobe AIR native-extension context that exposes the Spil SDK to ActionScript. getFunctions
 * maps ffi* names to functions that read their FREObject arguments and call private wrappers, and
 * each wrapper forwards to the SpilSdk instance. ffiInitSpil has to run first: it creates spilSdk,
 * runs its onCreate, onStart and onResume, registers ad callbacks and may ask for storage
 * permission, while every other wrapper dereferences spilSdk. Results come back asynchronously as
 * status events named AD_* and APP_EVENT_RESPONSE. permissionAsked ties the permission request
 * made in initSpil to the next ffiOnActivate.
 */
package com.ixdanix.extensions;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.util.Log;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREInvalidObjectException;
import com.adobe.fre.FREObject;
import com.adobe.fre.FRETypeMismatchException;
import com.adobe.fre.FREWrongThreadException;
import com.ixdanix.spilsdk.SpilSdk;
import com.ixdanix.spilsdk.ads.NativeAdCallbacks;
import com.ixdanix.spilsdk.ads.OnAdsListener;
import com.ixdanix.spilsdk.events.Event;
import com.ixdanix.spilsdk.events.EventActionListener;
import com.ixdanix.spilsdk.events.response.ResponseEvent;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONObject;

public class SpilExtensionContext extends FREContext {
	public static String TAG = "[SpilEx]";
	private SpilSdk spilSdk;
	/**
	 * Set when initSpil asks for storage permission and cleared by the next onActivate, so the SDK
	 * hears about that request only once.
	 */
	private boolean permissionAsked = false;

	// Spil Functions
	private abstract class SPFREFunction implements FREFunction {
		/**
		 * Captures the outer instance so that subclasses can reach the private wrappers through
		 * context.
		 */
		protected SpilExtensionContext context = SpilExtensionContext.this;

		/**
		 * Any exception from callInternal is logged and swallowed, including FRE type or thread
		 * errors and array index errors from missing arguments, so the ActionScript caller gets
		 * null instead of an error.
		 */
		@Override
		public FREObject call(FREContext freContext, FREObject[] args) {
			FREObject retVal = null;
			try {
				retVal = callInternal(freContext, args);
			} catch (Exception e) {
				Log.d(TAG, "FFI Call failed-:" + e.getMessage());
				Log.e(TAG, String.valueOf(e.getMessage()));
				e.printStackTrace();
			}
			return retVal;
		}

		protected abstract FREObject callInternal(FREContext freContext,
				FREObject[] args) throws FREWrongThreadException,
				IllegalStateException, FRETypeMismatchException,
				FREInvalidObjectException;
	}

	// Activity reference obtained from the FRE context
	private static Activity activity;
	/**
	 * Each call stores the current activity, resets the SDK context, takes the instance for that
	 * activity and runs onCreate, onStart and onResume in that order. A second call therefore
	 * repeats the whole setup and registers the listeners again.
	 */
	private void initSpil() {
		Log.d(TAG, "init Spil");
		activity = getActivity();
		Log.d(TAG, "Activity reference: " + activity);

		SpilSdk.resetContext();

		spilSdk = SpilSdk.getInstance(activity);
		Log.d(TAG,"Calling onCreate");
		spilSdk.onCreate();
		Log.d(TAG,"Calling onStart");
		spilSdk.onStart();
		Log.d(TAG,"Calling onResume");
		spilSdk.onResume();
		// Each ad callback becomes a status event. AdStart has no payload, so it sends the JSON
		// text {}, while the other three pass the SDK's string through unchanged.
		NativeAdCallbacks callbacks = new NativeAdCallbacks(new OnAdsListener() {
			@Override
			public void AdStart() {
				dispatchStatusEventAsync("AD_STARTED", "{}");
			}
			@Override
			public void AdNotAvailable(String param) {
				dispatchStatusEventAsync("AD_NOT_AVAILABLE", param);
			}
			@Override
			public void AdFinished(String param) {
				dispatchStatusEventAsync("AD_FINISHED", param);
			}
			@Override
			public void AdAvailable(String param) {
				dispatchStatusEventAsync("AD_AVAILABLE", param);
			}
		});
		spilSdk.setNativeAdCallbacks(callbacks);

		// Responses to events not tracked through trackSpilAppEvent are only logged here and are
		// not sent to ActionScript.
		spilSdk.setOnEventReceived(new EventActionListener() {
			@Override
			public void onResponse(ResponseEvent event) {
				Log.d(TAG, "ONRESPONSE: " + event.toJSONString());
			}
		});

		Log.d(TAG, "Spil initialized.");

		// If WRITE_EXTERNAL_STORAGE is not granted, a request with code 0 is issued and
		// permissionAsked is set. The result is not received in this class and is instead
		// forwarded from onActivate.
		int permissionCheck = ContextCompat.checkSelfPermission(
				this.getActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE);
		boolean permission = permissionCheck == PackageManager.PERMISSION_GRANTED;

		if (!permission) {
			permissionAsked = true;
			ActivityCompat.requestPermissions(
					this.getActivity(),
					new String[] { Manifest.permission.WRITE_EXTERNAL_STORAGE }, 0);
		}
	}

	private void registerDevice(String userId) {
		spilSdk.registerDevice(userId);
		Log.d(TAG, "Requested Spil Device registration.");
	}

	private String processNotification() {
		return spilSdk.processNotification();
	}

	/**
	 * A null name stops here, before the SDK is called. If data is given, it must be a JSON
	 * object, and each top-level key becomes custom data whose value is read with getString. For
	 * example {"level":3} adds level with the value "3". If parsing fails, the error is logged and
	 * the event is still sent with whatever keys were already added.
	 */
	private void trackSpilAppEvent(String eventName, String data) {
		if (eventName == null) {
			Log.d(TAG,"Error: Tried to send event but event name was null. Aborting event sending.");
			return;
		}

		Log.d(TAG,"Track Spil Event: " + eventName + ", " + (data == null ? "null" : data));
		Event event = new Event();
		event.setName(eventName);
		if (data != null) {
			try {
				JSONObject object = new JSONObject(data);
				Iterator<String> keys = object.keys();

				while (keys.hasNext()) {
					String key = keys.next();
					Log.d(TAG, "KEY:" + key);
					String value = object.getString(key);
					Log.d(TAG, "VAL:" + value);
					event.addCustomData(key, value);
				}

			} catch (Exception ex) {
				Log.d(TAG, "Event Parsing Failed");
				ex.printStackTrace();
			}
		}

		// The response's customData is turned into a string and dispatched as APP_EVENT_RESPONSE.
		// Delivery is asynchronous, after this method has returned.
		spilSdk.trackEvent(event, new EventActionListener() {
			@Override
			public void onResponse(ResponseEvent responseEvent) {
				Log.d(TAG, "respond app event");
				dispatchStatusEventAsync("APP_EVENT_RESPONSE",
						responseEvent.customData.toString());
			}
		});

		Log.d(TAG, "Spil tracked event.");
	}


	/**
	 * Type, subtype and the rewarded flag are forwarded unchanged.
	 */
	private void requestAd(String type, String subtype, boolean rewarded) {
		Log.d(TAG, "Spil requested " + type + " + " + subtype + ", " + rewarded);
		spilSdk.requestAd(type, subtype, rewarded);
	}

	private void requestRewardVideo() {
		Log.d(TAG, "Request reward video requested.");
		spilSdk.requestRewardVideo();
	}

	private void playVideo() {
		Log.d(TAG, "Spil played video.");
		spilSdk.playVideo();
	}

	private void requestMoreApps() {
		Log.d(TAG, "Spil request more apps.");
		spilSdk.requestMoreApps();
	}

	private void playMoreApps() {
		Log.d(TAG, "Spil Play More Apps.");
		spilSdk.playMoreApps();
	}

	/**
	 * Resumes the SDK. If initSpil asked for permission, it passes request code 0 and the storage
	 * permission to the SDK with null grant results. The flag is cleared first, so this happens
	 * only once per request.
	 */
	private void onActivate(){
		Log.d(TAG, "OnActivate");
		spilSdk.onResume();
		if(permissionAsked){
			permissionAsked = false;
			spilSdk.onRequestPermissionsResult(0, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, null);
		}
	}

	/**
	 * Pauses the SDK, the counterpart of the resume in onActivate.
	 */
	private void onDeactivate(){
		Log.d(TAG, "OnDeactivate");
		spilSdk.onPause();
	}

	private void onBack(){
		Log.d(TAG, "OnBack");
		spilSdk.onBackPressed();
	}

	/**
	 * Nothing is released here, and spilSdk and the static activity stay as they are.
	 */
	@Override
	public void dispose() {
	}

	/**
	 * Builds a new map each time it is called. The keys are the function names ActionScript uses
	 * to call into this context.
	 */
	@Override
	public Map<String, FREFunction> getFunctions() {
		Map<String, FREFunction> functionMap = new HashMap<String, FREFunction>();

		// A plain FREFunction rather than SPFREFunction, so exceptions thrown by initSpil are not
		// caught here.
		functionMap.put("ffiInitSpil", new FREFunction() {
			@Override
			public FREObject call(FREContext freContext, FREObject[] args) {
				SpilExtensionContext.this.initSpil();
				return null;
			}
		});

		functionMap.put("ffiProcessNotification", new SPFREFunction() {
			@Override
			protected FREObject callInternal(FREContext freContext, FREObject[] args)
					throws FREWrongThreadException, IllegalStateException,
					FRETypeMismatchException, FREInvalidObjectException {
				Log.d(TAG, "Calling this.context.processNotification()");
				String ret = this.context.processNotification();
				Log.d(TAG, "Push notification data: " + ret);
				// The SDK's notification string is wrapped as an FREObject string for
				// ActionScript.
				return FREObject.newObject(ret);
			}
		});

		functionMap.put("ffiRegisterDevice", new SPFREFunction() {
			@Override
			protected FREObject callInternal(FREContext freContext, FREObject[] args)
					throws FREWrongThreadException, IllegalStateException,
					FRETypeMismatchException, FREInvalidObjectException {
				// The first argument is the user id passed to the SDK's device registration.
				this.context.registerDevice(args[0].getAsString());
				return null;
			}
		});

 		// A null argument becomes a null name or null data. The four FRE and state exceptions are
 		// printed, and null is returned in every case.
 		functionMap.put("ffiTrackSpilEvent", new FREFunction() {
			@Override
			public FREObject call(FREContext freContext, FREObject[] args) {
				Log.d(TAG, "internal trackspilevent.");
				try {
					SpilExtensionContext.this.trackSpilAppEvent(args[0] == null ? null : args[0].getAsString(), args[1] == null ? null : args[1].getAsString());
				} catch (IllegalStateException e) {
					e.printStackTrace();
				} catch (FRETypeMismatchException e) {
					e.printStackTrace();
				} catch (FREInvalidObjectException e) {
					e.printStackTrace();
				} catch (FREWrongThreadException e) {
					e.printStackTrace();
				}
				return null;
			}
		});

		functionMap.put("ffiRequestAd", new SPFREFunction() {
			@Override
			protected FREObject callInternal(FREContext freContext, FREObject[] args)
					throws FREWrongThreadException, IllegalStateException,
					FRETypeMismatchException, FREInvalidObjectException {
				// Arguments are read by position: type string, subtype string, then the rewarded
				// boolean.
				this.context.requestAd(args[0].getAsString(),
						args[1].getAsString(), args[2].getAsBool());
				return null;
			}
		});

		functionMap.put("ffiRequestRewardVideo", new SPFREFunction() {
			@Override
			protected FREObject callInternal(FREContext freContext, FREObject[] args)
					throws FREWrongThreadException, IllegalStateException,
					FRETypeMismatchException, FREInvalidObjectException {
				this.context.requestRewardVideo();
				return null;
			}
		});

		functionMap.put("ffiRequestMoreApps", new SPFREFunction() {
			@Override
			protected FREObject callInternal(FREContext freContext, FREObject[] args)
					throws FREWrongThreadException, IllegalStateException,
					FRETypeMismatchException, FREInvalidObjectException {
				this.context.requestMoreApps();
				return null;
			}
		});

		functionMap.put("ffiPlayMoreApps", new SPFREFunction() {
			@Override
			protected FREObject callInternal(FREContext freContext, FREObject[] args)
					throws FREWrongThreadException, IllegalStateException,
					FRETypeMismatchException, FREInvalidObjectException {
				this.context.playMoreApps();
				return null;
			}
		});

		functionMap.put("ffiPlayVideo", new SPFREFunction() {
			@Override
			protected FREObject callInternal(FREContext freContext, FREObject[] args)
					throws FREWrongThreadException, IllegalStateException,
					FRETypeMismatchException, FREInvalidObjectException {
				this.context.playVideo();
				return null;
			}
		});

		functionMap.put("ffiOnActivate", new SPFREFunction() {
			@Override
			protected FREObject callInternal(FREContext freContext, FREObject[] args)
					throws FREWrongThreadException, IllegalStateException,
					FRETypeMismatchException, FREInvalidObjectException {
				this.context.onActivate();
				return null;
			}
		});

		functionMap.put("ffiOnDeactivate", new SPFREFunction() {
			@Override
			protected FREObject callInternal(FREContext freContext, FREObject[] args)
					throws FREWrongThreadException, IllegalStateException,
					FRETypeMismatchException, FREInvalidObjectException {
				this.context.onDeactivate();
				return null;
			}
		});

		functionMap.put("ffiOnBack", new SPFREFunction() {
			@Override
			protected FREObject callInternal(FREContext freContext, FREObject[] args)
					throws FREWrongThreadException, IllegalStateException,
					FRETypeMismatchException, FREInvalidObjectException {
				this.context.onBack();
				return null;
			}
		});


		functionMap.put("ffiLogNative", new SPFREFunction() {
			@Override
			protected FREObject callInternal(FREContext freContext, FREObject[] args)
					throws FREWrongThreadException, IllegalStateException,
					FRETypeMismatchException, FREInvalidObjectException {
				// Writes the first ActionScript argument to the Android log under TAG.
				Log.d(TAG, "LogNative: " + args[0].getAsString());
				return null;
			}
		});

		return functionMap;
	}

}
