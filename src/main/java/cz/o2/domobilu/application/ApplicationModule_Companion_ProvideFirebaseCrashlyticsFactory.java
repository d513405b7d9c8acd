/*
 * Dagger factory for the FirebaseCrashlytics binding: get delegates to
 * FirebaseCrashlytics.getInstance, so every caller receives the instance that the Firebase library
 * hands out, which is its shared default one.
 */
package cz.o2.domobilu.application;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@QualifierMetadata
@DaggerGenerated
@ScopeMetadata
public final class ApplicationModule_Companion_ProvideFirebaseCrashlyticsFactory implements Factory {
  @Override
  public final Object get() {
    return FirebaseCrashlytics.getInstance();
  }

  public static final class InstanceHolder {
    // Creates a factory instance when the holder class is loaded.
    static {
      new ApplicationModule_Companion_ProvideFirebaseCrashlyticsFactory();
    }
  }
}
