/*
 * Gates entry to the app. onCreate shows the layout, wires the button and tries openNextScreen at
 * once. If permissions are missing, openNextScreen returns and the screen waits.
 * startBtPairingAndService requests the missing permissions, and onRequestPermissionsResult tries
 * openNextScreen again. Once permissions are granted, the service is started for a paired device
 * before the next activity opens.
 */
package com.zenvotia.settings.dev.ui;

import android.Manifest;
import android.bluetooth.BluetoothDevice;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;

import androidx.databinding.DataBindingUtil;
import androidx.navigation.fragment.LogSwitch;

import app.settings.binding.ZenvotiaActivityPrepareBinding;
import app.ui.BaseActivity;
import app.ui.PrepareClickListener;

import com.zenvotia.settings.dev.service.ZenvoTiaService;
import com.zenvotia.settings.dev.ui.guide.setting.ZenvoTiaSettingGuideActivity;

import util.BluetoothUtil;

/**
 * Between the splash and the main screen: asks for the runtime permissions, then opens the main
 * screen for the paired earbud, or the setting guide when none is paired and connected.
 */
public final class ZenvoTiaPrepareActivity extends BaseActivity {
    private static final String TAG = "ZenvoTiaPrepareActivity";
    private static final int REQUEST_PERMISSIONS = 100;

    private static String[] requiredPermissions() {
        // BLUETOOTH_CONNECT is a runtime permission only from API 31, so older versions require
        // nothing.
        return Build.VERSION.SDK_INT >= 31 ? new String[] {Manifest.permission.BLUETOOTH_CONNECT} : new String[0];
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        LogSwitch.i(true, TAG, "onCreate()");
        ZenvotiaActivityPrepareBinding binding = DataBindingUtil.setContentView(this, com.zenvotia.settings.app.R.layout.zenvotia_activity_prepare);
        binding.button.setOnClickListener(new PrepareClickListener(this));
        openNextScreen();
    }

    /** Asks for the permissions that are not granted yet. */
    public void startBtPairingAndService() {
        if (!hasPermissions(this, requiredPermissions())) {
            // The answer arrives in onRequestPermissionsResult under code 100.
            requestPermissions(requiredPermissions(), REQUEST_PERMISSIONS);
        }
    }

    /** With the permissions granted, opens the main screen or the setting guide. */
    public void openNextScreen() {
        // Reached both on create and after a permission answer. While permissions are missing, it
        // returns each time without navigating.
        if (!hasPermissions(this, requiredPermissions())) {
            LogSwitch.i(true, TAG, "openNextScreen / permissions missing");
            return;
        }
        BluetoothDevice device = BluetoothUtil.getPairedBluetoothDevice();
        LogSwitch.i(true, TAG, "openNextScreen / device=" + device);
        if (device != null) {
            // the service makes the GAIA client and repositories the main screen observes
            startService(new Intent(this, ZenvoTiaService.class));
        }
        // With no paired device, no service is started and the setting guide opens instead.
        launchActivity(device != null ? ZenvoTiaMainActivity.class : ZenvoTiaSettingGuideActivity.class);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == REQUEST_PERMISSIONS) {
            // The check is repeated rather than read from grantResults. If the permission was
            // denied, openNextScreen logs and returns, and the screen stays.
            openNextScreen();
        }
    }
}
