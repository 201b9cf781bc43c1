/*
 * Holds the values both tap layouts bind to and turns the touch data string into option text ids.
 * setChecked records the gesture and a check mark, and getTextRes serves the four rows of the
 * settings screen.
 */
package app.tap;

import com.zenvotia.settings.app.R;

/**
 * View state of the tap dialog (ZenvotiaFragmentMainTapDialogBindingImpl) and of the tap settings screen
 * (ZenvotiaFragmentMainTapSettingBindingImpl). Each gesture offers two options on each earbud.
 */
public class TapState {
    /** 2 = double tap, 3 = triple tap. */
    public int groupIndex = 2;
    public boolean enabled;

    /** The dialog's checked marks per earbud; the binding reads them as first/secondGroupChecked. */
    public final boolean[] leftChecked = new boolean[2];
    public final boolean[] rightChecked = new boolean[2];
    /**
     * These are aliases, not copies: each name points to the same array, so a mark set through
     * setChecked shows under either name.
     */
    public final boolean[] firstGroupChecked = leftChecked;
    public final boolean[] secondGroupChecked = rightChecked;

    /** The earbud's touch data (see TapInfo), shown by the settings screen. */
    public String touchData = "";

    /** side 0 = left, 1 = right; index 0 or 1 = the option. */
    public void setChecked(int group, int side, int index, boolean checked) {
        groupIndex = group;
        (side == 0 ? leftChecked : rightChecked)[index] = checked;
    }

    /** Text of option index of the current gesture; both earbuds offer the same two. */
    public int getOptionTextId(int side, int index) {
        return optionText(groupIndex, index);
    }

    /** Text of the option chosen for i = 0 left double, 1 right double, 2 left triple, 3 right triple tap. */
    public int getTextRes(int i) {
        // Maps the row to its digit position in touchData. For example, touchData L21L31R22R31
        // with i = 1 gives position 8 and digit 2. That makes index 1, which for a double tap is
        // the button_02 text.
        int position = new int[]{2, 8, 5, 11}[i];
        int index = 0;
        // Any other digit, and null or too-short data, falls back to the first option.
        if (touchData != null && touchData.length() > position && touchData.charAt(position) == '2') {
            index = 1;
        }
        return optionText(i < 2 ? 2 : 3, index);
    }

    /**
     * Double tap offers texts 01 and 02, and triple tap offers 02 and 03, so text 02 belongs to
     * both gestures. Any group other than 3 is treated as a double tap.
     */
    private static int optionText(int group, int index) {
        if (group == 3) {
            return index == 0 ? R.string.user_guide_button_02_body : R.string.user_guide_button_03_body;
        }
        return index == 0 ? R.string.user_guide_button_01_body : R.string.user_guide_button_02_body;
    }
}
