/*
 * Tracks one component download with atomic counters, so different threads can read and update the
 * fields. start resets everything and records the component and its expected size. Callers then
 * add received bytes and ask getNextLength for the size of the next request until it reaches zero.
 */
package app.transfer;

import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicLong;

/** Progress of one component download: expected total, bytes received, chunks kept. */
public class Controller {
    public final Object chunkSize = new AtomicInteger(252);
    public final Object chunks = new ConcurrentLinkedQueue<byte[]>();
    public final Object total = new AtomicLong(0);
    public final AtomicLong received = new AtomicLong(0);
    /**
     * -1 means no download is running; isActive tests for 0 or more.
     */
    public final AtomicInteger component = new AtomicInteger(-1);

    public Controller(int kind) {
    }

    public boolean isActive() {
        return component.get() >= 0;
    }

    public int getComponent() {
        return component.get();
    }

    /**
     * Resets first, so received bytes and kept chunks from a previous component never carry over.
     */
    public void start(int component, long total) {
        reset();
        ((AtomicLong) this.total).set(total);
        this.component.set(component);
    }

    public void addReceived(int count) {
        received.addAndGet(count);
    }

    public long getReceived() {
        return received.get();
    }

    /** The next range: a chunk, or what is left when less. */
    public long getNextLength() {
        // Example: total 1000, received 900 and chunk size 252 give 100; received beyond total
        // gives a negative value.
        long left = ((AtomicLong) total).get() - received.get();
        return Math.min(left, ((AtomicInteger) chunkSize).get());
    }

    public void reset() {
        component.set(-1);
        received.set(0);
        ((AtomicLong) total).set(0);
        ((ConcurrentLinkedQueue) chunks).clear();
    }
}
