/*
 * Runs a phone-number login inside a dialog fragment. The user enters a number, SendPinAsyncTask
 * asks the server to send a one-time code and returns a Login, then the user enters a
 * six-character code and LoginAsyncTask exchanges it for a session that is handed to
 * userApi.loginWithSession. On a TV or tablet with Google Play services, the flow starts instead
 * at a QR pairing step backed by LoginTaskViewModel. stepIndex decides which section updateViews
 * shows and whether the back callback is active, so it is changed through setStepIndex. Task
 * progress and results run at once while the fragment is resumed and are otherwise queued in
 * pendingActions for runPendingOperations.
 */
package cz.o2.active.fragments.tasks

import android.app.Dialog
import android.content.Context
import android.content.res.Configuration
import android.net.Uri
import android.os.AsyncTask
import android.os.Bundle
import android.os.Handler
import android.text.InputFilter
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewPropertyAnimator
import android.view.inputmethod.EditorInfo
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import android.widget.Toast
import androidx.activity.ComponentDialog
import androidx.activity.OnBackPressedCallback
import androidx.annotation.IntDef
import androidx.annotation.StringRes
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.ViewModelProvider
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GoogleApiAvailability
import com.gardenex.kit.common.ContextUtils
import com.gardenex.kit.common.JavaUtils
import com.gardenex.kit.common.extension.getDeviceType
import com.gardenex.kit.common.extension.hideKeyboard
import com.gardenex.kit.common.extension.showKeyboard
import com.gardenex.kit.common.model.Device
import com.gardenex.kit.media.domain.shared.model.AppReviewUnderlyingData
import cz.o2.active.api.ExponeaApi
import cz.o2.active.api.payloads.PairingCancelPayload
import cz.o2.active.api.responses.LoginResponse
import cz.o2.active.api.responses.SessionResponse
import cz.o2.active.clean.shared.data.LoadableResult
import cz.o2.active.clean.shared.data.dataOrNull
import cz.o2.active.entities.ErrorResult
import cz.o2.active.entities.Login
import cz.o2.active.fragments.dialogs.DialogUtils
import cz.o2.active.fragments.dialogs.IndeterminateProgressDialogFragment
import cz.o2.domobilu.R
import cz.o2.domobilu.api.Api
import cz.o2.domobilu.api.UserApi
import cz.o2.domobilu.application.O2Application
import cz.o2.domobilu.tools.Downloader
import cz.o2.domobilu.tools.Tools
import dagger.hilt.android.AndroidEntryPoint
import java.util.Date
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.atomic.AtomicReference
import javax.inject.Inject
import timber.log.Timber

@AndroidEntryPoint
class LoginTaskFragment : Hilt_LoginTaskFragment() {

    /**
     * Optional text for messageText, read from the "message" argument in onCreate; setMessage only
     * writes the argument, so a new value shows after the next onCreate.
     */
    @JvmField
    var message: CharSequence? = null

    lateinit var pinEditText: EditText
    lateinit var pinLayout: ViewGroup
    lateinit var descriptionText: TextView
    var backButton: Button? = null
    lateinit var phoneEditText: EditText
    lateinit var phoneLayout: ViewGroup
    var phoneButton: Button? = null
    var messageText: TextView? = null
    var waitingLayout: ViewGroup? = null
    var pinButton: Button? = null
    var waitingImage: ImageView? = null
    var progressBar: ProgressBar? = null
    var waitingText: TextView? = null

    @Inject
    @JvmField
    var appReviewUnderlyingData: AppReviewUnderlyingData? = null

    var buttonAnimator: ViewPropertyAnimator? = null
    var contextUtils: ContextUtils? = null
    /**
     * Login returned by SendPinAsyncTask with its msisdn filled in; the PIN step dereferences it
     * with !! and submitPin sends it to LoginAsyncTask, so it must be set before stepIndex becomes
     * PIN.
     */
    var login: Login? = null

    /**
     * One of the StepIndex constants; it is saved and restored across recreation, and onDestroy
     * resets it to IDENTITY.
     */
    @StepIndex
    @JvmField
    var stepIndex: Int = 0

    var toast: Toast? = null
    var viewModel: LoginTaskViewModel? = null

    @Inject
    lateinit var exponeaApi: ExponeaApi

    @Inject
    lateinit var userApi: UserApi
    val app: O2Application = O2Application.getInstance()
    val handler: Handler = Handler()
    /**
     * Runnables posted by the tasks while the fragment was not resumed; runPendingOperations
     * drains them in FIFO order.
     */
    val pendingActions: LinkedBlockingQueue<Runnable> = LinkedBlockingQueue()
    /**
     * Guards runPendingOperations against re-entry and is saved in the instance state.
     */
    var executingPendingOperations: Boolean = false

    /**
     * Evaluated when the field is initialized, while stepIndex is still 0 (IDENTITY), so the
     * callback starts enabled only when canUseGooglePlayServices() is true; setStepIndex
     * recomputes it later.
     */
    val backPressedCallback: OnBackPressedCallback =
        object : OnBackPressedCallback(stepIndex == StepIndex.PIN ||
                canUseGooglePlayServices() && stepIndex == StepIndex.IDENTITY) {
            override fun handleOnBackPressed() {
                returnToStart()
            }
        }

    /**
     * Removes the one-time arguments so they are not applied again when the fragment is recreated.
     */
    fun clearArguments() {
        getArguments()?.let { args  ->
            args.remove("tag")
            args.remove("message")
            args.remove("msisdn")
        }
    }

    /**
     * When the fragment is not added, no dialog exists, so only onDismissed reaches the callbacks.
     */
    override fun dismiss() {
        if (isAdded) {
            super.dismiss()
        } else {
            // not added, only notify the callbacks.
            getCallbacks().onDismissed(this)
        }
    }

    /**
     * Always throws, so dismiss is the only supported way to close this fragment.
     */
    override fun dismissAllowingStateLoss() {
        throw UnsupportedOperationException()
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        // reload the dialog layout for the new configuration.
        super.onConfigurationChanged(newConfig)
        // The current views are saved to a local bundle first, so that the re-run of onViewCreated
        // below restores the typed number or code into the new layout.
        val dialog = getDialog()
        if (dialog != null) {
            val state = Bundle()
            onSaveInstanceState(state)

            // Inside this branch the dialog is non-null, so the dialog layout is the one loaded.
            dialog.setContentView(
                if (getDialog() != null)
                    R.layout.fragment_login_dialog_task
                else
                    R.layout.fragment_login_task)

            // Rebinds every view field and listener and calls updateViews with the saved bundle,
            // as on first creation.
            dialog.window!!.decorView?.let {
                onViewCreated(it, state)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // restore saved state or pick the initial step.
        super.onCreate(savedInstanceState)

        // Only the message is read here; the "tag" and "msisdn" arguments are read on demand by
        // getLoginTag and updateViews.
        getArguments()?.let { args ->
            message = args.getCharSequence("message")
        }

        // A restored fragment resumes its step and Login. A fresh one with Play services on a TV
        // or tablet starts at QR pairing; otherwise the step stays IDENTITY.
        savedInstanceState?.let { state ->
            setStepIndex(state.getInt("stepIndex"))
            login = state.getParcelable("login")
            executingPendingOperations = state.getBoolean("executing_pending_operations")
        } ?: run {
            if (canUseGooglePlayServices()) {
                setStepIndex(StepIndex.AUTH_MSISDN)
            }
        }

        contextUtils = ContextUtils.getInstance(app)

        // Tied to this fragment's lifecycle, so the callback is removed when the fragment is
        // destroyed.
        requireActivity().onBackPressedDispatcher.addCallback(this, this.backPressedCallback)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // create dialog and override back button.
        val dialog: Dialog = super.onCreateDialog(savedInstanceState)
        val componentDialog: ComponentDialog = dialog as ComponentDialog
        // While the dialog is shown it receives back presses itself, so the same callback is also
        // registered on the dialog's dispatcher.
        componentDialog.onBackPressedDispatcher.addCallback(this, this.backPressedCallback)
        return dialog
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // inflate dialog view.
        return inflater.inflate(
            if (getDialog() != null)
                R.layout.fragment_login_dialog_task
            else
                R.layout.fragment_login_task,
            container,
            false)
    }

    override fun onDestroy() {
        // reset fragment on destroy.
        login = null
        // Going through setStepIndex also disables or re-enables the back callback to match
        // IDENTITY.
        setStepIndex(StepIndex.IDENTITY)
        getCallbacks().onDismissed(this)
        super.onDestroy()
    }

    /**
     * The "number" and "pin" keys are read back by updateViews when a saved bundle is passed in.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        // save instance state.
        super.onSaveInstanceState(outState)
        outState.putInt("stepIndex", stepIndex)
        outState.putParcelable("login", login)
        outState.putBoolean("executing_pending_operations", executingPendingOperations)
        phoneEditText.getText()?.let { text ->
            outState.putString("number", text.toString())
        }
        pinEditText.getText()?.let { text ->
            outState.putString("pin", text.toString())
        }
    }

    override fun onStart() {
        super.onStart()
        // Does nothing when the layout has no pairing section, because viewModel is only created
        // in that case.
        viewModel?.reloadQrCode()
    }

    override fun onStop() {
        viewModel?.let {
            it.reloadJob?.cancel()
            it.reloadJob = null

            // An unfinished pairing is cancelled on the server when the fragment stops, using the
            // pairing id and token. Once a session has been obtained, the pairing is left alone.
            if (it.sessionResult.value !is LoadableResult.Success<*>) {
                it.pairingResult.value?.dataOrNull()?.let { pairing ->
                    val payload = PairingCancelPayload(pairing.pairingToken)
                    it.pairingApi.cancelParing(pairing.id, payload)
                }
            }
        }
        super.onStop()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // find views.
        pinEditText = view.findViewById(R.id.fragment_login_edit_text_pin)!!
        pinLayout = view.findViewById(R.id.fragment_login_pin)!!
        descriptionText = view.findViewById(R.id.fragment_login_text_description)!!
        backButton = view.findViewById(R.id.fragment_login_button_back)
        phoneEditText = view.findViewById(R.id.fragment_login_edit_text_phone)!!
        phoneLayout = view.findViewById(R.id.fragment_login_phone)!!
        phoneButton = view.findViewById(R.id.fragment_login_button_phone)
        messageText = view.findViewById(R.id.fragment_login_text_message)
        waitingLayout = view.findViewById(R.id.fragment_login_pairing)
        pinButton = view.findViewById(R.id.fragment_login_button_pin)
        waitingImage = view.findViewById(R.id.fragment_login_qrcode)
        progressBar = view.findViewById(R.id.fragment_login_progress_bar)
        waitingText = view.findViewById(R.id.fragment_login_text_waiting)

        // initialize pairing (QR code).
        this.waitingLayout?.let {
            // The view model and its observers exist only in layouts that contain the pairing
            // section; sessionResult and pairingResult are watched with viewLifecycleOwner so
            // observers go away with the view.
            viewModel = ViewModelProvider(this)[LoginTaskViewModel::class]
            viewModel?.apply {
                pairingResult.observe(viewLifecycleOwner, LoginStateObserver(this@LoginTaskFragment, 1))
                sessionResult.observe(viewLifecycleOwner, LoginStateObserver(this@LoginTaskFragment, 0))
            }
        }

        // Shows messageText only when a message exists, otherwise hides it; a layout without
        // messageText skips this.
        messageText?.let {  view ->
            message?.let {
                view.setText(it)
                view.visibility = View.VISIBLE
            } ?: run {
                view.visibility = View.GONE
            }
        }

        // submit on editor action and capitalize letters of the code.
        phoneEditText.setOnEditorActionListener(LoginEditorActionListener(this, 0))
        // AllCaps upper-cases letters as they are typed; PATTERN_VALID_CODE accepts either case
        // anyway.
        pinEditText.setFilters(arrayOf(InputFilter.AllCaps()))
        pinEditText.setOnEditorActionListener(LoginEditorActionListener(this, 1))

        // set button click listeners.
        pinButton?.setOnClickListener(LoginClickListener(this, 2))
        phoneButton?.setOnClickListener(LoginClickListener(this, 1))
        backButton?.setOnClickListener(LoginClickListener(this, 0))

        view.findViewById<View>(R.id.fragment_login_enter_pin_hint_link)?.let { v ->
            v.setOnClickListener(LoginClickListener(this, 3))
        }

        view.findViewById<View>(R.id.fragment_login_message)?.let { v ->
            v.setOnClickListener(LoginClickListener(this, 4))
        }

        view.findViewById<View>(R.id.fragment_login_qrcode_hint_link)?.let { v ->
            if (JavaUtils.isTv(app)) {
                v.visibility = View.GONE
            } else {
                v.setOnClickListener(LoginClickListener(this, 5))
            }
        }

        // requestFocus is false here; returnToStart passes true when the user switches steps.
        updateViews(savedInstanceState, false)

        // Callbacks hear onShown on every view creation, including the rebuild after a
        // configuration change.
        getCallbacks().onShown(this)
    }

    override fun show(fragmentManager: FragmentManager, tag: String?) {
        if (isAdded) {
            // already added, only notify the callbacks.
            getCallbacks().onShown(this)
            return
        }

        // The style is applied before super.show, so it is in place when onCreateDialog builds the
        // dialog.
        super.setStyle(DialogFragment.STYLE_NO_TITLE, R.style.FullScreenPartialDialog)
        super.show(fragmentManager, tag)
    }

    /**
     * Resolution order: the target fragment if it implements Callbacks, then the host activity,
     * then the no-op EMPTY_CALLBACKS, so callers never get null.
     */
    fun getCallbacks(): Callbacks {
        val callback: Callbacks
        val fragment: Fragment? = getTargetFragment()
        if (fragment is Callbacks) {
            callback = fragment as Callbacks
        } else {
            val activity: FragmentActivity? = getActivity()
            callback =
                if (activity is Callbacks)
                    activity
                else
                    EMPTY_CALLBACKS
        }

        return callback
    }

    fun getLoginTag(): String? {
        return arguments?.getString("tag")
    }

    /**
     * Each queued runnable is posted to the main-thread handler rather than run inline, so it
     * executes after this loop has cleared the queue and reset the flag.
     */
    fun runPendingOperations() {
        if (!executingPendingOperations) {
            executingPendingOperations = true
            var runnable: Runnable?
            while (
                pendingActions.poll().also { runnable = it } != null)
            {
                handler.post(runnable!!)
            }
            executingPendingOperations = false
        }
    }

    fun setMessage(message: CharSequence?) {
        arguments?.let {
            it.putCharSequence("message", message)
        }
    }

    /**
     * Example: PIN gives enabled; IDENTITY gives enabled only on a TV or tablet with Play
     * services, where back then moves to QR pairing; AUTH_MSISDN gives disabled, so back falls
     * through to the default handling.
     */
    fun setStepIndex(@StepIndex stepIndex: Int) {
        this.stepIndex = stepIndex

        // handle back press on the pin step, and on the phone step when QR pairing is available.
        this.backPressedCallback.isEnabled = stepIndex == StepIndex.PIN ||
                (canUseGooglePlayServices() && this.stepIndex == StepIndex.IDENTITY)
    }

    /**
     * Like setMessage, this only writes into an existing arguments bundle and does nothing when
     * arguments is null.
     */
    fun setTag(tag: String?) {
        arguments?.let {
            it.putString("tag", tag)
        }
    }

    /**
     * Cancels the previous toast first so repeated validation errors do not queue up behind each
     * other.
     */
    fun showToast(@StringRes resId: Int): Unit {
        toast?.let {
            // cancel existing toast.
            it.cancel()
            toast = null
        }
        toast = contextUtils!!.showToast(resId)
    }

    companion object {
        /**
         * Strips a leading "+420", "00420" or bare "420" and any spaces after it; for example
         * "+420 601123456" becomes "601123456".
         */
        private const val PATTERN_INTERNATIONAL_PREFIX = "^(\\+|00)?420 *"
        /**
         * Nine digits, the first 1 to 9, spaces allowed between digits, with an optional +420 or
         * 00420 prefix; "+420 601 123 456" matches, and "060112345" fails because it starts with
         * 0.
         */
        private const val PATTERN_VALID_MSISDN = "^(((\\+|00)420)?\\s*[1-9](\\s*[0-9]){8})$"
        /**
         * Exactly six ASCII letters or digits with nothing else.
         */
        private const val PATTERN_VALID_CODE = "^[0-9a-zA-Z]{6}$"

        @JvmField
        val EMPTY_CALLBACKS: Callbacks = object : Callbacks {
            override fun onPrepared(fragment: LoginTaskFragment) {
            }

            override fun onDismissed(fragment: LoginTaskFragment) {
            }

            override fun onShown(fragment: LoginTaskFragment) {
            }
        }

        @JvmStatic
        fun newInstance(
            fragmentManager: FragmentManager,
            fragment: Fragment?
        ): LoginTaskFragment {
            // Reuses a fragment already registered under the tag "LoginTaskFragment". A new
            // instance gets an empty arguments bundle, so setTag and setMessage have a bundle to
            // write into.
            var instance =
                fragmentManager.findFragmentByTag("LoginTaskFragment") as LoginTaskFragment?

            return instance ?: run {
                LoginTaskFragment().apply {
                    arguments = Bundle()
                    fragment?.let { setTargetFragment(it, 0) }
                }
            }
        }

        @JvmStatic
        fun canUseGooglePlayServices(): Boolean {
            if (JavaUtils.isTv(O2Application.getInstance()) ||
                O2Application.getInstance().getDeviceType() is Device.Tablet) {
                if (GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(
                        O2Application.getInstance().applicationContext
                    ) == ConnectionResult.SUCCESS
                ) {
                    return true
                }
            }
            return false
        }

        @Deprecated("")
        @JvmStatic
        fun saveLastOtpMsisdn(lastOtpMsisdn: String?) {
            val app = O2Application.getInstance()
            val preferences = app.getSharedPreferences(app.packageName, Context.MODE_PRIVATE)
            val edit = preferences.edit()
            val replace =
                lastOtpMsisdn?.replaceFirst(PATTERN_INTERNATIONAL_PREFIX.toRegex(), "")
            edit.putString("lastOtpMsisdn", replace)
            edit.apply()
        }
    }

    /**
     * Second step of the flow: takes the Login and the code as params[0] and params[1] and returns
     * a Boolean success.
     */
    class LoginAsyncTask(val fragment: LoginTaskFragment) : AsyncTask<Any, Any, Any>() {
        val TAG: String = LoginAsyncTask::class.java.simpleName
        var errorResult: ErrorResult? = null
        var progressDialog: IndeterminateProgressDialogFragment? = null

        /**
         * Runs on a pool thread. Without an msisdn, no request is made and the result is false.
         */
        override fun doInBackground(vararg params: Any): Any {
            val login: Login = params[0] as Login
            val code: String = params[1] as String
            val errorAtomic = AtomicReference<ErrorResult>()
            val userApi = fragment.userApi

            var success = false

            val loginId = login.id
            val msisdn: String? = login.msisdn

            if (msisdn != null) {
                errorAtomic.set(null)

                try {
                    Timber.i("Login by OTP")

                    val builder: Uri.Builder = Uri.Builder()
                    // Produces "user/login?loginId=…&msisdn=…&code=…", with the query values
                    // encoded by Uri.Builder and appended to Api.API_URL.
                    builder.appendEncodedPath("user/login")
                    builder.appendQueryParameter("loginId", loginId)
                    builder.appendQueryParameter("msisdn", msisdn)
                    builder.appendQueryParameter("code", code)

                    // Generate url with parameters.
                    val uri: Uri = builder.build()
                    val urlString = Api.API_URL + uri.toString()

                    val httpHolder = Downloader.fetch(urlString, null, true)
                    if (httpHolder.statusCode != 200) {
                        // the query holds the one-time code, keep it out of the log.
                        Timber.e("Response code for url ${urlString.substringBefore('?')}: ${httpHolder.statusCode}")
                    } else {
                        val response =Tools.fromJson(
                            httpHolder.body,
                            SessionResponse::class.java,
                            true
                        )
                        if (response.errorResult != null) {
                            Timber.e("Response error: %s", response.errorResult!!.code)
                            errorAtomic.set(response.errorResult)
                        } else {
                            val session = response.session
                            if (session == null) {
                                Timber.e("Missing session in response")
                            } else {
                                // Success is whatever loginWithSession reports; a missing session,
                                // non-200 status or exception leaves it false.
                                success = userApi.loginWithSession(session)
                            }
                        }
                    }
                } catch (exception: Exception) {
                    Timber.e(exception, "Error logging by OTP")
                }
            }

            // Copied into a field so that the result runnable, which receives this task, can read
            // the server error after the background thread ends.
            errorResult = errorAtomic.get()
            return success
        }

        override fun onPostExecute(result: Any?) {
            val success = result as Boolean
            if (success) {
                if (fragment.context != null) {
                    fragment.exponeaApi.trackLoginSuccess()
                }
            }
            // While resumed the result is handled at once; otherwise it waits in pendingActions so
            // UI work is not done on a paused fragment.
            val runnable = TaskResultRunnable(this, success, 0)
            if (fragment.isResumed()) {
                runnable.run()
            } else {
                arrayOfNulls<Any>(0).also { Timber.d("Deferring operation.", *it) }
                fragment.pendingActions.add(runnable)
            }
        }

        override fun onPreExecute() {
            // The progress display follows the same defer-until-resumed rule as the result.
            val runnable = ShowProgressRunnable(this, 0)
            if (fragment.isResumed()) {
                runnable.run()
            } else {
                arrayOfNulls<Any>(0).also { Timber.d("Deferring operation.", *it) }
                fragment.pendingActions.add(runnable)
            }
        }
    }

    class SendPinAsyncTask(val fragment: LoginTaskFragment) : AsyncTask<String, Any, Any>() {
        val TAG: String = SendPinAsyncTask::class.java.simpleName
        var errorResult: ErrorResult? = null
        var progressDialog: IndeterminateProgressDialogFragment? = null

        /**
         * First step: sends only the msisdn and returns the Login from the response, or null on
         * any failure.
         */
        override fun doInBackground(vararg params: String?): Any? {
            val msisdn: String? = params[0]
            val errorAtomic = AtomicReference<ErrorResult>()
            val userApi = fragment.userApi

            var loginResult: Login? = null
            if (msisdn != null) {
                errorAtomic.set(null)

                try {
                    Timber.i("Sending OTP")

                    val builder: Uri.Builder = Uri.Builder()
                    builder.appendEncodedPath("user/login")
                    builder.appendQueryParameter("msisdn", msisdn)

                    // Generate url with parameters.
                    val uri: Uri = builder.build()
                    val urlString = Api.API_URL + uri.toString()

                    val httpHolder = Downloader.fetch(urlString, null, true)
                    if (httpHolder.statusCode != 200) {
                        Timber.e("Response code for url $urlString: ${httpHolder.statusCode}")
                    } else {
                        val response =Tools.fromJson(
                            httpHolder.body,
                            LoginResponse::class.java,
                            true
                        )

                        // The user in the response is passed to updateUser before the error is
                        // checked, so this happens even when the response carries an error.
                        userApi.userManager.updateUser(response.user)

                        if (response.errorResult != null) {
                            Timber.e("Response error: %s", response.errorResult!!.code)
                            errorAtomic.set(response.errorResult)
                        } else {
                            if (response.login == null) {
                                Timber.e("Missing login in response")
                            } else {
                                loginResult = response.login
                            }
                        }
                    }
                } catch (exception: Exception) {
                    Timber.e(exception, "Error sending OTP")
                }
            }

            // The returned Login gets the requested number, which the PIN step displays and
            // LoginAsyncTask sends back with the code.
            loginResult?.let {
                it.msisdn = msisdn
            }

            errorResult = errorAtomic.get()
            return loginResult
        }

        override fun onPostExecute(result: Any?) {
            // A null Login here means the request failed; errorResult says why when the server
            // returned an error.
            val runnable = TaskResultRunnable(this, result as Login?, 1)
            if (fragment.isResumed()) {
                runnable.run()
            } else {
                arrayOfNulls<Any>(0).also { Timber.d("Deferring operation.", *it) }
                fragment.pendingActions.add(runnable)
            }
        }

        override fun onPreExecute() {
            val runnable = ShowProgressRunnable(this, 1)
            if (fragment.isResumed()) {
                runnable.run()
            } else {
                arrayOfNulls<Any>(0).also { Timber.d("Deferring operation.", *it) }
                fragment.pendingActions.add(runnable)
            }
        }
    }

    interface Callbacks {
        fun onDismissed(fragment: LoginTaskFragment)

        fun onPrepared(fragment: LoginTaskFragment)

        fun onShown(fragment: LoginTaskFragment)
    }

    @IntDef(StepIndex.IDENTITY, StepIndex.PIN, StepIndex.AUTH_MSISDN)
    @Retention(AnnotationRetention.SOURCE)
    annotation class StepIndex {
        companion object {
            const val IDENTITY: Int = 0
            const val PIN: Int = 1
            const val AUTH_MSISDN: Int = 2
        }
    }

    /**
     * Validation runs in order, empty before pattern, and each failure stops with a toast before
     * any request is made.
     */
    fun submitMsisdn() {
        val msisdn = phoneEditText.text.toString()
        if (msisdn.isEmpty()) {
            showToast(R.string.msg_missing_phone_number)
            return
        }

        if (!msisdn.matches(Companion.PATTERN_VALID_MSISDN.toRegex())) {
            showToast(R.string.msg_invalid_phone_message)
            return
        }

        // The normalized number, not the typed text, is both saved and sent.
        val msisdns = arrayOf(Tools.normalizePhoneNumber(msisdn))
        saveLastOtpMsisdn(msisdns[0])
        SendPinAsyncTask(this).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, *msisdns)
    }

    /**
     * Validates the code like submitMsisdn and then hides the keyboard, but only if the fragment
     * is visible.
     */
    fun submitPin() {
        val code = pinEditText.text.toString()
        if (code.isEmpty()) {
            showToast(R.string.msg_missing_code)
            return
        }

        if (!code.matches(Companion.PATTERN_VALID_CODE.toRegex())) {
            showToast(R.string.msg_invalid_code)
            return
        }

        val view = pinEditText
        if (isVisible) {
            view.hideKeyboard()
        }

        LoginAsyncTask(this).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, *arrayOf(login, code))
    }

    /**
     * From IDENTITY with Play services on a TV or tablet, goes to QR pairing; from any other step,
     * goes to IDENTITY. Example: PIN to IDENTITY.
     */
    fun returnToStart() {
        setStepIndex(
            if (stepIndex == StepIndex.IDENTITY && canUseGooglePlayServices())
                StepIndex.AUTH_MSISDN
            else
                StepIndex.IDENTITY
        )
        updateViews(null, true)
    }

    /**
     * Shows exactly one of the phone, PIN or pairing sections; a saved bundle restores typed text
     * instead of applying defaults.
     */
    fun updateViews(savedInstanceState: Bundle?, requestFocus: Boolean) {
        when (stepIndex) {

            StepIndex.IDENTITY -> {
                phoneLayout.visibility = View.VISIBLE
                pinLayout.visibility = View.GONE
                waitingLayout?.visibility = View.GONE
                // Prefill applies only on a fresh start with an empty field: first the "msisdn"
                // argument, then the saved OTP number, then "lastUserMsisdn".
                if (savedInstanceState == null) {
                    if (phoneEditText.getText().length == 0) {
                        val msisdn = if (arguments != null && arguments!!.getString("msisdn") != null)
                            arguments!!.getString("msisdn") else run {
                            val prefs = app.getSharedPreferences(
                                app.packageName,
                                Context.MODE_PRIVATE
                            )
                            prefs.getString("lastOtpMsisdn", null) ?:
                            prefs.getString("lastUserMsisdn", null)
                            }

                        phoneEditText.setText(Tools.formatPhoneNumber(msisdn))
                    }

                    phoneEditText.setSelection(phoneEditText.getText().length)
                } else {
                    savedInstanceState.getString("number")?.let { number ->
                        phoneEditText.setText(number)
                    }
                }

                // IME_FLAG_NO_EXTRACT_UI keeps the keyboard from replacing the layout with a
                // full-screen editor in landscape.
                phoneEditText.imeOptions = phoneEditText.imeOptions or EditorInfo.IME_FLAG_NO_EXTRACT_UI
                if (requestFocus) {
                    phoneEditText.requestFocus()
                }
            }

            StepIndex.PIN -> {
                phoneLayout.visibility = View.GONE
                pinLayout.visibility = View.VISIBLE
                waitingLayout?.visibility = View.GONE
                // Requires login to be set; the description shows the number the code was sent to.
                descriptionText.setText(getString(R.string.label_enter_pin_to_login, Tools.formatPhoneNumber(login!!.msisdn)))
                pinEditText.imeOptions = pinEditText.getImeOptions() or EditorInfo.IME_FLAG_NO_EXTRACT_UI
                if (savedInstanceState == null) {
                    pinEditText.setText("")
                } else {
                    // Restore EditText contents.
                    savedInstanceState.getString("pin")?.let { pin ->
                        pinEditText.setText(pin)
                    }
                }

                // TV input moves by focus, so the field is focused there rather than forcing the
                // soft keyboard.
                if (JavaUtils.isTv(this.app)) {
                    pinEditText.requestFocus()
                } else {
                    pinEditText.showKeyboard()
                }
            }

            StepIndex.AUTH_MSISDN -> {
                // Layouts without a pairing section leave the views unchanged on this step.
                this.waitingLayout?.let {
                    phoneLayout.visibility = View.GONE
                    pinLayout.visibility = View.GONE
                    waitingLayout!!.visibility = View.VISIBLE
                    if (pinButton != null) pinButton!!.requestFocus()
                }
            }
        }
    }

    /**
     * Any outcome except the ERR_INVALID_CODE error, including a null error, records the current
     * time as lastReviewTime.
     */
    fun handleError(errorResult: ErrorResult?) {
        appReviewUnderlyingData?.let {
            if (errorResult == null || !TextUtils.equals(errorResult.code, "ERR_INVALID_CODE"))
                it.lastReviewTime = Date()
        }

        if (errorResult != null) {
            // When the number is unknown or attempts are used up, the PIN step is abandoned and
            // the flow goes back to the start.
            when (errorResult!!.code) {
                "ERR_IDENTITY_NOT_FOUND",
                "ERR_MAX_ATTEMPTS" ->
                    if (stepIndex == StepIndex.PIN) returnToStart()
            }
        }

        // Called whether or not errorResult is null, after any step change above.
        DialogUtils.showErrorDialog(this, errorResult)
    }
}
