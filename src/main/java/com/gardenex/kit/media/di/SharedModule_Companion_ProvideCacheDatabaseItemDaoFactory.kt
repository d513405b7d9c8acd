/*
 * Dagger factory for the cache item DAO binding. Its static function forwards the application
 * context to SharedModule.provideCacheDatabaseItemDao and passes the result through
 * Preconditions.checkNotNullFromProvides, which throws if the module method returned null. Callers
 * therefore get either a non-null DAO or an exception.
 */
package com.gardenex.kit.media.di

import android.content.Context
import com.gardenex.kit.media.data.shared.database.dao.CacheItemDao
import dagger.internal.DaggerGenerated
import dagger.internal.Factory
import dagger.internal.Preconditions
import dagger.internal.QualifierMetadata
import dagger.internal.ScopeMetadata

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@Suppress(
    names = ["KotlinInternal", "KotlinInternalInJava", "RedundantVisibilityModifier", "RemoveRedundantQualifierName", "Unused"]
)
public class SharedModule_Companion_ProvideCacheDatabaseItemDaoFactory : Factory<CacheItemDao> {
  override public fun `get`(): CacheItemDao = throw NullPointerException()

  public companion object {
    /**
     * Gets the DAO to manage cached items.
     */
    @JvmStatic
    public fun provideCacheDatabaseItemDao(applicationContext: Context):
        CacheItemDao {
      return Preconditions.checkNotNullFromProvides(
          SharedModule.provideCacheDatabaseItemDao(applicationContext)
      )
    }
  }
}
