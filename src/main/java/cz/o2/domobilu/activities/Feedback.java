package cz.o2.domobilu.activities;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import com.actionbarsherlock.app.ActionBar;
import com.actionbarsherlock.view.Menu;
import com.actionbarsherlock.view.MenuItem;

import cz.o2.domobilu.R;
import cz.o2.domobilu.api.HelpApi;
import cz.o2.domobilu.entities.HelpPage;
import cz.o2.domobilu.tools.WaitingAsyncTask;

import java.util.ArrayList;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

/**
 * Activity to give user a form to fill in and send a feedback to application's administrators 
 */
public class Feedback extends BaseActivity {

	/**
	 * Help page the feedback refers to; it is added to the POST data only when positive.
	 */
	private int helpId;
	/**
	 * When true, the form shows the pending info with prefilled text instead of the email contact.
	 */
	private boolean pendingTooLong;
	
	private AsyncPostFeedback waitingTask;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.feedback);		
		
		// restore any pending async task
		waitingTask = (AsyncPostFeedback)getLastCustomNonConfigurationInstance();
		// A task retained across a configuration change gets this new instance as its receiver, so
		// its result reaches the live activity.
		if (waitingTask != null)
			waitingTask.setReceiver(this);
		
		ActionBar actionBar = getSupportActionBar();
		actionBar.setDisplayHomeAsUpEnabled(true);
		actionBar.setIcon(getResources().getDrawable(R.drawable.ic_help)); // do not use homelogo in feedback
		
		handleIntent(getIntent());
		
		if (pendingTooLong) {
			// on request pending too long ~ show pending info and prefill the feedback text instead of offering the alternative contacts 
			findViewById(R.id.pending_info).setVisibility(View.VISIBLE);
			findViewById(R.id.alternative_contact).setVisibility(View.GONE);
			findViewById(R.id.email).setVisibility(View.GONE);
			((EditText)findViewById(R.id.feedback_text)).setText(R.string.rbt_activation_failed_message);
		}
		else {			
			// set onClick for email button			
			TextView email = (TextView)findViewById(R.id.email);
			email.setOnClickListener(new View.OnClickListener() {			
				@Override
				public void onClick(View v) {
					Intent intent = new Intent(Intent.ACTION_SEND);
					// The rfc822 type limits the chooser to apps that handle mail messages.
					intent.setType("message/rfc822");
					intent.putExtra(Intent.EXTRA_EMAIL, new String[] { getString(R.string.feedback_email) });
					intent.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.feedback_subject));
															
					Intent chooser = Intent.createChooser(intent, getString(R.string.feedback_chooser_title));
					chooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					startActivity(chooser);
				}
			});
		}
	}
	
	/**
	 * Override to be able to keep reference to an async waiting task whilst activity's lifecycle changes
	 */
	@Override
	public Object onRetainCustomNonConfigurationInstance() {
	    if (waitingTask != null) // clean reference to current activity instance
	    	waitingTask.setReceiver(null);
	        
	    // The returned task comes back through getLastCustomNonConfigurationInstance in the next
	    // onCreate.
	    return waitingTask;
	}
		
	@Override
	public void onManagedTaskComplete() {				
		// Drops the finished task so a later configuration change does not retain it.
		waitingTask = null;
	}
	
	/**
	 * Process intent data passed to this activity
	 */
	private void handleIntent(Intent intent) {
		helpId = intent.getIntExtra("helpId", 0);
		pendingTooLong = intent.getBooleanExtra("pendingTooLong", false);
	}
	
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getSupportMenuInflater().inflate(R.menu.feedback, menu);
		return super.onCreateOptionsMenu(menu);
	}
	
	@Override
    public boolean onOptionsItemSelected(MenuItem item) {        
        boolean result = true;
        
    	switch (item.getItemId()) {
    		// send feedback via asynctask
    		case R.id.send:
    			EditText edit = (EditText)findViewById(R.id.feedback_text);

    			// hide keyboard
    		    InputMethodManager inputManager = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
    		    inputManager.hideSoftInputFromWindow(edit.getWindowToken(), 0);    			    			
    			    			    			
    			// create POST data
    			ArrayList<NameValuePair> postData = new ArrayList<NameValuePair>();    			
    			postData.add(new BasicNameValuePair("text", edit.getText().toString()));
    			// With helpId 0 only the text is posted.
    			if (helpId > 0) {
    				postData.add(new BasicNameValuePair("helpId", Integer.toString(helpId)));
    			}
    			    			
    			// The reference is kept so the running task can be handed over when the activity
    			// is recreated.
    			waitingTask = new AsyncPostFeedback(this);
    			waitingTask.executeParallel(postData);
    			break;
    		default:
    	    	result = super.onOptionsItemSelected(item);
    	        break;
    	}
    	
    	return result;
    }
		
	/**
	 * Asyncronous task handling the feedback post request in background
	 *
	 */
	private class AsyncPostFeedback extends WaitingAsyncTask<Feedback, ArrayList<NameValuePair>, Void> {

		public AsyncPostFeedback(Feedback activity) {
			super(activity);
		}		
		
		@Override
		protected Boolean doInBackground(ArrayList<NameValuePair>... postData) {			
			HelpApi api = new HelpApi(application);			
			// Only the first list is used; executeParallel is given exactly one.
			return api.postFeedback(postData[0]);
		}
		
		@Override
		protected void onPostExecute(Boolean result) {
			super.onPostExecute(result);
			
			// On a false result nothing is shown here, and the form stays open with its text.
			if (result)
				((Feedback)receiver).showMessageDialog(getText(R.string.thanks_for_feedback)); // thanks for your feedback message [and on dialog 'ok' -> close activity]
		}
	}

	@Override
	public HelpPage.PageCode getHelpPageCode() {
		return null;
	}
	
	@Override
	public void goLevelUp() { // go to start help page (home in multipane)
		Intent intent;
		
		// In multipane, up leads home instead of to the help start page.
		if (application.useMultipane())
			intent = new Intent(application, Home.class);
		else {
			intent = new Intent(application, Help.class); // again go to start help page 
		}
					
		intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		startActivity(intent);					
	}	
	
	@Override
	protected void onPrepareDialog(int id, Dialog dialog) {
		switch (id) {
			// Setting the neutral button's listener replaces its default dismiss, so this listener
			// both dismisses dialog 0 and finishes the activity.
			case 0: {				
				((AlertDialog)dialog).getButton(AlertDialog.BUTTON_NEUTRAL).setOnClickListener(new View.OnClickListener() {					
					@Override
					public void onClick(View v) { // close activity on ok button click
						Feedback.this.dismissDialog(0);
						Feedback.this.finish();
					}
				});				
				break;
			}			
		}
		
		super.onPrepareDialog(id, dialog);  // call it at end of method
	}	
}
