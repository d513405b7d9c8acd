/*
 * Declares the Dagger Factory through which ApiClient instances are requested via get(); its
 * metadata annotations carry no arguments.
 */
package cz.o2.active.clean.data.network;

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
public final class ApiClient_Factory implements Factory<ApiClient> {
  @Override
  public ApiClient get() {
    throw null;
  }
}
