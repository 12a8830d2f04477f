package com.ixdanix.extensions;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREExtension;

/**
 * The class the AIR runtime loads: it hands out the extension's context.
 */
public class SpilExtension implements FREExtension {
	@Override
	public FREContext createContext(String contextType) {
		return new SpilExtensionContext();
	}
}
