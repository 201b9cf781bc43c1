package app.main;

import android.content.Context;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import bluetooth.ConnectionState;
import checks.Guards;
import information.InformationData;
import information.InformationViewModel;

/**
 * Keeps the last known connection state and the level for each side, so getConnectedDeviceCount
 * can answer between updates.
 */
public class ZenvoTiaInfoFragment extends Fragment {
    public static final String TAG = ZenvoTiaInfoFragment.class.getSimpleName();
    public final boolean enableLog = true;

    public InformationViewModel viewModel;
    public int leftCount;
    public int rightCount;
    public String modelName;

    public FetchDataCallback fetchDataCallback;

    /**
     * Throws when the host context did not implement FetchDataCallback when P ran, or when P has
     * not run yet.
     */
    public final FetchDataCallback getFetchDataCallback() {
        FetchDataCallback fetchDataCallback = this.fetchDataCallback;
        if (fetchDataCallback != null)
            return fetchDataCallback;
        else
            Guards.throwUninitialized("mFetchDataCallback");
        throw null;
    }

    public void onConnectStateChanged(ConnectionState connected, int leftCount, int rightCount) {
        Guards.checkNotNullParameter(connected, "connected");
    }

    /**
     * ConnectStateObserver calls this before it overwrites connectState, leftCount and rightCount,
     * so overrides still see the previous values.
     */
    public void onDataUpdated(InformationData information) {

    }

    @Override
    public void P(Context context) {
        Guards.checkNotNullParameter(context, "context");
        super.P(context);
        // A host that is not a FetchDataCallback leaves the field null, and getFetchDataCallback
        // then throws.
        if (context instanceof FetchDataCallback) {
            fetchDataCallback = (FetchDataCallback) context;
        }
    }

    @Override
    public void V() {
        G = true;
    }

    @Override
    public void R(Bundle bundle) {
        super.R(bundle);
        // Scoped to the owner returned by l0(), so fragments that share that owner share one
        // InformationViewModel.
        ViewModel viewModelProvider = new ViewModelProvider(l0()).get(InformationViewModel.class);
        Guards.checkNotNullExpression(viewModelProvider, "ViewModelProvider(requir\u2026ionViewModel::class.java]");
        InformationViewModel viewModel = (InformationViewModel) viewModelProvider;
        this.viewModel = viewModel;
        // Seeds state from data already cached before observing starts, so the counts are right
        // before the first callback.
        InformationData viewData2 = viewModel.getInformationViewData2();
        if (viewData2 != null) {
            ConnectionState connectionState = viewData2.connectionState;
            Guards.checkNotNullExpression(connectionState, "it.connectState");
            this.connectState = connectionState;
            this.leftCount = viewData2.leftLevel;
            rightCount = viewData2.rightLevel;
        }
        InformationViewModel viewModel2 = this.viewModel;
        if (viewModel2 != null) {
            viewModel2.observeInformation(this, new ConnectStateObserver<>(this));
            InformationViewModel viewModel3 = this.viewModel;
            if (viewModel3 != null) {
                viewModel3.modelInfoLiveData.e(this, new ModelInfoObserver<>(this));
            } else {
                Guards.throwUninitialized("mZenvoTiaInformationViewModel");
                throw null;
            }
        } else {
            Guards.throwUninitialized("mZenvoTiaInformationViewModel");
            throw null;
        }
    }

    /**
     * Starts as DISCONNECTED, so the connected count is 0 until data arrives.
     */
    public ConnectionState connectState = ConnectionState.DISCONNECTED;

    /**
     * Counts a side only while CONNECTED and only when its level is above 0. For example, left 80
     * and right 0 give 1.
     */
    public final int getConnectedDeviceCount() {
        int i = 0;
        if (connectState != null && connectState == ConnectionState.CONNECTED) {
            i = 0 + ((leftCount > 0) ? 1 : 0) + ((rightCount > 0) ? 1 : 0);
        }
        androidx.navigation.fragment.c_2.i(enableLog, TAG, "getCountConnectedDevice count: " + i);
        return i;
    }

    public final InformationViewModel getViewModel() {
        InformationViewModel viewModel = this.viewModel;
        if (viewModel != null)
            return viewModel;
        else
            Guards.throwUninitialized("mZenvoTiaInformationViewModel");
        throw null;
    }

    public interface FetchDataCallback {
        boolean isCancelled();
        boolean isReady();
        void onComplete();
        void onError(int errorCode, String errorMessage);
        void onProgress(int progress);
        void onRetry();
        void onStep(int step);
    }
}
