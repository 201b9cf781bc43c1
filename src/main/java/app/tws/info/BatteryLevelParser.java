/*
 * Splits a battery string such as "L45R80" at its first 'R' into "45" and "80" and converts each
 * with SystemUtil.toIntOrZero, but only when the string has at least 6 characters.
 */
package app.tws.info;

import util.SystemUtil;

public final class BatteryLevelParser {
    public BatteryLevelParser(String str) {
        if (str.length() >= 6) {
            int indexOf = str.indexOf("R");
            String substring = str.substring(1, indexOf);
            SystemUtil.toIntOrZero(substring);
            int length = str.length();
            String substring2 = str.substring(indexOf + 1, length);
            SystemUtil.toIntOrZero(substring2);
        }
    }
}
