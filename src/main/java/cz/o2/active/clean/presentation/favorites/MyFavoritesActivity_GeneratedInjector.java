/*
 * Hilt entry point in the activity component; the context listener of Hilt_MyFavoritesActivity
 * casts the component to it and calls inject once per activity.
 */
package cz.o2.active.clean.presentation.favorites;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = MyFavoritesActivity.class
)
@InstallIn(ActivityComponent.class)
@GeneratedEntryPoint
public interface MyFavoritesActivity_GeneratedInjector {
    void inject(MyFavoritesActivity myFavoritesActivity);
}
