/*
 * Dagger Factory whose get() produces nothing. Each call throws null, which Java raises as a
 * NullPointerException instead of returning an object.
 */
package cz.o2.active.clean.audiobook.data.provider;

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
public final class AppRemotePositionQuestionProviderImpl_Factory implements Factory {
  @Override
  public final Object get() {
    throw null;
  }
}
