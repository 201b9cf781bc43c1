/*
 * A Consumer applied to each subscriber, where kind picks the callback and the payload cast. Kinds
 * 10 and 11 cast the listener and payload unchecked, so a subscriber of another type throws
 * ClassCastException. Every other kind skips a listener that is not a Receiver.
 */
package plugin;

import java.util.function.Consumer;

import app.tws.connection.ZenvoTiaConnectionRepository;
import result.Result;
import result.StatusResult;

/**
 * One event for a subscriber. Kind 10 and 11 go to a connection RepositoryListener; every other
 * kind goes to a {@link Receiver} (1 ANC state, 2 leakthrough gain, 4 earbud event, 5 features
 * error, 6 feature not supported, 9 voice UI feature state, 12 ANC mode count, 13 ANC mode).
 */
public class ListenerEvent implements Consumer<Object> {

    public interface Receiver {
        void onEvent(int kind, Object payload);
    }

    public final Object payload;
    public final int kind;

    public ListenerEvent(Object payload, int kind) {
        this.payload = payload;
        this.kind = kind;
    }

    @Override
    public void accept(Object listener) {
        switch (kind) {
            case 10:
                ((ZenvoTiaConnectionRepository.RepositoryListener) listener).onConnectionChanged((Result) payload);
                break;
            case 11:
                ((ZenvoTiaConnectionRepository.RepositoryListener) listener).onRequestResult((StatusResult) payload);
                break;
            default:
                // The kind is passed along so one Receiver can tell its events apart; each
                // receiver casts the payload itself.
                if (listener instanceof Receiver) {
                    ((Receiver) listener).onEvent(kind, payload);
                }
                break;
        }
    }
}
