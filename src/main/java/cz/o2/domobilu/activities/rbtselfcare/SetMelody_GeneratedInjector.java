/*
 * Hilt entry point installed in the activity component; its one method lets the Hilt component
 * inject the members of a SetMelody instance.
 */
package cz.o2.domobilu.activities.rbtselfcare;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(topLevelClass = SetMelody.class)
@GeneratedEntryPoint
@InstallIn(ActivityComponent.class)
public interface SetMelody_GeneratedInjector {
  void injectSetMelody(SetMelody setMelody);
}
