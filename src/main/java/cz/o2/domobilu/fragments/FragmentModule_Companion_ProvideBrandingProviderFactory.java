/*
 * Supplies BrandingProvider values to Dagger through one shared factory object that delegates each
 * request to FragmentModule's companion method.
 */
package cz.o2.domobilu.fragments;

import com.gardenex.kit.common.presentation.provider.BrandingProvider;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

/**
 * Holds no state and returns whatever FragmentModule.Companion.provideBrandingProvider() gives.
 */
@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class FragmentModule_Companion_ProvideBrandingProviderFactory implements Factory<BrandingProvider> {
  // Nothing is cached here, so every get() call reaches the module method again.
  @Override
  public BrandingProvider get() {
    return provideBrandingProvider();
  }

  // Always returns the same instance from the holder class.
  public static FragmentModule_Companion_ProvideBrandingProviderFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static BrandingProvider provideBrandingProvider() {
    return FragmentModule.Companion.provideBrandingProvider();
  }

  // The JVM initialises this holder only on first use of INSTANCE, so the single factory is
  // created lazily and once.
  private static final class InstanceHolder {
    private static final FragmentModule_Companion_ProvideBrandingProviderFactory INSTANCE = new FragmentModule_Companion_ProvideBrandingProviderFactory();
  }
}
