/*
 * Holds the view state of a ten-band EQ: a string resource and a 0 to 10 level for each band, plus
 * a changed flag. formatGain prints a band's level as a signed step.
 */
package app.eq;

import com.zenvotia.settings.app.R;

import java.util.Arrays;

public final class EqGainFormatter {
	public int[] eqNameResIds = {
		R.string.main_custom_eq_32,
		R.string.main_custom_eq_64,
		R.string.main_custom_eq_125,
		R.string.main_custom_eq_250,
		R.string.main_custom_eq_500,
		R.string.main_custom_eq_1k,
		R.string.main_custom_eq_2k,
		R.string.main_custom_eq_4k,
		R.string.main_custom_eq_8k,
		R.string.main_custom_eq_16k
	};
	public boolean changed;
	// Band levels from 0 to 10; formatGain shows them as -5 to 5
	public int[] gains = {5, 5, 5, 5, 5, 5, 5, 5, 5, 5};

	public final String formatGain(int eqIndex) {
		String format = "%d";
		int gain = gains[eqIndex];
		int level = 0;
		// Levels map to the level minus 5, so 0 prints -5 and 10 prints 5; a level of 5 and any
		// value outside 0 to 10 fall through and print 0.
		switch (gain) {
			case 0:
				level = -5;
				break;
			case 1:
				level = -4;
				break;
			case 2:
				level = -3;
				break;
			case 3:
				level = -2;
				break;
			case 4:
				level = -1;
				break;
			case 6:
			case 7:
			case 8:
			case 9:
			case 10:
				level = (gain - 5);
				break;
		}
		Object[] args = new Object[1];
		args[0] = level;
		return String.format(format, Arrays.copyOf(args, 1));
	}
}
