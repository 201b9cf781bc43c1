/*
 * On click, starts pairing and the service, then moves to the next screen, and finally resets the
 * shared message dialog, in that order.
 */
package app.ui;

import android.view.View;

import app.dialog.MessageDialog;
import com.zenvotia.settings.dev.ui.ZenvoTiaPrepareActivity;

public final class PrepareClickListener implements View.OnClickListener {

    public final ZenvoTiaPrepareActivity activity;

    public PrepareClickListener(ZenvoTiaPrepareActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View it) {
        activity.startBtPairingAndService();

        activity.openNextScreen();
        MessageDialog.getInstance(activity).reset();
    }
}
