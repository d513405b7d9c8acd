/*
 * Declares the single method through which the activity's Hilt component injects a
 * BookSearchActivity; Hilt_BookSearchActivity$1 casts the component to this type and calls it.
 */
package cz.o2.domobilu.activities;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(topLevelClass = BookSearchActivity.class)
@GeneratedEntryPoint
@InstallIn(ActivityComponent.class)
public interface BookSearchActivity_GeneratedInjector {
  void injectBookSearchActivity(BookSearchActivity bookSearchActivity);
}
