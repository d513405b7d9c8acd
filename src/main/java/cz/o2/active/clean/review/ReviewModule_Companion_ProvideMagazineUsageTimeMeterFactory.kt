/*
 * Supplies the magazine usage time meter. The given shared preferences are tagged "Magazine",
 * wrapped in TimeMeterPreferencesImpl, and the result is handed to UsageTimeMeterImpl.
 */
package cz.o2.active.clean.review

import android.content.SharedPreferences

import cz.o2.active.clean.review.data.TimeMeterPreferencesImpl
import cz.o2.active.clean.review.data.UsageTimeMeterImpl
import cz.o2.active.clean.shared.data.TaggedPreferences

import dagger.internal.DaggerGenerated
import dagger.internal.Factory
import dagger.internal.QualifierMetadata
import dagger.internal.ScopeMetadata

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public class ReviewModule_Companion_ProvideMagazineUsageTimeMeterFactory :
    Factory<Any> {
  override fun get(): Any {
    throw NullPointerException()
  }

  public companion object {
    /**
     * The book meter uses the same two layers with the "Book" tag, so changing this wrapping
     * without changing that one makes the two meters store their data differently.
     */
    @JvmStatic
    public fun provideMagazineUsageTimeMeter(preferences: SharedPreferences):
        UsageTimeMeterImpl = UsageTimeMeterImpl(TimeMeterPreferencesImpl(TaggedPreferences(preferences, "Magazine")))
  }
}
