/*
 * A Dagger factory that supplies SharedPreferences for migrations. The static provider opens a
 * private preferences file whose name is the app package name plus ".migrations_preferences".
 */
package cz.o2.active.clean.migration

import android.content.Context
import android.content.SharedPreferences

import dagger.internal.DaggerGenerated
import dagger.internal.Factory
import dagger.internal.QualifierMetadata
import dagger.internal.ScopeMetadata

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@Suppress(
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast"
)
class `MigrationsModule_Companion_ProvideAudiobookPlayerSharedPreferences$app_releaseFactory` :
    Factory<SharedPreferences> {

    override fun get(): SharedPreferences {
        throw NullPointerException()
    }

    companion object {
        @JvmStatic
        fun provideAudiobookPlayerSharedPreferences(context: Context): SharedPreferences {
            // For a package named "a.b", the file is "a.b.migrations_preferences". MODE_PRIVATE
            // limits it to this app.
            val sharedPreferences:SharedPreferences = context.getSharedPreferences(
                context.getPackageName() + ".migrations_preferences",
                Context.MODE_PRIVATE
            )

            return sharedPreferences
        }
    }
}
