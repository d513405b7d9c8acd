/*
 * Hilt entry point installed in ActivityComponent; Hilt_WebViewActivity$1 casts the generated
 * component to this type and calls inject to fill WebViewActivity's members.
 */
package cz.o2.active.clean.presentation.web;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@InstallIn(ActivityComponent.class)
@OriginatingElement(topLevelClass = WebViewActivity.class)
@GeneratedEntryPoint
public interface WebViewActivity_GeneratedInjector {
  void inject(WebViewActivity webViewActivity);
}
