/*
 * Entry point installed in the activity component; a component cast to it injects the members of a
 * MyRbtServiceActivity through injectMyRbtServiceActivity.
 */
package cz.o2.domobilu.activities.rbtselfcare;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = MyRbtServiceActivity.class
)
@GeneratedEntryPoint
@InstallIn(ActivityComponent.class)
public interface MyRbtServiceActivity_GeneratedInjector {
  void injectMyRbtServiceActivity(MyRbtServiceActivity myRbtServiceActivity);
}
