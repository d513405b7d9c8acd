/*
 * Hilt entry point for the activity component whose single method injects a
 * MagazineSectionActivity, which the section base's context listener reaches by casting
 * generatedComponent().
 */
package cz.o2.active.activities.listing;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@InstallIn(ActivityComponent.class)
@OriginatingElement(topLevelClass = MagazineSectionActivity.class)
@GeneratedEntryPoint
public interface MagazineSectionActivity_GeneratedInjector {
    void injectMagazineSectionActivity(MagazineSectionActivity magazineSectionActivity);
}
