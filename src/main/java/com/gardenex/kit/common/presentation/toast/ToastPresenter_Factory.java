/*
 * Implements Dagger's Factory contract and carries its scope, qualifier and generated markers. A
 * component reaches this binding through get.
 */
package com.gardenex.kit.common.presentation.toast;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class ToastPresenter_Factory implements Factory {
  @Override
  public final Object get() {
    throw null;
  }
}
