/*
 * Builds the app-review data store for dependency injection. The companion function tags the
 * shared preferences it receives with "Global" through TaggedPreferences and passes the result to
 * AppReviewUnderlyingDataImpl, so every stored review value sits under that tag.
 */
package cz.o2.active.clean.review

import android.content.SharedPreferences

import cz.o2.active.clean.review.data.AppReviewUnderlyingDataImpl
import cz.o2.active.clean.shared.data.TaggedPreferences

import dagger.internal.DaggerGenerated
import dagger.internal.Factory
import dagger.internal.QualifierMetadata
import dagger.internal.ScopeMetadata

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public class ReviewModule_Companion_ProvideAppReviewUnderlyingDataFactory :
    Factory<Any> {
  override fun get(): Any {
    throw NullPointerException()
  }

  public companion object {
    @JvmStatic
    internal fun provideAppReviewUnderlyingData(preferences: SharedPreferences): AppReviewUnderlyingDataImpl
        = AppReviewUnderlyingDataImpl(TaggedPreferences(preferences, "Global"))
  }
}
