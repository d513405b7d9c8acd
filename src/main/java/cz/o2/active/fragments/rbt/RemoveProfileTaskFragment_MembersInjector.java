/*
 * Dagger members injector that fills the mApi field of a RemoveProfileTaskFragment: injectMembers
 * asks the RbtSelfcareApi provider for a value on each call and hands it to the static injectMApi,
 * which assigns the field directly, so that field must not be private.
 */
package cz.o2.active.fragments.rbt;

import cz.o2.domobilu.api.RbtSelfcareApi;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

@DaggerGenerated
@QualifierMetadata
public final class RemoveProfileTaskFragment_MembersInjector implements MembersInjector<RemoveProfileTaskFragment> {
  private final Provider<RbtSelfcareApi> mApiProvider;

  public RemoveProfileTaskFragment_MembersInjector(Provider<RbtSelfcareApi> mApiProvider) {
    this.mApiProvider = mApiProvider;
  }

  @Override
  public void injectMembers(RemoveProfileTaskFragment instance) {
    injectMApi(instance, mApiProvider.get());
  }

  @InjectedFieldSignature("cz.o2.active.fragments.rbt.RemoveProfileTaskFragment.mApi")
  public static void injectMApi(RemoveProfileTaskFragment instance, RbtSelfcareApi mApi) {
    instance.mApi = mApi;
  }
}
