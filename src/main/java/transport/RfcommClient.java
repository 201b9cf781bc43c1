/*
 * Runs one RFCOMM connection per connect call. connect checks its inputs and moves to CONNECTING
 * synchronously; then a named thread opens the socket for the link's service UUID and reads up to
 * 1024 bytes at a time into the analyser until end of stream or an IO error. Every state change
 * goes through setState to the ClientListener, and failures are reported as CONNECTION_FAILED or
 * CONNECTION_LOST.
 */
package transport;

import android.annotation.SuppressLint;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothSocket;
import android.util.Log;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import analyser.DataAnalyser;
import bluetooth.ConnectionState;
import bluetooth.ConnectionStatus;
import bluetooth.Link;

/**
 * An RFCOMM link to the device's service of the link's transport. connect returns at once; a
 * thread opens the socket and then reads it, giving the bytes to the analyser.
 */
public class RfcommClient {

    public final Link link;
    public final DataAnalyser analyser;
    public final ClientListener listener;
    /**
     * Volatile because the reader thread, writers and getState callers run on different threads.
     */
    private volatile ConnectionState state = ConnectionState.DISCONNECTED;
    private volatile BluetoothSocket socket;
    private volatile OutputStream output;

    public RfcommClient(Link link, DataAnalyser analyser, ClientListener listener) {
        this.link = link;
        this.analyser = analyser;
        this.listener = listener;
    }

    public ConnectionState getState() {
        return state;
    }

    @SuppressLint("MissingPermission")
    public synchronized ConnectionStatus connect(BluetoothAdapter adapter, BluetoothDevice device) {
        if (device == null) {
            return ConnectionStatus.DEVICE_NOT_FOUND;
        }
        // CONNECTING counts too, so a second connect during set-up does not start a second thread.
        if (state == ConnectionState.CONNECTING || state == ConnectionState.CONNECTED) {
            return ConnectionStatus.ALREADY_CONNECTED;
        }
        // Set before the thread starts, so a later connect call sees it in the check above.
        setState(ConnectionState.CONNECTING);
        Thread thread = new Thread(() -> run(adapter, device), "GaiaClient-rfcomm");
        thread.start();
        return ConnectionStatus.IN_PROGRESS;
    }

    @SuppressLint("MissingPermission")
    private void run(BluetoothAdapter adapter, BluetoothDevice device) {
        InputStream input;
        try {
            BluetoothSocket opened = device.createRfcommSocketToServiceRecord(link.transport.uuidService.uuid);
            // An ongoing discovery scan slows an RFCOMM connect, so it is cancelled first.
            adapter.cancelDiscovery();
            opened.connect();
            // Published only after connect succeeds, so a close before this point finds no socket.
            socket = opened;
            input = opened.getInputStream();
            output = opened.getOutputStream();
        } catch (IOException | SecurityException e) {
            // A failed open goes straight to DISCONNECTED and reports CONNECTION_FAILED without
            // going through close.
            Log.w("RfcommClient", "[connect] failed: " + e);
            socket = null;
            setState(ConnectionState.DISCONNECTED);
            listener.onConnectionError(ConnectionStatus.CONNECTION_FAILED);
            return;
        }
        setState(ConnectionState.CONNECTED);
        byte[] buffer = new byte[1024];
        try {
            while (true) {
                // Blocks until bytes arrive; -1 means end of stream, and a socket closed elsewhere
                // ends the loop through the IOException.
                int count = input.read(buffer);
                if (count < 0) {
                    break;
                }
                // The buffer is reused on every pass, so the analyser must consume the first count
                // bytes before it returns.
                if (count > 0 && analyser != null) {
                    analyser.analyse(buffer, count);
                }
            }
        } catch (IOException e) {
            Log.w("RfcommClient", "[read] link lost: " + e);
        }
        // Read before close. If another thread's close already moved the state away from
        // CONNECTED, the end was intended and no CONNECTION_LOST is sent.
        boolean lost = state == ConnectionState.CONNECTED;
        close();
        if (lost) {
            listener.onConnectionError(ConnectionStatus.CONNECTION_LOST);
        }
    }

    /** Writes one frame; false when the link is not open or the write fails. */
    public boolean write(byte[] frame) {
        OutputStream out = output;
        if (state != ConnectionState.CONNECTED || out == null) {
            return false;
        }
        try {
            // Locks on the client, the same lock connect holds, so frames from different threads
            // are not interleaved.
            synchronized (this) {
                out.write(frame);
                out.flush();
            }
            return true;
        } catch (IOException e) {
            Log.w("RfcommClient", "[write] failed: " + e);
            return false;
        }
    }

    public void close() {
        // Clears the fields before closing, so writes that start afterwards are refused.
        // DISCONNECTING is reported only for a link that was CONNECTED.
        BluetoothSocket open = socket;
        socket = null;
        output = null;
        if (open != null) {
            if (state == ConnectionState.CONNECTED) {
                setState(ConnectionState.DISCONNECTING);
            }
            try {
                open.close();
            } catch (IOException e) {
                Log.w("RfcommClient", "[close] " + e);
            }
        }
        // When the state is already DISCONNECTED, a repeated close reports nothing.
        if (state != ConnectionState.DISCONNECTED) {
            setState(ConnectionState.DISCONNECTED);
        }
    }

    private void setState(ConnectionState newState) {
        state = newState;
        listener.onStateChanged(newState);
    }
}
