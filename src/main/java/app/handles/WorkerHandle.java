/*
 * Mutable holder for one Resource reference, null until assigned.
 */
package app.handles;

import resource.Resource;

public class WorkerHandle {
    public Resource resource;
}
