/*
 * MembersInjector for MutationsDialogFragment whose injectMembers leaves the instance untouched,
 * since it assigns no fields and calls nothing.
 */
package cz.o2.active.clean.magazine.presentation;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;

@QualifierMetadata
@DaggerGenerated
public final class MutationsDialogFragment_MembersInjector implements MembersInjector<MutationsDialogFragment> {
  @Override
  public void injectMembers(MutationsDialogFragment instance) {
  }
}
