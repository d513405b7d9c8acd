/*
 * Fills seven injected fields of a PurchaseManagerFragment, among them a Gson instance, a
 * PurchaseApi and AppReviewUnderlyingData. The constructor keeps one Provider per dependency.
 * injectMembers asks each provider for a value and passes it to a static setter that writes the
 * fragment's field directly, and each setter can also be called alone to set one field.
 */
package cz.o2.active.fragments.purchase;

import com.google.gson.Gson;
import com.gardenex.kit.media.domain.shared.model.AppReviewUnderlyingData;

import cz.o2.active.api.AdobeApi;
import cz.o2.active.api.ExponeaApi;
import cz.o2.active.clean.domain.repository.user.UserRepository;
import cz.o2.domobilu.api.PurchaseApi;
import cz.o2.domobilu.api.UserApi;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

@QualifierMetadata
@DaggerGenerated
public final class PurchaseManagerFragment_MembersInjector implements MembersInjector<PurchaseManagerFragment> {
  /**
   * Each provider is read again on every injectMembers call; whether two fragments share the same
   * object depends on the scope of that binding.
   */
  private final Provider<AdobeApi> adobeApiProvider;

  private final Provider<AppReviewUnderlyingData> appReviewUnderlyingDataProvider;

  private final Provider<UserApi> userApiProvider;

  private final Provider<UserRepository> userRepositoryProvider;

  private final Provider<ExponeaApi> exponeaApiProvider;

  private final Provider<Gson> gsonProvider;

  private final Provider<PurchaseApi> purchaseApiProvider;

  /**
   * Takes the providers in the same order that injectMembers uses them, so adding a dependency
   * means updating the constructor and injectMembers together.
   */
  public PurchaseManagerFragment_MembersInjector(Provider<AdobeApi> adobeApiProvider,
      Provider<AppReviewUnderlyingData> appReviewUnderlyingDataProvider,
      Provider<UserApi> userApiProvider, Provider<UserRepository> userRepositoryProvider,
      Provider<ExponeaApi> exponeaApiProvider, Provider<Gson> gsonProvider,
      Provider<PurchaseApi> purchaseApiProvider) {
    this.adobeApiProvider = adobeApiProvider;
    this.appReviewUnderlyingDataProvider = appReviewUnderlyingDataProvider;
    this.userApiProvider = userApiProvider;
    this.userRepositoryProvider = userRepositoryProvider;
    this.exponeaApiProvider = exponeaApiProvider;
    this.gsonProvider = gsonProvider;
    this.purchaseApiProvider = purchaseApiProvider;
  }

  @Override
  public void injectMembers(PurchaseManagerFragment instance) {
    // Fields are set in this order, and a provider that throws stops the rest; for example, a
    // failure in gsonProvider leaves adobeApi through exponeaApi set and purchaseApi unset.
    injectAdobeApi(instance, adobeApiProvider.get());
    injectAppReviewUnderlyingData(instance, appReviewUnderlyingDataProvider.get());
    injectUserApi(instance, userApiProvider.get());
    injectUserRepository(instance, userRepositoryProvider.get());
    injectExponeaApi(instance, exponeaApiProvider.get());
    injectGson(instance, gsonProvider.get());
    injectPurchaseApi(instance, purchaseApiProvider.get());
  }

  /**
   * Writes the fragment's field from another class in the same package, so adobeApi there must not
   * be private; the annotation records the target field.
   */
  @InjectedFieldSignature("cz.o2.active.fragments.purchase.PurchaseManagerFragment.adobeApi")
  public static void injectAdobeApi(PurchaseManagerFragment instance, AdobeApi adobeApi) {
    instance.adobeApi = adobeApi;
  }

  @InjectedFieldSignature("cz.o2.active.fragments.purchase.PurchaseManagerFragment.appReviewUnderlyingData")
  public static void injectAppReviewUnderlyingData(PurchaseManagerFragment instance,
      AppReviewUnderlyingData appReviewUnderlyingData) {
    // Stored without any null check, as are all the values these setters receive.
    instance.appReviewUnderlyingData = appReviewUnderlyingData;
  }

  @InjectedFieldSignature("cz.o2.active.fragments.purchase.PurchaseManagerFragment.userApi")
  public static void injectUserApi(PurchaseManagerFragment instance, UserApi userApi) {
    instance.userApi = userApi;
  }

  @InjectedFieldSignature("cz.o2.active.fragments.purchase.PurchaseManagerFragment.userRepository")
  public static void injectUserRepository(PurchaseManagerFragment instance,
      UserRepository userRepository) {
    instance.userRepository = userRepository;
  }

  @InjectedFieldSignature("cz.o2.active.fragments.purchase.PurchaseManagerFragment.exponeaApi")
  public static void injectExponeaApi(PurchaseManagerFragment instance, ExponeaApi exponeaApi) {
    instance.exponeaApi = exponeaApi;
  }

  @InjectedFieldSignature("cz.o2.active.fragments.purchase.PurchaseManagerFragment.gson")
  public static void injectGson(PurchaseManagerFragment instance, Gson gson) {
    // The Gson object comes from whatever binding supplies gsonProvider; this class neither
    // creates nor configures it.
    instance.gson = gson;
  }

  @InjectedFieldSignature("cz.o2.active.fragments.purchase.PurchaseManagerFragment.purchaseApi")
  public static void injectPurchaseApi(PurchaseManagerFragment instance, PurchaseApi purchaseApi) {
    // The last field injectMembers fills, so once purchaseApi is set all seven fields have been
    // assigned.
    instance.purchaseApi = purchaseApi;
  }
}
