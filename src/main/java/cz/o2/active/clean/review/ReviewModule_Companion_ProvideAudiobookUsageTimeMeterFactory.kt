/*
 * Supplies the audiobook usage time meter. The given shared preferences are tagged "Audiobook",
 * wrapped in PermanentLastSessionTimeMeterPreferencesImpl, and the result is handed to
 * UsageTimeMeterImpl.
 */
package cz.o2.active.clean.review

import android.content.SharedPreferences

import cz.o2.active.clean.review.data.PermanentLastSessionTimeMeterPreferencesImpl
import cz.o2.active.clean.review.data.UsageTimeMeterImpl
import cz.o2.active.clean.shared.data.TaggedPreferences

import dagger.internal.DaggerGenerated
import dagger.internal.Factory
import dagger.internal.QualifierMetadata
import dagger.internal.ScopeMetadata

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public class ReviewModule_Companion_ProvideAudiobookUsageTimeMeterFactory :
    Factory<Any> {
  override fun get(): Any {
    throw NullPointerException()
  }

  public companion object {
    /**
     * Unlike the book and magazine meters, which store through TimeMeterPreferencesImpl, this
     * meter uses PermanentLastSessionTimeMeterPreferencesImpl. Each call builds a new meter over
     * whatever preferences are passed in.
     */
    @JvmStatic
    public fun provideAudiobookUsageTimeMeter(preferences: SharedPreferences):
        UsageTimeMeterImpl = UsageTimeMeterImpl(PermanentLastSessionTimeMeterPreferencesImpl(
        TaggedPreferences(preferences, "Audiobook")))
  }
}
