/*
 * Hilt module installed in the singleton component that supplies two app-wide objects. The first
 * is the cache item DAO, taken from a Room database named CacheDatabase and built on the
 * application context. The second is the shared Gson instance. Both providers are marked
 * @Singleton, so the component creates each once. The Gson provider also stores its instance in
 * the shared Tools.gson field and reuses whatever it finds there.
 */
package com.gardenex.kit.media.di

import android.content.Context
import androidx.room.Room
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.gardenex.kit.media.data.shared.database.CacheDatabase
import com.gardenex.kit.media.data.shared.database.dao.CacheItemDao
import com.gardenex.kit.media.tools.Tools
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.qualifiers.ApplicationContext
import dagger.hilt.components.SingletonComponent
import javax.inject.Singleton

@Module
@InstallIn(
    SingletonComponent::class
)
public abstract class SharedModule {
  public companion object {
    /**
     * Gets the DAO to manage cached items.
     */
    @Provides
    @Singleton
    public fun provideCacheDatabaseItemDao(@ApplicationContext
        applicationContext: Context): CacheItemDao {
      // The database is built on the application context so it is not tied to an activity's
      // lifetime, and only its DAO is handed out as a binding.
      return Room.databaseBuilder(applicationContext, CacheDatabase::class.java, "CacheDatabase")
          .build()
          .cacheItemDao
    }

    /**
     * Gets the instance of media kit gson.
     */
    @Provides
    @Singleton
    public fun provideGson(): Gson {
      // Shared instance is created lazily with double-checked locking.
      if (Tools.gson == null) {
        // Locking on the Tools class and checking again inside the block stop two threads that
        // both saw null from each building and storing a different instance.
        synchronized(Tools::class.java) {
          if (Tools.gson == null) {
            val builder = GsonBuilder()
            builder.disableHtmlEscaping()
            Tools.gson = builder.create()
          }
        }
      }
      return Tools.gson!!
    }
  }
}
