package app.executor;

import java.lang.ref.WeakReference;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.atomic.AtomicBoolean;

import service.GaiaClientService;

/**
 * Wraps runnables so a pending one can be switched off before it runs; tasks maps each original
 * runnable to its wrapper.
 */
public class TaskExecutor {

	public final ScheduledExecutorService executor = Executors.newScheduledThreadPool(2);
	public final ConcurrentHashMap<Runnable, RemovableTask> tasks = new ConcurrentHashMap<>();

	public class RemovableTask implements Runnable {

		public final AtomicBoolean active = new AtomicBoolean(true);
		public final WeakReference<ConcurrentHashMap<Runnable, RemovableTask>> tasksRef = new WeakReference<>(TaskExecutor.this.tasks);
		public final Runnable task;

		public RemovableTask(Runnable runnable) {
			this.task = runnable;
		}

		@Override
		public void run() {
			// A wrapper whose active flag was cleared does nothing at all.
			if (active.get()) {
				ConcurrentHashMap<Runnable, RemovableTask> map = tasksRef.get();

				if (map != null) {
					// Drops its own entry before posting, so the map holds no finished task.
					map.remove(task);
				}
				// The original task goes to GaiaClientService.post rather than running on this
				// executor's thread.
				GaiaClientService.getInstance().post(task);
			}
		}

	}

	/** Kind 4 drains on clear; any other value shuts the executor down. */
	public int state;
	/** The same executor, under the name the transfer code reads. */
	public final ScheduledExecutorService pool = executor;
	/** The upgrade's task manager, when one is attached. */
	public Object manager;

	public TaskExecutor(int state) {
		this.state = state;
	}

	public void execute(Runnable runnable) {
		executor.execute(runnable);
	}

	public void executeAtFront(Runnable runnable) {
		executor.execute(runnable);
	}

	/** Runs the task after the delay, through GaiaClientService.post, unless drained first. */
	public void schedule(Runnable runnable, long delay) {
		RemovableTask task = new RemovableTask(runnable);
		tasks.put(runnable, task);
		executor.schedule(task, delay, java.util.concurrent.TimeUnit.MILLISECONDS);
	}

	/** Switches off every scheduled task that has not run yet. */
	public void drain() {
		for (RemovableTask task : tasks.values()) {
			task.active.set(false);
		}
		tasks.clear();
	}

	public void shutdown() {
		drain();
		executor.shutdownNow();
	}

}
