/*
 * Declares the Hilt entry point in the activity component; injectAudiobookCollectionActivity fills
 * the activity's @Inject fields, here audiobooksApi.
 */
package cz.o2.active.activities.listing;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = AudiobookCollectionActivity.class
)
@GeneratedEntryPoint
@InstallIn(ActivityComponent.class)
public interface AudiobookCollectionActivity_GeneratedInjector {
  void injectAudiobookCollectionActivity(AudiobookCollectionActivity audiobookCollectionActivity);
}
