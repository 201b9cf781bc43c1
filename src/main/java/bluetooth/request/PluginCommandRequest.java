package bluetooth.request;

import android.content.Context;
import android.net.Uri;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.upgrade.UpgradeEvent;
import app.upgrade.UpgradeParams;
import confirmation.ConfirmationType;
import service.GaiaClientService;
import session.UpgradeSession;
import task.SessionConfig;
import task.TaskCallback;

/**
 * Either starts an upgrade or forwards an upgrade event to the current upgrade session. The mode
 * decides how payload and target are cast.
 */
public class PluginCommandRequest extends SessionConfig<Void, Void, Void> {
    /** 0 to handle an upgrade event, 1 to start an upgrade. */
    public final int mode;
    /**
     * Holds UpgradeParams in mode 1 and an UpgradeEvent in mode 0.
     */
    public final Object payload;
    /**
     * Holds the file Uri in mode 1 and the ConfirmationType in mode 0; it is only null in mode 0.
     */
    public final Object target;

    /**
     * Request to start an upgrade.
     *
     * @param file     data source
     * @param params   parameters for this session
     * @param callback result callback
     */
    public PluginCommandRequest(@NonNull Uri file, @NonNull UpgradeParams params,
                                @Nullable TaskCallback<Void, Void, Void> callback) {
        super(callback);
        this.mode = 1;
        this.payload = params;
        this.target = file;
    }

    /**
     * Builds an {@link PluginCommandRequest} to handle an upgrade event.
     *
     * @param event    the event
     * @param object   the confirmation type, if any
     * @param callback result callback
     */
    public PluginCommandRequest(@NonNull UpgradeEvent event, @Nullable ConfirmationType object,
                                @Nullable TaskCallback<Void, Void, Void> callback) {
        super(callback);
        mode = 0;
        payload = event;
        target = object;
    }

    @Override
    public void onEnd() {

    }

    @Override
    public void execute(@NonNull Context context) {
        // Any mode other than 1 is handled as an event.
        switch (mode) {
            case 1:
                startUpgrade(context);
                break;

            default:
                handleEvent(context);
        }
    }

    private void handleEvent(@NonNull Context context) {
        UpgradeSession session = GaiaClientService.getSessionHandle().getUpgradeSession();
        if (session != null) {
            // A null ConfirmationType is passed on as is.
            session.handleEvent((UpgradeEvent) payload, (ConfirmationType) target);
            // Completes once the event is handed over, without waiting for the session's outcome.
            complete(null);
        } else {
            // Fails with no status when no upgrade session exists.
            fail(null);
        }
    }

    private void startUpgrade(@NonNull Context context) {
        UpgradeSession session = GaiaClientService.getSessionHandle().getUpgradeSession();
        if (session != null) {
            Uri file = (Uri) target;
            session.startUpgrade(context, file, (UpgradeParams) payload);
            // Completes as soon as the session has been asked to start, not when the upgrade ends.
            complete(null);
        } else {
            fail(null);
        }
    }
}
