/*
 * Mutable state of one earbud pair, filled and reposted by TwsDeviceInformationRepository; most
 * settings keep the raw string the device sent, with defaults such as "1" until the first update.
 */
package app.tws.info;

import earbud.EarSide;

public class TwsDeviceInfo {
    public EarSide earbudPosition = null;
    public String serialNumber = null;
    public String secondarySerialNumber = null;
    public String variantName = null;
    public String batteryData = null;
    /**
     * Parsed from batteryData: "L45R80" gives 45 here and 80 in rightBattery.
     */
    public int leftBattery = 0;
    public int rightBattery = 0;
    public String ambientState = "1";
    public String featureFlagB = null;
    public String earbudVersion = null;
    public String featureFlagC = null;
    public String ambientLevel = "1";
    public String ambientGain = "1";
    public String featureFlagD = null;
    public String featureFlagE = "1";
    public String featureFlagF = "1";
    public String featureFlagG = "1";
    public String featureFlagH = "1";
    public String featureFlagI = "10";
    public String featureFlagJ = "1";
    public String featureFlagK = "0";
    public String extraData;
    public String batteryLevels = "L00R00";
}
