/*
 * A single-method contract for asking a session for earbud information.
 */
package session;

public interface EarbudSession {
    void fetchEarbudInfo();
}
