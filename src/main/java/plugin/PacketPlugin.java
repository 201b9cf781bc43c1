/*
 * Each request goes through sendRequest, which queues a Pending entry when a reply is expected,
 * writes through the PluginContext, and then arms a timeout on a shared timer thread. handlePacket
 * pairs each response or error with the oldest entry of the same hash and passes both to
 * onPacketReceived. A reply, a timeout or stop each take the entry out of the queue, and only the
 * first to do so acts on it. start and stop route to onAttach/onDetach for PluginListener plugins
 * and to onStart/onStop otherwise.
 */
package plugin;

import android.util.Log;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;

import app.device.protocol.V1V2Packet;
import app.protocol.ProtocolError;
import core.Packet;
import core.SessionState;
import listener.PluginListener;
import packets.V3Header;
import packets.V3Message;

/**
 * Sends packets of one vendor and matches the replies to the requests sent (same hash). A request
 * with no reply within getTimeoutMs fails with NO_RESPONSE; one that cannot be written fails with
 * SENDING_FAILED.
 */
public abstract class PacketPlugin {

    /**
     * One daemon thread is shared by every plugin, so it never keeps the process alive. A slow
     * onFailed on this thread delays the timeouts of all other plugins.
     */
    private static final ScheduledExecutorService TIMER = Executors.newSingleThreadScheduledExecutor(r -> {
        Thread thread = new Thread(r, "GaiaClient-timeouts");
        thread.setDaemon(true);
        return thread;
    });

    /** The vendor id of the packets this plugin sends. */
    public final int pluginId;
    /**
     * vendor and channel hold the same value as pluginId, all taken from the constructor's vendor.
     */
    public final int vendor;
    public final int channel;
    public final PluginContext context;
    public final RequestQueue queue = new RequestQueue();
    /**
     * Starts as STARTED; nothing in this class changes it.
     */
    public final AtomicReference<SessionState> sessionState = new AtomicReference<>(SessionState.STARTED);

    public PacketPlugin(int vendor, PluginContext context) {
        this.pluginId = vendor;
        this.vendor = vendor;
        this.channel = vendor;
        this.context = context;
    }

    public void start() {
        onInit();
        onStarted();
    }

    public void stop() {
        // Clearing first cancels every pending timeout, so no NO_RESPONSE arrives after stop; the
        // dropped requests get no onFailed.
        queue.clear();
        onStopped();
    }

    public void onInit() {
    }

    /** V3 plugins: onAttach for a PluginListener, otherwise onStart. */
    public void onStarted() {
        if (this instanceof PluginListener) {
            ((PluginListener) this).onAttach();
        } else {
            onStart();
        }
    }

    public void onStopped() {
        if (this instanceof PluginListener) {
            ((PluginListener) this).onDetach();
        } else {
            onStop();
        }
    }

    public void onStart() {
    }

    public void onStop() {
    }

    public void onFailed(Packet packet, ProtocolError error) {
        onResult(packet, error);
    }

    public void onResult(Packet packet, ProtocolError error) {
    }

    public long getTimeoutMs() {
        return 10000L;
    }

    public void onPacketReceived(Packet packet, Packet request) {
        onReceivePacket(packet, request);
    }

    public void onReceivePacket(Packet packet, Packet request) {
    }

    public void send(Packet packet) {
        sendRequest(packet, false, getTimeoutMs(), false, null);
    }

    public void sendPacket(Packet packet) {
        send(packet);
    }

    public void sendRequest(Packet packet, boolean encrypt, long timeoutMs, boolean multiPacket, SendListener listener) {
        // V1/V2 packets expect a reply unless they are themselves responses; others answer through
        // expectsReply. For example, a V3 PacketCallback returns true and is queued.
        boolean expectsReply = packet instanceof V1V2Packet ? !((V1V2Packet) packet).response : packet.expectsReply();
        Pending pending = null;
        if (expectsReply) {
            pending = new Pending(packet);
            // The entry is queued before the write, so a reply that arrives while context.send is
            // still running can be matched.
            queue.add(pending);
        }
        if (!context.send(packet)) {
            Log.w("PacketPlugin", "[send] not sent: " + packet);
            if (pending != null) {
                // The entry is removed so a failed write leaves nothing to time out and be
                // reported a second time.
                queue.remove(pending);
            }
            onFailed(packet, ProtocolError.SENDING_FAILED);
            return;
        }
        if (listener != null) {
            listener.onSent();
        }
        if (pending != null) {
            final Pending timed = pending;
            // The timer is armed only after a successful write, so timeoutMs counts the wait for a
            // reply alone.
            pending.timeout = TIMER.schedule(() -> {
                // remove returns false when take or clear already claimed the entry. A request
                // therefore fails with NO_RESPONSE at most once and never after its reply, and
                // that call runs on the timer thread.
                if (queue.remove(timed)) {
                    onFailed(timed.packet, ProtocolError.NO_RESPONSE);
                }
            }, timeoutMs, TimeUnit.MILLISECONDS);
        }
    }

    /** Entry point for a packet the device sent to this plugin. */
    public void handlePacket(Packet packet) {
        Packet request = null;
        // Only responses and errors consume a pending entry; notifications and commands reach
        // onPacketReceived with a null request.
        if (isReply(packet)) {
            Pending pending = queue.take(packet.getHash());
            // A reply with no matching entry, such as one after its timeout fired, is still passed
            // on with a null request.
            if (pending != null) {
                request = pending.packet;
            }
        }
        onPacketReceived(packet, request);
    }

    private static boolean isReply(Packet packet) {
        if (packet instanceof V1V2Packet) {
            return ((V1V2Packet) packet).response;
        }
        if (packet instanceof V3Message) {
            V3Header.Type type = ((V3Message) packet).header.type;
            return type == V3Header.Type.RESPONSE || type == V3Header.Type.ERROR;
        }
        return false;
    }

    public static final class Pending {
        public final Packet packet;
        /**
         * Volatile because it is set after the entry is queued, while take or clear may read it on
         * another thread. A reply taken before this is set leaves the timer to find the entry
         * gone.
         */
        public volatile ScheduledFuture<?> timeout;

        Pending(Packet packet) {
            this.packet = packet;
        }
    }

    /** The requests waiting for a reply, oldest first. */
    public static final class RequestQueue {
        private final ConcurrentLinkedQueue<Pending> pending = new ConcurrentLinkedQueue<>();

        void add(Pending entry) {
            pending.add(entry);
        }

        boolean remove(Pending entry) {
            return pending.remove(entry);
        }

        Pending take(int hash) {
            // The scan runs oldest first, so of two requests with equal hashes the earlier one is
            // answered first.
            Iterator<Pending> it = pending.iterator();
            while (it.hasNext()) {
                Pending entry = it.next();
                // remove must also succeed, so an entry the timer or another take claimed
                // meanwhile is passed over and the scan goes on.
                if (entry.packet.getHash() == hash && pending.remove(entry)) {
                    if (entry.timeout != null) {
                        // cancel(false) does not interrupt a timeout already running; that run
                        // finds the entry gone and does nothing.
                        entry.timeout.cancel(false);
                    }
                    return entry;
                }
            }
            return null;
        }

        public List snapshot() {
            // A copy of the queued packets in order; later queue changes do not reach it.
            List<Packet> packets = new ArrayList<>();
            for (Pending entry : pending) {
                packets.add(entry.packet);
            }
            return packets;
        }

        void clear() {
            for (Pending entry : pending) {
                if (entry.timeout != null) {
                    entry.timeout.cancel(false);
                }
            }
            pending.clear();
        }
    }
}
