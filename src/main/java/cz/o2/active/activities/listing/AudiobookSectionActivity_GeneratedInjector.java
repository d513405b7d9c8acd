/*
 * Declares the Hilt entry point in the activity component; injectAudiobookSectionActivity fills
 * the section activity's @Inject field audiobooksApi.
 */
package cz.o2.active.activities.listing;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = AudiobookSectionActivity.class
)
@GeneratedEntryPoint
@InstallIn(ActivityComponent.class)
public interface AudiobookSectionActivity_GeneratedInjector {
  void injectAudiobookSectionActivity(AudiobookSectionActivity audiobookSectionActivity);
}
