/*
 * MembersInjector for MagazineDetailFragment whose injectMembers sets nothing on the instance, so
 * members injection leaves the fragment unchanged.
 */
package cz.o2.active.clean.magazine.presentation;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;

@QualifierMetadata
@DaggerGenerated
public final class MagazineDetailFragment_MembersInjector implements MembersInjector<MagazineDetailFragment> {
  @Override
  public void injectMembers(MagazineDetailFragment instance) {
  }
}
