/*
 * One callback, which sendRequest calls only after a successful write and never on failure.
 */
package plugin;

/** Told once a packet passed with sendRequest has been written to the link. */
public interface SendListener {
    void onSent();
}
