/*
 * Static entry point for the library preferences DataStore provider: the companion method forwards
 * the context to SingletonModule, which creates the store.
 */
package cz.o2.active.clean.di

import android.content.Context

import androidx.datastore.core.DataStore

import cz.o2.active.clean.data.source.local.preferences.library.LibraryPreferences as LibraryPreferencesData

import dagger.internal.DaggerGenerated
import dagger.internal.Factory
import dagger.internal.QualifierMetadata
import dagger.internal.ScopeMetadata

/**
 * The LibraryPreferences qualifier lives in cz.o2.active.clean.di, since SingletonModule uses it
 * from that package without an import. This string must follow any rename or move of it.
 */
@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata("cz.o2.active.clean.di.LibraryPreferences")
@DaggerGenerated
class SingletonModule_Companion_ProvideLibraryDataStorePreferencesFactory : Factory<DataStore<LibraryPreferencesData>> {
    // Not supported; the static provider method is used instead.
    override fun get(): DataStore<LibraryPreferencesData> = throw NullPointerException()

    companion object {
        // Each call creates a new DataStore, because the forwarded method builds one every time,
        // yet only one may be active per file.
        @JvmStatic
        fun provideLibraryDataStorePreferences(context: Context): DataStore<LibraryPreferencesData> =
            SingletonModule.provideLibraryDataStorePreferences(context)
    }
}
