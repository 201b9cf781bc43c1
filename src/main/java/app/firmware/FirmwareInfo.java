/*
 * Mutable record of one firmware release, shared by FirmwareDownloader and FirmwareTask. The
 * parsers fill the text fields and binarySize, which stays 0 until parsed, and history receives
 * the changelog text. downloadStatus starts at STATUS_PENDING until the download receiver or an
 * error overwrites it.
 */
package app.firmware;

import android.app.DownloadManager;

public class FirmwareInfo {
    public String name;
    public String version;
    public String infUrl;
    public String binaryUrl;
    public String historyUrl;
    public long binarySize = 0;
    public String history;
    public int downloadStatus = DownloadManager.STATUS_PENDING;

    public long getBinarySize() {
        return binarySize;
    }

    @Override
    public String toString() {
        return "name=" + name+"\n"
                + " verison="+ version+"\n" +
                " inf_url="+infUrl+"\n" +
                " binary_url="+binaryUrl+"\n" +
                " history_url="+ historyUrl+"\n" +
                " binary_size="+binarySize +"\n"+
                " history="+history+"\n" +
                " download_status="+downloadStatus;
    }
}
