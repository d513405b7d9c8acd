/*
 * Declares the Hilt entry point, installed in the activity component, through which a
 * RbtDefaultActivity instance receives its injected members.
 */
package cz.o2.domobilu.activities.rbtselfcare;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = RbtDefaultActivity.class
)
@GeneratedEntryPoint
@InstallIn(ActivityComponent.class)
public interface RbtDefaultActivity_GeneratedInjector {
  void injectRbtDefaultActivity(RbtDefaultActivity rbtDefaultActivity);
}
