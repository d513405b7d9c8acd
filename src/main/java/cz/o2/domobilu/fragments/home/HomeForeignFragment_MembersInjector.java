/*
 * Dagger members injector that sets HomeForeignFragment's rbtApi field from a provider. The
 * provider is queried again on each injectMembers call.
 */
package cz.o2.domobilu.fragments.home;

import cz.o2.domobilu.api.RbtApi;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

/**
 * Injects HomeForeignFragment's own field, the RBT API; the fragment component sets the same
 * fields through HomeForeignFragment_GeneratedInjector.
 */
@QualifierMetadata
@DaggerGenerated
public final class HomeForeignFragment_MembersInjector implements MembersInjector<HomeForeignFragment>
{
  private final Provider<RbtApi> rbtApiProvider;

  public HomeForeignFragment_MembersInjector(Provider<RbtApi> rbtApiProvider) {
    this.rbtApiProvider = rbtApiProvider;
  }

  @Override
  public void injectMembers(HomeForeignFragment instance) {
    // Whether get() returns a shared or a new RbtApi depends on how the provider is bound.
    injectRbtApi(instance, rbtApiProvider.get());
  }

  /**
   * The annotation records the fully qualified field this method assigns.
   */
  @InjectedFieldSignature("cz.o2.domobilu.fragments.home.HomeForeignFragment.rbtApi")
  public static void injectRbtApi(HomeForeignFragment instance, RbtApi rbtApi) {
    // Assigns the field directly, so rbtApi must not be private.
    instance.rbtApi = rbtApi;
  }
}
