/*
 * Receives each InformationData from the view model and passes it to the info fragment. It logs
 * the new values against the stored ones, calls the fragment's two update hooks, and only then
 * overwrites the stored connection state and levels.
 */
package app.main;

import androidx.lifecycle.Observer;

import bluetooth.ConnectionState;
import kotlin.jvm.internal.Intrinsics;
import information.InformationData;

import java.util.Objects;

public final class ConnectStateObserver<T> implements Observer {
    public ConnectStateObserver(final ZenvoTiaInfoFragment fragment) {
        this.fragment = fragment;
    }

    public final ZenvoTiaInfoFragment fragment;

    @Override
    public void onChanged(Object obj) {
        // A value of any other type throws ClassCastException; a null value fails the parameter
        // check on the next line.
        InformationData data = (InformationData) obj;
        Intrinsics.checkNotNullParameter(data, "data");
        ZenvoTiaInfoFragment fragment = this.fragment;
        Objects.requireNonNull(fragment);
        ConnectionState connectionState = data.connectionState;
        int left = data.leftLevel;
        int right = data.rightLevel;
        String ambient = data.ambient;
        // Each pair is printed as new=>stored, so a left level falling from 60 to 40 logs as
        // "left: 40=>60".
        androidx.navigation.fragment.LogSwitch.i(fragment.enableLog, ZenvoTiaInfoFragment.TAG, "updateViewModel connect: " + connectionState + "=>" + fragment.connectState + " / left: " + left + "=>" + fragment.leftCount + ", right: {" + right + "}=>" + fragment.rightCount + " / anc=1 / ambient=" + ambient + " / gain=255 ");
        // Both hooks run before the fields below change, so an override can compare its parameters
        // with connectState, leftCount and rightCount, which still hold the previous values.
        fragment.onDataUpdated(data);
        Intrinsics.checkNotNullExpressionValue(connectionState, "connectionState");
        fragment.onConnectStateChanged(connectionState, left, right);
        ConnectionState connectState = data.connectionState;
        Intrinsics.checkNotNullExpressionValue(connectState, "it.connectState");
        fragment.connectState = connectState;
        fragment.leftCount = data.leftLevel;
        fragment.rightCount = data.rightLevel;
    }
}
