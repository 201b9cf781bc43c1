/*
 * Handles the cancel button of the disconnect dialog: it logs the choice and resets the shared
 * message dialog, sending nothing to the device.
 */
package app.main;

import android.view.View;

import app.dialog.MessageDialog;

public final class DisconnectCancelListener implements View.OnClickListener {
    public DisconnectCancelListener(final MainFragment fragment) {
        this.fragment = fragment;
    }

    public final MainFragment fragment;

    @Override
    public final void onClick(final View view) {
        androidx.navigation.fragment.LogSwitch.i(true, MainFragment.TAG, "DIALOG_DISCONNECT_BT_DEVICE / cancel");
        MessageDialog messageDialog = MessageDialog.getInstance(fragment.getContext());
        // getInstance may give null, and then there is no dialog to reset.
        if (messageDialog != null)
            messageDialog.reset();
    }
}
