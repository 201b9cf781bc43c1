/*
 * An observer that mirrors the reported charging value into the fragment's view data and toggle
 * switch.
 */
package chargingview;

import androidx.lifecycle.Observer;

import com.zenvotia.settings.dev.ui.charging.ZenvoTiaMainChargingFragment;

/**
 * Puts the charging current the earbud reports ("0" normal, "200" raised) into the screen's view
 * data and switch.
 */
public final class ChargingModeObserver<T> implements Observer<String> {
    public final ZenvoTiaMainChargingFragment fragment;

    public ChargingModeObserver(ZenvoTiaMainChargingFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onChanged(String data) {
        androidx.navigation.fragment.LogSwitch.l(fragment.logEnabled, "ZenvoTiaMainChargingFragment", "setObserverCharging data: " + data);
        // Values that arrive before the fragment's view data and binding exist, or after they are
        // gone, are dropped.
        if (fragment.viewData == null || fragment.binding == null) {
            return;
        }
        fragment.viewData.value = data;
        // Only a non-null value other than "0" turns the switch on. For example, "200" checks it,
        // while "0" or null clears it. The raw string is stored unchanged just above.
        fragment.binding.toggleSwitch.setChecked(data != null && !"0".equals(data));
    }
}
