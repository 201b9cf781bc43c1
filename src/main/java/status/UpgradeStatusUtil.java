/*
 * Turns a status code into its name for logs: 1 gives SUCCESS, 3 gives IN_PROGRESS, and any
 * unlisted code gives the text null.
 */
package status;

/** Names of the StatusResult status codes. */
public final class UpgradeStatusUtil {
    private UpgradeStatusUtil() {
    }

    public static String toStatusName(int status) {
        switch (status) {
            case 1: return "SUCCESS";
            case 2: return "FAIL";
            case 3: return "IN_PROGRESS";
            default: return "null";
        }
    }
}
