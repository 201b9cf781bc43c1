/*
 * Partition kinds, each with the numeric code that the constant carries.
 */
package app.protocol;

public enum PartitionType {
    PARTITION_SIZE(0x00),
    LOG_FILE(0x01);

    public final static PartitionType[] ALL = values();

    public final int code;
    PartitionType(final int code) {
        this.code = code;
    }
}
