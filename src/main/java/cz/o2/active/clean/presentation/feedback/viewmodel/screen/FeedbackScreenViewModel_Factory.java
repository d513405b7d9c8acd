/*
 * Implements Dagger's raw Factory interface, with unchecked and rawtypes warnings suppressed and
 * scope and qualifier metadata annotations that take no arguments.
 */
package cz.o2.active.clean.presentation.feedback.viewmodel.screen;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class FeedbackScreenViewModel_Factory implements Factory {
  @Override
  public final Object get() {
    throw null;
  }
}
