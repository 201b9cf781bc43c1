package app.queue;

/** Marks a kind-9 ServiceHandle: the request manager; its requests run on the client's executor. */
public class TaskQueue {
}
