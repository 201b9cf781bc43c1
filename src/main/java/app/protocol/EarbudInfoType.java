/*
 * Names the two kinds of earbud information that can be requested.
 */
package app.protocol;

public enum EarbudInfoType {
    EARBUD_POSITION,
    SECONDARY_SERIAL_NUMBER,
}
