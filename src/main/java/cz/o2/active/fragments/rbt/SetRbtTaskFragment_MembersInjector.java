/*
 * Dagger members injector for SetRbtTaskFragment: injectMembers asks the RbtSelfcareApi provider
 * for a value on every call and passes it to the static injectMApi, which writes the
 * package-visible mApi field directly.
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
public final class SetRbtTaskFragment_MembersInjector implements MembersInjector<SetRbtTaskFragment> {
  private final Provider<RbtSelfcareApi> mApiProvider;

  public SetRbtTaskFragment_MembersInjector(Provider<RbtSelfcareApi> mApiProvider) {
    this.mApiProvider = mApiProvider;
  }

  /**
   * Injection has to happen before loadResult runs, because loadResult calls mApi without a null
   * check.
   */
  @Override
  public void injectMembers(SetRbtTaskFragment instance) {
    injectMApi(instance, mApiProvider.get());
  }

  @InjectedFieldSignature("cz.o2.active.fragments.rbt.SetRbtTaskFragment.mApi")
  public static void injectMApi(SetRbtTaskFragment instance, RbtSelfcareApi mApi) {
    instance.mApi = mApi;
  }
}
