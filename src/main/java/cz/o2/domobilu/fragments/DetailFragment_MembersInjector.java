/*
 * Fills the fourteen @Inject fields of a DetailFragment of any item type from Dagger providers.
 * The first six are the fields inherited from BaseFragment, written through
 * BaseFragment_MembersInjector's static setters; the other eight belong to DetailFragment and are
 * written by this class's own static setters. The constructor stores one provider per field and
 * injectMembers asks each for a value in that order, base fields first.
 */
package cz.o2.domobilu.fragments;

import com.gardenex.kit.common.domain.foreign.ForeignModeRepository;

import cz.o2.active.api.AdobeApi;
import cz.o2.active.api.ExponeaApi;
import cz.o2.active.application.UserManager;
import cz.o2.active.clean.domain.repository.user.UserRepository;
import cz.o2.active.clean.domain.usecase.action.BuyAsGiftActionTrackingUseCase;
import cz.o2.active.clean.domain.usecase.action.GetPurchaseOptionActionUseCase;
import cz.o2.active.clean.domain.usecase.action.PurchaseActionTrackingUseCase;
import cz.o2.active.entities.Item;
import cz.o2.active.tools.DeepLinksHandler;
import cz.o2.domobilu.api.BooksApi;
import cz.o2.domobilu.api.MagazinesApi;
import cz.o2.domobilu.api.MessagesApi;
import cz.o2.domobilu.api.RbtApi;
import cz.o2.domobilu.api.UserApi;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

/**
 * The type parameter only carries the fragment's item type through to injectMembers; no member
 * here uses it otherwise.
 */
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class DetailFragment_MembersInjector<T extends Item> implements MembersInjector<DetailFragment<T>> {
  // Providers for the inherited BaseFragment fields, in the same order as
  // BaseFragment_MembersInjector's constructor takes them.
  private final Provider<UserManager> userManagerProvider;

  private final Provider<AdobeApi> adobeApiProvider;

  private final Provider<ExponeaApi> exponeaApiProvider;

  private final Provider<DeepLinksHandler> deepLinksHandlerProvider;

  private final Provider<UserApi> userApiProvider;

  private final Provider<UserRepository> userRepositoryProvider;

  // Providers for DetailFragment's own fields, one per setter below.
  private final Provider<PurchaseActionTrackingUseCase> purchaseActionTrackingUseCaseProvider;

  private final Provider<GetPurchaseOptionActionUseCase> getPurchaseOptionActionUseCaseProvider;

  private final Provider<BuyAsGiftActionTrackingUseCase> buyAsGiftActionTrackingUseCaseProvider;

  private final Provider<ForeignModeRepository> foreignModeRepositoryProvider;

  private final Provider<MagazinesApi> magazinesApiProvider;

  private final Provider<BooksApi> booksApiProvider;

  private final Provider<RbtApi> rbtApiProvider;

  private final Provider<MessagesApi> messagesApiProvider;

  // Only stores the providers; no value is requested until injectMembers runs, so a binding that
  // cannot be satisfied shows up at injection time.
  public DetailFragment_MembersInjector(Provider<UserManager> userManagerProvider,
      Provider<AdobeApi> adobeApiProvider, Provider<ExponeaApi> exponeaApiProvider,
      Provider<DeepLinksHandler> deepLinksHandlerProvider, Provider<UserApi> userApiProvider,
      Provider<UserRepository> userRepositoryProvider,
      Provider<PurchaseActionTrackingUseCase> purchaseActionTrackingUseCaseProvider,
      Provider<GetPurchaseOptionActionUseCase> getPurchaseOptionActionUseCaseProvider,
      Provider<BuyAsGiftActionTrackingUseCase> buyAsGiftActionTrackingUseCaseProvider,
      Provider<ForeignModeRepository> foreignModeRepositoryProvider,
      Provider<MagazinesApi> magazinesApiProvider, Provider<BooksApi> booksApiProvider,
      Provider<RbtApi> rbtApiProvider, Provider<MessagesApi> messagesApiProvider) {
    this.userManagerProvider = userManagerProvider;
    this.adobeApiProvider = adobeApiProvider;
    this.exponeaApiProvider = exponeaApiProvider;
    this.deepLinksHandlerProvider = deepLinksHandlerProvider;
    this.userApiProvider = userApiProvider;
    this.userRepositoryProvider = userRepositoryProvider;
    this.purchaseActionTrackingUseCaseProvider = purchaseActionTrackingUseCaseProvider;
    this.getPurchaseOptionActionUseCaseProvider = getPurchaseOptionActionUseCaseProvider;
    this.buyAsGiftActionTrackingUseCaseProvider = buyAsGiftActionTrackingUseCaseProvider;
    this.foreignModeRepositoryProvider = foreignModeRepositoryProvider;
    this.magazinesApiProvider = magazinesApiProvider;
    this.booksApiProvider = booksApiProvider;
    this.rbtApiProvider = rbtApiProvider;
    this.messagesApiProvider = messagesApiProvider;
  }

  // Each provider is asked once per call and its value written with no null check; calling again
  // on the same fragment replaces all fourteen values. Base fields are set first, then
  // DetailFragment's own.
  @Override
  public void injectMembers(DetailFragment<T> instance) {
    // Reuses the base injector's static setters, so a change to how a BaseFragment field is
    // written applies to both injectors.
    BaseFragment_MembersInjector.injectUserManager(instance, userManagerProvider.get());
    BaseFragment_MembersInjector.injectAdobeApi(instance, adobeApiProvider.get());
    BaseFragment_MembersInjector.injectExponeaApi(instance, exponeaApiProvider.get());
    BaseFragment_MembersInjector.injectDeepLinksHandler(instance, deepLinksHandlerProvider.get());
    BaseFragment_MembersInjector.injectUserApi(instance, userApiProvider.get());
    BaseFragment_MembersInjector.injectUserRepository(instance, userRepositoryProvider.get());
    injectPurchaseActionTrackingUseCase(instance, purchaseActionTrackingUseCaseProvider.get());
    injectGetPurchaseOptionActionUseCase(instance, getPurchaseOptionActionUseCaseProvider.get());
    injectBuyAsGiftActionTrackingUseCase(instance, buyAsGiftActionTrackingUseCaseProvider.get());
    injectForeignModeRepository(instance, foreignModeRepositoryProvider.get());
    injectMagazinesApi(instance, magazinesApiProvider.get());
    injectBooksApi(instance, booksApiProvider.get());
    injectRbtApi(instance, rbtApiProvider.get());
    injectMessagesApi(instance, messagesApiProvider.get());
  }

  // Each setter here is static and declares its own item type, so injectors for subclasses of
  // DetailFragment can call it without an instance of this class.
  @InjectedFieldSignature("cz.o2.domobilu.fragments.DetailFragment.purchaseActionTrackingUseCase")
  public static <T extends Item> void injectPurchaseActionTrackingUseCase(
      DetailFragment<T> instance, PurchaseActionTrackingUseCase purchaseActionTrackingUseCase) {
    instance.purchaseActionTrackingUseCase = purchaseActionTrackingUseCase;
  }

  // Writes the field directly from outside DetailFragment, so the field cannot be private.
  @InjectedFieldSignature("cz.o2.domobilu.fragments.DetailFragment.getPurchaseOptionActionUseCase")
  public static <T extends Item> void injectGetPurchaseOptionActionUseCase(
      DetailFragment<T> instance, GetPurchaseOptionActionUseCase getPurchaseOptionActionUseCase) {
    instance.getPurchaseOptionActionUseCase = getPurchaseOptionActionUseCase;
  }

  @InjectedFieldSignature("cz.o2.domobilu.fragments.DetailFragment.buyAsGiftActionTrackingUseCase")
  public static <T extends Item> void injectBuyAsGiftActionTrackingUseCase(
      DetailFragment<T> instance, BuyAsGiftActionTrackingUseCase buyAsGiftActionTrackingUseCase) {
    instance.buyAsGiftActionTrackingUseCase = buyAsGiftActionTrackingUseCase;
  }

  // The annotation string names the exact field written, here foreignModeRepository on
  // DetailFragment.
  @InjectedFieldSignature("cz.o2.domobilu.fragments.DetailFragment.foreignModeRepository")
  public static <T extends Item> void injectForeignModeRepository(DetailFragment<T> instance,
      ForeignModeRepository foreignModeRepository) {
    instance.foreignModeRepository = foreignModeRepository;
  }

  // Stores the magazines API exactly as the provider returned it.
  @InjectedFieldSignature("cz.o2.domobilu.fragments.DetailFragment.magazinesApi")
  public static <T extends Item> void injectMagazinesApi(DetailFragment<T> instance,
      MagazinesApi magazinesApi) {
    instance.magazinesApi = magazinesApi;
  }

  @InjectedFieldSignature("cz.o2.domobilu.fragments.DetailFragment.booksApi")
  public static <T extends Item> void injectBooksApi(DetailFragment<T> instance,
      BooksApi booksApi) {
    instance.booksApi = booksApi;
  }

  // Same pattern for the rbtApi field; the value is not checked or wrapped.
  @InjectedFieldSignature("cz.o2.domobilu.fragments.DetailFragment.rbtApi")
  public static <T extends Item> void injectRbtApi(DetailFragment<T> instance,
      RbtApi rbtApi) {
    instance.rbtApi = rbtApi;
  }

  @InjectedFieldSignature("cz.o2.domobilu.fragments.DetailFragment.messagesApi")
  public static <T extends Item> void injectMessagesApi(DetailFragment<T> instance,
      MessagesApi messagesApi) {
    instance.messagesApi = messagesApi;
  }
}
