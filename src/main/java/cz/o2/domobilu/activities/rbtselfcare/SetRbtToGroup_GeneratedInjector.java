/*
 * Hilt entry point, installed in the activity component, through which generated code injects
 * SetRbtToGroup's dependencies.
 */
package cz.o2.domobilu.activities.rbtselfcare;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@GeneratedEntryPoint
@InstallIn(ActivityComponent.class)
@OriginatingElement(
    topLevelClass = SetRbtToGroup.class
)
public interface SetRbtToGroup_GeneratedInjector {
  void injectSetRbtToGroup(SetRbtToGroup setRbtToGroup);
}
