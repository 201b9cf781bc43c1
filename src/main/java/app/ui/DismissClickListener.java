/*
 * On click, logs the dismissal, resets the message dialog if an instance exists, and finishes the
 * main activity.
 */
package app.ui;

import android.view.View;

import app.dialog.MessageDialog;
import com.zenvotia.settings.dev.ui.ZenvoTiaMainActivity;

public final class DismissClickListener implements View.OnClickListener {

    public final ZenvoTiaMainActivity activity;

    public DismissClickListener(ZenvoTiaMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        androidx.navigation.fragment.LogSwitch.i(true, "ZenvoTiaMainActivity", "showRequestDialog / dismiss");
        final MessageDialog dialogRequest =
                MessageDialog.getInstance(activity);
        // When getInstance returns null, only the reset is skipped; the activity still finishes.
        if(dialogRequest != null) {
            dialogRequest.reset();
        }
        activity.finish();
    }
}
