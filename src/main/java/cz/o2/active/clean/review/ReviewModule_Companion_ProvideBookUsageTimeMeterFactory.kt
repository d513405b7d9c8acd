/*
 * Supplies the book usage time meter by tagging the given shared preferences with "Book" and
 * layering TimeMeterPreferencesImpl, then UsageTimeMeterImpl, on top of them.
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
public class ReviewModule_Companion_ProvideBookUsageTimeMeterFactory : Factory<Any>
    {
  override fun get(): Any {
    throw NullPointerException()
  }

  public companion object {
    /**
     * The magazine meter is built with the same layering and the "Magazine" tag, so the tag is the
     * only difference between the two.
     */
    @JvmStatic
    public fun provideBookUsageTimeMeter(preferences: SharedPreferences):
        UsageTimeMeterImpl = UsageTimeMeterImpl(TimeMeterPreferencesImpl(TaggedPreferences(preferences, "Book")))
  }
}
