// Stand-in for the firmware server: a small HTTPS server on 127.0.0.1 serving the model JSON, the history text and the binary from a folder (tests and the start runner).
package standin;

import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.GeneralSecurityException;
import java.security.KeyStore;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

import config.AkTwsEnvironment;

/**
 * Serves the files of a folder by path (GET /a/b.json reads folder/a/b.json); a missing file is a
 * 404, and failing makes every answer a 500. start() points the app's server setting at it.
 * writeFirmware() lays out one firmware for all three model URLs, the layout the app expects:
 * {"UW100":{"name","version","binary_url","size","history":[{"value","url"}]}}.
 * It serves over TLS with a key for 127.0.0.1 that keytool makes once per JVM; the JVM trusts that
 * key through javax.net.ssl.trustStore, so the app's own certificate and host checks stay as they are.
 */
public class FirmwareServerStandIn {

    private static final String PASSWORD = "standin";
    private static File keyStore;

    public final File folder;
    public final HttpsServer server;
    public volatile boolean failing;

    public FirmwareServerStandIn(File folder) throws IOException {
        this.folder = folder;
        server = HttpsServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.setHttpsConfigurator(new HttpsConfigurator(tls()));
        server.createContext("/", exchange -> {
            File file = new File(folder, exchange.getRequestURI().getPath());
            byte[] body;
            int code;
            if (failing) {
                code = 500;
                body = "server error".getBytes(StandardCharsets.UTF_8);
            } else if (file.isFile() && file.getCanonicalPath().startsWith(folder.getCanonicalPath())) {
                code = 200;
                body = Files.readAllBytes(file.toPath());
            } else {
                code = 404;
                body = "not found".getBytes(StandardCharsets.UTF_8);
            }
            exchange.sendResponseHeaders(code, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
    }

    /** Starts serving and points the app's firmware server setting here. */
    public FirmwareServerStandIn start() {
        server.start();
        AkTwsEnvironment.setServer(url(""));
        return this;
    }

    public void stop() {
        server.stop(0);
    }

    public String url(String path) {
        return "https://127.0.0.1:" + server.getAddress().getPort() + path;
    }

    /** The server's TLS context; the first call makes the key store and makes it the JVM's trust store. */
    private static synchronized SSLContext tls() throws IOException {
        try {
            if (keyStore == null) {
                File file = File.createTempFile("standin", ".p12");
                file.delete();
                file.deleteOnExit();
                Process keytool = new ProcessBuilder(System.getProperty("java.home") + "/bin/keytool", "-genkeypair",
                        "-alias", "standin", "-keyalg", "EC", "-dname", "CN=127.0.0.1", "-ext", "SAN=ip:127.0.0.1",
                        "-validity", "2", "-storetype", "PKCS12", "-keystore", file.getPath(), "-storepass", PASSWORD)
                        .inheritIO().start();
                if (keytool.waitFor() != 0) {
                    throw new IOException("keytool failed");
                }
                // Setting javax.net.ssl.trustStore replaces the JDK's default CA list for the
                // default SSL context, so HTTPS hosts other than this key are no longer trusted
                // there. The default context reads these properties only when it is first built,
                // so a context made earlier in the JVM keeps its old trust store.
                System.setProperty("javax.net.ssl.trustStore", file.getPath());
                System.setProperty("javax.net.ssl.trustStorePassword", PASSWORD);
                System.setProperty("javax.net.ssl.trustStoreType", "PKCS12");
                keyStore = file;
            }
            KeyStore store = KeyStore.getInstance("PKCS12");
            try (FileInputStream in = new FileInputStream(keyStore)) {
                store.load(in, PASSWORD.toCharArray());
            }
            KeyManagerFactory keys = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
            keys.init(store, PASSWORD.toCharArray());
            SSLContext context = SSLContext.getInstance("TLS");
            context.init(keys.getKeyManagers(), null, null);
            return context;
        } catch (GeneralSecurityException | InterruptedException e) {
            throw new IOException(e);
        }
    }

    /** Writes the model JSON of every model, the history text and the binary into the folder. */
    public void writeFirmware(String version, byte[] binary, String history) throws IOException {
        write("/update/firmware/zenvotia/bin/update_" + version + ".bin", binary);
        write("/update/firmware/zenvotia/history/history_en.txt", history.getBytes(StandardCharsets.UTF_8));
        String json = "{\"UW100\":{\"name\":\"ZenvoTia firmware\",\"version\":\"" + version + "\","
                + "\"binary_url\":\"" + url("/update/firmware/zenvotia/bin/update_" + version + ".bin") + "\","
                + "\"size\":\"" + binary.length + "\","
                + "\"history\":[{\"value\":\"en\",\"url\":\"" + url("/update/firmware/zenvotia/history/history_en.txt") + "\"}]}}";
        byte[] model = json.getBytes(StandardCharsets.UTF_8);
        write("/update/firmware/zenvotia/uw100/uw100.json", model);
        write("/update/firmware/zenvotia/uw100mkii/uw100mkii.json", model);
        write("/update/firmware/zenvotia/hb1/hb1.json", model);
    }

    private void write(String path, byte[] data) throws IOException {
        File file = new File(folder, path);
        file.getParentFile().mkdirs();
        Files.write(file.toPath(), data);
    }
}
