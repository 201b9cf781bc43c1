/*
 * Performs one network step for FirmwareDownloader, chosen by type. Type 1 reads the metadata file
 * and feeds it to the downloader's parsers, 3 reads the changelog into info.history, and 2 queues
 * the binary with DownloadManager. It runs inside Observable.fromCallable on the io scheduler, so
 * its blocking reads happen off the main thread. Results reach callers only through the shared
 * FirmwareInfo and downloadId. Checked I/O failures are logged and swallowed, so the step still
 * completes; only unchecked exceptions reach onError.
 */
package app.firmware;

import android.os.Environment;
import android.app.DownloadManager;
import android.content.Context;
import android.content.IntentFilter;
import android.net.Uri;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.security.KeyManagementException;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.util.concurrent.Callable;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;

import androidx.navigation.fragment.LogSwitch;
import config.AkTwsEnvironment;
import app.upgrade.ProtocolStrings;

/**
 * Task class for firmware download
 */
public final class FirmwareTask implements Callable {
    public final FirmwareDownloader downloader;
    public final int type;
    public final String url;

    /**
     * Always returns an empty string. For type 1, a null url throws NullPointerException at
     * url.contains, which ends the chain in onError.
     */
    @Override
    public final Object call() {
        FirmwareDownloader downloader = this.downloader;
        int type = this.type;
        String url = this.url;
        String result = "";
        String path;
        if (type == 1) {
            ProtocolStrings.logWithTag("### setFirmwareInfo / ", url, true, "ZenvoTiaFileDownloader");
            String retStr;
            // A url containing AkTwsEnvironment.nonSslHost is read over a plain HttpURLConnection;
            // every other url goes through the HTTPS branch below.
            if (url.contains(AkTwsEnvironment.nonSslHost)) {
                LogSwitch.i(true, "ZenvoTiaFileDownloader", "### setFirmwareInfoNoSSL / " + url);
                if (url.length() > 0) {
                    try {
                        URL address = new URL(url);
                        HttpURLConnection httpURLConnection = (HttpURLConnection) address.openConnection();
                        InputStream inputStream = httpURLConnection.getInputStream();
                        if (inputStream == null) {
                            LogSwitch.j(true, "ZenvoTiaFileDownloader", "### setFirmwareInfoNoSSL() / Failed to connect " + url + " ###");
                        } else {
                            StringBuilder stringBuilder = new StringBuilder();
                            // On this branch only a .json body is read; a url with any other
                            // suffix is opened and closed without parsing.
                            if (url.endsWith(".json")) {
                                InputStreamReader reader = new InputStreamReader(inputStream, "UTF-8");
                                while (true) {
                                    int c = reader.read();
                                    if (c == -1) break;
                                    stringBuilder.append((char) c);
                                }
                                retStr = stringBuilder.toString();
                                downloader.parseJsonInfo(retStr);
                            }
                        }
                        inputStream.close();
                        httpURLConnection.disconnect();
                    } catch (MalformedURLException e) {
                        e.printStackTrace();
                        LogSwitch.j(true, "ZenvoTiaFileDownloader", "setFirmwareInfoNoSSL() MalformedURLException!! / " + e.toString());
                    } catch (IOException e) {
                        e.printStackTrace();
                        LogSwitch.j(true, "ZenvoTiaFileDownloader", "setFirmwareInfoNoSSL() IOException!! / " + e.toString());
                    }
                }
            } else if (url.length() > 0) {
                try {
                    // setDefaultSSLSocketFactory changes the factory for every HttpsURLConnection
                    // created afterwards in the process, not only for this one.
                    SSLContext sc = SSLContext.getInstance("SSL");
                    // default trust managers validate the server certificate chain
                    sc.init(null, null, new SecureRandom());
                    HttpsURLConnection.setDefaultSSLSocketFactory(sc.getSocketFactory());
                    URL address = new URL(url);
                    HttpsURLConnection httpsURLConnection = (HttpsURLConnection) address.openConnection();
                    // This verifier replaces the connection's hostname check;
                    // FixedHostnameVerifier shows the host the session is compared against.
                    HostnameVerifier hostnameVerifier = new FixedHostnameVerifier(downloader);
                    httpsURLConnection.setHostnameVerifier(hostnameVerifier);
                    InputStream inputStream = httpsURLConnection.getInputStream();
                    BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(inputStream, "UTF-8"));
                    StringBuilder stringBuilder = new StringBuilder();
                    // A .json body is read whole and parsed once. An .inf body is read line by
                    // line, and each line is split on '=' and applied as one pair, so a later line
                    // with the same key overwrites an earlier one.
                    if (url.endsWith(".json")) {
                        while (true) {
                            int c = bufferedReader.read();
                            if (c == -1) break;
                            stringBuilder.append((char) c);
                        }
                        downloader.parseJsonInfo(stringBuilder.toString());
                    } else if (url.endsWith(".inf")) {
                        while (true) {
                            String line = bufferedReader.readLine();
                            if (line == null) break;
                            String[] str = downloader.splitKeyValue(line);
                            downloader.applyInfoPair(str);
                        }
                    }
                    bufferedReader.close();
                } catch (MalformedURLException e) {
                    e.printStackTrace();
                    LogSwitch.j(true, "ZenvoTiaFileDownloader", "setFirmwareInfo() MalformedURLException!! / " + e.toString());
                } catch (IOException e) {
                    e.printStackTrace();
                    LogSwitch.j(true, "ZenvoTiaFileDownloader", "setFirmwareInfo() IOException!! / " + e.toString());
                } catch (NoSuchAlgorithmException e) {
                    e.printStackTrace();
                } catch (KeyManagementException e) {
                    e.printStackTrace();
                }
            }
        } else if (type == 2) {
            // The AkTwsEnvironment.downloadPath directory is created if it is missing, while the
            // binary itself is written to updatetmp.bin in the public Downloads directory.
            String download_location = AkTwsEnvironment.downloadPath;
            path = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS) + "/";
            String fileName = "updatetmp.bin";
            path = path + fileName;
            LogSwitch.i(true, "ZenvoTiaFileDownloader", "downloadFile() / url=" + url);
            LogSwitch.i(true, "ZenvoTiaFileDownloader", "downloadFile() / path=" + path);
            File file;
            file = new File(download_location);
            if (!file.exists()) file.mkdirs();
            file = new File(path);
            // An updatetmp.bin left from an earlier run is deleted first so the fixed name can be
            // used again; a failed delete is only logged.
            if (file.exists()) {
                boolean coderesult = file.delete();
                LogSwitch.j(true, "ZenvoTiaFileDownloader", "### File exists " + coderesult + " : " + path + " ###");
            }
            Uri destination = Uri.parse("file://" + path);
            Uri downloadUri = Uri.parse(url);
            DownloadManager.Request request = new DownloadManager.Request(downloadUri);
            request.setDescription("Downloading....");
            request.setTitle(" TITLE ");
            // The transfer runs with no visible notification and is allowed on metered and roaming
            // networks.
            request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_HIDDEN);
            request.setDestinationUri(destination);
            request.setRequiresCharging(false);
            request.setAllowedOverMetered(true);
            request.setAllowedOverRoaming(true);
            IntentFilter filter = new IntentFilter();
            filter.addAction(DownloadManager.ACTION_DOWNLOAD_COMPLETE);
            // The receiver is registered before enqueue, so it is already listening when the
            // completion broadcast for the returned id arrives.
            downloader.context.registerReceiver(downloader.receiver, filter);
            DownloadManager downloadManager = (DownloadManager) downloader.context.getSystemService(Context.DOWNLOAD_SERVICE);
            // Storing the id lets the receiver tell this download's broadcast apart from others.
            downloader.downloadId = downloadManager.enqueue(request);
            StringBuilder message = new StringBuilder();
            message.append("mDownloadId=")
                    .append(downloader.downloadId)
                    .append(" / path : ")
                    .append(file.getPath());

            LogSwitch.i(true, "ZenvoTiaFileDownloader", message.toString());
        } else if (type == 3) {
            LogSwitch.i(true, "ZenvoTiaFileDownloader", "### setHistory / " + url + " ###");
            // A null or empty changelog url skips the fetch and leaves info.history unchanged.
            if (url != null && url.length() > 0) {
                try {
                    URL address = new URL(url);
                    BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(address.openStream()));
                    String lineStr = null;
                    while ((lineStr = bufferedReader.readLine()) != null) {
                        // Lines are joined with CRLF. If an I/O failure happens part way, the
                        // partial text is discarded, because history is assigned only after the
                        // whole read.
                        result += lineStr + "\r\n";
                    }

                    bufferedReader.close();
                    downloader.info.history = result;

                } catch (MalformedURLException e) {
                    e.printStackTrace();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            LogSwitch.i(true, "ZenvoTiaFileDownloader", "### setHistory / comment=" + result + " ###");
        }

        return "";
    }

    public FirmwareTask(FirmwareDownloader downloader, int type, String url) {
        this.downloader = downloader;
        this.type = type;
        this.url = url;
    }
}
