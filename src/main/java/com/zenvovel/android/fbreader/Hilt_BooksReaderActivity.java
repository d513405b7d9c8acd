package com.zenvovel.android.fbreader;

import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;

import org.zenvovel.reader.android.ReaderActivity;

/**
 * Base for BooksReaderActivity that owns its Hilt component manager and injects once a context is
 * available.
 */
public abstract class Hilt_BooksReaderActivity extends ReaderActivity implements GeneratedComponentManagerHolder {
  /**
   * Volatile so the unlocked check in componentManager sees a fully built manager.
   */
  public volatile ActivityComponentManager componentManager;

  public final Object componentLock = new Object();

  public boolean injected = false;

  public Hilt_BooksReaderActivity() {
    // Injects BooksReaderActivity once a context is available, at most once.
    addOnContextAvailableListener(context -> {
      if (!injected) {
        injected = true;
        ((BooksReaderActivity_GeneratedInjector) generatedComponent()).injectBooksReaderActivity((BooksReaderActivity) this);
      }
    });
  }

  @Override
  public final ActivityComponentManager componentManager() {
    if (componentManager == null) {
      synchronized (componentLock) {
        if (componentManager == null) {
          componentManager = new ActivityComponentManager(this);
        }
      }
    }
    return componentManager;
  }

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  @Override
  public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
  }
}
