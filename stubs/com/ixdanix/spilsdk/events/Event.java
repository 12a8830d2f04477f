// Stand-in for the SpilSdk's tracked event: a name and its custom data.
package com.ixdanix.spilsdk.events;

import org.json.JSONException;
import org.json.JSONObject;

public class Event {
	public String name;
	public final JSONObject customData = new JSONObject();

	public void setName(String name) {
		this.name = name;
	}

	public void addCustomData(String key, String value) {
		try {
			customData.put(key, value);
		} catch (JSONException e) {
			throw new IllegalArgumentException(e);
		}
	}
}
