/*
 * Hilt entry point in the activity component; Hilt_TvAudiobookPlayerActivity$1 casts the
 * activity's generated component to this type and calls injectActivity once.
 */
package cz.o2.active.clean.tv.presentation.player;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
        topLevelClass = TvAudiobookPlayerActivity.class
)
@GeneratedEntryPoint
@InstallIn(ActivityComponent.class)
public interface TvAudiobookPlayerActivity_GeneratedInjector {

    void injectActivity(TvAudiobookPlayerActivity activity) ;
}
