/*
 * Receives upgrade events from the client service's publication manager and republishes each of
 * them twice: as LiveData values for observers, and as callbacks posted to a Handler for every
 * registered UpgradeListener. The upgradeSubscriber handles three kinds of event. Chunk sizes go
 * into one of three LiveData fields, chosen by the target's ordinal. Progress reports become
 * in-progress or success results. Errors become failure results that carry the last progress
 * recorded in upgradeState. One shared instance is kept in a static field; it subscribes to the
 * service only if the service already exists when the repository is built.
 */
package app.firmware;

import android.content.Context;
import android.net.Uri;
import android.os.Handler;

import androidx.lifecycle.MutableLiveData;
import androidx.navigation.fragment.LogSwitch;

import app.bluetooth.DeferredAction;
import app.handles.ServiceHandle;
import app.upgrade.UpgradeEvent;
import confirmation.ConfirmationType;
import service.GaiaClientService;
import app.upgrade.UpgradeError;
import app.upgrade.UpgradeProgress;
import app.upgrade.ValueSource;
import observer.UpgradeObserver;
import result.StatusResult;

import java.util.ArrayList;
import java.util.List;

/**
 * ZenvoTia Upgrade Repository.
 */
public final class TwsUpgradeRepository {

    private static final String TAG = "ZenvoTiaUpgradeRepository";

    public static TwsUpgradeRepository instance;

    /** The one repository; made on first use with the GAIA client's task handle. */
    public static TwsUpgradeRepository getInstance() {
        // A new repository is built when there is none yet, or when the current one was built with
        // a null client and the service has appeared since. For example, a call made before the
        // service starts keeps a repository with a null handle; the first call after the service
        // starts replaces that repository and subscribes the new one.
        if (instance == null || instance.client == null && GaiaClientService.instance != null) {
            instance = new TwsUpgradeRepository(GaiaClientService.instance == null ? null : GaiaClientService.getInstance());
        }
        return instance;
    }

    /** The firmware on the server (version, binary, history) and the binary's download status. */
    public final MutableLiveData<FirmwareInfo> firmwareInfo = new MutableLiveData<>();
    /**
     * This is the same object as firmwareInfo, so a value posted through either field reaches the
     * observers of both.
     */
    public final MutableLiveData<FirmwareInfo> downloadInfoLiveData = firmwareInfo;
    /** The chunk size the UI expects; -1 turns the chunk size toast off. */
    public final MutableLiveData<Integer> expectedSize = new MutableLiveData<>();

    // == upgrade service data
    public final MutableLiveData<StatusResult<UpgradeProgress, UpgradeError>> upgradeState = new MutableLiveData<>();
    /**
     * This is the same object as upgradeState, not a copy.
     */
    public final MutableLiveData<StatusResult<UpgradeProgress, UpgradeError>> resultData = upgradeState;
    /**
     * Each chunk size starts at 250 until the first onChunkSize for its target replaces it.
     */
    public final MutableLiveData<Integer> chunkSizeOne = new MutableLiveData<>(250);
    public final MutableLiveData<Integer> chunkSizeTwo = new MutableLiveData<>(250);
    public final MutableLiveData<Integer> chunkSizeZero = new MutableLiveData<>(250);
    public final MutableLiveData<Integer> upgradeStatus = new MutableLiveData<>(-1);
    public final MutableLiveData<UpgradeEvent> events = new MutableLiveData<>();

    public final ServiceHandle client;
    /**
     * The no-argument Handler binds to the Looper of the thread that creates the repository, so
     * every listener callback runs on that thread.
     */
    public final Handler handler = new Handler();
    public Uri uri = null;
    public final UpgradeObserver upgradeSubscriber = new UpgradeObserver() {
        @Override
        public void onChunkSize(final ValueSource target, final int size) {
            LogSwitch.i(true, TAG, "### onChunkSize/size=" + size + " ###");
            // the target's ordinal selects the chunk size to update
            int ordinal = target.ordinal();
            // An ordinal above 2 updates none of the three fields, but listeners below are still
            // told.
            if (ordinal == 0) {
                chunkSizeZero.postValue(size);
            } else if (ordinal == 1) {
                chunkSizeOne.postValue(size);
            } else if (ordinal == 2) {
                chunkSizeTwo.postValue(size);
            }

            // Each listener gets its own posted Runnable, so listeners run later on the handler's
            // thread, in list order, after this method has returned.
            if (listeners != null && listeners.size() > 0) {
                listeners.forEach(
                    listener -> {
                        final Runnable r = () -> {
                            listener.onChunkSize(target, size);
                        };
                        handler.post(r);
                    }
                );
            }
        }

        @Override
        public void onProgress(UpgradeProgress progress) {
            LogSwitch.i(true, TAG, "### UpgradeSubscribe/onProgress ###");
            // index 4 is the final progress report
            if (progress.index == 4)
                onUpgradeEnd(progress);
            else
                onUpgradeProgress(progress);
        }

        @Override
        public void onError(final UpgradeError error) {
            handleUpgradeError(TwsUpgradeRepository.this, error);
        }
    };

    /**
     * The end and error paths use postValue, but this path uses setValue, which LiveData allows
     * only on the main thread. Observers therefore see the new value before any listener Runnable
     * runs.
     */
    private void onUpgradeProgress(UpgradeProgress progress) {
        LogSwitch.l(true, TAG, "### onUpgradeProgress / progress=" + progress.percent + " ###");

        // Intermediate progress is wrapped with StatusResult.inProgress, while the final report
        // uses success. Listeners and observers tell the two apart by that status.
        final StatusResult<UpgradeProgress, UpgradeError> data = StatusResult.inProgress(progress);
        upgradeState.setValue(data);

        if (listeners != null && listeners.size() > 0) {
            listeners.forEach(
                    listener -> {
                        final Runnable r = () -> {
                            listener.onUpgradeProgress(data);
                        };
                        handler.post(r);
                    }
            );
        }
    }

    /**
     * Publishes the final upgrade progress.
     *
     * @param progress upgrade progress
     */
    private void onUpgradeEnd(UpgradeProgress progress) {
        LogSwitch.i(true, TAG, "### onUpgradeEnd ###");
        LogSwitch.l(true, TAG, "### onUpgradeEnd / progress=" + progress.percent);

        final StatusResult<UpgradeProgress, UpgradeError> data = StatusResult.success(progress);
        upgradeState.postValue(data);

        if (listeners != null && listeners.size() > 0) {
            listeners.forEach(
                    listener -> {
                        final Runnable r = () -> {
                            listener.onUpgradeEnd(data);
                        };
                        handler.post(r);
                    }
            );
        }
    }

    /**
     * This is static and takes the repository as a parameter, so UpgradeCallback can report task
     * failures through the same path as upgrade errors.
     */
    public static void handleUpgradeError(TwsUpgradeRepository repository, final UpgradeError error) {
        LogSwitch.j(true, TAG, "### onUpgradeError /  " + error.getDescription());

        LogSwitch.i(true, TAG, "### getPreviousUpgradeInfo ###");
        final StatusResult<UpgradeProgress, UpgradeError> result = repository.upgradeState.getValue();

        // The failure keeps the progress of the previous result, or null if there was none. For
        // example, an error after an in-progress report at 40% gives a failure that still carries
        // the 40% progress next to the error.
        final StatusResult<UpgradeProgress, UpgradeError> data = StatusResult.failure(result == null ? null : result.data, error);
        repository.upgradeState.postValue(data);

        if (repository.listeners != null && repository.listeners.size() > 0) {
            repository.listeners.forEach(
                    listener -> {
                        final Runnable r = () -> {
                            listener.onUpgradeError(data);
                        };
                        repository.handler.post(r);
                    }
            );
        }
    }

    /**
     * The field is public and not final, so it can be replaced or set to null; every use checks it
     * for null first.
     */
    public List<UpgradeListener> listeners = new ArrayList<>();

    /**
     * The constructor stores itself as the static instance, so building a repository directly also
     * replaces the one that getInstance returns.
     */
    public TwsUpgradeRepository(ServiceHandle handle) {
        LogSwitch.i(true, TAG, "### ZenvoTiaUpgradeRepository() ###");
        this.client = handle;
        instance = this;
        if (GaiaClientService.instance != null) {
            GaiaClientService.getPublicationManager().publish(upgradeSubscriber);
        }
    }

    /**
     * A null listener is ignored. Duplicates are not checked, so a listener added twice gets every
     * callback twice.
     */
    public void addListener(UpgradeListener listener) {
        if (listeners != null && listener != null) {
            LogSwitch.i(true, TAG, "### addRepositoryListener / + " + listener + " ###");
            listeners.add(listener);
        }
    }

    public void removeListener(UpgradeListener listener) {
        if (listeners != null && listener != null) {
            LogSwitch.j(true, TAG, "### delRepositoryListener / listener=" + listener + " ###");

            // List.remove drops only the first matching entry and returns false if the listener
            // was not registered.
            boolean result = listeners.remove(listener);
            LogSwitch.j(true, TAG, "### delRepositoryListener / isDel=" + result + " ###");
        }
    }

    /**
     * postValue can be called from any thread; if several events are posted before the main thread
     * runs, observers see only the last one.
     */
    public void postEvent(UpgradeEvent event) {
        events.postValue(event);
    }

    public void postEvent(FirmwareInfo info) {
        firmwareInfo.postValue(info);
    }

    /** Answers an upgrade confirmation through the GAIA client. */
    public void confirmUpgrade(Context context, UpgradeEvent confirmation, ConfirmationType option) {
        new DeferredAction(this, context, confirmation, option, 2).run();
    }

    /**
     * Implementers must handle chunk size, progress, end and error; the start and reset hooks are
     * optional.
     */
    public interface UpgradeListener {
        void onChunkSize(ValueSource target, int size);

        default void onUpgradeStart(StatusResult<UpgradeProgress, UpgradeError> data) {
        }

        /**
         * By default a reset is treated the same as a start.
         */
        default void onResetData(StatusResult<UpgradeProgress, UpgradeError> data) {
            onUpgradeStart(data);
        }

        void onUpgradeError(StatusResult<UpgradeProgress, UpgradeError> data);

        void onUpgradeEnd(StatusResult<UpgradeProgress, UpgradeError> data);

        void onUpgradeProgress(StatusResult<UpgradeProgress, UpgradeError> data);
    }

}
