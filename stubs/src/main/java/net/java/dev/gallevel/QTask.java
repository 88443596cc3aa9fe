// Stands in for the maker's missing library net.java.dev.gallevel (bundled as resources/gallevel.jar).
package net.java.dev.gallevel;

//////////////////////////////////////////////////////////////////////////////////////////
/**
 * A task for a TaskQueue, belonging to a batch.
 */
public abstract class QTask implements Runnable
{
	private final String batchId;

	public QTask(String batchId)
	{ this.batchId = batchId; }

	public String getBatchId()
	{ return batchId; }
}
//////////////////////////////////////////////////////////////////////////////////////////
