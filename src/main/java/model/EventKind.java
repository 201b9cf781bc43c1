/*
 * Two event kinds. fromValue maps 0 to STATIC and every other value to DYNAMIC.
 */
package model;

public enum EventKind {
    STATIC,
    DYNAMIC;

    public static EventKind fromValue(int value) {
        return value == 0 ? STATIC : DYNAMIC;
    }
}
