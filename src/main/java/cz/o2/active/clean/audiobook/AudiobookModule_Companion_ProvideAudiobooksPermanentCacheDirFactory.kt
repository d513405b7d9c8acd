/*
 * Factory whose static method delegates to AudiobookModule's companion to obtain the
 * audiobooks/cache directory under the external files dir.
 */
package cz.o2.active.clean.audiobook

import android.content.Context
import dagger.internal.DaggerGenerated
import dagger.internal.Factory
import dagger.internal.QualifierMetadata
import dagger.internal.ScopeMetadata
import java.io.File

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@Suppress(
    "KotlinInternal",
    "KotlinInternalInJava",
)
class AudiobookModule_Companion_ProvideAudiobooksPermanentCacheDirFactory : Factory<File> {
  // Not reachable; callers use the static provider method
  override fun get(): File {
    throw NullPointerException()
  }

  companion object {
    @JvmStatic
    fun provideAudiobooksPermanentCacheDir(context: Context): File {
      // Each call re-runs mkdirs in the module function before the path is returned.
      return AudiobookModule.Companion.provideAudiobooksPermanentCacheDir(context)
    }
  }
}
