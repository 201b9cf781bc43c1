package app.veltedex;

import androidx.lifecycle.Observer;

public class AmbientGainObserver implements Observer {

    public AmbientGainObserver(VelteDexFragment velteDexFragment) {
    }

    @Override
    public void onChanged(Object data) {
        String value = (String) data;
        androidx.activity.ViewHelper.logValue("setObserverAmbientGain data: ", value, true, VelteDexFragment.TAG15);
    }
}
