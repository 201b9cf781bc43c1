package app.veltedex;

import androidx.lifecycle.Observer;

public class ProximityObserver implements Observer {
    public final VelteDexFragment fragment;
    public ProximityObserver(VelteDexFragment velteDexFragment) {
        this.fragment = velteDexFragment;
    }

    @Override
    public void onChanged(Object data) {
        String value = (String) data;
        androidx.navigation.fragment.LogSwitch.l(true, VelteDexFragment.TAG15, "setObserverProximitySensor data: " + value);

        if(value.equals("1")) {
            fragment.mBinding.secondToggle.setChecked(false);
        }else{
            fragment.mBinding.secondToggle.setChecked(true);

        }
    }
}
