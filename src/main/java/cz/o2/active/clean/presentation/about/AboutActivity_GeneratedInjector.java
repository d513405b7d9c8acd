/*
 * Entry point installed in the activity component; the context listener casts the component to
 * this type to inject AboutActivity's fields.
 */
package cz.o2.active.clean.presentation.about;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@InstallIn(ActivityComponent.class)
@OriginatingElement(
    topLevelClass = AboutActivity.class
)
@GeneratedEntryPoint
public interface AboutActivity_GeneratedInjector {
  void injectAboutActivity(AboutActivity aboutActivity);
}
