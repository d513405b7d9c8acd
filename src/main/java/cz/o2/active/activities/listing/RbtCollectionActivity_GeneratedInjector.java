/*
 * Hilt entry point in the activity component declaring the method that fills an
 * RbtCollectionActivity's @Inject fields; the collection base's context listener calls it once.
 */
package cz.o2.active.activities.listing;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@InstallIn(ActivityComponent.class)
@OriginatingElement(topLevelClass = RbtCollectionActivity.class)
@GeneratedEntryPoint
public interface RbtCollectionActivity_GeneratedInjector {
    void injectRbtCollectionActivity(RbtCollectionActivity rbtCollectionActivity);
}
