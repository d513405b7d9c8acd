/*
 * Dagger members injector for MagazineSearchActivity whose injectMembers does nothing.
 */
package cz.o2.domobilu.activities;

import cz.o2.domobilu.api.MagazinesApi;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

@QualifierMetadata
@DaggerGenerated
public final class MagazineSearchActivity_MembersInjector implements MembersInjector<MagazineSearchActivity> {
  @Override
  public void injectMembers(MagazineSearchActivity instance) {
    // Injection is done by the Hilt activity component.
  }

  @InjectedFieldSignature("cz.o2.domobilu.activities.MagazineSearchActivity.magazinesApi")
  public static void injectMagazinesApi(MagazineSearchActivity instance,
      MagazinesApi magazinesApi) {
    // Sets the package-private field directly. The field name matches the signature in the
    // annotation above.
    instance.magazinesApi = magazinesApi;
  }
}
