/*
 * Fills HomeFragment's homeApi field: injectMembers takes a HomeApi from the provider and passes
 * it to the static injectHomeApi, which assigns the field directly. That assignment works because
 * homeApi is package-private and this class lives in the same package; making the field private
 * would break it.
 */
package cz.o2.domobilu.fragments.home;

import cz.o2.domobilu.api.HomeApi;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

@DaggerGenerated
@QualifierMetadata
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class HomeFragment_MembersInjector implements MembersInjector<HomeFragment> {
  private final Provider<HomeApi> homeApiProvider;

  public HomeFragment_MembersInjector(Provider<HomeApi> homeApiProvider) {
    this.homeApiProvider = homeApiProvider;
  }

  @Override
  public void injectMembers(HomeFragment instance) {
    injectHomeApi(instance, homeApiProvider.get());
  }

  @InjectedFieldSignature("cz.o2.domobilu.fragments.home.HomeFragment.homeApi")
  public static void injectHomeApi(HomeFragment instance, HomeApi homeApi) {
    instance.homeApi = homeApi;
  }
}
