/*
 * Dagger factory for MagazinesApi. The instance get has no dependencies to work with, so provision
 * goes through the static companion method. That method receives the downloader, user manager and
 * application as arguments and forwards them to MagazineModule's provider.
 */
package cz.o2.active.clean.magazine

import com.gardenex.kit.common.domain.Downloader
import cz.o2.active.application.UserManager
import cz.o2.domobilu.api.MagazinesApi
import cz.o2.domobilu.application.O2Application
import dagger.internal.DaggerGenerated
import dagger.internal.Factory
import dagger.internal.QualifierMetadata
import dagger.internal.ScopeMetadata

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
class MagazineModule_Companion_ProvideMagazinesApiFactory : Factory<MagazinesApi> {
  // Always throws; provision goes through the static provideMagazinesApi
  override fun get(): MagazinesApi = throw NullPointerException()

  companion object {
    // Takes the application last but passes it first, in the order the module provider expects.
    // Callers must keep this order.
    @JvmStatic
    fun provideMagazinesApi(
      downloader: Downloader,
      userManager: UserManager,
      application: O2Application
    ): MagazinesApi =
        MagazineModule.Companion.provideMagazinesApi(application, downloader,
        userManager)
  }
}
