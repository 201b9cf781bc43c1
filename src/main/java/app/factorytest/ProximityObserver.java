/*
 * Logs each observed proximity string and mirrors it onto the fragment's second toggle through the
 * stored fragment's binding.
 */
package app.factorytest;

import androidx.lifecycle.Observer;

public class ProximityObserver implements Observer {
    public final FactoryTestFragment fragment;
    public ProximityObserver(FactoryTestFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onChanged(Object data) {
        String value = (String) data;
        androidx.navigation.fragment.LogSwitch.l(true, FactoryTestFragment.TAG, "setObserverProximitySensor data: " + value);

        // As with the first toggle, "1" unchecks it and every other string checks it; a null value
        // throws a NullPointerException.
        if(value.equals("1")) {
            fragment.mBinding.secondToggle.setChecked(false);
        }else{
            fragment.mBinding.secondToggle.setChecked(true);

        }
    }
}
