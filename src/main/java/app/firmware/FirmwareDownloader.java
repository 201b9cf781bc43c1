/*
 * Fetches firmware metadata, its changelog and the firmware binary, and keeps every result in one
 * shared FirmwareInfo. startDownload runs a FirmwareTask on the io scheduler. FirmwareTask fills
 * info through parseJsonInfo, or through splitKeyValue and applyInfoPair. On completion
 * startDownload posts info to TwsUpgradeRepository.instance.firmwareInfo and, depending on state,
 * starts the next step in the order metadata, history, binary. The binary step hands the transfer
 * to DownloadManager. The receiver field then matches the completion broadcast against downloadId,
 * records the final status and posts info again.
 */
package app.firmware;

import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;

import java.util.concurrent.Callable;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import androidx.navigation.fragment.LogSwitch;
import app.tws.info.TwsDeviceInfo;
import app.tws.info.TwsDeviceInformationRepository;
import io.reactivex.disposables.Disposable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.schedulers.Schedulers;
import app.upgrade.ProtocolStrings;
import util.SystemUtil;

public class FirmwareDownloader {

    public Context context;
    public FirmwareInfo info;
    /**
     * Sets how far the startDownload chain runs after the metadata step: 1, which the one-argument
     * constructor uses, stops after metadata; 3 adds the history step; 2 adds history and then the
     * binary.
     */
    public int state;
    /**
     * Holds the id that FirmwareTask gets back from DownloadManager.enqueue. It stays -1 until a
     * binary is queued, and the receiver ignores broadcasts that carry any other id.
     */
    public long downloadId = -1;

    /**
     * FirmwareTask registers this just before it enqueues the binary. It reads that download's
     * row, copies the status into info and posts info. It unregisters itself only on success or
     * failure, so a broadcast that reports any other status leaves it listening.
     */
    public BroadcastReceiver receiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            int status;

            long downloadId = intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1);
            String action = intent.getAction();

            if (DownloadManager.ACTION_DOWNLOAD_COMPLETE.equals(action)) {
                // Broadcasts for other downloads are dropped; only the id this downloader enqueued
                // is handled.
                if (FirmwareDownloader.this.downloadId == downloadId) {

                    DownloadManager downloadManager = (DownloadManager) FirmwareDownloader.this.context.getSystemService(Context.DOWNLOAD_SERVICE);
                    DownloadManager.Query query = new DownloadManager.Query();
                    query.setFilterById(downloadId);
                    Cursor cursor = downloadManager.query(query);

                    // With no row for this id, nothing is recorded or posted and the receiver
                    // stays registered.
                    if (!cursor.moveToFirst()) {
                        // empty row
                        cursor.close();
                        return;
                    }

                    // check if the download is succeed
                    status = cursor.getInt(cursor.getColumnIndex(DownloadManager.COLUMN_STATUS));
                    cursor.close();
                    if (status == DownloadManager.STATUS_SUCCESSFUL) {
                        // download is successful
                        LogSwitch.l(true, "ZenvoTiaFileDownloader", "mDownloadComplete - DOWNLOAD_SUCCESS");
                        FirmwareDownloader.this.context.unregisterReceiver(receiver);
                    } else if (status == DownloadManager.STATUS_FAILED) {
                        LogSwitch.j(true, "ZenvoTiaFileDownloader", "mDownloadComplete - DOWNLOAD_FAIL");
                        FirmwareDownloader.this.context.unregisterReceiver(receiver);
                    } else if (status == DownloadManager.STATUS_RUNNING) {
                        // download is running
                        LogSwitch.l(true, "ZenvoTiaFileDownloader", "mDownloadComplete - DOWNLOAD_RUNNING");
                    } else {
                        LogSwitch.j(true, "ZenvoTiaFileDownloader", "mDownloadComplete - Download Else");
                    }

                    // Every matched broadcast that has a row overwrites downloadStatus and
                    // notifies firmwareInfo observers, running and other statuses included.
                    info.downloadStatus = status;
                    TwsUpgradeRepository.instance.firmwareInfo.postValue(info);

                }
            } else if (DownloadManager.ACTION_NOTIFICATION_CLICKED.equals(action)) {
                // notification clicks are ignored
            }
        }
    };

    public FirmwareDownloader(Context context) {
        this.context = context;
        this.info = new FirmwareInfo();
        state = 1;
    }

    public FirmwareDownloader(Context context, int state) {
        this.context = context;
        this.info = new FirmwareInfo();
        this.state = state;
    }

    /**
     * Resolves the correct firmware binary URL based on product variant.
     * The "Atrone" variant overrides the default URL with a specific firmware file.
     */
    public final String resolveDownloadUrl(String defaultUrl) {
        // Picks the URL from the device info held by TwsDeviceInformationRepository. One
        // earbudVersion value maps to a fixed binary URL. Null device info, a null version or any
        // other version returns defaultUrl unchanged, even when it is null.
        TwsDeviceInfo deviceInfo = TwsDeviceInformationRepository.instance.getDeviceInfo();

        if (deviceInfo != null && deviceInfo.earbudVersion != null) {
            if (deviceInfo.earbudVersion.equals("Atrone")) {
                return "https://www.firmware-updates.example/update/firmware/zenvotia/uw100/usr/update_tp2.bin";
            }
        }

        return defaultUrl;
    }

    /**
     * Applies a single parsed key-value pair from the .inf response
     * onto the current {@link #info} state.
     *
     * @param kvPair a two-element array {key, value} extracted from a line like "key = value"
     */
    public final void applyInfoPair(String[] kvPair) {
        String key = kvPair[0];
        String value = kvPair[1];

        // splitKeyValue leaves value null for a line with no '=' and leaves both slots null for a
        // blank line. Such pairs and empty strings are ignored, and so are keys not matched below.
        if (key == null || key.length() <= 0
                || value == null || value.length() <= 0) {
            return;
        }

        if (key.equals("version")) {
            info.version = value;
        } else if (key.equals("url_name")) {
            // The url_name value goes through resolveDownloadUrl, so the device variant can
            // replace it before it is stored as binaryUrl.
            String url = resolveDownloadUrl(value);
            LogSwitch.j(true, "ZenvoTiaFileDownloader", "setInfInfo() / value="+url);
            info.binaryUrl = url;
        } else if (key.equals("history")) {
            info.historyUrl = value;
        } else if (key.equals("firmware_size")) {
            // A non-numeric size throws NumberFormatException. It is unchecked, so none of
            // FirmwareTask's catches handle it, and it ends the Rx chain in onError.
            info.binarySize = Long.valueOf(value);
        }
    }

    /**
     * Parses the JSON response to extract UW100 firmware metadata:
     * product name, version, binary download URL, file size, and localized history/changelog URL.
     *
     * <p>Expected JSON structure:
     * <pre>
     * {
     *   "UW100": {
     *     "name": "...",
     *     "version": "...",
     *     "binary_url": "...",
     *     "size": "...",
     *     "history": [
     *       {"value": "...", "url": "..."}
     *     ]
     *   }
     * }
     * </pre>
     *
     * @param responseBody raw JSON response string
     */
    public final void parseJsonInfo(String responseBody) {
        try {
            LogSwitch.i(true, "ZenvoTiaFileDownloader", "setJsonInfo /" + responseBody);
            JSONObject mobj = new JSONObject(responseBody);
            JSONObject sobj = mobj.getJSONObject("UW100");
            LogSwitch.l(true, "ZenvoTiaFileDownloader", sobj.toString());

            // Core firmware metadata
            String name = sobj.getString("name");
            info.name = name;

            String version = sobj.getString("version");
            info.version = version;

            String binaryUrl = sobj.getString("binary_url");
            binaryUrl = resolveDownloadUrl(binaryUrl);
            info.binaryUrl = binaryUrl;

            String binarySize = sobj.getString("size");
            // Long.valueOf throws NumberFormatException here, which the JSONException catch does
            // not cover, so a bad size escapes to FirmwareTask.call.
            info.binarySize = Long.valueOf(binarySize);

            // Extract the changelog URL matching the user's language
            String language = SystemUtil.getLanguageCode(context);
            // The first history entry is the fallback, and the loop stops at the first entry whose
            // value starts with the language code. Example: code "en" with values "ko" then
            // "en-US" picks the second url. An empty array leaves historyUrl null, and the later
            // history step then skips its fetch.
            JSONArray historyArray = sobj.getJSONArray("history");
            String uwStr = null;
            for (int i = 0; i < historyArray.length(); i++) {
                JSONObject histObj = historyArray.getJSONObject(i);
                if (i == 0) {
                    uwStr = histObj.getString("url");  // default to first entry
                }
                String lan = histObj.getString("value");
                if (lan.startsWith(language)) {
                    uwStr = histObj.getString("url");
                    LogSwitch.j(true, "ZenvoTiaFileDownloader", "url=" + uwStr);
                    break;
                }
            }
            String history_url = uwStr;
            info.historyUrl = history_url;


            LogSwitch.l(true, "ZenvoTiaFileDownloader", "name="+name);
            LogSwitch.l(true, "ZenvoTiaFileDownloader", "version="+version);
            LogSwitch.l(true, "ZenvoTiaFileDownloader", "binary_url="+binaryUrl);
            LogSwitch.l(true, "ZenvoTiaFileDownloader", "history url="+history_url);

        } catch (JSONException e) {
            // Fields are assigned one at a time, so a missing key or wrong type stops part way and
            // leaves the earlier fields already written to info.
            e.printStackTrace();
            LogSwitch.j(true, "ZenvoTiaFileDownloader", e.toString());
        }
    }

    /**
     * Runs one FirmwareTask step off the main thread and handles the outcome on the main thread.
     * Type 1 fetches metadata, 3 fetches the changelog text and 2 queues the binary; any other
     * type does no work and simply completes. Example: with state 2, startDownload(1, u) leads to
     * startDownload(3, info.historyUrl) and then to startDownload(2, info.binaryUrl).
     */
    public void startDownload(final int type, final String url) {
        Callable task = new FirmwareTask(this, type, url);
        Observable.fromCallable(task)
                .subscribeOn(Schedulers.io())              // 구독 스레드=io
                .observeOn(AndroidSchedulers.mainThread())  // 관찰 스레드=mainThread
                .subscribe(new Observer() {              // 콜백 구현을 여기서 직접 제공
                    @Override
                    public void onSubscribe(Disposable d) {
                        LogSwitch.i(true, "ZenvoTiaFileDownloader", "### startDownload() / onSubscribe() ###");
                    }

                    @Override
                    public void onNext(Object value) {
                        // FirmwareTask.call always returns an empty string, so this value is only
                        // logged; results are read from info.
                        String s = (String) value;
                        ProtocolStrings.logWithTag("### startDownload() / onNext() ### / s=", s, true, "ZenvoTiaFileDownloader");
                    }

                    @Override
                    public void onError(Throwable e) {
                        LogSwitch.j(true, "ZenvoTiaFileDownloader", "### startDownload() / onError() ###");
                        LogSwitch.j(true, "ZenvoTiaFileDownloader", e.toString());
                        // A step that cannot run (no server answer, no binary URL) ends the download as failed.
                        info.downloadStatus = DownloadManager.STATUS_FAILED;
                        if (TwsUpgradeRepository.instance != null) TwsUpgradeRepository.instance.firmwareInfo.postValue(info);
                    }

                    @Override
                    public void onComplete() {
                        LogSwitch.i(true, "ZenvoTiaFileDownloader", "### startDownload() / onComplete()  ###");
                        LogSwitch.l(true, "ZenvoTiaFileDownloader", "### TYPE=" + type + " / URL=" + url);

                        // A null repository instance drops the result and ends the chain, because
                        // every later step is started from here.
                        TwsUpgradeRepository repo = TwsUpgradeRepository.instance;
                        if (repo == null) return;

                        // Each step posts info before it starts the next, so observers see
                        // metadata before history, and history before the binary is queued. The
                        // binary step's post still carries the status set so far, which starts as
                        // STATUS_PENDING; the receiver posts the final status later.
                        if (type == 1) { // INFO
                            repo.firmwareInfo.postValue(info);
                            if (state == 2 || state == 3) {
                                startDownload(3, info.historyUrl); // HISTORY
                            }
                        } else if (type == 3) { // HISTORY
                            repo.firmwareInfo.postValue(info);
                            if (state == 2) {
                                startDownload(2, info.binaryUrl); // BINARY
                            }
                        } else if (type == 2) { // BINARY
                            repo.firmwareInfo.postValue(info);
                        }
                    }
                });
    }

    /**
     * Convert line text to key-value pair.
     *
     * @param line text line (not multi-lines)
     * @return string array
     */
    public final String[] splitKeyValue(String line) {
        // Both slots start as null. An empty line returns {null, null}, and a line with no '=' or
        // starting with '=' returns {line, null}. Otherwise the line is split at the first '='
        // after all spaces are removed, values included. Example: "url_name = a=b" becomes
        // "url_name=a=b" and then {"url_name", "a=b"}.
        String[] result = new String[2];
        if (line.length() > 0) {
            // remove space
            line = line.replace(" ", "");
            int idx = line.indexOf("=");
            if (idx > 0) {
                result[0] = line.substring(0, idx);
                result[1] = line.substring(idx + 1);
            } else {
                result[0] = line;
            }
        }
        return result;
    }
}
