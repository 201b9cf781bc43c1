/*
 * Holds the main EQ screen's preset state: a name resource for each of nine presets, with the last
 * three sharing one string. It also keeps a checked flag per preset, the selected index, and
 * custom and loaded flags.
 */
package app.eq;

import com.zenvotia.settings.app.R;

public final class EqViewData {

	public int[] presetNameResIds = {
		R.string.main_eq_natural_eng,
		R.string.main_eq_balance_eng,
		R.string.main_eq_low_eng,
		R.string.main_eq_high_eng,
		R.string.main_eq_voice_eng,
		R.string.main_eq_movie_eng,
		R.string.main_eq_custom,
		R.string.main_eq_custom,
		R.string.main_eq_custom
	};
	public boolean[] presetChecked = {false, false, false, false, false, false, false, false, false};
	public int selectedIndex;
	public boolean custom;

	public final boolean isCustom() {
		return custom;
	}

	public boolean loaded;
}
