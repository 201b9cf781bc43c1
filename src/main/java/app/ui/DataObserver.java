/*
 * Observes firmware data but ignores every value; the activity reference is only stored.
 */
package app.ui;

import androidx.lifecycle.Observer;

import com.zenvotia.settings.dev.ui.ZenvoTiaMainActivity;

public final class DataObserver<T> implements Observer<T> {

    public final ZenvoTiaMainActivity activity;

    public DataObserver(ZenvoTiaMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onChanged(T data) {
        // Firmware data changes need no handling here
    }
}
