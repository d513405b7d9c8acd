/*
 * Dagger-generated members injector for RbtSearchActivity. It keeps a provider for RbtApi, and
 * each injectMembers call asks that provider for an instance and writes it into the activity's
 * package-visible rbtApi field.
 */
package cz.o2.domobilu.activities;

import cz.o2.domobilu.api.RbtApi;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

@QualifierMetadata
@DaggerGenerated
public final class RbtSearchActivity_MembersInjector implements MembersInjector<RbtSearchActivity> {
  private final Provider<RbtApi> rbtApiProvider;

  public RbtSearchActivity_MembersInjector(Provider<RbtApi> rbtApiProvider) {
    this.rbtApiProvider = rbtApiProvider;
  }

  public static MembersInjector<RbtSearchActivity> create(Provider<RbtApi> rbtApiProvider) {
    return new RbtSearchActivity_MembersInjector(rbtApiProvider);
  }

  @Override
  public void injectMembers(RbtSearchActivity instance) {
    injectRbtApi(instance, rbtApiProvider.get());
  }

  /**
   * The annotation names the target field, and the static form lets generated components set the
   * field directly without building an injector.
   */
  @InjectedFieldSignature("cz.o2.domobilu.activities.RbtSearchActivity.rbtApi")
  public static void injectRbtApi(RbtSearchActivity instance, RbtApi rbtApi) {
    instance.rbtApi = rbtApi;
  }
}
