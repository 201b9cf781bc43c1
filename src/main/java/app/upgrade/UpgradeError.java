/*
 * An upgrade failure holding a code plus, depending on the constructor, an ErrorResult or a
 * SessionCallback. getDescription turns the code into a message.
 */
package app.upgrade;

import result.ErrorResult;
import packet.SessionCallback;
import util.ResultStatusUtil;

/**
 * An upgrade failure and its cause.
 */
public class UpgradeError {
    public UpgradeError(int code) {
        this.code = code;
        this.cause = null;
        this.detail = null;
    }

    public UpgradeError(final SessionCallback detail) {
        // The detail constructor fixes the code at 6 and leaves cause null.
        this.code = 6;
        this.cause = null;
        this.detail = detail;
    }

    public UpgradeError(final ErrorResult cause) {
        // The cause constructor fixes the code at 3 and leaves detail null.
        this.code = 3;
        this.cause = cause;
        this.detail = null;
    }

    public final int code;

    public final ErrorResult cause;

    public final SessionCallback detail;

    public String getDescription() {
        // The switch runs on the value that ResultStatusUtil.ordinal returns for the code, not on
        // the code itself.
        switch (ResultStatusUtil.ordinal(this.code)) {
            case 0:
                return "Setting up the device to upgrade mode failed.";
            case 1:
                return "Packet error";
            case 2:
                // Uses the cause's own text when there is one, and fixed text otherwise.
                return cause != null ? cause.describe() : "Upgrade failed due to a process error.";
            case 3:
                return "Reconnecting to the device failed.";
            case 4:
                return "No file could be found or the file is empty.";
            case 5:
                return androidx.activity.ViewHelper.c("Upgrade failed due to the device answering with the following error: ")
                        .append(this.detail != null ? this.detail.toString() : "unknown").toString();
            default:
                return "An error has occurred during the upgrade.";
        }
    }
}
