/*
 * Fills the six @Inject fields of a BaseFragment from Dagger providers. The constructor stores one
 * provider per field; injectMembers then asks each provider for a value and hands it to the
 * matching static setter, which writes the field directly. The setters are public and static so
 * injectors of subclasses can reuse them for the inherited fields, as
 * DetailFragment_MembersInjector does. BaseFragment's onStart reads userApi, adobeApi and
 * exponeaApi, so injection has to run before the fragment starts.
 */
package cz.o2.domobilu.fragments;

import cz.o2.active.api.AdobeApi;
import cz.o2.active.api.ExponeaApi;
import cz.o2.active.application.UserManager;
import cz.o2.active.clean.domain.repository.user.UserRepository;
import cz.o2.active.tools.DeepLinksHandler;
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
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class BaseFragment_MembersInjector implements MembersInjector<BaseFragment> {
  // One provider per injected field, kept for the injector's lifetime and queried again on every
  // injectMembers call.
  private final Provider<UserManager> userManagerProvider;

  private final Provider<AdobeApi> adobeApiProvider;

  private final Provider<ExponeaApi> exponeaApiProvider;

  private final Provider<DeepLinksHandler> deepLinksHandlerProvider;

  private final Provider<UserApi> userApiProvider;

  private final Provider<UserRepository> userRepositoryProvider;

  public BaseFragment_MembersInjector(Provider<UserManager> userManagerProvider,
      Provider<AdobeApi> adobeApiProvider, Provider<ExponeaApi> exponeaApiProvider,
      Provider<DeepLinksHandler> deepLinksHandlerProvider, Provider<UserApi> userApiProvider,
      Provider<UserRepository> userRepositoryProvider) {
    this.userManagerProvider = userManagerProvider;
    this.adobeApiProvider = adobeApiProvider;
    this.exponeaApiProvider = exponeaApiProvider;
    this.deepLinksHandlerProvider = deepLinksHandlerProvider;
    this.userApiProvider = userApiProvider;
    this.userRepositoryProvider = userRepositoryProvider;
  }

  // Calls get() once per provider per call, so whether fragments share an instance depends on each
  // binding's scope, not on this class. Calling it again on the same fragment overwrites all six
  // fields.
  @Override
  public void injectMembers(BaseFragment instance) {
    injectUserManager(instance, userManagerProvider.get());
    injectAdobeApi(instance, adobeApiProvider.get());
    injectExponeaApi(instance, exponeaApiProvider.get());
    injectDeepLinksHandler(instance, deepLinksHandlerProvider.get());
    injectUserApi(instance, userApiProvider.get());
    injectUserRepository(instance, userRepositoryProvider.get());
  }

  // Writes the field with no null check; the annotation string names the exact field this setter
  // targets.
  @InjectedFieldSignature("cz.o2.domobilu.fragments.BaseFragment.userManager")
  public static void injectUserManager(BaseFragment instance, UserManager userManager) {
    instance.userManager = userManager;
  }

  @InjectedFieldSignature("cz.o2.domobilu.fragments.BaseFragment.adobeApi")
  public static void injectAdobeApi(BaseFragment instance, AdobeApi adobeApi) {
    instance.adobeApi = adobeApi;
  }

  @InjectedFieldSignature("cz.o2.domobilu.fragments.BaseFragment.exponeaApi")
  public static void injectExponeaApi(BaseFragment instance, ExponeaApi exponeaApi) {
    instance.exponeaApi = exponeaApi;
  }

  @InjectedFieldSignature("cz.o2.domobilu.fragments.BaseFragment.deepLinksHandler")
  public static void injectDeepLinksHandler(BaseFragment instance,
      DeepLinksHandler deepLinksHandler) {
    instance.deepLinksHandler = deepLinksHandler;
  }

  // userApi is the field onStart uses to decide whether to start a user update, so it has to be
  // set before the fragment starts.
  @InjectedFieldSignature("cz.o2.domobilu.fragments.BaseFragment.userApi")
  public static void injectUserApi(BaseFragment instance, UserApi userApi) {
    instance.userApi = userApi;
  }

  @InjectedFieldSignature("cz.o2.domobilu.fragments.BaseFragment.userRepository")
  public static void injectUserRepository(BaseFragment instance,
      UserRepository userRepository) {
    instance.userRepository = userRepository;
  }
}
