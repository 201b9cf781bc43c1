/*
 * A Resource wrapping one TaskExecutor, fixed at construction.
 */
package resource;

import app.executor.TaskExecutor;

/** Lends the client's task executor to the plugins. */
public class ResourceHolder implements Resource {
    public final TaskExecutor executor;

    public ResourceHolder(TaskExecutor executor) {
        this.executor = executor;
    }
}
