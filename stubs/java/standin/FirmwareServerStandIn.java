// Stand-in for the firmware server: a small HTTP server on 127.0.0.1 serving the model JSON, the history text and the binary from a folder (tests and the start runner).
package standin;

import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import config.AkTwsEnvironment;

/**
 * Serves the files of a folder by path (GET /a/b.json reads folder/a/b.json); a missing file is a
 * 404, and failing makes every answer a 500. start() points the app's server setting at it.
 * writeFirmware() lays out one firmware for all three model URLs, the layout the app expects:
 * {"UW100":{"name","version","binary_url","size","history":[{"value","url"}]}}.
 */
public class FirmwareServerStandIn {

    public final File folder;
    public final HttpServer server;
    public volatile boolean failing;

    public FirmwareServerStandIn(File folder) throws IOException {
        this.folder = folder;
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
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
        return "http://127.0.0.1:" + server.getAddress().getPort() + path;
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
