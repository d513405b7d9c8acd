package cz.o2.active.clean.di

import javax.inject.Qualifier

/**
 * A qualifier annotation for the user related [androidx.datastore.core.DataStore].
 */
@Qualifier
@Retention(AnnotationRetention.BINARY)
annotation class UserPreferences
