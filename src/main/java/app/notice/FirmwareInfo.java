/*
 * A mutable holder whose state is 0 until something assigns it.
 */
package app.notice;

/**
 * What the home screen's notice card shows: state 0 = a firmware update is available, any other
 * value = the plain notice.
 */
public class FirmwareInfo {
    public int state;
}
