package bluetooth.request;

import android.content.Context;

import androidx.annotation.NonNull;

import adapter.ServiceAdapter;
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
        ((ServiceAdapter) GaiaClientService.getAdapterProvider()).initialize();
        complete(null);
    }
}
