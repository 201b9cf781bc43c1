/*
 * Holds plain display fields for a battery card, such as titles, levels, codec name, volume, and
 * earbud and case visibility, text and icons, plus a lookup from a battery percentage to an icon
 * drawable. Visibility fields start as View.GONE.
 */
package app.battery;

import android.view.View;

import com.zenvotia.settings.app.R;

public final class BatteryIconData {

    public String title = "";
    public String subtitle = "";

    public int visibility = View.GONE;

    // Battery Left / Right
    public int batteryIcon;
    public int level;

    // Codec Info
    public String codecName = "";

    // Volume Bar 초기값
    public int volumeLevel;
    public int volumeIcon;

    public boolean connected;

    public int countVisibility = View.GONE;

    // What the battery card binding shows for the earbuds and the case
    public int leftEarbudIconVisibility;
    public int leftEarbudChargingIconVisibility;
    public int leftEarbudPercentVisibility;
    public int rightEarbudPercentVisibility;
    public String leftEarbudPercentText;
    public String rightEarbudPercentText;
    public int rightEarbudIconResId;
    public int caseIconResId;
    public String caseTitleText;
    public boolean enabled;

    /**
     * Delegates to batteryIconFor, so both return the same drawable.
     */
    public final int levelIcon(int level) {
        return batteryIconFor(level);
    }

    // Battery Icon 구하기
    public final int batteryIconFor(int level) {
        if( level > 99 ) return R.drawable.icon_home_battery_100;
        if( 90 <= level && 99 >= level ) return R.drawable.icon_home_battery_90;
        if( 80 <= level && 89 >= level ) return R.drawable.icon_home_battery_80;
        if( 70 <= level && 79 >= level ) return R.drawable.icon_home_battery_70;
        if( 60 <= level && 69 >= level ) return R.drawable.icon_home_battery_60;
        if( 50 <= level && 59 >= level ) return R.drawable.icon_home_battery_50;
        if( 40 <= level && 49 >= level ) return R.drawable.icon_home_battery_40;
        if( 30 <= level && 39 >= level ) return R.drawable.icon_home_battery_30;
        if( 20 <= level && 29 >= level ) return R.drawable.icon_home_battery_20;
        if( 10 <= level && 19 >= level ) return R.drawable.icon_home_battery_10;
        if( 1 <= level && 9 >= level ) return R.drawable.icon_home_battery_1;
        return R.drawable.icon_home_battery_0;
    }
}
