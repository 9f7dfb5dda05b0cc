// Stand-in for the Jeta runtime (org.brooth.jeta), written from this project's callers.
package org.brooth.jeta.validate;

public class ValidationException extends RuntimeException {
    public ValidationException(String message) {
        super(message);
    }
}
