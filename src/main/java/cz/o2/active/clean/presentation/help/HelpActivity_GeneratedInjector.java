/*
 * Hilt entry point in ActivityComponent whose single inject method fills a HelpActivity;
 * Hilt_HelpActivity$1 casts the activity's component to this type to inject.
 */
package cz.o2.active.clean.presentation.help;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = HelpActivity.class
)
@GeneratedEntryPoint
@InstallIn({ActivityComponent.class})
public interface HelpActivity_GeneratedInjector {
  void inject(HelpActivity helpActivity);
}
