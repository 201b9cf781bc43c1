/*
 * A predicate that is true for a request contained in requests, compared with equals. A null
 * requests list matches nothing, so removeIf with it removes nothing.
 */
package queue;

import java.util.List;
import java.util.function.Predicate;

/** Matches the pending requests that are among the given ones (kind 0 sets, 1 gets). */
public class RemoveFilter implements Predicate<Object> {
    public final PendingQueues queues;
    public final List requests;
    public final int kind;

    public RemoveFilter(PendingQueues queues, List requests, int kind) {
        this.queues = queues;
        this.requests = requests;
        this.kind = kind;
    }

    @Override
    public boolean test(Object request) {
        return requests != null && requests.contains(request);
    }
}
