package cz.o2.domobilu.activities;

import cz.o2.domobilu.api.RbtApi;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

@QualifierMetadata
@DaggerGenerated
public final class RbtSearchActivity_MembersInjector implements MembersInjector<RbtSearchActivity> {
  /**
   * Assigns the field directly, so rbtApi must stay non-private for this injector to compile.
   */
  @InjectedFieldSignature("cz.o2.domobilu.activities.RbtSearchActivity.rbtApi")
  public static void injectRbtApi(RbtSearchActivity instance, RbtApi rbtApi) {
    instance.rbtApi = rbtApi;
  }
}
