/*
 * Dagger factory for the O2Application binding, whose static provide method turns the framework
 * Application into the app's own subclass.
 */
package cz.o2.domobilu.application;

import android.app.Application;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@QualifierMetadata
@DaggerGenerated
@ScopeMetadata
public final class ApplicationModule_Companion_ProvideO2ApplicationFactory implements Factory {
  /**
   * Works by a plain cast, so a ClassCastException follows if the Application object is any other
   * subclass.
   */
  public static O2Application provideO2Application(Application application) {
    return (O2Application) application;
  }

  @Override
  public final Object get() {
    // Always fails with a NullPointerException.
    throw null;
  }
}
