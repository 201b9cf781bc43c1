package app.veltedex;

import androidx.lifecycle.Observer;

public class AmbientSettingObserver implements Observer {
    public final VelteDexFragment fragment;

    public AmbientSettingObserver(VelteDexFragment velteDexFragment) {
        this.fragment = velteDexFragment;
    }

    @Override
    public void onChanged(Object data) {
        String value = (String) data;
        androidx.navigation.fragment.LogSwitch.l(true, VelteDexFragment.TAG15, "setObserverAmbient data: " + value);

        if(value.equals("1")) {
            fragment.mBinding.firstToggle.setChecked(false);
        }else{
            fragment.mBinding.firstToggle.setChecked(true);

        }
    }
}
