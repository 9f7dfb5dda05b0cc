/*
 * Checked exception that pairs a message with the underlying cause, for callers to declare and
 * catch.
 */
package com.telsaria.sherlock.mobile.client.app.encrypter;

public class EncrypterException extends Exception {
    public EncrypterException(String message, Throwable cause) {
        super(message, cause);
    }
}
