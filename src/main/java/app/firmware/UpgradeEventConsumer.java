/*
 * Delivers one upgrade status event to a TwsUpgradeRepository.UpgradeListener. accept casts its
 * argument to that listener, logs the StatusResult payload and calls the callback that eventType
 * selects. Type and payload are fixed at construction, so one instance can be applied to each
 * listener in turn.
 */
package app.firmware;

import java.util.function.Consumer;

import androidx.navigation.fragment.LogSwitch;
import result.StatusResult;

public final class UpgradeEventConsumer implements Consumer {
    public final int eventType;
    public final TwsUpgradeRepository repository;
    public final StatusResult payload;

    @Override
    public final void accept(Object o) {
        TwsUpgradeRepository.UpgradeListener listener = (TwsUpgradeRepository.UpgradeListener) o;
        switch (eventType) {
            case 0: {
                LogSwitch.l(true, "ZenvoTiaUpgradeRepository", "sendResetData : " + payload);
                listener.onResetData(payload);
                break;
            }
            case 1: {
                LogSwitch.l(true, "ZenvoTiaUpgradeRepository", "sendUpgradeError : " + payload);
                listener.onUpgradeError(payload);
                break;
            }
            case 2: {
                LogSwitch.l(true, "ZenvoTiaUpgradeRepository", "sendUpgradeProgress : " + payload);
                listener.onUpgradeProgress(payload);
                break;
            }
            // Any eventType other than 0, 1 or 2, negative values included, is delivered as
            // onUpgradeEnd.
            default: {
                LogSwitch.l(true, "ZenvoTiaUpgradeRepository", "sendUpgradeEnd : " + payload);
                listener.onUpgradeEnd(payload);
                break;
            }
        }

    }

    public UpgradeEventConsumer(TwsUpgradeRepository repository, StatusResult payload, int eventType) {
        this.eventType = eventType;
        this.repository = repository;
        this.payload = payload;
    }
}
