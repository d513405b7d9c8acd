/*
 * Entry point in the activity component; Hilt_TvIntroActivity casts its component to this type and
 * calls inject to fill the activity's fields.
 */
package cz.o2.active.clean.tv.presentation;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = TvIntroActivity.class
)
@GeneratedEntryPoint
@InstallIn(ActivityComponent.class)
public interface TvIntroActivity_GeneratedInjector {
  void inject(TvIntroActivity tvIntroActivity);
}
