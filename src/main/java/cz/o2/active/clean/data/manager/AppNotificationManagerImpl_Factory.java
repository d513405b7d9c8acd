/*
 * Declares the Dagger Factory through which AppNotificationManagerImpl instances are requested via
 * get(); its scope and qualifier metadata annotations carry no arguments.
 */
package cz.o2.active.clean.data.manager;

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
public final class AppNotificationManagerImpl_Factory implements Factory<AppNotificationManagerImpl> {
  @Override
  public AppNotificationManagerImpl get() {
    throw null;
  }
}
