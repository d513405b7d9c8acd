/*
 * Fills the five injected fields of an ActivationManagerDialogFragment. The constructor keeps one
 * provider per dependency. injectMembers asks each provider for a value and passes it to the
 * matching static setter, which assigns the fragment field directly. The static setters also work
 * on their own to set a single field.
 */
package cz.o2.active.fragments.purchase;

import cz.o2.active.api.AdobeApi;
import cz.o2.active.api.ExponeaApi;
import cz.o2.active.application.UserManager;
import cz.o2.active.clean.domain.repository.user.UserRepository;
import cz.o2.domobilu.api.UserApi;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

@QualifierMetadata
@DaggerGenerated
public final class ActivationManagerDialogFragment_MembersInjector implements MembersInjector<ActivationManagerDialogFragment> {
  /**
   * Providers are kept instead of values, so each injectMembers call fetches again; whether get
   * returns a shared object depends on how each binding is scoped.
   */
  private final Provider<AdobeApi> adobeApiProvider;

  private final Provider<UserRepository> userRepositoryProvider;

  private final Provider<UserApi> userApiProvider;

  private final Provider<ExponeaApi> exponeaApiProvider;

  private final Provider<UserManager> userManagerProvider;

  public ActivationManagerDialogFragment_MembersInjector(Provider<AdobeApi> adobeApiProvider,
      Provider<UserRepository> userRepositoryProvider, Provider<UserApi> userApiProvider,
      Provider<ExponeaApi> exponeaApiProvider, Provider<UserManager> userManagerProvider) {
    this.adobeApiProvider = adobeApiProvider;
    this.userRepositoryProvider = userRepositoryProvider;
    this.userApiProvider = userApiProvider;
    this.exponeaApiProvider = exponeaApiProvider;
    this.userManagerProvider = userManagerProvider;
  }

  @Override
  public void injectMembers(ActivationManagerDialogFragment instance) {
    // Fields are filled in declaration order, adobeApi first and userManager last; if a provider
    // throws, the fields before it stay set and the later ones stay untouched.
    injectAdobeApi(instance, adobeApiProvider.get());
    injectUserRepository(instance, userRepositoryProvider.get());
    injectUserApi(instance, userApiProvider.get());
    injectExponeaApi(instance, exponeaApiProvider.get());
    injectUserManager(instance, userManagerProvider.get());
  }

  /**
   * Assigns the field from outside the fragment class, so adobeApi there must not be private; the
   * annotation records which field this setter writes.
   */
  @InjectedFieldSignature("cz.o2.active.fragments.purchase.ActivationManagerDialogFragment.adobeApi")
  public static void injectAdobeApi(ActivationManagerDialogFragment instance, AdobeApi adobeApi) {
    instance.adobeApi = adobeApi;
  }

  @InjectedFieldSignature("cz.o2.active.fragments.purchase.ActivationManagerDialogFragment.userRepository")
  public static void injectUserRepository(ActivationManagerDialogFragment instance,
      UserRepository userRepository) {
    // Same direct write as injectAdobeApi; nothing here checks for null, so a null argument is
    // stored as given.
    instance.userRepository = userRepository;
  }

  @InjectedFieldSignature("cz.o2.active.fragments.purchase.ActivationManagerDialogFragment.userApi")
  public static void injectUserApi(ActivationManagerDialogFragment instance, UserApi userApi) {
    instance.userApi = userApi;
  }

  @InjectedFieldSignature("cz.o2.active.fragments.purchase.ActivationManagerDialogFragment.exponeaApi")
  public static void injectExponeaApi(ActivationManagerDialogFragment instance,
      ExponeaApi exponeaApi) {
    instance.exponeaApi = exponeaApi;
  }

  @InjectedFieldSignature("cz.o2.active.fragments.purchase.ActivationManagerDialogFragment.userManager")
  public static void injectUserManager(ActivationManagerDialogFragment instance,
      UserManager userManager) {
    // The last field injectMembers sets, so a fragment whose userManager is set has already
    // received the other four.
    instance.userManager = userManager;
  }
}
