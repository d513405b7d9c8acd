/*
 * Supplies the user reading listener by pairing each usage time meter with its own session store:
 * the book meter with preferences tagged "BookReading" and the magazine meter with preferences
 * tagged "MagazineReading". Both OneReadingListenerImpl instances are then passed, together with
 * the sync reading listener, to UserReadingListenerImpl.
 */
package cz.o2.active.clean.review

import android.content.SharedPreferences

import cz.o2.active.clean.review.data.OneReadingListenerImpl
import cz.o2.active.clean.review.data.SessionPreferencesImpl
import cz.o2.active.clean.review.data.UserReadingListenerImpl
import cz.o2.active.clean.review.domain.UsageTimeMeter
import cz.o2.active.clean.shared.data.TaggedPreferences
import cz.o2.active.clean.shared.data.sync.SyncReadingListener

import dagger.internal.DaggerGenerated
import dagger.internal.Factory
import dagger.internal.QualifierMetadata
import dagger.internal.ScopeMetadata

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public class ReviewModule_Companion_ProvideUserReadingListenerFactory :
    Factory<Any> {
  override fun get(): Any {
    throw NullPointerException()
  }

  public companion object {
    /**
     * No audiobook meter is taken here. Both session stores read from the one
     * reviewSharedPreferences instance passed in and differ only in their tag, so reusing a tag
     * would make the book and magazine sessions share stored data.
     */
    @JvmStatic
    internal fun provideUserReadingListener(bookUsageTimeMeter: UsageTimeMeter,
        magazineUsageTimeMeter: UsageTimeMeter, reviewSharedPreferences: SharedPreferences,
        syncReadingListener: SyncReadingListener): UserReadingListenerImpl =
        UserReadingListenerImpl(OneReadingListenerImpl(bookUsageTimeMeter,
        SessionPreferencesImpl(TaggedPreferences(reviewSharedPreferences, "BookReading"))),
        OneReadingListenerImpl(magazineUsageTimeMeter,
        SessionPreferencesImpl(TaggedPreferences(reviewSharedPreferences, "MagazineReading"))),
        syncReadingListener)
  }
}
