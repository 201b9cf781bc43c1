/*
 * Turns an upgrade opcode into a readable name for log lines, using the UpgradeManager constants
 * so both stay in step.
 */
package app.upgrade;

import app.task.UpgradeManager;

/** Names of the upgrade message opcodes, for the logs. */
public final class UpgradeOpcodes {
    /**
     * Only static use is intended; the private constructor blocks instances.
     */
    private UpgradeOpcodes() {
    }

    /**
     * A known opcode gives its constant's name with an UPGRADE_ prefix. Anything else gives
     * UNKNOWN with the decimal value, so 0x20 gives UNKNOWN(32). The cases compile because the
     * UpgradeManager opcodes are constant ints, and a new opcode needs its own case here or it
     * logs as unknown.
     */
    public static String opcodeName(int opcode) {
        switch (opcode) {
            case UpgradeManager.START_REQ: return "UPGRADE_START_REQ";
            case UpgradeManager.START_CFM: return "UPGRADE_START_CFM";
            case UpgradeManager.DATA_BYTES_REQ: return "UPGRADE_DATA_BYTES_REQ";
            case UpgradeManager.DATA: return "UPGRADE_DATA";
            case UpgradeManager.ABORT_REQ: return "UPGRADE_ABORT_REQ";
            case UpgradeManager.ABORT_CFM: return "UPGRADE_ABORT_CFM";
            case UpgradeManager.TRANSFER_COMPLETE_IND: return "UPGRADE_TRANSFER_COMPLETE_IND";
            case UpgradeManager.TRANSFER_COMPLETE_RES: return "UPGRADE_TRANSFER_COMPLETE_RES";
            case UpgradeManager.COMMIT_REQ: return "UPGRADE_COMMIT_REQ";
            case UpgradeManager.COMMIT_CFM: return "UPGRADE_COMMIT_CFM";
            case UpgradeManager.ERROR_WARN_IND: return "UPGRADE_ERROR_WARN_IND";
            case UpgradeManager.COMPLETE_IND: return "UPGRADE_COMPLETE_IND";
            case UpgradeManager.SYNC_REQ: return "UPGRADE_SYNC_REQ";
            case UpgradeManager.SYNC_CFM: return "UPGRADE_SYNC_CFM";
            case UpgradeManager.START_DATA_REQ: return "UPGRADE_START_DATA_REQ";
            case UpgradeManager.IS_VALIDATION_DONE_REQ: return "UPGRADE_IS_VALIDATION_DONE_REQ";
            case UpgradeManager.IS_VALIDATION_DONE_CFM: return "UPGRADE_IS_VALIDATION_DONE_CFM";
            case UpgradeManager.ERROR_WARN_RES: return "UPGRADE_ERROR_WARN_RES";
            default: return "UNKNOWN(" + opcode + ")";
        }
    }
}
