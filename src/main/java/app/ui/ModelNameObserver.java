/*
 * Logs each observed model name and passes it to the main activity. The value must be a String or
 * null, otherwise the cast throws.
 */
package app.ui;

import androidx.lifecycle.Observer;

import com.zenvotia.settings.dev.ui.ZenvoTiaMainActivity;

public final class ModelNameObserver<T> implements Observer<T> {

    public final ZenvoTiaMainActivity activity;

    public ModelNameObserver(ZenvoTiaMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onChanged(T data) {
        String modelName = (String) data;
        androidx.navigation.fragment.LogSwitch.j(true, "ZenvoTiaMainActivity", "updateModelName / " + modelName);
        activity.setModelName(modelName);
    }
}
