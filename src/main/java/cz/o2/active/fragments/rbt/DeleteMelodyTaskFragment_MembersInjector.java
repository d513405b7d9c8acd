/*
 * Dagger's member-injection helper for DeleteMelodyTaskFragment: injectMApi writes the supplied
 * RbtSelfcareApi straight into mApi, so that field must stay non-private and in this package.
 */
package cz.o2.active.fragments.rbt;

import cz.o2.domobilu.api.RbtSelfcareApi;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

@QualifierMetadata
@DaggerGenerated
public final class DeleteMelodyTaskFragment_MembersInjector {
  @InjectedFieldSignature("cz.o2.active.fragments.rbt.DeleteMelodyTaskFragment.mApi")
  public static void injectMApi(DeleteMelodyTaskFragment instance, RbtSelfcareApi mApi) {
    instance.mApi = mApi;
  }
}
