/*
 * Dagger members injector for RbtSectionActivity. It holds a provider for RbtApi, and on
 * injectMembers it takes a value from that provider and writes it into the activity's
 * package-visible rbtApi field.
 */
package cz.o2.active.activities.listing;

import cz.o2.domobilu.api.RbtApi;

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
public final class RbtSectionActivity_MembersInjector implements MembersInjector<RbtSectionActivity> {
  private final Provider<RbtApi> rbtApiProvider;

  public RbtSectionActivity_MembersInjector(Provider<RbtApi> rbtApiProvider) {
    this.rbtApiProvider = rbtApiProvider;
  }

  @Override
  public void injectMembers(RbtSectionActivity instance) {
    injectRbtApi(instance, rbtApiProvider.get());
  }

  // Static, so the field can also be set with an RbtApi obtained elsewhere. The annotation records
  // which field it writes.
  @InjectedFieldSignature("cz.o2.active.activities.listing.RbtSectionActivity.rbtApi")
  public static void injectRbtApi(RbtSectionActivity instance, RbtApi rbtApi) {
    instance.rbtApi = rbtApi;
  }
}
