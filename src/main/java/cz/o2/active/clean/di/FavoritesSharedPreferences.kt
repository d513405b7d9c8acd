package cz.o2.active.clean.di

import javax.inject.Qualifier

/**
 * A qualifier annotation specific to favorite features [SharedPreferences] key-value storage.
 *
 * Helps to differentiate between multiple "plain" [SharedPreferences] data types.
 */
@Qualifier
@Retention(AnnotationRetention.BINARY)
annotation class FavoritesSharedPreferences
