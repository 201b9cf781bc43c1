/*
 * Two request lists. CopyOnWriteArrayList lets them be iterated while other threads add or remove
 * entries.
 */
package queue;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/** The upgrade's requests waiting to be sent: sets and gets. */
public class PendingQueues {
    public final List<Object> setRequests = new CopyOnWriteArrayList<>();
    public final List<Object> getRequests = new CopyOnWriteArrayList<>();
}
