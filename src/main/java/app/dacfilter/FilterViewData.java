/*
 * Holds the data behind one radio-style option list: an array of string resource ids to show, a
 * parallel array of checked flags and one enabled flag. The constructor picks the list from kind:
 * 0 gives four DAC filters, 1 seven power-off times, 2 five languages and 3 two USB audio classes.
 * Every accessor and setter switches on kind, yet each branch does the same thing, so kind only
 * matters at construction. Callers pick one option by calling clearChecked and then setChecked for
 * one index; getChecked returns the live array, so writes through it change this object.
 */
package app.dacfilter;

import com.zenvotia.settings.app.R;

public final class FilterViewData
{
    // region Constants

    public final int kind;

    // endregion Constants

    // region Fields

    public int[] titles;
    /**
     * Parallel to titles: checked[i] marks titles[i], and the two arrays keep the same length
     * because no method resizes them.
     */
    public boolean[] checked;
    /**
     * One flag for the whole list, not one per option.
     */
    public boolean enabled;

    // endregion Fields

    // region Properties

    public final int[] getTitles()
    {
        // Every case returns the same field, so the result never depends on kind.
        switch (kind)
        {
            case 0:
                {
                    return titles;
                }
            case 1:
                {
                    return titles;
                }
            case 2:
                {
                    return titles;
                }
            case 3:
                {
                    return titles;
                }
        }
        return titles;
    }

    public final boolean[] getChecked()
    {
        switch (kind)
        {
            case 0:
                {
                    return checked;
                }
            case 1:
                {
                    return checked;
                }
            case 2:
                {
                    return checked;
                }
            case 3:
                {
                    return checked;
                }
        }
        return checked;
    }

    public boolean isEnabled()
    {
        switch (kind)
        {
            case 0:
                {
                    return enabled;
                }
            case 1:
                {
                    return enabled;
                }
            case 2:
                {
                    return enabled;
                }
            case 3:
                {
                    return enabled;
                }
        }
        return enabled;
    }

    // endregion Properties

    // region Constructor

    public FilterViewData(int kind)
    {
        // Any kind without its own list shows the DAC filter choices
        int[] filterS = {R.string.main_dac_filter_01, R.string.main_dac_filter_02,
                R.string.main_dac_filter_03, R.string.main_dac_filter_04};
        titles = filterS;
        // Four flags to match the four default titles; a kind outside 0 to 3 keeps both arrays.
        checked = new boolean[]{false, false, false, false};
        enabled = true;

        this.kind = kind;

        // Each case replaces both arrays with new ones of equal length, so titles and checked
        // never differ in size.
        switch (kind)
        {
            case 0:
            {
                int filterF[] ={
                        R.string.main_dac_filter_01, R.string.main_dac_filter_02,
                        R.string.main_dac_filter_03, R.string.main_dac_filter_04
                };
                titles = filterF;
                boolean checkedF[] = {false, false, false, false};
                checked = checkedF;
                enabled = true;
                break;
            }
            case 1:
            {
                // Seven titles here, matched by seven flags below.
                int timeS[] = {
                        R.string.main_power_off_time_01, R.string.main_power_off_time_02,
                        R.string.main_power_off_time_03, R.string.main_power_off_time_04,
                        R.string.main_power_off_time_05, R.string.main_power_off_time_06,
                        R.string.main_power_off_time_07,
                };
                titles = timeS;
                boolean checkedT[] = {false, false, false, false, false, false, false};
                checked = checkedT;
                enabled = true;
                break;
            }
            case 2:
            {
                int langS[] = {
                        R.string.main_setting_language_kor, R.string.main_setting_language_eng,
                        R.string.main_setting_language_japan, R.string.main_setting_language_china,
                        R.string.main_setting_language_auto,
                };
                titles = langS;
                boolean checkedL[] = {false, false, false, false, false};
                checked = checkedL;
                enabled = true;
                break;
            }
            case 3:
            {
                int audioS[] = {
                        R.string.main_usb_audio_class_1_0, R.string.main_usb_audio_class_2_0,
                };
                titles = audioS;
                boolean checkedA[] = {false, false};
                checked = checkedA;
                enabled = true;
                break;
            }
        }
    }

    // endregion Constructor

    // region Public methods

    public final void clearChecked()
    {
        switch (kind)
        {
            case 0:
                {
                    // Resets every flag in place; the array keeps its length and identity, so an
                    // array handed out by getChecked sees the change.
                    for (int i = 0, length = checked.length; i < length; i++)
                    {
                        checked[i] = false;
                    }
                    break;
                }
            case 1:
                {
                    for (int i = 0, length = checked.length; i < length; i++)
                    {
                        checked[i] = false;
                    }
                    break;
                }
            case 2:
                {
                    for (int i = 0, length = checked.length; i < length; i++)
                    {
                        checked[i] = false;
                    }
                    break;
                }
            default:
                {
                    for (int i = 0, length = checked.length; i < length; i++)
                    {
                        checked[i] = false;
                    }
                    break;
                }
        }
    }

    public final void setChecked(int index, boolean value)
    {
        switch (kind)
        {
            case 0:
                {
                    // The index is not checked here: it must lie from 0 to checked.length - 1, for
                    // example 0 or 1 when kind is 3, or ArrayIndexOutOfBoundsException is thrown.
                    checked[index] = value;
                    break;
                }
            case 1:
                {
                    checked[index] = value;
                    break;
                }
            case 2:
                {
                    checked[index] = value;
                    break;
                }
            default:
                {
                    checked[index] = value;
                    break;
                }
        }
    }

    /**
     * Kinds 2 and 3 fall into default, which sets the same field as the other cases.
     */
    public void setEnabled(boolean enabled)
    {
        switch (kind)
        {
            case 0:
                {
                    this.enabled = enabled;
                    break;
                }
            case 1:
                {
                    this.enabled = enabled;
                    break;
                }
            default:
                {
                    this.enabled = enabled;
                    break;
                }
        }
    }

    /** The names UacModeObserver uses for clearChecked and setEnabled. */
    public final void clearSelection()
    {
        clearChecked();
    }

    /**
     * Delegates straight to setEnabled, adding no behaviour of its own.
     */
    public final void setOptionsEnabled(boolean enabled)
    {
        setEnabled(enabled);
    }

    // endregion Public methods
}
