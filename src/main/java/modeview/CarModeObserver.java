/*
 * A LiveData observer for the car-mode screen. It logs every value, then stores the raw string and
 * sets the switch, but only when both the view data and the binding exist.
 */
package modeview;

import androidx.lifecycle.Observer;

import com.zenvotia.settings.dev.ui.car.ZenvoTiaMainCarModeFragment;

/**
 * Puts the car mode the earbud reports ("1" off, "2" on) into the screen's view data and switch.
 */
public final class CarModeObserver<T> implements Observer<String> {
    public final ZenvoTiaMainCarModeFragment fragment;

    public CarModeObserver(ZenvoTiaMainCarModeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onChanged(String data) {
        androidx.navigation.fragment.LogSwitch.l(fragment.logEnabled, "ZenvoTiaMainCarModeFragment", "setObserverCarMode data: " + data);
        // Values that arrive before the view data or the binding exist are dropped, not kept for
        // later.
        if (fragment.viewData == null || fragment.binding == null) {
            return;
        }
        fragment.viewData.value = data;
        // Any value other than "2", null included, unchecks the switch.
        fragment.binding.toggleSwitch.setChecked("2".equals(data));
    }
}
