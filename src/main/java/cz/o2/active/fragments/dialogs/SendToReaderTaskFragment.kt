/*
 * Runs a send-to-reader request for one book without any UI, taking the reader type, item id,
 * email and remember flag from arguments written by newInstance. startTask launches the use case
 * in the lifecycle scope and records success or an error message in fields. On success it also
 * updates the review-prompt bookkeeping and logs analytics, and in both cases it finishes by
 * calling notifyCallbacks. onCreate must have read the arguments before startTask runs, or the
 * lateinit fields throw.
 */
package cz.o2.active.fragments.dialogs

import android.os.Bundle
import androidx.core.os.bundleOf
import androidx.lifecycle.lifecycleScope
import com.google.firebase.analytics.FirebaseAnalytics
import com.gardenex.kit.common.data.model.result.ErrorType
import com.gardenex.kit.common.data.model.result.Result
import com.gardenex.kit.common.domain.model.Email
import com.gardenex.kit.common.extension.isApi33OrNewer
import com.gardenex.kit.media.domain.shared.model.AppReviewUnderlyingData
import cz.o2.active.clean.domain.repository.user.model.UserBookReaderType
import cz.o2.active.clean.domain.usecase.action.SendToBookReaderActionUseCase
import cz.o2.active.clean.review.domain.DeprecatedReviewRepository
import cz.o2.active.clean.review.domain.SendToReaderActionCounter
import dagger.hilt.android.AndroidEntryPoint
import java.util.Date
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Headless fragment which calls API to the Send to Kindle / Send to PocketBook action.
 */
@AndroidEntryPoint
@Deprecated("Get rid of deprecated repositories.")
class SendToReaderTaskFragment : Hilt_SendToReaderTaskFragment() {

    /**
     * Class for accessing review.
     */
    @Inject
    lateinit var appReviewUnderlyingData: AppReviewUnderlyingData

    /**
     * Flag indicating whether everything went OK.
     */
    private var sendSucceeded = false

    /**
     * Optional error message.
     */
    private var errorMessage: String? = null

    /**
     * Related Kindle / PocketBook reader type.
     */
    private lateinit var readerType: UserBookReaderType

    /**
     * Unique book identifier.
     */
    private lateinit var itemId: String

    /**
     * Kindle / PocketBook email.
     */
    private lateinit var readerEmail: String

    /**
     * Whether to remember email.
     */
    private var rememberEmail = false

    /**
     * Firebase instance.
     */
    @Inject
    lateinit var firebaseAnalytics: FirebaseAnalytics

    /**
     * Review repository.
     */
    @Inject
    lateinit var reviewRepository: DeprecatedReviewRepository

    /**
     * [SendToBookReaderActionUseCase] use case.
     */
    @Inject
    lateinit var sendToBookReaderActionUseCase: SendToBookReaderActionUseCase

    /**
     * [SendToReaderActionCounter] instance.
     */
    @Inject
    lateinit var sendToReaderActionCounter: SendToReaderActionCounter

    /**
     * @see [AbstractTaskFragment.onCreate]
     */
    @Suppress("DEPRECATION")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        arguments?.let {
            // The arguments are cast as non-null, so a missing key or an entry of the wrong type
            // throws here rather than later in startTask. If there are no arguments at all, the
            // fields stay uninitialised.
            readerType = (if (isApi33OrNewer) it.getSerializable("reader_type", UserBookReaderType::class.java)
            else it.getSerializable("reader_type") as? UserBookReaderType) as UserBookReaderType
            itemId = it.getString("item_id") as String
            readerEmail = it.getString("kindle_email") as String
            rememberEmail = it.getBoolean("remember")
        }
    }

    /**
     * @see [AbstractTaskFragment.startTask]
     */
    override fun startTask() {
        // The coroutine is tied to the fragment's lifecycleScope, so it is cancelled with the
        // fragment, and notifyCallbacks then does not run.
        lifecycleScope.launch(Dispatchers.Main) {
            val result = sendToBookReaderActionUseCase.sendToBookReader(
                readerType = readerType,
                itemId = itemId,
                readerEmail = Email(readerEmail),
                rememberEmail = rememberEmail
            )

            when (result) {
                is Result.Success -> {
                    sendSucceeded = true
                    // This is cleared so that a message from an earlier failed run does not linger
                    // after a success.
                    errorMessage = null

                    sendToReaderActionCounter.increment()

                    // With no review recorded yet, only a reminder time is set. Otherwise the
                    // review LiveData is observed with the activity as lifecycle owner, and each
                    // value it emits launches the review flow.
                    if (appReviewUnderlyingData.lastReviewTime == null) {
                        appReviewUnderlyingData.remindTime = Date()
                    } else {
                        // activity is null once the fragment is detached, and the review step is
                        // then skipped.
                        activity?.run {
                            reviewRepository.getReviewLiveData().observe(this) {
                                reviewRepository.launchReview(this, it)
                            }
                        }
                    }

                    logToAnalytics()

                    notifyCallbacks()
                }
                is Result.Error -> {
                    sendSucceeded = false
                    // Only network errors of type Underlying carry text, so every other error
                    // leaves errorMessage null.
                    errorMessage = (result.type as? ErrorType.Network.Underlying<*>)?.text
                    // A failure also stamps lastReviewTime with the current time, which steers the
                    // next success into the review branch.
                    appReviewUnderlyingData.lastReviewTime = Date()

                    // Callbacks are notified only after sendSucceeded and errorMessage are set, so
                    // listeners read the final outcome.
                    notifyCallbacks()
                }
            }
        }
    }

    /**
     * Logs the send event into Firebase for a subscribed user.
     */
    private suspend fun logToAnalytics() {
        // Nothing is logged for users who are not subscribed. Every reader type other than KINDLE
        // is reported as `pocket-book`.
        if (userRepository.isSubscribed()) {
            firebaseAnalytics.logEvent(
                "send_to_reader",
                bundleOf(
                    "type" to if (readerType == UserBookReaderType.KINDLE) "kindle" else "pocket-book"
                )
            )
        }
    }

    companion object {

        /**
         * Method for creating a task instance.
         */
        @JvmStatic
        fun newInstance(
            readerType: UserBookReaderType,
            itemId: String,
            email: String,
            rememberReaderEmail: Boolean
        ): SendToReaderTaskFragment {
            // These keys must match those read in onCreate; the email goes under `kindle_email`
            // for every reader type.
            val args = Bundle().apply {
                putSerializable("reader_type", readerType)
                putString("item_id", itemId)
                putString("kindle_email", email)
                putBoolean("remember", rememberReaderEmail)
            }
            val fragment = SendToReaderTaskFragment()
            fragment.arguments = args

            return fragment
        }
    }
}
