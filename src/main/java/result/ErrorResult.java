/*
 * Wraps a ValidationException and turns it into a one-line failure text that ends with the
 * exception's message.
 */
package result;

import app.errors.ValidationException;

/** A process error of the upgrade: an upgrade message that could not be read. */
public class ErrorResult {
    public final ValidationException exception;

    public ErrorResult(ValidationException exception) {
        this.exception = exception;
    }

    public String describe() {
        return "Upgrade failed due to a process error: " + exception.getMessage();
    }
}
