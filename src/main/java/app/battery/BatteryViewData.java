/*
 * Plain state object the battery layout binds to; BatteryFragment and its observers write its
 * fields and then invalidate the binding. It also maps levels to battery icons and priority slots
 * to label resources.
 */
package app.battery;

import android.view.View;

import com.zenvotia.settings.app.R;

public final class BatteryViewData {

    // Device Model Name
    public String modelName = "";

    // Battery Left / Right L/R 구분 없음
    public String batteryText = "";
    public int batteryIcon;
    public int leftVisibility = View.GONE;
    public int rightVisibility;

    public boolean bothConnected;

    // Codec Info
    public String codecName = "aptX Adaptive";

    // Volume Bar 초기값
    public int volumeLevel;
    public int volumeIcon = R.drawable.icon_volume_low;
    /**
     * One entry per priority radio, read by index 0 to 2.
     */
    public int[] priorityOrder = new int[]{1, 2, 3};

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

    /**
     * index must be 0 to 2 or the array access throws; the default case sits above case 0, so
     * unknown values yield type_00, and the default order gives type_01 for index 0.
     */
    public final int priorityTextRes(int index) {
        switch (priorityOrder[index]) {
            default:
            case 0:
                return R.string.main_order_priority_type_00;
            case 1:
                return R.string.main_order_priority_type_01;
            case 2:
                return R.string.main_order_priority_type_02;
            case 3:
                return R.string.main_order_priority_type_03;
        }
    }
}
