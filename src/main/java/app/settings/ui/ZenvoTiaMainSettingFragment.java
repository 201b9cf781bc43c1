/*
 * Holds the settings page's shared fields so that listener classes can read and change them. These
 * are its binding, the reset dialog, the press and open times, and the factory reset state. It
 * also declares refreshUpdateButton for the concrete page to implement.
 */
package app.settings.ui;

import app.dialog.MessageDialog;
import app.main.ZenvoTiaInfoFragment;
import app.settings.binding.ZenvotiaFragmentMainSettingBinding;

/**
 * The settings page's state as DebugClickListener and ResetClickListener reach it; the page itself
 * is MainSettingFragment.
 */
public abstract class ZenvoTiaMainSettingFragment extends ZenvoTiaInfoFragment {
    public static final Companion COMPANION = new Companion();
    public static final String TAG = "MainSettingFragment";

    public ZenvotiaFragmentMainSettingBinding binding;

    /** Reset Dialog */
    public MessageDialog resetTask;

    /**
     * These time fields are not written in this class, and neither are the other instance fields.
     */
    public long lastPressTime;
    public int lastOpenTime;

    // 0: none, 1: reset started, 2: reset succeeded
    public int factoryResetState;

    public abstract void refreshUpdateButton();

    public static final class Companion {
    }
}
