/*
 * Supplies the deprecated review repository. It passes a context, the app-review data, the user
 * repository, the review web API, the send-to-reader counter and three usage time meters directly
 * to DeprecatedReviewRepositoryImpl's constructor, and adds no logic of its own.
 */
package cz.o2.active.clean.review

import android.content.Context

import com.gardenex.kit.media.domain.shared.model.AppReviewUnderlyingData

import cz.o2.active.clean.domain.repository.user.UserRepository
import cz.o2.active.clean.review.data.DeprecatedReviewRepositoryImpl
import cz.o2.active.clean.review.domain.ReviewWebApi
import cz.o2.active.clean.review.domain.SendToReaderActionCounter
import cz.o2.active.clean.review.domain.UsageTimeMeter

import dagger.internal.DaggerGenerated
import dagger.internal.Factory
import dagger.internal.QualifierMetadata
import dagger.internal.ScopeMetadata

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public class
    ReviewModule_Companion_ProvideDeprecatedReviewRepositoryFactory : Factory<Any> {
  override fun get(): Any {
    throw NullPointerException()
  }

  public companion object {
    @JvmStatic
    public fun
        /**
         * The three meters share one type, UsageTimeMeter, so only argument position tells them
         * apart. The audiobook meter is passed before the magazine meter, the reverse of this
         * function's parameter order, and any change to either signature has to keep each meter in
         * its intended position.
         */
        provideDeprecatedReviewRepository(context: Context, appReviewUnderlyingData: AppReviewUnderlyingData,
        userRepository: UserRepository, reviewWebApi: ReviewWebApi,
        sendToReaderActionCounter: SendToReaderActionCounter, bookUsageTimeMeter: UsageTimeMeter,
        magazineUsageTimeMeter: UsageTimeMeter, audiobookUsageTimeMeter: UsageTimeMeter):
        DeprecatedReviewRepositoryImpl =
        DeprecatedReviewRepositoryImpl(context, appReviewUnderlyingData,
        userRepository, reviewWebApi, sendToReaderActionCounter, bookUsageTimeMeter,
        audiobookUsageTimeMeter, magazineUsageTimeMeter)
  }
}
