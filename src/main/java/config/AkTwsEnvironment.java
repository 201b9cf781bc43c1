/*
 * Holds the firmware locations as static fields. The static block calls setServer once, when the
 * class is first loaded, with the system property's value or a default. A later setServer call
 * rewrites every derived URL and path together.
 */
package config;

import android.os.Environment;

/**
 * Where the firmware comes from and goes to. The server comes from the setting
 * "zenvotia.firmware.server" (a system property, read once; setServer changes it at run time):
 * runs and tests point it at the firmware server stand-in on 127.0.0.1.
 */
public final class AkTwsEnvironment {
    private AkTwsEnvironment() {
    }

    public static final String SERVER_SETTING = "zenvotia.firmware.server";

    /** Base address of the firmware server, e.g. https://firmware-updates.example */
    public static String FIRMWARE_SERVER;
    /** Model JSON URLs containing this (scheme and host) are read over plain HTTP. */
    public static String nonSslHost;
    /** Model JSON of the UW100 (and of unknown models). */
    public static String FIRMWARE_COMMERCIAL_SERVER;
    /** Model JSON of the UW100MKII. */
    public static String FIRMWARE_uw100_SERVER;
    /** Model JSON of the HB1. */
    public static String FIRMWARE_hb1_SERVER;

    /** The public Downloads folder and the downloaded binary in it (DownloadManager's target). */
    public static String downloadPath;
    public static String FILE_LOCAL_ROOT;
    /** The file installed and removed after a successful upgrade: the downloaded binary. */
    public static String upgradeFilePath;

    /** Enables the Update button whatever the checks say. */
    public static boolean UPDATE_DISABLE_UI_CHECK = false;
    public static boolean isRunningOnEmulator = false;
    public static boolean isTesterEnabled = false;

    static {
        setServer(System.getProperty(SERVER_SETTING, "https://firmware-updates.example"));
    }

    /** Points the model JSON URLs at a server (scheme://host[:port]). */
    public static void setServer(String server) {
        FIRMWARE_SERVER = server;
        nonSslHost = "http://" + server.substring(server.indexOf("://") + 3);
        FIRMWARE_COMMERCIAL_SERVER = server + "/update/firmware/zenvotia/uw100/uw100.json";
        FIRMWARE_uw100_SERVER = server + "/update/firmware/zenvotia/uw100mkii/uw100mkii.json";
        FIRMWARE_hb1_SERVER = server + "/update/firmware/zenvotia/hb1/hb1.json";
        // The local paths are recomputed on every call, even though only the server changes.
        downloadPath = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).getPath();
        FILE_LOCAL_ROOT = downloadPath + "/updatetmp.bin";
        // The install path and the download target are the same file.
        upgradeFilePath = FILE_LOCAL_ROOT;
    }
}
