/*
 * Hilt entry point installed in the activity component; its one method lets the Hilt component
 * inject the members of a SetProfileDate instance.
 */
package cz.o2.domobilu.activities.rbtselfcare;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(topLevelClass = SetProfileDate.class)
@GeneratedEntryPoint
@InstallIn(ActivityComponent.class)
public interface SetProfileDate_GeneratedInjector {
  void injectSetProfileDate(SetProfileDate setProfileDate);
}
