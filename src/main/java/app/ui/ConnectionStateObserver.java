/*
 * Hides the update dialog on the main activity whenever an observed connection result stops
 * reporting CONNECTED. A null device leaves state null, which also counts as not connected, so the
 * hide message is sent then too.
 */
package app.ui;

import androidx.lifecycle.Observer;

import com.zenvotia.settings.dev.ui.ZenvoTiaMainActivity;

import bluetooth.ConnectionState;
import device.model.Device;
import result.Result;

public final class ConnectionStateObserver<T> implements Observer<T> {

    public final ZenvoTiaMainActivity activity;

    public ConnectionStateObserver(ZenvoTiaMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onChanged(T data) {
        Result resource = (Result) data;
        ConnectionState state = null;
        // The observed value must be a Result whose data is a Device or null; anything else throws
        // ClassCastException.
        Device device = (Device) resource.data;
        if (device != null) {
            state = device.state;
        }
        if (state != ConnectionState.CONNECTED) {
            androidx.navigation.fragment.LogSwitch.j(true, "ZenvoTiaMainActivity",
                    "updateConnectionData / state=" + state + " / Dismiss Update Dialog");
            activity.getDialogHandler().sendEmptyMessage(activity.getMSG_HIDE_DIALOG());
        }
    }
}
