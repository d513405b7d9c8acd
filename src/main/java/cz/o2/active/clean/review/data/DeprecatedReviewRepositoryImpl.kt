/*
 * Decides whether to offer the Google Play in-app review, and launches it. getReviewLiveData
 * checks the usage conditions in order, then two gates on the stored remind time, then
 * ReviewWebApi, and only then asks the ReviewManager for a ReviewInfo, which it emits with the
 * matching condition's type. launchReview takes a ReviewData from that LiveData, and its outcome
 * rewrites the review count and times in AppReviewUnderlyingData, which the next check reads. Both
 * methods share one lazily created ReviewManager.
 */
package cz.o2.active.clean.review.data

import android.app.Activity
import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.liveData
import com.google.android.play.core.review.ReviewInfo
import com.google.android.play.core.review.ReviewManager
import com.google.android.play.core.review.ReviewManagerFactory
import com.gardenex.kit.media.domain.shared.model.AppReviewUnderlyingData
import cz.o2.active.clean.domain.repository.user.UserRepository
import cz.o2.active.clean.review.domain.AudiobookUsageCondition
import cz.o2.active.clean.review.domain.BookReaderUsageCondition
import cz.o2.active.clean.review.domain.BookUsageCondition
import cz.o2.active.clean.review.domain.DeprecatedReviewRepository
import cz.o2.active.clean.review.domain.MagazineUsageCondition
import cz.o2.active.clean.review.domain.ReviewWebApi
import cz.o2.active.clean.review.domain.SendToReaderActionCounter
import cz.o2.active.clean.review.domain.UsageCondition
import cz.o2.active.clean.review.domain.UsageTimeMeter
import java.util.Calendar
import java.util.Date
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import timber.log.Timber

@Suppress("DEPRECATION")
@Deprecated("")
class DeprecatedReviewRepositoryImpl constructor(
    private val context: Context,
    private val appReviewUnderlyingData: AppReviewUnderlyingData,
    private val userRepository: UserRepository,
    private val reviewWebApi: ReviewWebApi,
    private val sendToReaderActionCounter: SendToReaderActionCounter,
    private val bookTimeMeter: UsageTimeMeter,
    private val audioTimeMeter: UsageTimeMeter,
    private val magazineTimeMeter: UsageTimeMeter
) : DeprecatedReviewRepository {

    /**
     * Order matters: the first satisfied condition wins and supplies the type reported in
     * ReviewData, so the book condition outranks the reader-action one when both hold.
     */
    private val usageConditions =
        listOf(
            BookUsageCondition(bookTimeMeter),
            AudiobookUsageCondition(audioTimeMeter),
            MagazineUsageCondition(magazineTimeMeter),
            BookReaderUsageCondition(sendToReaderActionCounter, appReviewUnderlyingData)
        )

    /**
     * Created on first use by either method, so building the repository does not create a
     * ReviewManager.
     */
    private val reviewManager: Lazy<ReviewManager> = lazy {
        ReviewManagerFactory.create(context)
    }

    /**
     * The builder keeps running for up to 5 seconds after the last observer goes inactive before
     * it is cancelled. It emits at most once, and emits nothing when any gate fails.
     */
    override fun getReviewLiveData(): LiveData<ReviewData> = liveData(timeoutInMs = 5000) {
        Timber.d("checkReviewConditions")
        val condition = usageConditions.firstOrNull { it.isSatisfied() }

        if (condition != null) {
            // 90 days
            val shouldShowReviewReminder =
                appReviewUnderlyingData.remindTime?.let {
                    (Date().time - it.time) >= 7776000000L
                } ?: true

            // 7 days
            val lastTimeReminded =
                appReviewUnderlyingData.remindTime?.let {
                    (Date().time - it.time) >= 604800000L
                } ?: true

            // With a remindTime 10 days old, lastTimeReminded is true but shouldShowReviewReminder
            // is false, so the check goes on only if reviewCount differs from 30900000. A null
            // remindTime passes both gates.
            val remind = shouldShowReviewReminder || appReviewUnderlyingData.reviewCount != 30900000

            if (remind && lastTimeReminded) {
                withContext(Dispatchers.IO) {
                    if (!reviewWebApi.isReviewAvailable()) {
                        return@withContext
                    }
                    Timber.d("Starting review request.")
                    // Wraps the Play Task callback so the coroutine waits for it; a failed request
                    // resumes with null, and nothing is emitted.
                    val reviewInfo = suspendCoroutine<ReviewInfo?> {
                        reviewManager.value.requestReviewFlow()
                            .addOnCompleteListener { task ->
                                if (task.isSuccessful) {
                                    it.resume(task.result)
                                } else {
                                    it.resume(null)
                                    Timber.d("Failed review request.")
                                }
                            }
                    }

                    reviewInfo?.let {
                        emit(
                            ReviewData(
                                reviewInfo = reviewInfo,
                                type = condition.type
                            )
                        )
                    } ?: return@withContext
                }
            }
        }
    }

    @Suppress("DEPRECATION")
    override fun launchReview(activity: Activity, data: ReviewData) {
        // Completion does not say whether the user actually left a review. Success records the
        // review for this version, stamps its time and clears the reminder times.
        val flow = reviewManager.value.launchReviewFlow(activity, data.reviewInfo)
        flow.addOnCompleteListener {
            if (it.isSuccessful) {
                appReviewUnderlyingData.incrementReviewCount()
                appReviewUnderlyingData.lastReviewTime = Date()
                appReviewUnderlyingData.setNextReviewTime(null)
                appReviewUnderlyingData.remindTime = null
            } else {
                // A failed launch pushes remindTime three years ahead. The elapsed-time checks
                // then come out negative, so no review is offered until seven days past that date.
                val distantFuture = Calendar.getInstance().also { calendar ->
                    calendar.add(Calendar.YEAR, 3)
                }.time

                appReviewUnderlyingData.remindTime = distantFuture
            }
        }
    }
}
