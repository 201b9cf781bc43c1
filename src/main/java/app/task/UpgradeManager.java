/*
 * Drives an upgrade message by message. begin loads the file, sendSync opens the exchange with the
 * file's identifier, and handleMessage answers each device message with the next request. Data
 * goes out one chunk at a time: onSent, called once the previous message has left, releases the
 * next chunk, and after the last one it starts validation polling on the main-thread handler.
 * Transfer-complete and commit confirmations go out as progress events and come back through
 * onConfirmation. Everything is sent and reported through the state machine reached via
 * listenerAdapter; without one, every step is silently skipped.
 */
package app.task;

import android.util.Log;

import androidx.navigation.UpgradeMessage;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

import app.config.ServiceConfig;
import app.control.Controller;
import app.session.SessionStateMachine;
import app.session.SessionStateMachine.SessionListenerAdapter;
import app.upgrade.UpgradeError;
import app.upgrade.UpgradeEvent;
import app.upgrade.UpgradeProgress;
import app.upgrade.UpgradeStep;
import confirmation.ConfirmationType;
import result.ErrorResult;

/**
 * The upgrade exchange (Qualcomm's VM upgrade protocol over the GAIA UPGRADE feature): sync,
 * start, data on the device's requests, validation, transfer complete, commit, complete.
 */
public class UpgradeManager {
    private static final String TAG = "UpgradeManager";

    // Opcodes of the upgrade messages
    public static final int START_REQ = 0x01;
    public static final int START_CFM = 0x02;
    public static final int DATA_BYTES_REQ = 0x03;
    public static final int DATA = 0x04;
    public static final int ABORT_REQ = 0x07;
    public static final int ABORT_CFM = 0x08;
    public static final int TRANSFER_COMPLETE_IND = 0x0B;
    public static final int TRANSFER_COMPLETE_RES = 0x0C;
    public static final int COMMIT_REQ = 0x0F;
    public static final int COMMIT_CFM = 0x10;
    public static final int ERROR_WARN_IND = 0x11;
    public static final int COMPLETE_IND = 0x12;
    public static final int SYNC_REQ = 0x13;
    public static final int SYNC_CFM = 0x14;
    public static final int START_DATA_REQ = 0x15;
    public static final int IS_VALIDATION_DONE_REQ = 0x16;
    public static final int IS_VALIDATION_DONE_CFM = 0x17;
    public static final int ERROR_WARN_RES = 0x1F;

    public final UpgradeDependencies dependencies;
    public final ServiceConfig config;
    public final Controller controller = new Controller();
    public final StateTracker stateTracker = new StateTracker();
    public final Worker worker = new Worker();
    /** The SessionListenerAdapter of the state machine this manager reports to. */
    public Object listenerAdapter;
    /** The state machine this manager works for (ActionRunnable checks it is still active). */
    public SessionStateMachine session;
    /** The delayed validation request, if one is waiting. */
    public Runnable pendingTask;
    public int status;

    /**
     * Transfer state, reset by begin. offset is the next byte to send and blockEnd is the end of
     * the block the device last asked for. inFlight says a DATA message awaits onSent, and
     * validating says the first validation request has gone out.
     */
    private byte[] file = new byte[0];
    private int offset;
    private int blockEnd;
    private boolean inFlight;
    private boolean validating;

    public UpgradeManager(UpgradeDependencies dependencies, ServiceConfig config) {
        this.dependencies = dependencies;
        this.config = config;
    }

    /**
     * Must run before sendSync, because the identifier is computed from the file set here; it also
     * clears state left from an earlier transfer.
     */
    public void begin(byte[] data) {
        file = data;
        offset = 0;
        blockEnd = 0;
        inFlight = false;
        validating = false;
        controller.applyState(controller.isUpgrading(), true);
        controller.setRunning(true);
    }

    public void setStatus(int status) {
        this.status = status;
    }

    /** Resumes after a pause: the exchange starts again with a sync. */
    public void refresh() {
        if (controller.isUpgrading()) {
            sendSync();
        }
    }

    /**
     * Starts or restarts the exchange; the device's SYNC_CFM then leads to START_REQ in
     * handleMessage.
     */
    public void sendSync() {
        controller.setRunning(true);
        send(SYNC_REQ, identifier());
    }

    /**
     * Reports the error to the state machine only; nothing is sent to the device.
     */
    public void sendError(ErrorResult error) {
        SessionStateMachine machine = machine();
        if (machine != null) {
            machine.reportError(new UpgradeError(error));
        }
    }

    /** Handles a message as if the earbud had sent it. */
    public void dispatch(UpgradeMessage message, Object extra) {
        handleMessage(message);
    }

    /** Sends the next chunk of the file. */
    public void proceed() {
        sendNextChunk();
    }

    /**
     * Each case either sends the reply the exchange needs next or moves the state machine's step.
     * With no state machine, the message is dropped.
     */
    public void handleMessage(UpgradeMessage message) {
        SessionStateMachine machine = machine();
        if (machine == null) {
            return;
        }
        byte[] data = message.data;
        switch (message.opcode) {
            case SYNC_CFM:
                send(START_REQ, new byte[0]);
                break;
            case START_CFM:
                // An empty START_CFM counts as success; only a nonzero first byte stops the
                // upgrade.
                if (data.length > 0 && data[0] != 0) {
                    machine.reportError(new UpgradeError(1));
                } else {
                    machine.setStep(UpgradeStep.UPLOAD);
                    send(START_DATA_REQ, new byte[0]);
                }
                break;
            case DATA_BYTES_REQ:
                // The device sends two big-endian 32-bit values: bytes 4 to 7 skip ahead from the
                // current offset, and bytes 0 to 3 give the length to send. Both ends are clamped
                // to the file length, and missing bytes read as 0. For example, a 1000-byte file
                // at offset 0 with length 300 and skip 0 gives offset 0 and blockEnd 300.
                offset = Math.min(offset + readInt(data, 4), file.length);
                blockEnd = Math.min(offset + readInt(data, 0), file.length);
                sendNextChunk();
                break;
            case IS_VALIDATION_DONE_CFM:
                // The wait before asking again is a big-endian 16-bit value in milliseconds, or 0
                // when the data is shorter; bytes 0x01 0xF4 give 500 ms.
                int delay = data.length >= 2 ? ((data[0] & 0xFF) << 8) | (data[1] & 0xFF) : 0;
                pendingTask = () -> send(IS_VALIDATION_DONE_REQ, new byte[0]);
                dependencies.handler.postDelayed(pendingTask, delay);
                break;
            case TRANSFER_COMPLETE_IND:
                // Stops any validation poll still waiting before the transfer-complete
                // confirmation is requested.
                cancelPending();
                machine.callback.onProgress(confirmation(UpgradeEvent.TRANSFER_COMPLETE, machine.step));
                break;
            case COMMIT_REQ:
                machine.setStep(UpgradeStep.VERIFICATION);
                machine.callback.onProgress(confirmation(UpgradeEvent.COMMIT, machine.step));
                break;
            case COMPLETE_IND:
                machine.end(UpgradeStep.COMPLETE);
                break;
            case ABORT_CFM:
                machine.end(UpgradeStep.ABORTED);
                break;
            case ERROR_WARN_IND:
                // Echoes the first two bytes of the warning back, or two zeros when the message is
                // shorter, and then reports the error.
                send(ERROR_WARN_RES, data.length >= 2 ? new byte[]{data[0], data[1]} : new byte[]{0, 0});
                machine.reportError(new UpgradeError(7));
                break;
            default:
                Log.w(TAG, "[handleMessage] not handled: " + message);
                break;
        }
    }

    /** The device took the last message: the next chunk of the requested block goes out. */
    public void onSent() {
        // Only a DATA message from sendNextChunk sets inFlight, so acknowledgements of other
        // messages are ignored here.
        if (!inFlight) {
            return;
        }
        inFlight = false;
        // If more of the current block remains, it is sent. Once the whole file is out, validation
        // starts a single time, because the validating flag stops later calls from repeating it.
        // When the block ends before the file does, nothing is sent until the next DATA_BYTES_REQ.
        if (offset < blockEnd) {
            sendNextChunk();
        } else if (offset >= file.length && !validating) {
            validating = true;
            SessionStateMachine machine = machine();
            if (machine != null) {
                machine.setStep(UpgradeStep.VALIDATION);
            }
            send(IS_VALIDATION_DONE_REQ, new byte[0]);
        }
    }

    /** The answer to a confirmation (UpgradeEvent) asked through the progress. */
    public void onConfirmation(UpgradeEvent event, ConfirmationType option) {
        SessionStateMachine machine = machine();
        if (machine == null || event == null) {
            return;
        }
        // Cancel on commit is answered with COMMIT_CFM 1 and no abort. Cancel on any other event
        // aborts, and the ABORT_CFM that follows ends the session in handleMessage.
        if (option == ConfirmationType.CANCEL) {
            if (event == UpgradeEvent.COMMIT) {
                send(COMMIT_CFM, new byte[]{1});
            } else {
                machine.setStep(UpgradeStep.ABORTING);
                send(ABORT_REQ, new byte[0]);
            }
            return;
        }
        // Any other option on any other event sends nothing.
        if (event == UpgradeEvent.TRANSFER_COMPLETE) {
            machine.setStep(UpgradeStep.REBOOT);
            send(TRANSFER_COMPLETE_RES, new byte[]{0});
        } else if (event == UpgradeEvent.COMMIT) {
            send(COMMIT_CFM, new byte[]{0});
        }
    }

    private void sendNextChunk() {
        // At most one chunk is outstanding: a call while a chunk awaits onSent, or after the block
        // is done, does nothing.
        if (inFlight || offset >= blockEnd) {
            return;
        }
        // Example: chunkSize 100, offset 900, blockEnd 1000 and a 1000-byte file give count 100.
        // The first byte holds last flag 1, followed by 100 file bytes; offset becomes 1000 and
        // progress reads 100 percent.
        int count = Math.min(config.chunkSize, blockEnd - offset);
        boolean last = offset + count >= file.length;
        byte[] data = new byte[count + 1];
        data[0] = (byte) (last ? 1 : 0);
        System.arraycopy(file, offset, data, 1, count);
        offset += count;
        inFlight = true;
        send(DATA, data);
        SessionStateMachine machine = machine();
        if (machine != null) {
            machine.callback.onProgress(new UpgradeProgress(1, UpgradeStep.UPLOAD,
                    offset * 100.0 / file.length, null, null, 0));
        }
    }

    private void cancelPending() {
        if (pendingTask != null) {
            dependencies.handler.removeCallbacks(pendingTask);
            pendingTask = null;
        }
    }

    private void send(int opcode, byte[] data) {
        SessionStateMachine machine = machine();
        if (machine != null) {
            machine.send(UpgradeMessage.build(opcode, data));
        }
    }

    private SessionStateMachine machine() {
        Object adapter = listenerAdapter;
        // The adapter is held as Object and cast here, so it must be a SessionListenerAdapter.
        return adapter == null ? null : ((SessionListenerAdapter) adapter).stateMachine;
    }

    private static UpgradeProgress confirmation(UpgradeEvent event, UpgradeStep step) {
        return new UpgradeProgress(3, step, 0, event, null, 0);
    }

    /** The last 4 bytes of the file's MD5: the upgrade's identifier in SYNC_REQ. */
    private byte[] identifier() {
        try {
            byte[] md5 = MessageDigest.getInstance("MD5").digest(file);
            return new byte[]{md5[12], md5[13], md5[14], md5[15]};
        } catch (NoSuchAlgorithmException e) {
            return new byte[4];
        }
    }

    /**
     * Reads four big-endian bytes, or returns 0 when fewer than four remain from at. For example,
     * 00 00 01 2C gives 300.
     */
    private static int readInt(byte[] data, int at) {
        if (data.length < at + 4) {
            return 0;
        }
        return ((data[at] & 0xFF) << 24) | ((data[at + 1] & 0xFF) << 16)
                | ((data[at + 2] & 0xFF) << 8) | (data[at + 3] & 0xFF);
    }

    /** Whether the link is on hold (paused) and ready. */
    public static class StateTracker {
        public boolean onHold;
        public boolean ready;

        /** Returns true when the link is ready and not on hold. */
        public boolean update(boolean onHold, boolean ready) {
            this.onHold = onHold;
            this.ready = ready;
            return ready && !onHold;
        }
    }

    /** Restarts the exchange when the device resumes the upgrade link. */
    public class Worker {
        /**
         * With restart set, refresh resends SYNC_REQ if the controller reports an upgrade in
         * progress; otherwise nothing happens.
         */
        public void execute(boolean restart, boolean immediate) {
            if (restart) {
                refresh();
            }
        }
    }
}
