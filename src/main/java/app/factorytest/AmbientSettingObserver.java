/*
 * Logs each string value it observes and mirrors it onto the fragment's first toggle, using the
 * binding held by the stored fragment.
 */
package app.factorytest;

import androidx.lifecycle.Observer;

public class AmbientSettingObserver implements Observer {
    public final FactoryTestFragment fragment;

    public AmbientSettingObserver(FactoryTestFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onChanged(Object data) {
        String value = (String) data;
        androidx.navigation.fragment.LogSwitch.l(true, FactoryTestFragment.TAG, "setObserverAmbient data: " + value);

        // The mapping is inverted: "1" unchecks the toggle, and any other string, even empty,
        // checks it; a null value throws here.
        if(value.equals("1")) {
            fragment.mBinding.firstToggle.setChecked(false);
        }else{
            fragment.mBinding.firstToggle.setChecked(true);

        }
    }
}
