/*
 * Callback told when a ManagedAsyncTask has completed.
 */
package cz.o2.domobilu.tools;

public interface ManagedTaskReceiver {
	public void onManagedTaskComplete();
}
