/*
 * Assigns the package-private rbtSelfcareApi field of DeactivateRbtServiceTaskFragment from a
 * javax.inject Provider of RbtSelfcareApi.
 */
package cz.o2.active.fragments.rbt;

import cz.o2.domobilu.api.RbtSelfcareApi;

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
public final class DeactivateRbtServiceTaskFragment_MembersInjector implements MembersInjector<DeactivateRbtServiceTaskFragment> {
  private final Provider<RbtSelfcareApi> rbtSelfcareApiProvider;

  public DeactivateRbtServiceTaskFragment_MembersInjector(
      Provider<RbtSelfcareApi> rbtSelfcareApiProvider) {
    this.rbtSelfcareApiProvider = rbtSelfcareApiProvider;
  }

  public static MembersInjector<DeactivateRbtServiceTaskFragment> create(
      Provider<RbtSelfcareApi> rbtSelfcareApiProvider) {
    return new DeactivateRbtServiceTaskFragment_MembersInjector(rbtSelfcareApiProvider);
  }

  @Override
  public void injectMembers(DeactivateRbtServiceTaskFragment instance) {
    // A new get call is made for every injected fragment, so whether instances are shared depends
    // on the binding's scope.
    injectRbtSelfcareApi(instance, rbtSelfcareApiProvider.get());
  }

  // The annotation records the target field. The static method lets the field be set without an
  // injector instance, which only compiles from this package because the field has default access.
  @InjectedFieldSignature("cz.o2.active.fragments.rbt.DeactivateRbtServiceTaskFragment.rbtSelfcareApi")
  public static void injectRbtSelfcareApi(DeactivateRbtServiceTaskFragment instance,
      RbtSelfcareApi rbtSelfcareApi) {
    instance.rbtSelfcareApi = rbtSelfcareApi;
  }
}
