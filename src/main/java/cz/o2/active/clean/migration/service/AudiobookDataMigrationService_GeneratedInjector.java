/*
 * Entry point installed in the service component; Hilt_AudiobookDataMigrationService casts its
 * component to this type to inject the service.
 */
package cz.o2.active.clean.migration.service;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ServiceComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@InstallIn(ServiceComponent.class)
@OriginatingElement(
    topLevelClass = AudiobookDataMigrationService.class
)
@GeneratedEntryPoint
public interface AudiobookDataMigrationService_GeneratedInjector {
  /**
   * Invoked from onCreate only while the injected flag is false.
   */
  void injectAudiobookDataMigrationService(AudiobookDataMigrationService audiobookDataMigrationService);
}
