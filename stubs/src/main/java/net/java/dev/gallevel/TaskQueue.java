// Stands in for the maker's missing library net.java.dev.gallevel (bundled as resources/gallevel.jar).
package net.java.dev.gallevel;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

//////////////////////////////////////////////////////////////////////////////////////////
/**
 * Runs tasks one at a time on a background thread.
 */
public class TaskQueue
{
	private final ThreadPoolExecutor executor = new ThreadPoolExecutor(1, 1, 0, TimeUnit.MILLISECONDS, new LinkedBlockingQueue<Runnable>(), task ->
	{
		Thread thread = new Thread(task, "TaskQueue");
		thread.setDaemon(true);
		return thread;
	});

	public void add(QTask task)
	{ executor.execute(task); }

	/******************************************************************************************************************
	 * Drops the tasks of the batch that have not started yet.
	 */
	public void clear(String batchId)
	{ executor.getQueue().removeIf(task -> batchId.equals(((QTask) task).getBatchId())); }
}
//////////////////////////////////////////////////////////////////////////////////////////
