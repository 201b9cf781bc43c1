/*
 * Connects an upgrade session's transfer handle to device commands. onStart sends opcode 0 and
 * onResume sends opcode 1. Each payload chunk goes out as opcode 2, either through sendPayload or,
 * via sendUpgrade, as a request with a 10000 ms expected time. A response to opcode 0 starts the
 * handle, opcode 1 runs the upgrade manager's worker and opcode 2 cancels the state machine.
 * Notifications forward raw data or apply stop and start actions, which move the shared
 * sessionState between STARTED and ON_HOLD and purge matching queued requests. Command errors
 * become handleAction calls on the same handle.
 */
package app.anc;

import android.util.Log;

import java.util.List;
import java.util.Objects;
import java.util.concurrent.ThreadPoolExecutor;

import app.handles.ServiceHandle;
import app.protocol.ProtocolError;
import app.executor.TaskExecutor;
import core.Packet;
import core.SessionState;
import session.UpgradeSession;
import app.feature.FeatureType;
import model.UpgradeStartAction;
import model.UpgradeStopAction;
import packets.CommandPacket;
import packets.NotificationPacket;
import packets.PacketCallback;
import packets.PacketStatus;
import packets.ResponsePacket;
import packets.V3Message;
import plugin.BasicPluginContext;
import plugin.PluginContext;
import plugin.SendListener;
import queue.PendingQueues;
import queue.RemoveFilter;
import queue.UpgradeTaskManager;
import resource.Resource;
import resource.ResourceHolder;
import service.GaiaClientService;
import app.session.SessionListener;
import app.session.SessionStateMachine;
import tasks.RunnableTask;
import app.task.UpgradeManager;
import codec.ByteUtils;

public class UpgradePlugin
        extends FeaturePlugin
        implements UpgradeSession, SessionListener {

    /**
     * Set from the constructor's eventQueue argument. Several methods cast its target to
     * SessionStateMachine, so the handle passed in must wrap one, or those casts throw
     * ClassCastException.
     */
    public final ServiceHandle transferQueue;

    public UpgradePlugin(PluginContext context,
                         ServiceHandle eventQueue) {
        super(FeatureType.UPGRADE, context);
        transferQueue = eventQueue;
    }

    @Override
    public void onInit() {
        super.onInit();
    }

    /**
     * Nothing is registered on attach, yet onDetach still pauses the transfer queue.
     */
    @Override
    public void onAttach() {
    }

    @Override
    public void onStart() {
        sendCommand(
                0
        );
    }

    @Override
    public void onResume() {
        sendCommand(
                1
        );
    }

    @Override
    public void onPayload(byte[] buffer) {
        // The chunk goes out unchanged under opcode 2. That is also the opcode whose error reply
        // maps to handleAction(2, ...).
        sendPayload(
                2,
                buffer
        );
    }

    @Override
    public ServiceHandle getTransferQueue() {
        return transferQueue;
    }

    /**
     * Analyse response packet.
     *
     * @param received packet
     */
    @Override
    public void onListReceived(
            ResponsePacket received,
            PacketCallback callback
    ) {
        int opCode =
                received.header.opcode;
        switch (opCode) {
            // Opcode 0 answers the start command sent in onStart, so the transfer handle is
            // started only once the device has replied.
            case 0: {
                ServiceHandle session =
                        getTransferQueue();
                session.start();
                break;
            }
            case 1: {
                // The casts assume the handle's target is a SessionStateMachine whose session's
                // manager is an UpgradeManager; any other type throws ClassCastException here.
                SessionStateMachine connection =
                        (SessionStateMachine) transferQueue.target;
                UpgradeManager manager =
                        (UpgradeManager) connection.
                                session.
                                manager;
                manager.
                        worker.
                        execute(
                                true,
                                false
                        );
                break;
            }
            case 2: {
                SessionStateMachine connection =
                        (SessionStateMachine) transferQueue.target;
                connection.cancel();
                break;
            }
        }
    }

    /**
     * Listen to any notifications.
     *
     * @param packet to handle
     */
    @Override
    public void onValueReceived(NotificationPacket packet) {
        // Only these two states are compared and set by the stop and start actions below, which
        // move the session between them.
        SessionState cancellable =
                SessionState.ON_HOLD;
        SessionState started =
                SessionState.STARTED;
        int opCode = packet.header.opcode;
        switch (opCode) {
            case 0: {
                // An opcode 0 notification payload is passed to the transfer handle without any
                // parsing.
                transferQueue.onMessage(packet.payload);
                break;
            }
            case 1: {
                // The action code is the first payload byte read unsigned. It is matched against
                // each constant's value by a linear scan over VALUES.
                int value = ByteUtils.readUnsignedByte(packet.payload, 0);
                // Look up the action by its value, falling back to DISCONNECT_UPGRADE
                UpgradeStopAction nextAction = null;
                for (UpgradeStopAction action : UpgradeStopAction.VALUES) {
                    if (action.value == value) {
                        nextAction = action;
                        break;
                    }
                }
                // An unknown code, such as 200 when no constant has that value, is logged and
                // handled as DISCONNECT_UPGRADE.
                if (nextAction == null) {
                    Log.w("UpgradeStopAction", "[valueOf] Unsupported action: value=" + value);
                    nextAction = UpgradeStopAction.DISCONNECT_UPGRADE;
                }
                // The branch depends on the ordinal, not the value, so reordering
                // UpgradeStopAction constants changes behaviour. Ordinal 0 pauses and resumes,
                // ordinal 1 puts the session on hold, and other ordinals do nothing.
                switch (nextAction.ordinal()) {
                    case 0:
                        // The handle is paused first, then the same opcode 1 command that onResume
                        // sends is issued.
                        transferQueue.pause();

                        sendCommand(1);
                        break;
                    case 1:
                        // compareAndSet moves only a STARTED session to ON_HOLD, so the purge runs
                        // once per transition. A session in any other state is left alone.
                        if (sessionState.compareAndSet(started, cancellable)) {
                            // The snapshot is taken before filtering, so RemoveFilter compares
                            // against exactly the requests that are queued at this moment.
                            List oldRequests = queue.snapshot();
                            Resource holder =
                                    ((BasicPluginContext) context).resource;
                            // If the resource, executor or manager is null, the purge is skipped,
                            // but the state has already been moved to ON_HOLD.
                            if (holder != null) {
                                ResourceHolder resourceHolder
                                        = (ResourceHolder) holder;
                                TaskExecutor executor =
                                        resourceHolder.executor;
                                if (executor != null) {
                                    UpgradeTaskManager manager =
                                            (UpgradeTaskManager) executor.manager;
                                    if (manager != null) {
                                        PendingQueues queues = manager.queues;
                                        // The stop path filters setRequests with mode 0; the start
                                        // path filters getRequests with mode 1.
                                        queues.setRequests.removeIf(
                                                new RemoveFilter(queues, oldRequests, 0));
                                    }
                                }
                            }
                        }
                        break;
                    default:
                        break;
                }
                break;
            }
            case 2: {
                int value = ByteUtils.readUnsignedByte(packet.payload, 0);
                // Look up the action by its value, falling back to CONNECT_UPGRADE
                UpgradeStartAction nextAction = null;
                // Same lookup as for stop actions: an unsigned first byte is scanned against
                // VALUES, and an unknown code falls back to CONNECT_UPGRADE.
                for (UpgradeStartAction action : UpgradeStartAction.VALUES) {
                    if (action.value == value) {
                        nextAction = action;
                        break;
                    }
                }
                if (nextAction == null) {
                    Log.w("UpgradeStartAction", "[valueOf] Unsupported action: value=" + value);
                    nextAction = UpgradeStartAction.CONNECT_UPGRADE;
                }
                // As above, dispatch uses the ordinal: 0 registers this plugin as the handle's
                // callback and 1 resumes a held session.
                switch (nextAction.ordinal()) {
                    case 0:
                        transferQueue.setCallback(this);
                        break;
                    case 1:
                        // A plain get is used here; a session not in ON_HOLD ignores the action,
                        // so a start without an earlier stop does nothing.
                        if (sessionState.get() == cancellable) {
                            List oldRequests = queue.snapshot();
                            Resource holder
                                    = ((BasicPluginContext) context).resource;
                            if (holder != null) {
                                ResourceHolder resourceHolder
                                        = (ResourceHolder) holder;
                                TaskExecutor executor =
                                        resourceHolder.executor;
                                if (executor != null) {
                                    UpgradeTaskManager manager =
                                            (UpgradeTaskManager) executor.manager;
                                    if (manager != null) {
                                        PendingQueues queues = manager.queues;
                                        queues.getRequests.removeIf(
                                                new RemoveFilter(queues, oldRequests, 1));
                                    }
                                }
                            }

                            // Reset state to STARTED
                            sessionState.set(started);

                            // Continue the upgrade on the transfer handle's executor
                            ServiceHandle session =
                                    GaiaClientService.getTransferHandle();
                            // The task is built from this plugin and 2 and runs on the transfer
                            // handle's pool, whose target must be a TaskExecutor with a
                            // ThreadPoolExecutor pool.
                            RunnableTask task = new RunnableTask(this, 2);
                            ((ThreadPoolExecutor) ((TaskExecutor) session.target).pool).execute(task);
                        }
                        break;
                    default:
                        break;
                }
                break;
            }
        }
    }

    @Override
    public void sendUpgrade(
            byte[] payload,
            boolean encrypt,
            boolean multiPacket,
            SendListener listener
    ) {
        // The callback carries opcode 2 and the raw payload, matching the opcode used by
        // onPayload.
        PacketCallback callback =
                new PacketCallback(
                        channel,
                        feature,
                        2,
                        payload
                );
        // A fixed 10000 ms is passed as the expected time for every chunk sent this way.
        long expectedTime = 10000L;
        sendRequest(callback,
                encrypt,
                expectedTime,
                multiPacket,
                listener
        );
    }

    @Override
    public void onDetach() {
        // Detaching only pauses the transfer; the session is not cancelled.
        transferQueue.pause();
    }

    @Override
    public void onResult(
            Packet packet,
            ProtocolError status
    ) {
        if (packet instanceof V3Message) {
            // For a V3Message only the handle's target is checked to be non-null and a
            // SessionStateMachine; the status argument is not used.
            Objects.requireNonNull((SessionStateMachine) transferQueue.target);
        } else {
            Log.w("V3UpgradePlugin",
                    "[onNotAvailable] Packet is not a V3Packet.");
        }
    }

    @Override
    public void onErrorReceived(CommandPacket packet, PacketCallback callback) {
        PacketStatus status = packet.status;
        // Error opcodes map to actions 0 to 1, 1 to 3 and 2 to 2, each passing the device's packet
        // status unchanged. Other opcodes are ignored.
        switch (packet.header.opcode) {
            case 0: {
                transferQueue.
                        handleAction(
                                1,
                                status
                        );
                break;
            }
            case 1: {
                transferQueue.
                        handleAction(
                                3,
                                status
                        );
                break;
            }
            case 2: {
                transferQueue.
                        handleAction(
                                2,
                                status
                        );
                break;
            }
        }
    }
}
