/*
 * Entry point placed in the Hilt activity component. Casting that component to this type exposes
 * the method that injects a HomeSearchActivity.
 */
package cz.o2.domobilu.activities;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = HomeSearchActivity.class
)
@GeneratedEntryPoint
@InstallIn({ActivityComponent.class})
public interface HomeSearchActivity_GeneratedInjector {
  void injectHomeSearchActivity(HomeSearchActivity homeSearchActivity);
}
