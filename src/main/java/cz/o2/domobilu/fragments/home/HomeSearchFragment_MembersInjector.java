/*
 * Sets HomeSearchFragment's HomeApi field: injectMembers takes a value from the provider and
 * writes it straight into the package-visible field through the static helper.
 */
package cz.o2.domobilu.fragments.home;

import cz.o2.domobilu.api.HomeApi;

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
public final class HomeSearchFragment_MembersInjector implements MembersInjector<HomeSearchFragment> {
  // Queried once per injectMembers call, so the fragment gets whatever the provider returns at
  // injection time.
  private final Provider<HomeApi> homeApiProvider;

  public HomeSearchFragment_MembersInjector(Provider<HomeApi> homeApiProvider) {
    this.homeApiProvider = homeApiProvider;
  }

  @Override
  public void injectMembers(HomeSearchFragment instance) {
    injectHomeApi(instance, homeApiProvider.get());
  }

  @InjectedFieldSignature("cz.o2.domobilu.fragments.home.HomeSearchFragment.homeApi")
  public static void injectHomeApi(HomeSearchFragment instance, HomeApi homeApi) {
    instance.homeApi = homeApi;
  }
}
