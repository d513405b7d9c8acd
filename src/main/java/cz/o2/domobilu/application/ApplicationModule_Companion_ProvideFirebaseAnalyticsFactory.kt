/*
 * Offers a static route to FirebaseAnalytics for a given Context through ApplicationModule's
 * companion provider.
 */
package cz.o2.domobilu.application

import android.content.Context
import com.google.firebase.analytics.FirebaseAnalytics
import dagger.internal.DaggerGenerated
import dagger.internal.Factory
import dagger.internal.QualifierMetadata
import dagger.internal.ScopeMetadata

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
class ApplicationModule_Companion_ProvideFirebaseAnalyticsFactory : Factory<FirebaseAnalytics> {
    override fun get(): FirebaseAnalytics {
        throw NullPointerException()
    }

    companion object {
        /**
         * The provider calls FirebaseAnalytics.getInstance, so repeated calls return the library's
         * shared instance rather than new objects.
         */
        @JvmStatic
        fun provideFirebaseAnalytics(context: Context): FirebaseAnalytics {
            return ApplicationModule.Companion.provideFirebaseAnalytics(context)
        }
    }
}
