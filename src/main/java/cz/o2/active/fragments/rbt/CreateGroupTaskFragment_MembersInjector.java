package cz.o2.active.fragments.rbt;

import cz.o2.domobilu.api.RbtSelfcareApi;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

/**
 * Sets mApi on CreateGroupTaskFragment by direct assignment, so that field must not become
 * private.
 */
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class CreateGroupTaskFragment_MembersInjector implements MembersInjector<CreateGroupTaskFragment> {
  private final Provider<RbtSelfcareApi> mApiProvider;

  public CreateGroupTaskFragment_MembersInjector(Provider<RbtSelfcareApi> mApiProvider) {
    this.mApiProvider = mApiProvider;
  }

  public static MembersInjector<CreateGroupTaskFragment> create(
      Provider<RbtSelfcareApi> mApiProvider) {
    return new CreateGroupTaskFragment_MembersInjector(mApiProvider);
  }

  @Override
  public void injectMembers(CreateGroupTaskFragment instance) {
    // Asks the provider on every injection, so each fragment gets whatever instance the provider
    // returns.
    injectMApi(instance, mApiProvider.get());
  }

  @InjectedFieldSignature("cz.o2.active.fragments.rbt.CreateGroupTaskFragment.mApi")
  public static void injectMApi(CreateGroupTaskFragment instance, RbtSelfcareApi mApi) {
    instance.mApi = mApi;
  }
}
