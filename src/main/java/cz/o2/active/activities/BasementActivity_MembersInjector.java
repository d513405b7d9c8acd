/*
 * Fills the injected fields of a BasementActivity. It keeps one Provider for each field, and
 * injectMembers takes a value from each provider and assigns the fields in a fixed order, from
 * userManager to sessionRepository. The public static inject methods each set a single field,
 * including the package-private ones that only code in this package can reach.
 */
package cz.o2.active.activities;

import cz.o2.active.api.AdobeApi;
import cz.o2.active.api.ExponeaApi;
import cz.o2.active.application.UserManager;
import cz.o2.active.clean.domain.repository.user.UserRepository;
import cz.o2.active.clean.domain.session.SessionRepository;
import cz.o2.domobilu.api.MessagesApi;
import cz.o2.domobilu.api.PairingApi;
import cz.o2.domobilu.api.UserApi;
import cz.o2.domobilu.tools.ApplicationUpdater;
import cz.o2.domobilu.tools.MessagesUpdater;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

/**
 * The class implements MembersInjector for BasementActivity, so whoever holds the providers can
 * inject any instance of it or of its subclasses.
 */
@QualifierMetadata
@DaggerGenerated
public final class BasementActivity_MembersInjector implements MembersInjector<BasementActivity> {
  /**
   * Each provider is asked for a value on every injectMembers call, so whether instances are
   * shared depends on how the provider was built.
   */
  private final Provider<UserManager> userManagerProvider;

  private final Provider<UserApi> userApiProvider;

  private final Provider<MessagesApi> messagesApiProvider;

  private final Provider<ExponeaApi> exponeaApiProvider;

  private final Provider<AdobeApi> adobeApiProvider;

  private final Provider<PairingApi> pairingApiProvider;

  private final Provider<MessagesUpdater> messagesUpdaterProvider;

  private final Provider<ApplicationUpdater> applicationUpdaterProvider;

  private final Provider<UserRepository> userRepositoryProvider;

  private final Provider<SessionRepository> sessionRepositoryProvider;

  /**
   * Stores the ten providers unchanged; they are not called until injectMembers runs.
   */
  public BasementActivity_MembersInjector(Provider<UserManager> userManagerProvider,
      Provider<UserApi> userApiProvider, Provider<MessagesApi> messagesApiProvider,
      Provider<ExponeaApi> exponeaApiProvider, Provider<AdobeApi> adobeApiProvider,
      Provider<PairingApi> pairingApiProvider, Provider<MessagesUpdater> messagesUpdaterProvider,
      Provider<ApplicationUpdater> applicationUpdaterProvider,
      Provider<UserRepository> userRepositoryProvider,
      Provider<SessionRepository> sessionRepositoryProvider) {
    this.userManagerProvider = userManagerProvider;
    this.userApiProvider = userApiProvider;
    this.messagesApiProvider = messagesApiProvider;
    this.exponeaApiProvider = exponeaApiProvider;
    this.adobeApiProvider = adobeApiProvider;
    this.pairingApiProvider = pairingApiProvider;
    this.messagesUpdaterProvider = messagesUpdaterProvider;
    this.applicationUpdaterProvider = applicationUpdaterProvider;
    this.userRepositoryProvider = userRepositoryProvider;
    this.sessionRepositoryProvider = sessionRepositoryProvider;
  }

  /**
   * Calls get on each provider once per instance and hands the value to the matching static
   * setter.
   */
  @Override
  public void injectMembers(BasementActivity instance) {
    injectUserManager(instance, userManagerProvider.get());
    injectUserApi(instance, userApiProvider.get());
    injectMessagesApi(instance, messagesApiProvider.get());
    injectExponeaApi(instance, exponeaApiProvider.get());
    injectAdobeApi(instance, adobeApiProvider.get());
    injectPairingApi(instance, pairingApiProvider.get());
    injectMessagesUpdater(instance, messagesUpdaterProvider.get());
    injectApplicationUpdater(instance, applicationUpdaterProvider.get());
    injectUserRepository(instance, userRepositoryProvider.get());
    injectSessionRepository(instance, sessionRepositoryProvider.get());
  }

  /**
   * The annotation names the field the setter targets; no null check is made, so whatever is
   * passed is stored.
   */
  @InjectedFieldSignature("cz.o2.active.activities.BasementActivity.userManager")
  public static void injectUserManager(BasementActivity instance, UserManager userManager) {
    instance.userManager = userManager;
  }

  @InjectedFieldSignature("cz.o2.active.activities.BasementActivity.userApi")
  public static void injectUserApi(BasementActivity instance, UserApi userApi) {
    instance.userApi = userApi;
  }

  @InjectedFieldSignature("cz.o2.active.activities.BasementActivity.messagesApi")
  public static void injectMessagesApi(BasementActivity instance, MessagesApi messagesApi) {
    instance.messagesApi = messagesApi;
  }

  @InjectedFieldSignature("cz.o2.active.activities.BasementActivity.exponeaApi")
  public static void injectExponeaApi(BasementActivity instance, ExponeaApi exponeaApi) {
    instance.exponeaApi = exponeaApi;
  }

  @InjectedFieldSignature("cz.o2.active.activities.BasementActivity.adobeApi")
  public static void injectAdobeApi(BasementActivity instance, AdobeApi adobeApi) {
    instance.adobeApi = adobeApi;
  }

  @InjectedFieldSignature("cz.o2.active.activities.BasementActivity.pairingApi")
  public static void injectPairingApi(BasementActivity instance, PairingApi pairingApi) {
    instance.pairingApi = pairingApi;
  }

  /**
   * The messagesUpdater, applicationUpdater and sessionRepository fields have no access modifier,
   * which this setter can reach only because it shares the package.
   */
  @InjectedFieldSignature("cz.o2.active.activities.BasementActivity.messagesUpdater")
  public static void injectMessagesUpdater(BasementActivity instance,
      MessagesUpdater messagesUpdater) {
    instance.messagesUpdater = messagesUpdater;
  }

  @InjectedFieldSignature("cz.o2.active.activities.BasementActivity.applicationUpdater")
  public static void injectApplicationUpdater(BasementActivity instance,
      ApplicationUpdater applicationUpdater) {
    instance.applicationUpdater = applicationUpdater;
  }

  @InjectedFieldSignature("cz.o2.active.activities.BasementActivity.userRepository")
  public static void injectUserRepository(BasementActivity instance,
      UserRepository userRepository) {
    instance.userRepository = userRepository;
  }

  @InjectedFieldSignature("cz.o2.active.activities.BasementActivity.sessionRepository")
  public static void injectSessionRepository(BasementActivity instance,
      SessionRepository sessionRepository) {
    instance.sessionRepository = sessionRepository;
  }
}
