/*
 * Base class for O2Application that owns Hilt's application-level component and injects the
 * application into it during onCreate. The component manager builds the singleton component from a
 * supplier bound to this application object. onCreate fetches that component, casts it to the
 * generated injector and calls inject before the parent's startup code runs.
 */
package cz.o2.domobilu.application;

import androidx.annotation.CallSuper;

import com.gardenex.downloader2.BackgroundDownloaderWorkManagerApplication;

import dagger.hilt.android.internal.managers.ApplicationComponentManager;
import dagger.hilt.android.internal.managers.ComponentSupplier;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.internal.GeneratedComponentManagerHolder;

public abstract class Hilt_O2Application extends BackgroundDownloaderWorkManagerApplication implements GeneratedComponentManagerHolder {
  /**
   * Set on the first onCreate so that a repeated call on the same object does not inject a second
   * time.
   */
  public boolean injected = false;

  public final ApplicationComponentManager componentManager = new ApplicationComponentManager(new ComponentSupplier() {
      @Override
      public final Object get() {
        // The builder instance is created but not used.
        new DaggerO2Application_HiltComponents_SingletonC.Builder();
        // Built from this application object so the component can provide it as the application
        // context.
        ApplicationContextModule module = new ApplicationContextModule(Hilt_O2Application.this);
        return new DaggerO2Application_HiltComponents_SingletonC.SingletonCImpl(module);
      }
    });
  @Override
  public final ApplicationComponentManager componentManager() {
    return componentManager;
  }

  @Override
  public final Object generatedComponent() {
    return componentManager.generatedComponent();
  }

  @CallSuper
  @Override
  public void onCreate() {
    if (!injected) {
      injected = true;
      ((O2Application_GeneratedInjector) generatedComponent()).inject(((O2Application) (this)));
    }
    // Runs after injection, so by the time the parent's onCreate code executes the injected
    // members are already set.
    super.onCreate();
  }
}
