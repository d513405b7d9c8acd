/*
 * Hilt entry point installed in the activity component, whose implementation of
 * injectRbtSearchActivity fills the injected members of a given RbtSearchActivity.
 */
package cz.o2.domobilu.activities;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@GeneratedEntryPoint
@InstallIn(ActivityComponent.class)
@OriginatingElement(
    topLevelClass = RbtSearchActivity.class
)
public interface RbtSearchActivity_GeneratedInjector {
  void injectRbtSearchActivity(RbtSearchActivity rbtSearchActivity);
}
