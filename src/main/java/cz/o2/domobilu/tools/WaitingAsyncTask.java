/*
 * Runs a background job whose Boolean result drives a modal waiting dialog with id 1 on the
 * receiving activity. The dialog is shown in onPreExecute and dismissed on completion or when a
 * receiver is attached to a finished task. When the result is false, an error dialog replaces it.
 */
package cz.o2.domobilu.tools;

import android.os.Bundle;

import cz.o2.domobilu.R;
import cz.o2.domobilu.activities.BaseActivity;
import cz.o2.domobilu.entities.ErrorResult;

public abstract class WaitingAsyncTask<Receiver extends BaseActivity, Params, Progress> extends
        ManagedAsyncTask<Receiver, Params, Progress, Boolean> {

    private CharSequence waitingText;
    private CharSequence errorText;
    protected ErrorResult errorResult;

    public WaitingAsyncTask(Receiver receiver) {
        super(receiver);
    }

    public void setWaitingText(CharSequence waitingText) {
        this.waitingText = waitingText;
    }

    public void setErrorText(CharSequence errorText) {
        this.errorText = errorText;
    }

    protected void hideWaitingDialog() {
        if (receiver != null)
            receiver.dismissDialog(1);
    };

    @Override
    public void setReceiver(Receiver receiver) {
        super.setReceiver(receiver);
        // A receiver attached after completion missed onPostExecute, so the dialog is dismissed
        // here.
        if (isCompleted()) {
            hideWaitingDialog();
        }
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        Bundle bundle = null;
        if (this.waitingText != null) {
            bundle = new Bundle();
            bundle.putCharSequence("text", this.waitingText);
        }
        // receiver must be set at this point; with no waiting text the bundle is null.
        receiver.showDialog(1, bundle);
    };
    
    @Override
    protected void onPostExecute(Boolean result) {
    	super.onPostExecute(result);
    	
    	if (receiver != null) {
    		try {
    			receiver.dismissDialog(1);
    		} catch (Exception e) {
    			Log.error(e);
    		}
    		
    		// The message comes from errorResult text first, then errorText, then the generic
    		// connection error string.
    		if (!result) {
    			if (errorResult != null)
    				errorText = errorResult.getText();
    			
    			receiver.showErrorDialog(errorText != null ? errorText
    					: receiver.getText(R.string.connection_error));
    		}
    	}
    }
}
