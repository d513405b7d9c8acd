/*
 * Hilt entry point installed in the activity component, declaring the method that injects
 * GroupDetailActivity's dependencies into a given instance.
 */
package cz.o2.domobilu.activities.rbtselfcare;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = GroupDetailActivity.class
)
@InstallIn(ActivityComponent.class)
@GeneratedEntryPoint
public interface GroupDetailActivity_GeneratedInjector {
  void injectGroupDetailActivity(GroupDetailActivity groupDetailActivity);
}
