package cz.o2.active.activities;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

/**
 * Hilt entry point used to inject DeprecatedWebViewActivity's fields from the activity component.
 */
@OriginatingElement(topLevelClass = DeprecatedWebViewActivity.class)
@GeneratedEntryPoint
@InstallIn(ActivityComponent.class)
public interface DeprecatedWebViewActivity_GeneratedInjector {
  void injectDeprecatedWebViewActivity(DeprecatedWebViewActivity deprecatedWebViewActivity);
}
