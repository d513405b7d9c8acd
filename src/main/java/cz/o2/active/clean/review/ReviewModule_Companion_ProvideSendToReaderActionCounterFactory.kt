/*
 * Supplies the send-to-reader action counter. The given shared preferences are tagged
 * "SendToReader" and wrapped in ActionCounterPreferencesImpl, whose stored "action" count backs
 * SendToReaderActionCounterImpl.
 */
package cz.o2.active.clean.review

import android.content.SharedPreferences

import cz.o2.active.clean.review.data.ActionCounterPreferencesImpl
import cz.o2.active.clean.review.data.SendToReaderActionCounterImpl
import cz.o2.active.clean.shared.data.TaggedPreferences

import dagger.internal.DaggerGenerated
import dagger.internal.Factory
import dagger.internal.QualifierMetadata
import dagger.internal.ScopeMetadata

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public class
    ReviewModule_Companion_ProvideSendToReaderActionCounterFactory : Factory<Any> {
  override fun get(): Any {
    throw NullPointerException()
  }

  public companion object {
    /**
     * Declared internal, so only code in the same module can call it directly. Each call returns a
     * new counter over whatever preferences are passed in.
     */
    @JvmStatic
    internal fun provideSendToReaderActionCounter(preferences: SharedPreferences):
        SendToReaderActionCounterImpl =
        SendToReaderActionCounterImpl(ActionCounterPreferencesImpl(TaggedPreferences(preferences,
        "SendToReader")))
  }
}
