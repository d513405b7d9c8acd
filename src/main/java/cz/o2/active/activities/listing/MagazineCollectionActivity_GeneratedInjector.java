/*
 * Hilt entry point installed in the activity component, declaring the method that injects a
 * MagazineCollectionActivity's @Inject fields from that component.
 */
package cz.o2.active.activities.listing;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@InstallIn(ActivityComponent.class)
@OriginatingElement(topLevelClass = MagazineCollectionActivity.class)
@GeneratedEntryPoint
public interface MagazineCollectionActivity_GeneratedInjector {
    void injectMagazineCollectionActivity(MagazineCollectionActivity magazineCollectionActivity);
}
