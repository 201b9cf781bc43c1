/*
 * Drives one upgrade from the app side and connects three parties. The UpgradeManager is reached
 * through the owner handle, the SessionListener carries messages, and UpgradeNotifier posts chunk
 * size, progress and errors to UpgradeObserver subscribers on the main thread. startUpgrade reads
 * the whole file into memory, links the manager back, starts it and sets active. start, cancel and
 * handleEvent forward only while active. end and reportError both release before resetting and
 * publishing.
 */
package app.session;

import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayDeque;
import java.util.function.Consumer;

import app.handles.ServiceHandle;
import app.task.UpgradeManager;
import app.upgrade.UpgradeError;
import app.upgrade.UpgradeEvent;
import app.upgrade.UpgradeParams;
import app.upgrade.UpgradeProgress;
import app.upgrade.UpgradeStep;
import app.upgrade.ValueSource;
import confirmation.ConfirmationType;
import events.EventDispatcher;
import observer.UpgradeObserver;
import service.GaiaClientService;

/**
 * One upgrade as the plugin sees it (the kind-12 handle's target): the file, the step, the
 * plugin that carries the messages (listener) and the publisher of progress and errors
 * (callback). The protocol itself is the owner handle's UpgradeManager.
 */
public class SessionStateMachine {
    private static final String TAG = "UpgradeSession";

    /** The owner handle, kind 13: its target is the UpgradeManager. */
    public final ServiceHandle handle;
    public final SessionStateMachine session = this;
    /**
     * Captured from owner.target once at construction; the methods below read handle.target afresh
     * each time instead.
     */
    public final Object manager;
    public final UpgradeNotifier callback = new UpgradeNotifier();
    /**
     * Must be assigned before startUpgrade, or the upgrade fails at once with error 1.
     */
    public SessionListener listener;
    public final ArrayDeque<byte[]> pending = new ArrayDeque<>();
    /**
     * Starts at END, and setStep never publishes END, so no progress appears until a real step is
     * set.
     */
    public UpgradeStep step = UpgradeStep.END;
    /**
     * Volatile because release writes it while start, cancel and handleEvent read it, possibly
     * from other threads.
     */
    private volatile boolean active;

    /**
     * The owner's target must be an UpgradeManager, or the casts here throw ClassCastException.
     */
    public SessionStateMachine(ServiceHandle owner) {
        this.handle = owner;
        this.manager = owner.target;
        ((UpgradeManager) manager).listenerAdapter = new SessionListenerAdapter(this);
        ((UpgradeManager) manager).session = this;
        // Registration is attempted only here: if no service instance exists yet, this class never
        // registers the notifier.
        if (GaiaClientService.instance != null) {
            GaiaClientService.getPublicationManager().register(callback);
        }
    }

    public boolean isActive() {
        return active;
    }

    /** Reads the file and opens the upgrade link; the link's reply calls start(). */
    public void startUpgrade(Context context, Uri file, UpgradeParams params) {
        // read yields null for a null Uri, an unopened stream or an IOException; an empty file is
        // rejected too, with error 5 and active still false.
        byte[] data = read(context, file);
        if (data == null || data.length == 0) {
            callback.onError(new UpgradeError(5));
            return;
        }
        // The manager is re-linked to this instance just before begin, overwriting any link
        // another state machine set since construction.
        UpgradeManager upgradeManager = (UpgradeManager) handle.target;
        upgradeManager.listenerAdapter = new SessionListenerAdapter(this);
        upgradeManager.session = this;
        upgradeManager.begin(data);
        // active turns true only after begin returns; until then start, cancel and handleEvent
        // ignore calls.
        active = true;
        callback.onChunkSize(ValueSource.DEFAULT, upgradeManager.config.chunkSize);
        // Progress for INITIALISATION is published before the listener check, so observers can see
        // it followed by error 1.
        setStep(UpgradeStep.INITIALISATION);
        if (listener == null) {
            reportError(new UpgradeError(1));
            return;
        }
        listener.onStart();
    }

    /** The upgrade link is open: the exchange starts. */
    public void start() {
        if (active) {
            ((UpgradeManager) handle.target).sendSync();
        }
    }

    /** The device took the last message sent. */
    public void cancel() {
        if (active) {
            ((UpgradeManager) handle.target).onSent();
        }
    }

    public void handleEvent(UpgradeEvent event, ConfirmationType option) {
        if (active) {
            ((UpgradeManager) handle.target).onConfirmation(event, option);
        }
    }

    /** Sends one upgrade message through the plugin. */
    public void send(byte[] message) {
        // The field is read once, so a concurrent change to listener between the check and the
        // call cannot cause a NullPointerException; with no listener the message is dropped.
        SessionListener target = listener;
        if (target != null) {
            target.onPayload(message);
        }
    }

    public void setStep(UpgradeStep step) {
        this.step = step;
        if (step != UpgradeStep.END) {
            callback.onProgress(UpgradeProgress.forStep(step));
        }
    }

    /** Ends the upgrade: the final progress carries the step (COMPLETE or ABORTED). */
    public void end(UpgradeStep step) {
        // Releasing first makes later start, cancel or handleEvent calls no-ops before the
        // controller reset and the final publish.
        release();
        ((UpgradeManager) handle.target).controller.reset();
        this.step = step;
        callback.onProgress(UpgradeProgress.forStepWithCount(step, 0));
    }

    public void reportError(UpgradeError error) {
        Log.w(TAG, "[reportError] " + error.getDescription());
        release();
        ((UpgradeManager) handle.target).controller.reset();
        callback.onError(error);
    }

    public void release() {
        active = false;
        pending.clear();
    }

    private static byte[] read(Context context, Uri file) {
        if (file == null) {
            return null;
        }
        // Uris with the file scheme are opened by path, and any other scheme goes through the
        // content resolver; try-with-resources skips closing a null stream.
        try (InputStream in = "file".equals(file.getScheme())
                ? new FileInputStream(file.getPath())
                : context.getContentResolver().openInputStream(file)) {
            if (in == null) {
                return null;
            }
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            // A read may return fewer bytes than the buffer holds, so only count bytes are copied:
            // a 5000-byte file could arrive as 4096 then 904.
            byte[] buffer = new byte[4096];
            int count;
            while ((count = in.read(buffer)) != -1) {
                out.write(buffer, 0, count);
            }
            return out.toByteArray();
        } catch (IOException e) {
            Log.w(TAG, "[read] " + e);
            return null;
        }
    }

    /** Links the UpgradeManager back to its state machine. */
    public static class SessionListenerAdapter {
        public final SessionStateMachine stateMachine;

        public SessionListenerAdapter(SessionStateMachine stateMachine) {
            this.stateMachine = stateMachine;
        }
    }

    /** Publishes to the UpgradeObserver subscribers, on the main thread. */
    public static class UpgradeNotifier extends EventDispatcher {
        private final Handler main = new Handler(Looper.getMainLooper());

        public UpgradeNotifier() {
            super(UpgradeObserver.class);
        }

        public void onChunkSize(ValueSource target, int size) {
            each(observer -> observer.onChunkSize(target, size));
        }

        public void onProgress(UpgradeProgress progress) {
            each(observer -> observer.onProgress(progress));
        }

        public void onError(UpgradeError error) {
            each(observer -> observer.onError(error));
        }

        /**
         * Subscriptions are walked on the calling thread, but each observer call is posted to the
         * main thread and runs later, one message per observer.
         */
        private void each(Consumer<UpgradeObserver> call) {
            for (Object subscription : subscriptions) {
                if (subscription instanceof UpgradeObserver) {
                    main.post(() -> call.accept((UpgradeObserver) subscription));
                }
            }
        }
    }
}
