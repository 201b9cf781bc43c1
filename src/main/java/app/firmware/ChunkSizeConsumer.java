/*
 * Delivers one chunk-size event to an upgrade listener. accept casts its argument to
 * TwsUpgradeRepository.UpgradeListener, logs the pair, then calls onChunkSize with the chunk info
 * and size fixed at construction, so the same instance can be applied to each listener in turn.
 */
package app.firmware;

import java.util.function.Consumer;

import androidx.navigation.fragment.LogSwitch;
import app.upgrade.ValueSource;

public final class ChunkSizeConsumer implements Consumer {
    public final TwsUpgradeRepository repository;
    public final ValueSource chunkInfo;
    public final int chunkSize;

    @Override
    public final void accept(Object o) {
        TwsUpgradeRepository.UpgradeListener listener = (TwsUpgradeRepository.UpgradeListener) o;
        LogSwitch.l(true, "ZenvoTiaUpgradeRepository", "sendChunkSize : " + chunkInfo + " / size=" + chunkSize);
        listener.onChunkSize(chunkInfo, chunkSize);
    }

    public ChunkSizeConsumer(TwsUpgradeRepository repository, ValueSource chunkInfo, int chunkSize) {
        this.repository = repository;
        this.chunkInfo = chunkInfo;
        this.chunkSize = chunkSize;
    }
}
