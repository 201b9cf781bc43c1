/*
 * Implemented by TapSettingFragment, which saves the new touch data and sends it.
 */
package app.tap;

/**
 * Told by the tap dialog when an option is picked: the radio's view id and the new touch data.
 */
public interface TapRadioListener {
    void onTapRadioClick(int id, String touchData);
}
