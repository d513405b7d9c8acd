/*
 * Sends the user-account requests to the backend and applies their results to local user state:
 * club activation and deactivation, ending a session, logging in with a session, redeeming
 * vouchers and refreshing the user profile. Each asynchronous call builds a relative path with
 * query parameters, appends it to API_URL and hands it to the downloader with an anonymous
 * ResponseListener. That listener's onResponse parses the body and keeps what it found in its own
 * fields, which its onSuccess or onError then reports through EventBus, a caller's listener or a
 * fragment. parseUserResponse is shared by loginWithSession and updateUser and writes the parsed
 * data into userManager, userRepository and shared preferences. updateUser guards itself with
 * updateInProgress and may start an auto-login session synchronously inside its response handler.
 */
package cz.o2.domobilu.api

import android.content.Context
import android.net.Uri
import android.os.SystemClock
import android.text.TextUtils
import com.gardenex.kit.common.domain.Downloader
import cz.o2.active.api.ExponeaApi
import cz.o2.active.api.responses.ActivationResponse
import cz.o2.active.api.responses.SessionResponse
import cz.o2.active.api.responses.UserResponse
import cz.o2.active.api.responses.VoucherResponse
import cz.o2.active.application.UserManager
import cz.o2.active.clean.data.repository.user.mapper.toUserBookReaderData
import cz.o2.active.clean.data.repository.user.mapper.toUserMobileNetworkOperator
import cz.o2.active.clean.data.source.remote.user.model.response.payment.UserPaymentBlockingTypeDto
import cz.o2.active.clean.data.source.remote.user.model.response.payment.UserPaymentMethodDto
import cz.o2.active.clean.domain.repository.user.UserRepository
import cz.o2.active.clean.domain.repository.user.model.UserPaymentBlockingType
import cz.o2.active.clean.domain.repository.user.model.UserPaymentMethod
import cz.o2.active.entities.Club
import cz.o2.active.entities.ClubsInfo
import cz.o2.active.entities.ErrorResult
import cz.o2.active.entities.RbtService
import cz.o2.active.entities.Session
import cz.o2.active.entities.Voucher
import cz.o2.active.fragments.voucher.RedeemVoucherTaskFragment
import cz.o2.active.services.MessagingService
import cz.o2.active.tools.ResponseListener
import cz.o2.domobilu.application.O2Application
import cz.o2.domobilu.tools.Tools
import java.net.HttpURLConnection
import java.security.InvalidParameterException
import java.util.concurrent.atomic.AtomicReference
import okhttp3.Headers
import org.greenrobot.eventbus.EventBus
import timber.log.Timber

class UserApi(
        val downloader: Downloader,
        val exponeaApi: ExponeaApi,
        @Deprecated("Do not use directly, use UserRepository instead")
        val userManager: UserManager,
        val userRepository: UserRepository,
        val application: O2Application
): Api() {
    
    /**
     * Set to true just before updateUser starts its download and back to false in both its
     * onSuccess and onError; while it is true, further updateUser calls return at once.
     */
    var updateInProgress = false
    
    /**
     * While false, the next finished user update, whether it succeeded or failed, posts
     * FirstUserUpdateEvent; after that it is true and the event is not posted again.
     */
    var firstUpdateDone = false
    
    /**
     * Moved to now plus USER_UPDATE_INTERVAL, on the elapsedRealtime clock, each time updateUser
     * actually starts a request.
     */
    var nextUpdateTime = 0L
    
    
    /**
     * A stored session with no known msisdn means user data has not been loaded yet, so a
     * non-forced refresh is started as soon as the object is built.
     */
    init {
        if (userManager.userMsisdn == null && userManager.sessionId != null) {
            updateUser(false)
        }
    }
    
    
    /**
     * Reports its outcome only through EventBus: ActivationSuccessEvent carries the parsed club
     * and texts, and ActivationErrorEvent carries the club id and any server error.
     */
    fun activateClub(id: String, promo: Boolean) {
        val listener = object: ResponseListener(userManager) {
            
            // The callbacks receive only the status code, so onResponse parks the parsed values in
            // these fields for onSuccess and onError to read.
            var club: Club? = null
            var title: String? = null
            var message: String? = null
            var orderId: String? = null
            var errorResult: ErrorResult? = null
            
            override fun onSuccess(code: Int, cached: Boolean) {
                EventBus.getDefault().post(ActivationSuccessEvent(club, title, message, orderId))
            }
            
            // Returns false for cached or non-200 responses and for bodies that fail to parse. The
            // user and headers are applied before the error check, so a response carrying
            // errorResult still refreshes user state.
            override fun onResponse(code: Int, body: String, headers: Headers, cached: Boolean): Boolean {
                if (cached) {
                    Timber.d("Club activation response shouldn't be in cache")
                    return false
                }
                
                if (code != 200) {
                    return false
                }
                
                try {
                    val response = Tools.fromJson(body, ActivationResponse::class.java, false)
                    
                    userManager.updateUser(response.user)
                    application.updateFromHeaders(headers)
    
                    if (response.errorResult != null) {
                        errorResult = response.errorResult
                        Timber.d("Response error: %s", errorResult?.code)
                        return false
                    }
    
                    // A response with no error but also no club is treated as a failure, so
                    // ActivationSuccessEvent never gets a null club from this path.
                    club = response.club
                    if (club == null) {
                        Timber.d("Activated club not found in response data")
                        return false
                    }
                    
                    title = response.title
                    message = response.message
                    orderId = response.orderId
    
                    return true
                }
                catch (e: Exception) {
                    Timber.e(e, "Error activating club")
                    return false
                }
            }
    
            override fun onError(code: Int) {
                // errorResult stays null when the failure came from cache, a non-200 code or a
                // parse exception; only a server-side error fills it.
                EventBus.getDefault().post(ActivationErrorEvent(id, errorResult))
            }
        }
        
        Timber.i("Activating club: %s", id)
        
        // For example, id "abc" with promo true gives the path user/activation with query
        // id=abc&action=activate&promo=1; without promo the promo parameter is left out.
        val uriBuilder = Uri.Builder()
        uriBuilder.appendEncodedPath("user/activation")
        uriBuilder.appendQueryParameter("id", id)
        uriBuilder.appendQueryParameter("action", "activate")
        if (promo) {
            uriBuilder.appendQueryParameter("promo", "1")
        }
        
        val uri = API_URL + uriBuilder.build().toString()
        downloader.download(uri, listener)
    }
    
    /**
     * Same request as activateClub but with action=deactivate, and the result goes to the caller's
     * listener instead of EventBus.
     */
    fun deactivateClub(id: String, listener: OnActivateClubListener) {
        val responseListener = object: ResponseListener(userManager) {
            
            var title: String? = null
            var message: String? = null
            var errorResult: ErrorResult? = null
            
            override fun onSuccess(code: Int, cached: Boolean) {
                Timber.i("Deactivation finished for club: %s", id)
                // The club is also dropped from the local clubsInfo, so the UI does not have to
                // wait for a full user refresh to see the change.
                userManager.clubsInfo.removeClub(id)
                listener.onSuccess(title, message)
            }
            
            override fun onResponse(code: Int, body: String, headers: Headers, cached: Boolean): Boolean {
                if (cached) {
                    Timber.d("Club deactivation response shouldn't be in cache")
                    return false
                }
                
                if (code != 200) {
                    return false
                }
                
                try {
                    val response = Tools.fromJson(body, ActivationResponse::class.java, false)
    
                    userManager.updateUser(response.user)
                    application.updateFromHeaders(headers)
                    
                    // No club is needed in a deactivation response; only errorResult, title and
                    // message are read.
                    if (response.errorResult != null) {
                        errorResult = response.errorResult
                        Timber.d("Response error: %s", errorResult?.code)
                        return false
                    }
                    
                    title = response.title
                    message = response.message
                    
                    return true
                }
                catch (e: Exception) {
                    Timber.e(e, "Error deactivating club")
                    return false
                }
            }
            
            override fun onError(code: Int) {
                listener.onError(errorResult)
            }
        }
        
        Timber.i("Deactivating club: %s", id)
    
        val uriBuilder = Uri.Builder()
        uriBuilder.appendEncodedPath("user/activation")
        uriBuilder.appendQueryParameter("id", id)
        uriBuilder.appendQueryParameter("action", "deactivate")
        
        val uri = API_URL + uriBuilder.build().toString()
        downloader.download(uri, responseListener)
    }
    
    /**
     * Fire-and-forget request: onResponse accepts any code and body, and neither callback does
     * anything.
     */
    fun endSession() {
        val listener = object: ResponseListener(userManager) {
            
            override fun onSuccess(code: Int, cached: Boolean) {
                // nothing
            }
            
            override fun onResponse(code: Int, body: String, headers: Headers, cached: Boolean): Boolean {
                return true
            }
            
            override fun onError(code: Int) {
                // nothing
            }
        }
        
        Timber.i("Ending session")
    
        val uriBuilder = Uri.Builder()
        uriBuilder.appendEncodedPath("user/session")
        uriBuilder.appendQueryParameter("action", "end")
        
        val uri = API_URL + uriBuilder.build().toString()
        downloader.download(uri, listener)
    }
    
    /**
     * Stores the session before the synchronous fetch of /user/ and leaves it stored even when the
     * fetch or parse fails. Returns true only for HTTP 200 with a body that parseUserResponse
     * accepts, which also means the msisdn is present.
     */
    fun loginWithSession(session: Session): Boolean {
        // Store session to user manager.
        userManager.setSession(session.id, session.downloadToken)
    
        var success = false
        
        try {
            val uri = API_URL + "/user/"
    
            val responseHolder = cz.o2.domobilu.tools.Downloader.fetch(uri, null, true)
    
            if (responseHolder.statusCode != HttpURLConnection.HTTP_OK) {
                Timber.d("Response code for url %s: %s", uri, responseHolder.statusCode)
            }
            else {
                success = parseUserResponse(responseHolder.body, null, false)
            }
        }
        catch (e: Exception) {
            Timber.e(e, "Error downloading user data")
        }
        
        return success
    }
    
    /**
     * Returns false when the JSON does not parse or the user has no msisdn, and true once the
     * club, RBT, payment and library data have been applied. With cached set, the identity,
     * preference and operator updates are skipped, but the rest is still applied from the cached
     * body.
     */
    fun parseUserResponse(body: String, headers: Headers?, cached: Boolean): Boolean {
        val response: UserResponse
        
        try {
            response = Tools.fromJson(body, UserResponse::class.java, true)
        }
        catch (e: Exception) {
            Timber.e(e, "Error downloading user data")
            return false
        }
    
        val userData = response.user
        
        if (!cached) {
            // Store user msisdn into preferences.
            val app = O2Application.getInstance()!!
            val preferences = app.getSharedPreferences(app.packageName, Context.MODE_PRIVATE)
            // The country prefix is removed before saving. For example "+420 123 456 789" becomes
            // "123 456 789", and "00420123456789" becomes "123456789"; a number without the 420
            // prefix is saved unchanged.
            preferences.edit()
                .putString("lastUserMsisdn", userData.msisdn?.replaceFirst("^(\\+|00)?420 *".toRegex(), ""))
                .apply()

            // For remote content, update user manager and store headers.
            if (headers != null) {
                // With headers, the ETag header is stored along with the user; without headers (as
                // from loginWithSession) null is passed in its place.
                userManager.setUser(
                    userData.networkMsisdn, userData.msisdn, userData.alias,
                    headers["ETag"], userData.zentazaEmail,
                    userData.mobileNetworkOperatorDto?.toUserMobileNetworkOperator(),
                    userData.isTracking, userData.isCz
                )
                
                application.updateFromHeaders(headers)
            }
            else {
                userManager.setUser(
                    userData.networkMsisdn, userData.msisdn, userData.alias, null,
                    userData.zentazaEmail, userData.mobileNetworkOperatorDto?.toUserMobileNetworkOperator(),
                    userData.isTracking, userData.isCz
                )
            }
    
            // Set premium flag into user repository.
            userRepository.setPremiumFlag(userData.isTracking)
            
            // Set mobile operator type into user repository.
            userRepository.setMobileNetworkOperator(userData.mobileNetworkOperatorDto?.toUserMobileNetworkOperator())
        }
    
        // The identity, premium flag and operator above were already written, so an unauthorized
        // response still updates them before this early exit.
        if (userData.msisdn == null) {
            Timber.d("User not authorized")
            return false
        }
        
        // Missing sections fall back to empty objects, so clubsInfo and rbtService are never set
        // to null here.
        userManager.clubsInfo = response.clubsInfo ?: ClubsInfo()
        userManager.rbtService = response.rbtService ?: RbtService()
        
        // The flag is kept in memory and also saved to preferences under "bookClubPromoEligible".
        userManager.bookClubPromoEligible = response.isBookClubPromoEligible
        userManager.preferences.edit()
                .putBoolean("bookClubPromoEligible", userManager.bookClubPromoEligible)
                .apply()

        userRepository.setBirthDate(response.reviewBlockingEndDate)
        // Only SOFT and HARD are mapped; any other value, including null, clears the blocking type
        // to null.
        userRepository.setPaymentBlockingType(when(response.paymentBlockingTypeDto) {
            UserPaymentBlockingTypeDto.SOFT -> UserPaymentBlockingType.SOFT
            UserPaymentBlockingTypeDto.HARD -> UserPaymentBlockingType.HARD
            else -> null
        })
        // Payment data is only touched when the response has it; a method other than CARD or
        // CARRIER is passed as null along with its time.
        response.paymentMethodResponseDto?.let {
            userRepository.isPaymentMethodActive(
                when(it.paymentMethodDto) {
                    UserPaymentMethodDto.CARD -> UserPaymentMethod.CARD
                    UserPaymentMethodDto.CARRIER -> UserPaymentMethod.CARRIER
                    else -> null
                },
                it.paymentMethodTime
            )
        }
        response.bookReaderDataDto?.let { userRepository.setBookReaderData(it.toUserBookReaderData()) }

        val libraryInfo = response.libraryInfo
        // When libraryInfo is absent, hasAudiobooksLibrary keeps its previous value; otherwise it
        // is true only for a count above zero.
        if (libraryInfo != null) {
            userManager.hasAudiobooksLibrary = libraryInfo.audiobooksCount > 0
        }
        
        return true
    }
    
    /**
     * A null or empty code throws InvalidParameterException before any request is made. The result
     * is written into the fragment's fields, and then notifyCallbacks is called.
     */
    fun redeemVoucher(code: String?, fragment: RedeemVoucherTaskFragment) {
        if (TextUtils.isEmpty(code)) {
            throw InvalidParameterException()
        }
        
        val listener = object: ResponseListener(userManager) {
            
            // Assigned only on the path where onResponse returns true, which is the case onSuccess
            // reads it in.
            lateinit var voucher: Voucher
            var errorResult: ErrorResult? = null
            
            override fun onSuccess(code: Int, cached: Boolean) {
                Timber.i("Redeeming finished")
                
                // Starts a non-forced user refresh so the redeemed benefit shows up; it is skipped
                // if an update is already running.
                updateUser(false)
                
                fragment.voucher = voucher
                fragment.isSuccess = true
                fragment.errorResult = null
                fragment.notifyCallbacks()
            }
    
            override fun onResponse(code: Int, body: String, headers: Headers, cached: Boolean): Boolean {
                if (cached) {
                    Timber.d("Redeem response shouldn't be in cache")
                    return false
                }
                
                if (code != 200) {
                    return false
                }
                
                try {
                    val response = Tools.fromJson(body, VoucherResponse::class.java, false)

                    if (response.errorResult != null) {
                        errorResult = response.errorResult
                        Timber.d("Response error: %s", errorResult?.code)
                        return false
                    }
                    
                    // The run block's return leaves onResponse with false, so a response without a
                    // voucher counts as a failure.
                    voucher = response.voucher ?: run {
                        Timber.d("Missing voucher in response")
                        return false
                    }
    
                    // Unlike club activation, the user and headers are applied only after the
                    // error and voucher checks have passed.
                    userManager.updateUser(response.user)
                    application.updateFromHeaders(headers)
    
                    return true
                }
                catch (e: Exception) {
                    Timber.e(e, "Error redeeming voucher")
                    return false
                }
            }
    
            // The fragment is reset to a failed state with no voucher; errorResult is null unless
            // the server returned one.
            override fun onError(code: Int) {
                fragment.isSuccess = false
                fragment.voucher = null
                fragment.errorResult = errorResult
                fragment.notifyCallbacks()
            }
        }
        
        Timber.i("Redeeming voucher")
        
        val uriBuilder = Uri.Builder()
        uriBuilder.appendEncodedPath("user/voucher")
        uriBuilder.appendQueryParameter("code", code)
        uriBuilder.appendQueryParameter("action", "redeem")
        
        val uri = API_URL + uriBuilder.build().toString()
        downloader.download(uri, listener)
    }
    
    /**
     * A non-forced call uses the downloader's two-argument overload, and a forced call passes
     * false as a third argument. Either way, updateInProgress stays true until one of the
     * listener's callbacks clears it.
     */
    fun updateUser(force: Boolean) {
        if (updateInProgress) {
            return
        }
        
        MessagingService.refreshSettings(application, userManager, userRepository)
        
        Timber.i("Updating user information, force: %s", force)
    
        // For example, with elapsedRealtime at 1,000,000 ms, nextUpdateTime becomes 1,300,000 ms.
        nextUpdateTime = SystemClock.elapsedRealtime() + USER_UPDATE_INTERVAL
        
        // Snapshots taken before the request; the callbacks compare them with the state afterwards
        // to detect a lost session or a newly gained msisdn.
        val wasSession = userManager.hasSession()
        val hadMsisdn = userManager.userMsisdn != null
        
        val listener = object: ResponseListener(userManager) {
            
            // Set inside onResponse when the auto-login below stores a session, and read by
            // onSuccess.
            var sessionStarted = false

            override fun onSuccess(code: Int, cached: Boolean) {
                if (!firstUpdateDone) {
                    postEvent(FirstUserUpdateEvent())
                }
                
                firstUpdateDone = true
                updateInProgress = false
                
                // Only notify after remote usage.
                if (!cached) {
                    postEvent(UserUpdateEvent())
                }

                // User got an msisdn. Track him on Exponea.
                if (!hadMsisdn && userManager.userMsisdn != null) {
                    exponeaApi.trackLibraryUser()
                }

                // Refresh user data inside the session started by auto-login.
                if (sessionStarted) {
                    // updateInProgress was cleared a few lines above, so this follow-up refresh
                    // inside the new session is not swallowed by the guard.
                    updateUser(false)
                }
            }
            
            override fun onResponse(code: Int, body: String, headers: Headers, cached: Boolean): Boolean {
                // A non-200 code, a parse failure or a missing msisdn makes the whole update fail.
                if (code != 200 || !parseUserResponse(body, headers, cached)) {
                    return false
                }
                
                if (userManager.rbtService.status == RbtService.Status.active) {
                    RbtSelfcareApi.preloadRbts(application, null)
                }
                
                // Automatic start of user session. We need user msisdn from updated userdata.
                if (userManager.userMsisdn != null && !userManager.hasSession()) {
                    val sessionErrorHolder = AtomicReference<ErrorResult?>(null)
    
                    // Take last 9 digits of user msisdn.
                    val localUserMsisdn = userManager.userMsisdn
                    // Numbers shorter than 9 characters are skipped. For example, "+420123456789"
                    // keeps its last 9 digits "123456789" and is sent as "420123456789".
                    if (localUserMsisdn != null && localUserMsisdn.length >= 9) {
                        sessionErrorHolder.set(null)
                        
                        // User msisdn needs to be in format 420XXXYYYZZZ.
                        val msisdn = "420" + localUserMsisdn.substring(localUserMsisdn.length - 9)
    
                        try {
                            Timber.i("Starting autologin session")
    
                            val uriBuilder = Uri.Builder()
                            uriBuilder.appendEncodedPath("user/session")
                            uriBuilder.appendQueryParameter("msisdn", msisdn)
                            uriBuilder.appendQueryParameter("action", "start")
                            
                            val uri = API_URL + uriBuilder.build().toString()
                            
                            val responseHolder = cz.o2.domobilu.tools.Downloader.fetch(uri, null, true)
                            
                            if (responseHolder.statusCode != HttpURLConnection.HTTP_OK) {
                                Timber.d("Response code for url %s: %s", uri, responseHolder.statusCode)
                            }
                            else {
    
                                val response = Tools.fromJson(responseHolder.body, SessionResponse::class.java, true)
                                // The user is updated from the session response even when it also
                                // carries an error.
                                userManager.updateUser(response.user)
    
                                val errorResult = response.errorResult
                                if (errorResult != null) {
                                    Timber.d("Response error: %s", errorResult.code)
                                    sessionErrorHolder.set(errorResult)
                                }
                                else {
    
                                    val session = response.session
                                    if (session == null) {
                                        Timber.d("Missing session in response")
                                    }
                                    else {
    
                                        // Store session.
                                        userManager.setSession(session.id, session.downloadToken)

                                        // Refresh user data inside session once this update has finished.
                                        sessionStarted = true
                                    }
                                }
                            }
                        }
                        catch (e: Exception) {
                            Timber.e(e, "Error starting session")
                        }
                    }
                }
    
                // Returns true even when auto-login failed, since that failure is only logged and
                // the user data itself was parsed.
                return true
            }
            
            override fun onError(code: Int) {
                if (!firstUpdateDone) {
                    postEvent(FirstUserUpdateEvent())
                }
                
                firstUpdateDone = true
                updateInProgress = false
                
                // If session disappeared, notify listeners.
                if (wasSession && !userManager.hasSession()) {
                    postEvent(UserUpdateEvent())
                }
    
                // User got an msisdn. Track him on Exponea.
                if (!hadMsisdn && userManager.userMsisdn != null) {
                    exponeaApi.trackLibraryUser()
                }
            }
        }
        
        // Set after the listener is built, right before the download starts, so the guard at the
        // top of this method holds for the duration of the request.
        updateInProgress = true

        if (force) {
            downloader.download(USER_URL, listener, false)
        }
        else {
            downloader.download(USER_URL, listener)
        }
    }
    
    
    /**
     * Posted after a non-cached successful update, or after a failed update during which the
     * session disappeared.
     */
    class UserUpdateEvent
    
    /**
     * Posted by the first user update that finishes while firstUpdateDone is false, on either
     * success or error.
     */
    class FirstUserUpdateEvent
    
    /**
     * Posted by activateClub when its response passes all checks; club is set on that path.
     */
    class ActivationSuccessEvent(val club: Club?, val title: String?, val message: String?, val orderId: String?)
    
    /**
     * Posted by activateClub on failure; errorResult is null unless the server reported one.
     */
    class ActivationErrorEvent(val clubId: String, val errorResult: ErrorResult?)
    
    /**
     * Receives the result of deactivateClub; onError gets the server's error or null.
     */
    interface OnActivateClubListener {
        
        fun onSuccess(title: String?, message: String?)
        
        fun onError(error: ErrorResult?)
    }
    
    interface OnRedeemVoucherListener
    
    companion object {
        /**
         * Being a getter, it is rebuilt from Api.API_URL on each access rather than fixed at class
         * load.
         */
        private val USER_URL get() = Api.API_URL + "/user/"
        /**
         * Five minutes in milliseconds, added to elapsedRealtime to get nextUpdateTime.
         */
        private const val USER_UPDATE_INTERVAL = 300000L
    }
}
