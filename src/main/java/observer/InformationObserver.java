/*
 * A LiveData observer for the proximity sensor screen. It logs every value, then copies the raw
 * string into the view data and sets the toggle, but only once both the view data and the binding
 * exist.
 */
package observer;

import androidx.lifecycle.Observer;

import com.zenvotia.settings.dev.ui.proximitysensor.ZenvoTiaMainProximityFragment;

/**
 * Puts the proximity sensor mode the earbud reports ("1" off, "2" on) into the screen's view data
 * and switch.
 */
public final class InformationObserver<T> implements Observer<String> {
    public final ZenvoTiaMainProximityFragment fragment;

    public InformationObserver(ZenvoTiaMainProximityFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onChanged(String data) {
        androidx.navigation.fragment.LogSwitch.l(fragment.debuggable, "ZenvoTiaMainProximityFragment", "setObserverProximitySensor data: " + data);
        // A value arriving while either is null is dropped, and nothing replays it later.
        if (fragment.proximityViewData == null || fragment.binding == null) {
            return;
        }
        fragment.proximityViewData.mode = data;
        // Only "2" checks the toggle; "1", any other string and null all uncheck it.
        fragment.binding.toggle.setChecked("2".equals(data));
    }
}
