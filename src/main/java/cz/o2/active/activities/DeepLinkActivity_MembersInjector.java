package cz.o2.active.activities;

import cz.o2.active.api.AdobeApi;
import cz.o2.active.clean.domain.repository.user.UserRepository;
import cz.o2.active.clean.domain.session.SessionRepository;
import cz.o2.active.tools.DeepLinksHandler;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

/**
 * Sets each injected DeepLinkActivity field from its provider. Fields must stay non-private
 * because they are written directly.
 */
@QualifierMetadata
@DaggerGenerated
public final class DeepLinkActivity_MembersInjector implements MembersInjector<DeepLinkActivity> {
  private final Provider<AdobeApi> adobeApiProvider;

  private final Provider<DeepLinksHandler> deepLinksHandlerProvider;

  private final Provider<UserRepository> userRepositoryProvider;

  private final Provider<SessionRepository> sessionRepositoryProvider;

  public DeepLinkActivity_MembersInjector(Provider<AdobeApi> adobeApiProvider,
      Provider<DeepLinksHandler> deepLinksHandlerProvider,
      Provider<UserRepository> userRepositoryProvider,
      Provider<SessionRepository> sessionRepositoryProvider) {
    this.adobeApiProvider = adobeApiProvider;
    this.deepLinksHandlerProvider = deepLinksHandlerProvider;
    this.userRepositoryProvider = userRepositoryProvider;
    this.sessionRepositoryProvider = sessionRepositoryProvider;
  }

  @Override
  public void injectMembers(DeepLinkActivity instance) {
    injectAdobeApi(instance, adobeApiProvider.get());
    injectDeepLinksHandler(instance, deepLinksHandlerProvider.get());
    injectUserRepository(instance, userRepositoryProvider.get());
    injectSessionRepository(instance, sessionRepositoryProvider.get());
  }

  @InjectedFieldSignature("cz.o2.active.activities.DeepLinkActivity.adobeApi")
  public static void injectAdobeApi(DeepLinkActivity instance, AdobeApi adobeApi) {
    instance.adobeApi = adobeApi;
  }

  @InjectedFieldSignature("cz.o2.active.activities.DeepLinkActivity.deepLinksHandler")
  public static void injectDeepLinksHandler(DeepLinkActivity instance,
      DeepLinksHandler deepLinksHandler) {
    instance.deepLinksHandler = deepLinksHandler;
  }

  @InjectedFieldSignature("cz.o2.active.activities.DeepLinkActivity.userRepository")
  public static void injectUserRepository(DeepLinkActivity instance,
      UserRepository userRepository) {
    instance.userRepository = userRepository;
  }

  @InjectedFieldSignature("cz.o2.active.activities.DeepLinkActivity.sessionRepository")
  public static void injectSessionRepository(DeepLinkActivity instance,
      SessionRepository sessionRepository) {
    instance.sessionRepository = sessionRepository;
  }
}
