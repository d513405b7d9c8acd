package cz.o2.active.clean.review

import android.content.Context
import android.content.SharedPreferences

import dagger.internal.DaggerGenerated
import dagger.internal.Factory
import dagger.internal.QualifierMetadata
import dagger.internal.ScopeMetadata

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public class ReviewModule_Companion_ProvideReviewSharedPreferencesFactory :
    Factory<Any> {
  override fun get(): Any {
    throw NullPointerException()
  }

  public companion object {
    /**
     * Android caches the "ReviewPref" file per name, so repeated calls reach the same stored data.
     */
    @JvmStatic
    public fun provideReviewSharedPreferences(context: Context): SharedPreferences =
        context.getSharedPreferences("ReviewPref", Context.MODE_PRIVATE)
  }
}
