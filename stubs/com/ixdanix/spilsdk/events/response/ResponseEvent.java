// Stand-in for the SpilSdk's answer to a tracked event.
package com.ixdanix.spilsdk.events.response;

import org.json.JSONObject;

public class ResponseEvent {
	public final String name;
	public final JSONObject customData;

	public ResponseEvent(String name, JSONObject customData) {
		this.name = name;
		this.customData = customData;
	}

	public String toJSONString() {
		return "{\"name\":" + JSONObject.quote(name) + ",\"data\":" + customData + "}";
	}
}
