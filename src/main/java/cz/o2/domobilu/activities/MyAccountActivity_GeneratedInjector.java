/*
 * Entry point installed in the Hilt activity component. Its single method lets that component
 * inject a MyAccountActivity.
 */
package cz.o2.domobilu.activities;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = MyAccountActivity.class
)
@GeneratedEntryPoint
@InstallIn({ActivityComponent.class})
public interface MyAccountActivity_GeneratedInjector {
  void injectMyAccountActivity(MyAccountActivity myAccountActivity);
}
