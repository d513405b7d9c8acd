/*
 * Declares the single method through which the activity's Hilt component injects an
 * AudiobookDetailActivity; Hilt_AudiobookDetailActivity$1 casts the component to this type and
 * calls it.
 */
package cz.o2.domobilu.activities;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(topLevelClass = AudiobookDetailActivity.class)
@GeneratedEntryPoint
@InstallIn(ActivityComponent.class)
public interface AudiobookDetailActivity_GeneratedInjector {
  void injectAudiobookDetailActivity(AudiobookDetailActivity audiobookDetailActivity);
}
