package bluetooth.request;

import android.content.Context;

import androidx.annotation.NonNull;

import app.bluetooth.ConnectionRequest;

/**
 * Callback of a {@link ConnectionRequest} started by a {@link UuidFetcher}.
 */
public class FetchCallback implements ConnectionRequest.Callback {
    /**
     * Keeps the fetcher and context passed to the connection request, so the request refers back
     * to the fetcher that started it.
     */
    public final UuidFetcher fetcher;
    public final Context context;

    public FetchCallback(@NonNull UuidFetcher fetcher, @NonNull Context context) {

        this.fetcher = fetcher;
        this.context = context;
    }
}
