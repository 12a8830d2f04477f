// Stand-in for the AIR runtime's FREObject: an ActionScript value holding a string or a boolean.
package com.adobe.fre;

/**
 * Holds just strings and booleans; AIR's FREObject also wraps numbers and other objects.
 */
public class FREObject {
	private final Object value;

	private FREObject(Object value) {
		this.value = value;
	}

	public static FREObject newObject(String value) {
		return new FREObject(value);
	}

	public static FREObject newObject(boolean value) {
		return new FREObject(value);
	}

	public String getAsString() throws FRETypeMismatchException, FREInvalidObjectException,
			FREWrongThreadException {
		if (value instanceof Boolean)
			throw new FRETypeMismatchException();
		return (String) value;
	}

	public boolean getAsBool() throws FRETypeMismatchException, FREInvalidObjectException,
			FREWrongThreadException {
		if (!(value instanceof Boolean))
			throw new FRETypeMismatchException();
		return (Boolean) value;
	}
}
