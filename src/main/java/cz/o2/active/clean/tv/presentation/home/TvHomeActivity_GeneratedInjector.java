/*
 * Hilt entry point installed in ActivityComponent; the context-available listener casts the
 * activity's component to this interface and calls inject once for TvHomeActivity.
 */
package cz.o2.active.clean.tv.presentation.home;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@GeneratedEntryPoint
@InstallIn(ActivityComponent.class)
@OriginatingElement(
    topLevelClass = TvHomeActivity.class
)
public interface TvHomeActivity_GeneratedInjector {
  void inject(TvHomeActivity tvHomeActivity);
}
