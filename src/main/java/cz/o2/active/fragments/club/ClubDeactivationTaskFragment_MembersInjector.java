/*
 * Fills ClubDeactivationTaskFragment's userApi field: injectMembers asks the provider for a
 * UserApi on each call and writes it through injectUserApi, which can also be called directly with
 * an instance already in hand.
 */
package cz.o2.active.fragments.club;

import cz.o2.domobilu.api.UserApi;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ClubDeactivationTaskFragment_MembersInjector implements MembersInjector<ClubDeactivationTaskFragment> {
  private final Provider<UserApi> userApiProvider;

  public ClubDeactivationTaskFragment_MembersInjector(Provider<UserApi> userApiProvider) {
    this.userApiProvider = userApiProvider;
  }

  @Override
  public void injectMembers(ClubDeactivationTaskFragment instance) {
    injectUserApi(instance, userApiProvider.get());
  }

  // Writes the package-private field directly, so this class must stay in the fragment's package.
  @InjectedFieldSignature("cz.o2.active.fragments.club.ClubDeactivationTaskFragment.userApi")
  public static void injectUserApi(ClubDeactivationTaskFragment instance, UserApi userApi) {
    instance.userApi = userApi;
  }
}
