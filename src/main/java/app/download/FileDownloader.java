/*
 * Downloads one device component in ranged chunks and saves it to outputFile. onMode starts or
 * resumes requests through session.requestRange, and each onInfo payload for the matching
 * component is queued, counted and reported as a percentage before the next range is requested.
 * Once received reaches total, the session is told to complete, the queued chunks are written in
 * arrival order, READY is reported and progress is reset. The chunk size comes from the device's
 * payload parameter, and each error path resets progress and reports through statusReporter.
 */
package app.download;

import app.anc.Listener;
import app.handles.ServiceHandle;
import app.info.FirmwareInfo;
import app.info.InfoListener;
import app.protocol.LogCommand;
import app.protocol.PayloadKey;
import app.protocol.ProtocolError;
import app.protocol.UpgradeState;
import app.feature.FeatureRequest;
import session.BasicSession;
import app.status.StatusNotifier;
import app.transfer.Controller;

import config.AkTwsEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicLong;

public class FileDownloader {
    public final Controller progress = new Controller(1);

    public final StatusNotifier statusReporter = new StatusNotifier();

    /**
     * Must be assigned before any range is requested or completed; it is read without a null
     * check.
     */
    public BasicSession session;

    /** Where the downloaded component is written: the public Downloads folder. */
    public File outputFile = new File(AkTwsEnvironment.downloadPath, "earbud_download.bin");

    /**
     * Returns silently when progress is not active; otherwise it resets before reporting, the same
     * order the other error paths use.
     */
    public void cancelWithError(ProtocolError error) {
        if (!progress.isActive()) return; // nothing in progress, ignore
        progress.reset();
        statusReporter.reportError(LogCommand.DOWNLOAD, error);
    }

    /**
     * A false return means the range was refused, so progress is reset and NOT_SUPPORTED is
     * reported; a true return waits for the next onInfo.
     */
    public final void verifySupport(int component, long offset, long length) {
        if (!session.requestRange(component, offset, length)) {
            ProtocolError error = ProtocolError.NOT_SUPPORTED;
            progress.reset();
            statusReporter.reportError(LogCommand.DOWNLOAD, error);
        }
    }

    public FileDownloader(ServiceHandle handle) {
        handle.register(statusReporter);
        handle.publish(paramListener);
    }

    public final InfoListener paramListener = new InfoListener() {
        @Override
        public void onInfoFailed(Object key, ProtocolError error) {
            // If the payload parameter cannot be read, the chunk size falls back to 252.
            if (key == PayloadKey.OPTIMUM_TX_PAYLOAD) {
                ((AtomicInteger) progress.chunkSize).set(252);
            }

        }

        @Override
        public void onInfoReceived(PayloadKey param, int value) {
            // Two is subtracted from the reported value: 254 gives 252, matching the fallback.
            if (param == PayloadKey.OPTIMUM_TX_PAYLOAD) {
                ((AtomicInteger) progress.chunkSize).set(value - 2);
            }

        }
    };
    public final Listener dataListener = new Listener() {
        @Override
        public void onInfo(FeatureRequest request) {
            int component = request.component;
            byte[] payload = (byte[]) request.payload;
            // Payloads for another component, or arriving while progress is not active, are
            // dropped.
            if (progress.isActive() && progress.getComponent() == component) {
                progress.addReceived(payload.length);
                ((ConcurrentLinkedQueue) progress.chunks).add(payload);
                StatusNotifier notifier = statusReporter;
                UpgradeState state = UpgradeState.DOWNLOAD;
                Controller current = progress;
                // Example: 512 received of 2048 total reports 25.0; results are clamped to 0-100.
                double percent = current.getReceived() * 100.0 / ((AtomicLong) current.total).get();
                if (percent < 0.0) {
                    percent = 0.0;
                } else if (percent > 100.0) {
                    percent = 100.0;
                }

                notifier.reportProgress(state, percent);
                // While fewer bytes than total have arrived, the next request starts at the
                // received count.
                if (progress.getReceived() < ((AtomicLong) progress.total).get()) {
                    verifySupport(component, progress.getReceived(), progress.getNextLength());
                } else {
                    // The session is told to complete before the file is written, so a write
                    // failure is reported after the device side has finished.
                    session.complete(progress.getComponent());
                    notifier = statusReporter;
                    state = UpgradeState.WRITING;
                    notifier.reportProgress(state, 100.0);

                    try {
                        FileOutputStream stream;
                        stream = new FileOutputStream(outputFile);
                        Throwable primary = null;

                        try {
                            while(true) {
                                byte[] chunk;
                                current = progress;
                                // Polling until null empties the queue and writes the chunks in
                                // the order they were added.
                                chunk = (byte[]) ((ConcurrentLinkedQueue) current.chunks).poll();
                                if (chunk == null) {
                                    break;
                                }

                                stream.write(chunk);
                            }
                        } catch (Throwable t) {
                            primary = t;
                            throw t;
                        } finally {
                            // On a write failure, a close error is attached as suppressed to the
                            // first one, so the original cause is kept.
                            if (primary != null) {
                                try {
                                    stream.close();
                                } catch (Throwable closeError) {
                                    primary.addSuppressed(closeError);
                                }
                            } else {
                                stream.close();
                            }

                        }
                    } catch (Exception e) {
                        // Any exception from opening, writing or closing becomes
                        // FILE_WRITING_FAILED, and the return skips the READY report.
                        e.printStackTrace();
                        ProtocolError error = ProtocolError.FILE_WRITING_FAILED;
                        progress.reset();
                        statusReporter.reportError(LogCommand.DOWNLOAD, error);
                        return;
                    }

                    statusReporter.reportProgress(UpgradeState.READY, 100.0);
                    progress.reset();
                }
            }
        }

        @Override
        public void onMode(FirmwareInfo info) {
            final int component = info.component;
            if (progress.isActive() && progress.getComponent() == component) {
                // Requests again from the current received count, so a mode report continues the
                // transfer from where it stopped.
                verifySupport(component, progress.getReceived(), progress.getNextLength());
            }
        }

        @Override
        public void onError(int component, ProtocolError error) {
            if (progress.isActive() && progress.getComponent() == component) {
                progress.reset();
                statusReporter.reportError(LogCommand.DOWNLOAD, error);
            }
        }
    };
}
