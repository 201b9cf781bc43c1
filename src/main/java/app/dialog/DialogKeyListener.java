/*
 * Consumes the Back key's release for a MessageDialog whose dismissible flag is false, and leaves
 * every other key, action or dismissible dialog unhandled by returning false.
 */
package app.dialog;

import android.content.DialogInterface;
import android.view.KeyEvent;

public class DialogKeyListener implements DialogInterface.OnKeyListener {
    public final MessageDialog dialog;

    @Override
    public boolean onKey(DialogInterface dialogInterface, int keyCode, KeyEvent keyEvent) {
        if (keyEvent.getAction() != KeyEvent.ACTION_UP || keyCode != KeyEvent.KEYCODE_BACK || dialog.dismissible) {
            return false;
        }
        return true;
    }

    public DialogKeyListener(MessageDialog dialog) {
        this.dialog = dialog;
    }
}
