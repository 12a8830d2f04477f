// Stand-in for the SpilSdk's event response listener.
package com.ixdanix.spilsdk.events;

import com.ixdanix.spilsdk.events.response.ResponseEvent;

public interface EventActionListener {
	void onResponse(ResponseEvent event);
}
