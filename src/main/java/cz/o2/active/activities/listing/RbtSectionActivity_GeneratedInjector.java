/*
 * Hilt entry point installed in the activity component. Its single method injects the @Inject
 * fields of a RbtSectionActivity, such as rbtApi.
 */
package cz.o2.active.activities.listing;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(topLevelClass = RbtSectionActivity.class)
@GeneratedEntryPoint
@InstallIn(ActivityComponent.class)
public interface RbtSectionActivity_GeneratedInjector {
  void injectRbtSectionActivity(RbtSectionActivity rbtSectionActivity);
}
