package cz.o2.domobilu.activities;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;

/**
 * injectMembers leaves the instance unchanged; it sets no fields itself.
 */
@QualifierMetadata
@DaggerGenerated
public final class MagazineDetailActivity_MembersInjector implements MembersInjector<MagazineDetailActivity> {
  @Override
  public void injectMembers(MagazineDetailActivity instance) {
    // Injection is done by the Hilt activity component.
  }
}
