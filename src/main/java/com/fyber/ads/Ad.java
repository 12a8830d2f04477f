package com.fyber.ads;

/**
 * An ad that a request delivered.
 */
public class Ad {
}
