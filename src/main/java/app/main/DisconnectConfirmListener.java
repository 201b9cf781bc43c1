/*
 * Handles the confirm button of the disconnect dialog. It resets the message dialog, sends a
 * command through the fragment's data callback, and then asks the host activity to show its
 * loading dialog.
 */
package app.main;

import android.view.View;

import androidx.fragment.app.FragmentActivity;

import app.dialog.MessageDialog;
import com.zenvotia.settings.dev.ui.ZenvoTiaMainActivity;

public final class DisconnectConfirmListener implements View.OnClickListener {
    public DisconnectConfirmListener(final MainFragment fragment) {
        this.fragment = fragment;
    }

    public final MainFragment fragment;

    @Override
    public final void onClick(final View view) {
        {
            androidx.navigation.fragment.LogSwitch.i(true, MainFragment.TAG, "DIALOG_DISCONNECT_BT_DEVICE / ok");
            MessageDialog messageDialog = MessageDialog.getInstance(fragment.getContext());
            if (messageDialog != null)
                messageDialog.reset();
            // The payload is passed as a string, so the value 2 goes out as "2".
            fragment.getFetchDataCallback().sendCommand(57, String.valueOf(2));
            FragmentActivity activity = fragment.getActivity();
            // The loading dialog is shown only when the host is an ZenvoTiaMainActivity, and this
            // step is skipped otherwise.
            ZenvoTiaMainActivity zenvoTiaMainActivity = (ZenvoTiaMainActivity) (activity instanceof ZenvoTiaMainActivity ? activity : null);
            if (zenvoTiaMainActivity != null) {
                zenvoTiaMainActivity.showDialogLoading(true, 10000);
            }
        }
    }
}
