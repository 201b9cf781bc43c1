/*
 * Request that initialises the service's adapter provider and completes immediately; it reports no
 * result and does nothing on end.
 */
package bluetooth.request;

import android.content.Context;

import androidx.annotation.NonNull;

import service.GaiaClientService;
import task.SessionConfig;

public class EarbudInitRequest extends SessionConfig<Void, Void, Void> {
    public EarbudInitRequest() {
        super(null);
    }

    @Override
    public void onEnd() {

    }

    @Override
    public void execute(@NonNull Context context) {
        GaiaClientService.getAdapterProvider().initialize();
        complete(null);
    }
}
