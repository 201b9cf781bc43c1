/*
 * Receives string values as a lifecycle Observer and only passes each one to a logging helper; the
 * fragment argument is not kept.
 */
package app.factorytest;

import androidx.lifecycle.Observer;

public class AmbientGainObserver implements Observer {

    public AmbientGainObserver(FactoryTestFragment fragment) {
    }

    @Override
    public void onChanged(Object data) {
        // A non-String value fails this cast with a ClassCastException.
        String value = (String) data;
        androidx.activity.ViewHelper.logValue("setObserverAmbientGain data: ", value, true, FactoryTestFragment.TAG);
    }
}
