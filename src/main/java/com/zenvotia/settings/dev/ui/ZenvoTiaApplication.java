/*
 * Application subclass whose lifecycle callbacks call the superclass first and then write a tag
 * line through LogSwitch. getModelName logs and returns the process-wide static modelName.
 */
package com.zenvotia.settings.dev.ui;

import android.app.Application;
import android.content.res.Configuration;

import androidx.navigation.fragment.LogSwitch;

import kotlin.jvm.internal.Intrinsics;

public final class ZenvoTiaApplication extends Application {

    /**
     * Static and not assigned anywhere in this class, so it stays null until other code sets it,
     * and getModelName returns null in that case.
     */
    public static String modelName;

    /**
     * Companion has no members; its constructor ignores the LogSwitch argument, and null is passed
     * here.
     */
    public static final Companion Companion = new Companion(null);

    public static final class Companion {
        public Companion(LogSwitch marker) {
            super();
        }
    }

    public ZenvoTiaApplication() {}

    public final String getModelName() {
        final String stringBuilder = androidx.activity.ViewHelper.c("### getModelName ### ").append(modelName).toString();
        LogSwitch.i(true, "ZenvoTiaApplication", stringBuilder);
        return modelName;
    }

    /**
     * Only logs the flag; nothing is stored, so later calls see no change.
     */
    public final void setSkipDisconnect(boolean z) {
        LogSwitch.i(true, "ZenvoTiaApplication", "### setSkipDisconnect ### " + z);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        Intrinsics.checkNotNullParameter(newConfig, "newConfig");
        super.onConfigurationChanged(newConfig);
        LogSwitch.j(true, "ZenvoTiaApplication", "### onConfigurationChanged ###");
    }

    @Override
    public void onCreate() {
        super.onCreate();
        LogSwitch.j(true, "ZenvoTiaApplication", "### onCreate ###");
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        LogSwitch.j(true, "ZenvoTiaApplication", "### onLowMemory ###");
    }
    @Override
    public void onTerminate() {
        super.onTerminate();
        LogSwitch.j(true, "ZenvoTiaApplication", "### onTerminate ###");
    }
}
