// Stand-in for the AIR runtime's FREExtension: the class the runtime loads to get a context.
package com.adobe.fre;

public interface FREExtension {
	FREContext createContext(String contextType);
}
