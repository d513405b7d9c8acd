/*
 * Exposes the favorites SharedPreferences provider as a static factory method that forwards to
 * SingletonModule.
 */
package cz.o2.active.clean.di

import android.content.Context
import android.content.SharedPreferences

import dagger.internal.DaggerGenerated
import dagger.internal.Factory
import dagger.internal.QualifierMetadata
import dagger.internal.ScopeMetadata

/**
 * These metadata strings name the scope and qualifier exactly as SingletonModule's provider
 * declares them, so they must stay in step with it.
 */
@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata("cz.o2.active.clean.di.FavoritesSharedPreferences")
@DaggerGenerated
class SingletonModule_Companion_ProvideFavoritesSharedPreferencesFactory : Factory<SharedPreferences> {
    // Not supported; the static provider method is used instead.
    override fun get(): SharedPreferences = throw NullPointerException()

    companion object {
        // @JvmStatic makes this callable from Java as a static method of the factory class, with
        // no instance needed.
        @JvmStatic
        fun provideFavoritesSharedPreferences(context: Context): SharedPreferences =
            SingletonModule.provideFavoritesSharedPreferences(context)
    }
}
