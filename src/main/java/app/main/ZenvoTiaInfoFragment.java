/*
 * Base fragment that tracks the earbuds' connection state and the left and right levels from an
 * InformationViewModel shared with its activity. onAttach picks up the host as a FetchDataCallback
 * for sending commands. onCreate first seeds the stored state from the view model's current data
 * and then registers ConnectStateObserver and ModelInfoObserver. Each connection update reaches
 * subclasses through onDataUpdated and onConnectStateChanged, then updateConnectionEvent, before
 * the observer overwrites the stored fields. getConnectedDeviceCount derives its count from those
 * stored fields.
 */
package app.main;

import android.content.Context;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import bluetooth.ConnectionState;
import kotlin.jvm.internal.Intrinsics;
import information.InformationData;
import information.InformationViewModel;

public class ZenvoTiaInfoFragment extends Fragment {
    public static final String TAG = ZenvoTiaInfoFragment.class.getSimpleName();
    /**
     * Always true, so every log call in this class that passes it is enabled.
     */
    public final boolean enableLog = true;

    public InformationViewModel viewModel;
    /**
     * The levels are written in onCreate and by ConnectStateObserver, after the hooks for each
     * update have run.
     */
    public int leftCount;
    public int rightCount;
    public String modelName;

    public FetchDataCallback fetchDataCallback;

    /**
     * Throws when the host context did not implement FetchDataCallback when onAttach ran, or when onAttach has
     * not run yet.
     */
    public final FetchDataCallback getFetchDataCallback() {
        FetchDataCallback fetchDataCallback = this.fetchDataCallback;
        if (fetchDataCallback != null)
            return fetchDataCallback;
        else
            Intrinsics.throwUninitializedPropertyAccessException("mFetchDataCallback");
        throw null;
    }

    /**
     * Checks the state for null, then forwards to updateConnectionEvent, so a subclass can
     * override either one; the base versions of both do nothing.
     */
    public void onConnectStateChanged(ConnectionState connected, int leftCount, int rightCount) {
        Intrinsics.checkNotNullParameter(connected, "connected");
        updateConnectionEvent(connected, leftCount, rightCount);
    }

    /** The same hook under the name some screens override (FactoryTestFragment). */
    public void updateConnectionEvent(ConnectionState connected, int leftCount, int rightCount) {
    }

    /**
     * ConnectStateObserver calls this with the full data before the stored state changes.
     */
    public void onDataUpdated(InformationData information) {

    }

    @Override
    public void onAttach(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        super.onAttach(context);
        // A host that does not implement the interface leaves the field null.
        if (context instanceof FetchDataCallback) {
            fetchDataCallback = (FetchDataCallback) context;
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Scoped to the owner returned by requireActivity(), so fragments that share that owner share one
        // InformationViewModel.
        ViewModel viewModelProvider = new ViewModelProvider(requireActivity()).get(InformationViewModel.class);
        Intrinsics.checkNotNullExpressionValue(viewModelProvider, "ViewModelProvider(requir\u2026ionViewModel::class.java]");
        InformationViewModel viewModel = (InformationViewModel) viewModelProvider;
        this.viewModel = viewModel;
        // When the view model already holds data, a count asked for before the first delivery uses
        // it; otherwise the state stays DISCONNECTED with both counts at 0.
        InformationData viewData2 = viewModel.getInformationViewData();
        if (viewData2 != null) {
            ConnectionState connectionState = viewData2.connectionState;
            Intrinsics.checkNotNullExpressionValue(connectionState, "it.connectState");
            this.connectState = connectionState;
            this.leftCount = viewData2.leftLevel;
            rightCount = viewData2.rightLevel;
        }
        InformationViewModel viewModel2 = this.viewModel;
        if (viewModel2 != null) {
            // Both observers take this fragment as their lifecycle owner.
            viewModel2.observeInformation(this, new ConnectStateObserver<>(this));
            InformationViewModel viewModel3 = this.viewModel;
            if (viewModel3 != null) {
                viewModel3.modelInfoLiveData.observe(this, new ModelInfoObserver<>(this));
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("mZenvoTiaInformationViewModel");
                throw null;
            }
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("mZenvoTiaInformationViewModel");
            throw null;
        }
    }

    /**
     * Starts as DISCONNECTED, so the count is 0 until connection data arrives.
     */
    public ConnectionState connectState = ConnectionState.DISCONNECTED;

    /**
     * Counts each side whose level is above zero, but only in CONNECTED state: CONNECTED with left
     * 80 and right 0 gives 1, and any other state gives 0 whatever the levels.
     */
    public final int getConnectedDeviceCount() {
        int i = 0;
        if (connectState != null && connectState == ConnectionState.CONNECTED) {
            i = 0 + ((leftCount > 0) ? 1 : 0) + ((rightCount > 0) ? 1 : 0);
        }
        androidx.navigation.fragment.LogSwitch.i(enableLog, TAG, "getCountConnectedDevice count: " + i);
        return i;
    }

    /**
     * Throws if called before onCreate has assigned the view model.
     */
    public final InformationViewModel getViewModel() {
        InformationViewModel viewModel = this.viewModel;
        if (viewModel != null)
            return viewModel;
        else
            Intrinsics.throwUninitializedPropertyAccessException("mZenvoTiaInformationViewModel");
        throw null;
    }

    /**
     * Implemented by the host activity (ZenvoTiaMainActivity). sendCommand goes to
     * onStep(command, payload).
     */
    public interface FetchDataCallback {
        boolean isReady();
        void onComplete();
        void onRetry();
        void onStep(int step);

        boolean isUpgradeProgress();

        void onStep(int command, String payload);

        void setSettingsReset(int state);

        default void sendCommand(int command, String payload) {
            onStep(command, payload);
        }
    }
}
