/*
 * Logs every power-off value that is delivered; a single shared instance serves all registrations
 * because it keeps no state.
 */
package app.main;

import androidx.lifecycle.Observer;

import app.upgrade.ProtocolStrings;
import kotlin.jvm.internal.Intrinsics;

public final class PowerOffObserver<T> implements Observer {
    public static final PowerOffObserver INSTANCE = new PowerOffObserver<>();

    @Override
    public void onChanged(Object obj) {
        String data = (String) obj;
        // Throws if the delivered value is null.
        Intrinsics.checkNotNullParameter(data, "data");
        ProtocolStrings.logWithTag("setObserverPowerOff data: ", data, true, MainFragment.TAG);
    }
}
