/*
 * Supplies RateAppManager instances built from a Context that is read from the stored provider
 * each time get is called. create only wraps the provider.
 */
package com.cyvizo.renderer.ui.common;

import android.content.Context;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class RateAppManager_Factory implements Factory {
  private final Provider contextProvider;

  public RateAppManager_Factory(Provider contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public RateAppManager get() {
    // A new RateAppManager is constructed on every call, so any state it holds is not shared
    // between calls.
    return newInstance((Context) contextProvider.get());
  }

  public static RateAppManager_Factory create(Provider contextProvider) {
    return new RateAppManager_Factory(contextProvider);
  }

  public static RateAppManager newInstance(Context context) {
    return new RateAppManager(context);
  }
}
