/*
 * Where a setting's value comes from: set, available or default.
 */
package app.upgrade;

public enum ValueSource {
    SET,
    AVAILABLE,
    DEFAULT;
}
