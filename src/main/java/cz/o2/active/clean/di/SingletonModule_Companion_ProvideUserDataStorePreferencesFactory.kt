/*
 * Static entry point for the multi-process user preferences DataStore provider, forwarding the
 * context to SingletonModule.
 */
package cz.o2.active.clean.di

import android.content.Context

import androidx.datastore.core.DataStore

import cz.o2.active.clean.data.source.local.preferences.user.UserPreferences as UserPreferencesData

import dagger.internal.DaggerGenerated
import dagger.internal.Factory
import dagger.internal.QualifierMetadata
import dagger.internal.ScopeMetadata

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata("cz.o2.active.clean.di.UserPreferences")
@DaggerGenerated
class SingletonModule_Companion_ProvideUserDataStorePreferencesFactory : Factory<DataStore<UserPreferencesData>> {
    // Not supported; the static provider method is used instead.
    override fun get(): DataStore<UserPreferencesData> = throw NullPointerException()

    companion object {
        // Each call builds a new multi-process DataStore and its migration list, so repeated calls
        // would create several instances for one file.
        @JvmStatic
        fun provideUserDataStorePreferences(context: Context): DataStore<UserPreferencesData> =
            SingletonModule.provideUserDataStorePreferences(context)
    }
}
