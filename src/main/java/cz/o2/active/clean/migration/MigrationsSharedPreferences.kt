package cz.o2.active.clean.migration

import javax.inject.Qualifier

/**
 * A qualifier annotation for the [android.content.SharedPreferences] that record which data
 * migrations are still needed.
 */
@Qualifier
@Retention(AnnotationRetention.BINARY)
annotation class MigrationsSharedPreferences
