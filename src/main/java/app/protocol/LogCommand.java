/*
 * Names the two log operations: reading the log sizes and downloading.
 */
package app.protocol;

public enum LogCommand {
    LOG_SIZES,
    DOWNLOAD,
}
