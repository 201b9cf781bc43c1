package app.assetservice;

/** Names of the upgrade message opcodes, for the logs. */
public final class PackageUtils {
    private PackageUtils() {
    }

    public static String opcodeName(int opcode) {
        switch (opcode) {
            case 0x01: return "UPGRADE_START_REQ";
            case 0x02: return "UPGRADE_START_CFM";
            case 0x03: return "UPGRADE_DATA_BYTES_REQ";
            case 0x04: return "UPGRADE_DATA";
            case 0x07: return "UPGRADE_ABORT_REQ";
            case 0x08: return "UPGRADE_ABORT_CFM";
            case 0x0B: return "UPGRADE_TRANSFER_COMPLETE_IND";
            case 0x0C: return "UPGRADE_TRANSFER_COMPLETE_RES";
            case 0x0F: return "UPGRADE_COMMIT_REQ";
            case 0x10: return "UPGRADE_COMMIT_CFM";
            case 0x11: return "UPGRADE_ERROR_WARN_IND";
            case 0x12: return "UPGRADE_COMPLETE_IND";
            case 0x13: return "UPGRADE_SYNC_REQ";
            case 0x14: return "UPGRADE_SYNC_CFM";
            case 0x15: return "UPGRADE_START_DATA_REQ";
            case 0x16: return "UPGRADE_IS_VALIDATION_DONE_REQ";
            case 0x17: return "UPGRADE_IS_VALIDATION_DONE_CFM";
            case 0x1F: return "UPGRADE_ERROR_WARN_RES";
            default: return "UNKNOWN(" + opcode + ")";
        }
    }
}
