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

}
