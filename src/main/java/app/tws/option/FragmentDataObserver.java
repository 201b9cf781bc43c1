package app.tws.option;

import androidx.lifecycle.Observer;

import checks.Guards;

import com.zenvotia.settings.dev.ui.option.ZenvoTiaMainOptionFragment;

/**
 * Forwards each string value to the fragment's updateAmbient after the Guards check.
 */
public final class FragmentDataObserver implements Observer<Object> {
    public final ZenvoTiaMainOptionFragment fragment;
    public FragmentDataObserver(ZenvoTiaMainOptionFragment zenvoTiaMainOptionFragment) {
        this.fragment = zenvoTiaMainOptionFragment;
    }

    @Override
    public void onChanged(Object str) {
        String data = (String) str;
        Guards.checkParameter(data, "data");
        this.fragment.updateAmbient(data);
    }
}
