/*
 * Checked exception that holds only the message passed to its constructor.
 */
package app.errors;

/** An upgrade message that cannot be read. */
public class ValidationException extends Exception {
    public ValidationException(String message) {
        super(message);
    }
}
