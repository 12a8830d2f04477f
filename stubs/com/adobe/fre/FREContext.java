// Stand-in for the AIR runtime's FREContext (a host no registry serves). The host hands in the
// activity with setActivity and reads the dispatched status events from statusEvents.
package com.adobe.fre;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public abstract class FREContext {
	/** Each dispatched status event as "CODE level". */
	public final List<String> statusEvents = new ArrayList<String>();
	private Activity activity;

	public void setActivity(Activity activity) {
		this.activity = activity;
	}

	public Activity getActivity() {
		return activity;
	}

	public void dispatchStatusEventAsync(String code, String level) {
		statusEvents.add(code + " " + level);
	}

	public abstract Map<String, FREFunction> getFunctions();

	public abstract void dispose();
}
