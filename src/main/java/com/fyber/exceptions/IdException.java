/*
 * A checked exception with a message only; tests expect it for non-numeric app IDs.
 */
package com.fyber.exceptions;

public class IdException extends Exception {

    public IdException(String message) {
        super(message);
    }
}
