/*
 * Parallel async task whose receiver can be detached and reattached; if the task finished while no
 * receiver was set, setReceiver reports completion at once.
 */
package cz.o2.domobilu.tools;

public abstract class ManagedAsyncTask<Receiver extends ManagedTaskReceiver, Params, Progress, Result> 
		extends ParallelAsyncTask<Params, Progress, Result> {
	protected Receiver receiver;
	private boolean completed;
	
	public ManagedAsyncTask(Receiver receiver) {
		this.receiver = receiver;
	}
	
	public void setReceiver(Receiver receiver) {
		this.receiver = receiver;
		if (completed && receiver != null)
			receiver.onManagedTaskComplete();
	}
	
	public boolean isCompleted() {
		return completed;
	}
	
	@Override
    protected void onPostExecute(Result result) {
		completed = true;
		
    	if (receiver != null)
    		receiver.onManagedTaskComplete();
    }
}
