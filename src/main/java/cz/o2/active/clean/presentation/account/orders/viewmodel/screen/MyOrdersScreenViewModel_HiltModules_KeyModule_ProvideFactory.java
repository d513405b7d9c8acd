/*
 * Dagger factory whose get() returns Boolean.TRUE on every call, a fixed value taken from no
 * input; its nested holder creates one factory instance when the holder class is initialised.
 */
package cz.o2.active.clean.presentation.account.orders.viewmodel.screen;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class MyOrdersScreenViewModel_HiltModules_KeyModule_ProvideFactory implements Factory {
  @Override
  public final Object get() {
    return Boolean.TRUE;
  }

  public static final class InstanceHolder {
    static {
      new MyOrdersScreenViewModel_HiltModules_KeyModule_ProvideFactory();
    }
  }
}
