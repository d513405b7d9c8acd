/*
 * Drives a two-step phone login form placed inside a host view: the user enters a phone number, a
 * background task asks UserApi to send a PIN, then a second task logs in with that PIN. The form
 * is inflated on the first show() and reused afterwards, and secondStep records which of the two
 * sub-forms to show again. AsyncSendPin stores the Login returned by the API in the shared login
 * field, which AsyncLogin then reads, so a PIN must be sent before login can run. Each started
 * task is handed to the LoginHolderInterface, which is also told when login succeeds or when the
 * user backs out.
 */
package cz.o2.domobilu.tools;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import com.androidquery.AQuery;

import cz.o2.domobilu.R;
import cz.o2.domobilu.activities.BaseActivity;
import cz.o2.domobilu.api.UserApi;
import cz.o2.domobilu.application.O2Application;
import cz.o2.domobilu.entities.ErrorResult;
import cz.o2.domobilu.entities.Login;

import java.util.concurrent.atomic.AtomicReference;

public class LoginHelper {
	private O2Application application;
	private View rootView;
	private AQuery aqLoginForm;
	private Login login;
	private boolean secondStep;
	private boolean canReturn;
	private LoginHolderInterface loginHolder;
	private BaseActivity activity;
	
	/**
	 * Host callbacks: receive each started task and are notified on a successful login or when
	 * back leaves the number step.
	 */
	public interface LoginHolderInterface {
		public void setAsyncSendPinTask(AsyncSendPin ast);
		public void setAsyncLoginTask(AsyncLogin ast);
		public void onLoginFinished();
		public void onLoginBack();
	}
	
	public LoginHelper(BaseActivity activity, LoginHolderInterface loginHolder, View root) {
		this.activity = activity;
		application = activity.getO2Application();
		this.loginHolder = loginHolder;
		rootView = root;
	}

	/**
	 * canReturn lets back from the number step close the form; the three-argument constructor
	 * leaves it false.
	 */
	public LoginHelper(BaseActivity activity, LoginHolderInterface loginHolder, View root, boolean canReturn) {
		this.activity = activity;
		application = activity.getO2Application();
		this.loginHolder = loginHolder;
		rootView = root;
		this.canReturn = canReturn;
	}

	/**
	 * Handles only the first back press while the form is visible. From the PIN step it returns to
	 * the number step. From the number step it closes the form only when canReturn is set. Every
	 * other case returns false, so the caller handles the key itself.
	 */
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0 && aqLoginForm != null && aqLoginForm.getView().getVisibility() == View.VISIBLE) {
			if (aqLoginForm.find(R.id.pin_form).getView().getVisibility() == View.VISIBLE) {
				aqLoginForm.find(R.id.pin_form).gone();
				aqLoginForm.find(R.id.number_form).visible();
				// Cleared so the next show() opens at the number step.
				secondStep = false;
				return true;
			}		
			else if (canReturn && aqLoginForm.find(R.id.number_form).getView().getVisibility() == View.VISIBLE) {
				aqLoginForm.gone();
				loginHolder.onLoginBack();
				return true;
			}
		}
		
		return false;
	}

	public void show() {
		if (aqLoginForm != null) {
			aqLoginForm.visible();
		} else {
			// Inflated with attachToRoot false and added explicitly; rootView must be a ViewGroup
			// for these casts.
			View loginForm = application.getInflater().inflate(R.layout.login, (ViewGroup)rootView, false);
			((ViewGroup)rootView).addView(loginForm);
			aqLoginForm = new AQuery(loginForm);
			if (application.useMultipane()) {
				aqLoginForm.find(R.id.number_title).text(R.string.login_title_tablet);
				aqLoginForm.find(R.id.number_text).text(R.string.insert_tel_tablet);
			}
			aqLoginForm.find(R.id.send_pin).clicked(new View.OnClickListener() {			
				@Override
				public void onClick(View view) {
					sendPin();
				}
			});
			aqLoginForm.find(R.id.login).clicked(new View.OnClickListener() {						
				@Override
				public void onClick(View view) {
					login();
				}
			});
		}
		
		// Restores the step the user was on, for example after hide() during PIN entry.
		if (secondStep) {
			aqLoginForm.find(R.id.number_form).gone();
			aqLoginForm.find(R.id.pin_form).visible();
		} else {
			aqLoginForm.find(R.id.pin_form).gone();
			aqLoginForm.find(R.id.number_form).visible();
			EditText msisdnEdit = aqLoginForm.find(R.id.number_form).find(R.id.msisdn).getEditText();
			// Prefills only an empty field, so text the user already typed is kept.
			if (msisdnEdit.getText().length() == 0)
				msisdnEdit.setText(getLastMsisdn());
		}
	}
	
	public void hide() {
		if (aqLoginForm != null && aqLoginForm.getView().getVisibility() == View.VISIBLE) {
			// Runs before gone(), since hideKeyboard acts only while the form is still visible.
			hideKeyboard();
			aqLoginForm.gone();
		}
	}	
	
	public void hideKeyboard() {
		if (rootView.getVisibility() == View.VISIBLE && aqLoginForm != null && aqLoginForm.getView().getVisibility() == View.VISIBLE) {
			InputMethodManager imm = (InputMethodManager)application.getSystemService(Context.INPUT_METHOD_SERVICE);
			// Uses the window token of the field in whichever sub-form is showing.
			if (aqLoginForm.find(R.id.number_form).getView().getVisibility() == View.VISIBLE)
				imm.hideSoftInputFromWindow(aqLoginForm.find(R.id.msisdn).getView().getWindowToken(), 0 );
			else
				imm.hideSoftInputFromWindow(aqLoginForm.find(R.id.pin).getView().getWindowToken(), 0 );
		}
	}
	
	/**
	 * Static so a number can be saved without a helper instance; it is stored under a key separate
	 * from the OTP number.
	 */
	public static void saveLastUserMsisdn(O2Application application, String msisdn)
	{
		SharedPreferences.Editor editor = application.getSharedPreferences().edit();
		// Strips a leading 420 country prefix, with optional + or 00 and any following spaces, so
		// "+420 123 456 789" is stored as "123 456 789".
		editor.putString("lastUserMsisdn", msisdn.replaceFirst("^(\\+|00)?420 *", ""));
		editor.commit();
	}
	
	public void saveLastOtpMsisdn(String msisdn)
	{
		SharedPreferences.Editor editor = application.getSharedPreferences().edit();
		editor.putString("lastOtpMsisdn", msisdn.replaceFirst("^(\\+|00)?420 *", ""));
		editor.commit();
	}
	
	/**
	 * Prefers the number last used to request a PIN, falls back to the last user number, and
	 * returns null if neither was saved.
	 */
	private String getLastMsisdn()
	{
		String result = application.getSharedPreferences().getString("lastOtpMsisdn", null);
		if (result == null)
			result = application.getSharedPreferences().getString("lastUserMsisdn", null);
		
		return result;
	}
	
	private void sendPin() {
		String msisdn = aqLoginForm.find(R.id.number_form).find(R.id.msisdn).getEditText().getText().toString();
		// A valid number is nine digits starting 1-9, optionally spaced and optionally prefixed by
		// +420 or 00420, e.g. "00420 123 456 789"; empty and invalid input get different toasts.
		if (msisdn.length() == 0) {
			Tools.showTopToast(R.string.empty_phone_number);
		} else if (!msisdn.matches("^(((\\+|00)420)?\\s*[1-9](\\s*[0-9]){8})$")) {
			Tools.showTopToast(R.string.invalid_phone_number);
		} else {
			// The raw input is saved for prefilling, while the task receives the value from
			// Tools.normalizeNumber.
			saveLastOtpMsisdn(msisdn);
			AsyncSendPin ast = new AsyncSendPin(activity);
			ast.executeParallel(Tools.normalizeNumber(msisdn));
			loginHolder.setAsyncSendPinTask(ast); 
		}
	}
	
	private void login() {
		String pin = aqLoginForm.find(R.id.pin_form).find(R.id.pin).getEditText().getText().toString();
		// The PIN must be nine digits, optionally grouped in threes by dots, e.g. "123.456.789" or
		// "123456789".
		if (pin.length() == 0) {
			Tools.showTopToast(R.string.empty_pin);
		} else if (!pin.matches("^[0-9]{3}\\.?[0-9]{3}\\.?[0-9]{3}$")) {
			Tools.showTopToast(R.string.invalid_pin);
		} else {
			hideKeyboard();
			AsyncLogin ast = new AsyncLogin(activity);
			ast.executeParallel(pin);
			loginHolder.setAsyncLoginTask(ast);
		}
	}
	
	/**
	 * Requests a PIN for the number in params[0]; on success the returned Login, tagged with that
	 * number, is kept in the outer login field for AsyncLogin.
	 */
	public class AsyncSendPin extends WaitingAsyncTask<BaseActivity, Long, Void> {
		long msisdn;
		  
		public AsyncSendPin(BaseActivity activity) {
			 super(activity);
		}
		 
		@Override
		protected Boolean doInBackground(Long... params) {
			msisdn = params[0];
			 
			UserApi api = new UserApi(application);
			AtomicReference<ErrorResult> errorResult = new AtomicReference<ErrorResult>(null);	
			Boolean result = true;
			login = api.sendPin(msisdn, errorResult);
			if (login == null) {
				// Keeps the API error on the task; login stays null in this case.
				this.errorResult = errorResult.get();
				result = false;
			} else {
				login.setMsisdn(msisdn);
			}
			
			return result;
		}
	
		@Override
		protected void onPostExecute(Boolean result) {
			super.onPostExecute(result);    
	
			// On success switches to the PIN step, shows the formatted number in the label, clears
			// and focuses the PIN field, and sets secondStep so show() reopens this step.
			if (result) {			
				aqLoginForm.find(R.id.number_form).gone();
				aqLoginForm.find(R.id.pin_form).visible();
				aqLoginForm.find(R.id.pin_form).find(R.id.pin_label).text(application.getString(R.string.insert_pin, Tools.formatNumber(msisdn)));
				aqLoginForm.find(R.id.pin_form).find(R.id.pin).text("").getView().requestFocus();
				secondStep = true;
			}
		}
	}

	/**
	 * Logs in with the PIN in params[0], using the id and number of the Login set by AsyncSendPin,
	 * which must have succeeded first; onLoginFinished is called only on success.
	 */
	public class AsyncLogin extends WaitingAsyncTask<BaseActivity, Object, Void> {
		  
		public AsyncLogin(BaseActivity activity) {
			 super(activity);
		}
		 
		@Override
		protected Boolean doInBackground(Object... params) {
			String pin = (String)params[0]; 
			UserApi api = new UserApi(application);
			AtomicReference<ErrorResult> errorResult = new AtomicReference<ErrorResult>(null);	
			Boolean result = true;
			if (api.login(login.getId(), login.getMsisdn(), pin, errorResult)) {
			} else {
				this.errorResult = errorResult.get();
				result = false;
			}
			 
			return result;
		}
	
		@Override
		protected void onPostExecute(Boolean result) {
			super.onPostExecute(result);
	
			if (result)
				loginHolder.onLoginFinished();
		}
	}	
}
