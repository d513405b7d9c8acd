/*
 * Hilt entry point in ActivityComponent whose single inject method fills a FeedbackActivity;
 * Hilt_FeedbackActivity$1 casts the activity's component to this type to inject.
 */
package cz.o2.active.clean.presentation.feedback;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = FeedbackActivity.class
)
@GeneratedEntryPoint
@InstallIn({ActivityComponent.class})
public interface FeedbackActivity_GeneratedInjector {
  void inject(FeedbackActivity feedbackActivity);
}
