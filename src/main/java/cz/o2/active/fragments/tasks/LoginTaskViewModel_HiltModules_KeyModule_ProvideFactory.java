/*
 * Dagger factory for LoginTaskViewModel's key module whose get returns Boolean.TRUE on every call
 * and needs no inputs. InstanceHolder builds one instance when its class initializes.
 */
package cz.o2.active.fragments.tasks;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class LoginTaskViewModel_HiltModules_KeyModule_ProvideFactory implements Factory {
  @Override
  public final Object get() {
    return Boolean.TRUE;
  }

  public static final class InstanceHolder {
    static {
      new LoginTaskViewModel_HiltModules_KeyModule_ProvideFactory();
    }
  }
}
