/*
 * Handles taps on a settings item as a hidden debug-mode switch. It keeps its tap count and
 * first-tap time in fields of the main setting fragment, so they persist between clicks. On
 * success it also sets LogSwitch.debugEnabled, refreshes the fragment's update button and shows
 * the debug info text.
 */
package app.settings.ui;

import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import kotlin.jvm.internal.Intrinsics;
import app.debug.ZenvoTiaEnvironment;
import app.settings.binding.ZenvotiaFragmentMainSettingBinding;

public final class DebugClickListener
        implements View.OnClickListener {

    public final ZenvoTiaMainSettingFragment fragment;

    public DebugClickListener(ZenvoTiaMainSettingFragment mainSettingFragment) {
        this.fragment = mainSettingFragment;
    }

    @Override
    public final void onClick(View view) {

        ZenvoTiaMainSettingFragment settingFragment = this.fragment;
        // A zero count starts a new sequence, so this tap's time opens the 2500 ms window.
        if (settingFragment.lastOpenTime == 0) {
            settingFragment.lastPressTime = System.currentTimeMillis();
        }

        this.fragment.lastOpenTime++;

        long currentTimeMillis = System.currentTimeMillis();
        ZenvoTiaMainSettingFragment mainSettingFragment = this.fragment;
        long elapsed = currentTimeMillis - mainSettingFragment.lastPressTime;

        // Ten taps within 2.5 seconds turn on debug mode.
        if (mainSettingFragment.lastOpenTime >= 10) {

            // Taps before the tenth are not timed. Example: a tenth tap at 2000 ms enables debug
            // mode, while a tenth tap at 3000 ms drops the count to 0 and the next tap restarts
            // timing. A successful count is not reset, so each further tap shows the toast again.
            if (elapsed <= 2500) {
                boolean debugMode = ZenvoTiaEnvironment.debugMode;

                Toast.makeText(mainSettingFragment.getContext(), !debugMode ? "Activate Debug Mode!!" : "Already Debug Mode!!", 0).show();

                ZenvoTiaEnvironment.debugMode = true;
                androidx.navigation.fragment.LogSwitch.debugEnabled = true;

                this.fragment.refreshUpdateButton();

                ZenvotiaFragmentMainSettingBinding binding = this.fragment.binding;
                if (binding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("mBinding");
                    throw null;
                }
                TextView infoDebug = binding.infoDebug;
                if (infoDebug != null) {
                    infoDebug.setVisibility(View.VISIBLE);
                }
            } else {

                mainSettingFragment.lastOpenTime = 0;
            }
        }
    }
}
