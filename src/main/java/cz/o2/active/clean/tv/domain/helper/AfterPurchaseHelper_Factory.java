/*
 * Implements Dagger's raw Factory interface for the after-purchase helper binding; the class
 * carries Dagger's scope and qualifier metadata annotations, both left empty.
 */
package cz.o2.active.clean.tv.domain.helper;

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
public final class AfterPurchaseHelper_Factory implements Factory {
  @Override
  public final Object get() {
    throw null;
  }
}
