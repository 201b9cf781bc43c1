/*
 * Splash screen that goes full-screen, inflates its layout through data binding and hands off to
 * ZenvoTiaPrepareActivity via BaseActivity.startActivityDelayed with a 2000 delay. A Job is
 * created when the activity is constructed and cancelled in onDestroy.
 */
package com.zenvotia.settings.dev.ui;

import android.os.Bundle;
import android.view.View;
import android.view.Window;

import androidx.databinding.DataBindingUtil;
import androidx.navigation.fragment.LogSwitch;

import app.ui.BaseActivity;

import app.settings.binding.ZenvotiaActivitySplashBinding;

import kotlin.jvm.internal.Intrinsics;

import kotlinx.coroutines.Job;

public final class ZenvoTiaSplashActivity extends BaseActivity {
    public Job job;

    public ZenvoTiaSplashActivity() {

        job = LogSwitch.newJob(null, 1, null);
    }

    @Override
    public void onBackPressed() {
        // super is not called, so the back key only logs and does not close the splash screen.
        LogSwitch.j(true, "ZenvoTiaSplashActivity", "onBackPressed");
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        LogSwitch.i(true, "ZenvoTiaSplashActivity", "onCreate()");

        Window window = getWindow();
        Intrinsics.checkNotNullExpressionValue(window, "window");
        View decorView = window.getDecorView();
        Intrinsics.checkNotNullExpressionValue(decorView, "window.decorView");
        // 1280 is SYSTEM_UI_FLAG_LAYOUT_STABLE (256) plus SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN (1024),
        // which lets the layout extend behind the status bar.
        decorView.setSystemUiVisibility(1280);

        ZenvotiaActivitySplashBinding startBaseBinding = DataBindingUtil.setContentView(this, com.zenvotia.settings.app.R.layout.zenvotia_activity_splash);

        Class cls = ZenvoTiaPrepareActivity.class;
        // The next screen is launched from here, once the content view is set.
        startActivityDelayed(cls, 2000L);
    }

    @Override
    public void onDestroy() {
        LogSwitch.j(true, "ZenvoTiaSplashActivity", "onDestroy()");

        // The Job is cancelled before super.onDestroy; the null check covers a field cleared
        // elsewhere.
        Job job = this.job;
        if (job != null) {
            job.cancel(null);
        }
        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
        LogSwitch.j(true, "ZenvoTiaSplashActivity", "onPause()");
    }

    @Override
    public void onResume() {
        super.onResume();
        LogSwitch.l(true, "ZenvoTiaSplashActivity", "onResume()");
    }
}
