/*
 * Hilt entry point in the activity component. The generated component is cast to it so that
 * injectMyHiddenLibraryActivity fills the hidden library activity's injected members.
 */
package cz.o2.active.clean.presentation.library;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = MyHiddenLibraryActivity.class
)
@GeneratedEntryPoint
@InstallIn(ActivityComponent.class)
public interface MyHiddenLibraryActivity_GeneratedInjector {
  void injectMyHiddenLibraryActivity(MyHiddenLibraryActivity myHiddenLibraryActivity);
}
