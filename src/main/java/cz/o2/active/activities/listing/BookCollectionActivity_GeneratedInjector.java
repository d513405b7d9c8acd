/*
 * Declares the inject call that the Hilt activity component provides for BookCollectionActivity;
 * Hilt_BookCollectionActivity$1 casts the component to this type and calls it once the context is
 * available.
 */
package cz.o2.active.activities.listing;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = BookCollectionActivity.class
)
@GeneratedEntryPoint
@InstallIn(ActivityComponent.class)
public interface BookCollectionActivity_GeneratedInjector {
  void injectBookCollectionActivity(BookCollectionActivity bookCollectionActivity);
}
