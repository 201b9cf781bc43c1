// Stand-in for the earbud's side of a firmware upgrade (GAIA feature UPGRADE), used by EarbudStandIn (tests and the start runner).
package standin;

import java.io.ByteArrayOutputStream;
import java.security.MessageDigest;
import java.util.Arrays;

/**
 * Takes an upgrade the way an earbud does: it answers the sync and start, asks for the data in
 * blocks until the last packet, checks that the data arrived whole (its MD5 ends with the
 * identifier of the sync request), asks for the transfer-complete and commit confirmations, and
 * reports completion. received holds the data, complete tells that it finished.
 */
public class UpgradeStandIn {
    private final EarbudStandIn earbud;
    public final ByteArrayOutputStream received = new ByteArrayOutputStream();
    public volatile int blockSize = 4000;
    public volatile boolean complete;
    public volatile boolean aborted;
    private byte[] identifier = new byte[4];
    private int blockLeft;

    UpgradeStandIn(EarbudStandIn earbud) {
        this.earbud = earbud;
    }

    /** One command of the UPGRADE feature: 0 connect, 1 disconnect, 2 an upgrade message. */
    synchronized void handle(int id, byte[] payload) {
        if (id != 2 || payload.length < 3) {
            return;
        }
        int opcode = payload[0] & 0xFF;
        int length = ((payload[1] & 0xFF) << 8) | (payload[2] & 0xFF);
        byte[] data = Arrays.copyOfRange(payload, 3, 3 + length);
        switch (opcode) {
            case 0x13: // SYNC_REQ -> SYNC_CFM (resume point 0, identifier, protocol 3)
                identifier = Arrays.copyOf(data, 4);
                // The resume point is always 0, so every upgrade restarts from the first byte,
                // whereas a real earbud holding a partial upgrade reports where it stopped.
                send(0x14, new byte[]{0, identifier[0], identifier[1], identifier[2], identifier[3], 3});
                break;
            case 0x01: // START_REQ -> START_CFM (success, battery)
                send(0x02, new byte[]{0, 0x0F, (byte) 0xA0});
                break;
            case 0x15: // START_DATA_REQ -> first DATA_BYTES_REQ
                received.reset();
                complete = false;
                aborted = false;
                requestBlock();
                break;
            case 0x04: // DATA: more/last flag, bytes
                received.write(data, 1, data.length - 1);
                blockLeft -= data.length - 1;
                if (data[0] == 0 && blockLeft <= 0) {
                    requestBlock();
                }
                break;
            case 0x16: // IS_VALIDATION_DONE_REQ: the data must be whole
                if (whole()) {
                    send(0x0B, new byte[0]);
                } else {
                    send(0x11, new byte[]{0, (byte) 0x81});
                }
                break;
            case 0x0C: // TRANSFER_COMPLETE_RES: 0 continue (the reboot is skipped) -> COMMIT_REQ
                if (data.length > 0 && data[0] == 0) {
                    send(0x0F, new byte[0]);
                } else {
                    abort();
                }
                break;
            case 0x10: // COMMIT_CFM: 0 commit -> COMPLETE_IND
                if (data.length > 0 && data[0] == 0) {
                    complete = true;
                    send(0x12, new byte[0]);
                } else {
                    abort();
                }
                break;
            case 0x07: // ABORT_REQ
                abort();
                break;
            default:
                break;
        }
    }

    private void requestBlock() {
        blockLeft = blockSize;
        int offset = 0;
        send(0x03, new byte[]{(byte) (blockSize >> 24), (byte) (blockSize >> 16), (byte) (blockSize >> 8), (byte) blockSize,
                (byte) (offset >> 24), (byte) (offset >> 16), (byte) (offset >> 8), (byte) offset});
    }

    private boolean whole() {
        try {
            byte[] md5 = MessageDigest.getInstance("MD5").digest(received.toByteArray());
            return Arrays.equals(Arrays.copyOfRange(md5, 12, 16), identifier);
        } catch (Exception e) {
            return false;
        }
    }

    private void abort() {
        aborted = true;
        send(0x08, new byte[0]);
    }

    private void send(int opcode, byte[] data) {
        byte[] message = new byte[3 + data.length];
        message[0] = (byte) opcode;
        message[1] = (byte) (data.length >> 8);
        message[2] = (byte) data.length;
        System.arraycopy(data, 0, message, 3, data.length);
        earbud.notifyUpgrade(message);
    }
}
