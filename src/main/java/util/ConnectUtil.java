/*
 * Decides whether the connected earbuds should be offered a firmware update. It reads the latest
 * firmware from TwsUpgradeRepository's live value and the device state from
 * TwsDeviceInformationRepository; both are static instances that may be unset. It answers true
 * only when both are present, each earbud reports a battery level of at least 30, both version
 * strings are non-empty and differ, and a model-specific numeric comparison says the device is
 * behind. Every other path, including parse failures, logs and returns false.
 */
package util;

import android.content.Context;

import app.firmware.FirmwareInfo;
import app.firmware.TwsUpgradeRepository;
import app.tws.info.TwsDeviceInfo;
import app.tws.info.TwsDeviceInformationRepository;

import com.zenvotia.settings.dev.ui.ZenvoTiaApplication;

public final class ConnectUtil {
   public static final Companion Companion = new Companion(null);

   /** The settings page's call, with isShowToast left at its default (true). */
   public static boolean isDeviceUpgradeAvailable(Context context) {
      // Mask 2 marks isShowToast as not supplied, so the false passed here is replaced by true.
      return Companion.isDeviceUpgradeAvailable$default(Companion, context, false, 2);
   }

   public static final class Companion {
      public Companion(androidx.navigation.fragment.LogSwitch marker) {
      }

      /**
       * The companion argument is unused; the result depends only on the context, the resolved
       * isShowToast flag and the two repositories.
       */
      public static boolean isDeviceUpgradeAvailable$default(Companion companion, Context context, boolean isShowToast, int mask) {
         // isShowToast defaults to true when bit 2 of mask is set
         if ((mask & 2) != 0) {
            isShowToast = true;
         }

         // A null context skips all checks and returns false.
         if (context != null) {
            boolean isNetWork = SystemUtil.isNetworkEnabled(context);
            // With isShowToast true a network connection is required, and with false the network
            // state is ignored. For example, the settings-page call (true) on a device with no
            // active network returns false without reading firmware data.
            if (!isShowToast || isNetWork) {
               androidx.navigation.fragment.LogSwitch.l(true, "ZenvoTiaConnectUtil", "isDeviceUpgradeCheck() 01");
               FirmwareInfo firmwareData = null;
               TwsUpgradeRepository firmwareDataRepository = TwsUpgradeRepository.instance;
               if (firmwareDataRepository != null) {
                  firmwareData = firmwareDataRepository.firmwareInfo.getValue();
               }

               TwsDeviceInfo deviceInfo = null;
               TwsDeviceInformationRepository deviceInfoRepository = TwsDeviceInformationRepository.instance;
               if (deviceInfoRepository != null) {
                  deviceInfo = deviceInfoRepository.getDeviceInfo();
               }

               if (firmwareData != null && deviceInfo != null) {
                  int battLeft = deviceInfo.leftBattery;
                  int battRight = deviceInfo.rightBattery;
                  String currentVersion = deviceInfo.featureFlagB;
                  String earbudVersion = deviceInfo.earbudVersion;
                  String latestVersion = firmwareData.version;
                  String information = firmwareData.name;
                  androidx.navigation.fragment.LogSwitch.l(
                     true,
                     "ZenvoTiaConnectUtil",
                     androidx.activity.ViewHelper.c("isDeviceUpgradeCheck() / battery=").append(deviceInfo.batteryData)
                        .append(" / cur=").append(currentVersion).append(" / lat=").append(latestVersion)
                        .append(" / model=").append(earbudVersion).append(" / upmodel=").append(information).toString()
                  );
                  // Battery example: left 45 and right 29 fails, because both must be 30 or more.
                  // Equal version strings mean no update, so no parsing happens.
                  if (battLeft >= 30 && battRight >= 30
                        && currentVersion != null && currentVersion.length() != 0
                        && latestVersion != null && latestVersion.length() != 0
                        && !currentVersion.equals(latestVersion)) {
                     androidx.navigation.fragment.LogSwitch.l(
                        true,
                        "ZenvoTiaConnectUtil",
                        "isDeviceUpgradeCheck() currentVersion: " + currentVersion + " latestVersion: " + latestVersion + " is different!!"
                     );

                     // The device info is read again from the repository here. The model name
                     // comes from its earbudVersion and falls back to the application's model
                     // name.
                     deviceInfoRepository = TwsDeviceInformationRepository.instance;
                     if (deviceInfoRepository != null) {
                        deviceInfo = deviceInfoRepository.getDeviceInfo();
                     } else {
                        deviceInfo = null;
                     }

                     String modelName = null;
                     if (deviceInfo != null) {
                        modelName = deviceInfo.earbudVersion;
                     }
                     if (modelName == null) {
                        modelName = (new ZenvoTiaApplication()).getModelName();
                     }

                     try {
                        float curVer;
                        float latestVer;
                        boolean needUpdate;
                        // This model and the next use a strict less-than, so a device ahead of the
                        // latest release is not flagged.
                        if (modelName != null && modelName.equals("AK UW100MKII")) {
                           curVer = Float.parseFloat(currentVersion);
                           latestVer = Float.parseFloat(latestVersion);
                           androidx.navigation.fragment.LogSwitch.l(true, "ZenvoTiaConnectUtil", "isDeviceUpgradeCheck() currentVersion: " + curVer + " latestVersion: " + latestVer);
                           needUpdate = curVer < latestVer;
                        } else if (modelName != null && modelName.equals("HB1")) {
                           // Takes characters 2 to 4 of the current version as the number, so
                           // "ab1.40" gives "1.4". A string shorter than five characters throws
                           // and is caught below.
                           String curVer_01 = currentVersion.substring(2, 5);
                           androidx.navigation.fragment.LogSwitch.l(true, "ZenvoTiaConnectUtil", "isDeviceUpgradeCheck() modelName: " + modelName + " curVer01: " + curVer_01);
                           curVer = Float.parseFloat(curVer_01);
                           latestVer = Float.parseFloat(latestVersion);
                           androidx.navigation.fragment.LogSwitch.l(true, "ZenvoTiaConnectUtil", "isDeviceUpgradeCheck() currentVersion: " + curVer + " latestVersion: " + latestVer);
                           needUpdate = curVer < latestVer;
                        } else {
                           curVer = Float.parseFloat(currentVersion);
                           latestVer = Float.parseFloat(latestVersion);
                           androidx.navigation.fragment.LogSwitch.l(true, "ZenvoTiaConnectUtil", "isDeviceUpgradeCheck() currentVersion: " + curVer + " latestVersion: " + latestVer);
                           // Other models flag any difference, so a device newer than the latest
                           // also counts. For example, 1.3 against 1.2 gives true here but false
                           // in the branches above.
                           needUpdate = curVer != latestVer;
                        }

                        if (needUpdate) {
                           androidx.navigation.fragment.LogSwitch.l(true, "ZenvoTiaConnectUtil", "isDeviceUpgradeCheck() currentVersion: " + curVer + " is need to update!!");
                           return true;
                        }
                     } catch (Exception e) {
                        e.printStackTrace();
                     }
                  }
               } else {
                  androidx.navigation.fragment.LogSwitch.l(true, "ZenvoTiaConnectUtil", "isDeviceUpgradeCheck() firmwareData == null or infoData == null");
               }
            }
         }

         // Reached on every path that does not return true.
         androidx.navigation.fragment.LogSwitch.r(true, "ZenvoTiaConnectUtil", "isDeviceUpgradeCheck() check passed..");
         return false;
      }
   }
}
