/*
 * Options for starting an upgrade, fixed at construction.
 */
package app.upgrade;

public class UpgradeParams {
    public final boolean useDefault;
    public final boolean forceUpdate;
    public final boolean keepData;
    public final boolean verify;
    public final int partition;

    public UpgradeParams(final boolean forceUpdate) {
        // useDefault is true only from this constructor, which also fixes partition 0, keepData
        // false and verify true.
        this.useDefault = true;
        this.partition = 0;
        this.forceUpdate = forceUpdate;
        this.keepData = false;
        this.verify = true;
    }

    public UpgradeParams(final boolean forceUpdate, final boolean keepData, final boolean verify, final int partition) {
        this.useDefault = false;
        this.partition = partition;
        this.forceUpdate = forceUpdate;
        this.keepData = keepData;
        this.verify = verify;
    }
}
