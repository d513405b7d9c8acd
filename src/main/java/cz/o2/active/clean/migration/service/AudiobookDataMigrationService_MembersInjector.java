/*
 * Members injector for the migration service; injectMembers has an empty body, so calling it
 * leaves the instance unchanged.
 */
package cz.o2.active.clean.migration.service;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;

@QualifierMetadata
@DaggerGenerated
public final class AudiobookDataMigrationService_MembersInjector
    implements MembersInjector<AudiobookDataMigrationService> {
  @Override
  public void injectMembers(AudiobookDataMigrationService instance) {
  }
}
