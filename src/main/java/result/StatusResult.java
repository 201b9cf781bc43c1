/*
 * Immutable, status-tagged holder built through three static factories. The constructors cast data
 * and reason unchecked, so a wrong type fails only later, where a field is read as its generic
 * type. toString names the status through UpgradeStatusUtil.
 */
package result;

import status.UpgradeStatusUtil;

/**
 * The factories use status 1 for success, 2 for failure and 3 for in progress. Only failure carries
 * a reason; the others leave it null.
 */
public class StatusResult<Data, Reason> {
    public final Data data;
    public final Reason reason;
    public final int status;

    /**
     * Leaves reason null; success and inProgress use this constructor.
     */
    public StatusResult(int status, Object data) {
        this.status = status;
        this.reason = null;
        this.data = (Data) data;
    }

    public StatusResult(int status, Object data, Object reason) {
        this.status = status;
        this.reason = (Reason) reason;
        this.data = (Data) data;
    }

    public static <Data, Reason> StatusResult<Data, Reason> failure(Data data, Reason reason) {
        return new StatusResult<>(2, data, reason);
    }

    public static <Data, Reason> StatusResult<Data, Reason> inProgress(Data data) {
        return new StatusResult<>(3, data);
    }

    public static <Data, Reason> StatusResult<Data, Reason> success(Data data) {
        return new StatusResult<>(1, data);
    }

    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("Result{");
        sb.append("status=");
        sb.append(UpgradeStatusUtil.toStatusName(this.status));
        sb.append(", reason=");
        sb.append(this.reason);
        sb.append(", data=");
        sb.append(this.data);
        sb.append('}');
        return sb.toString();
    }
}
