package app.firmware;

import java.util.function.Consumer;

import androidx.navigation.fragment.c_2;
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
                c_2.l(true, "ZenvoTiaUpgradeRepository", "sendResetData : " + payload);
                listener.onResetData(payload);
                break;
            }
            case 1: {
                c_2.l(true, "ZenvoTiaUpgradeRepository", "sendUpgradeError : " + payload);
                listener.onUpgradeError(payload);
                break;
            }
            case 2: {
                c_2.l(true, "ZenvoTiaUpgradeRepository", "sendUpgradeProgress : " + payload);
                listener.onUpgradeProgress(payload);
                break;
            }
            default: {
                c_2.l(true, "ZenvoTiaUpgradeRepository", "sendUpgradeEnd : " + payload);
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
