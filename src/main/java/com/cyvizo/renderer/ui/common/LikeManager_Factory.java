/*
 * Supplies LikeManager instances built from a Context that is read from the stored provider each
 * time get is called. create only wraps the provider.
 */
package com.cyvizo.renderer.ui.common;

import android.content.Context;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class LikeManager_Factory implements Factory {
  private final Provider contextProvider;

  public LikeManager_Factory(Provider contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public LikeManager get() {
    // A new LikeManager is constructed on every call, even when the provider keeps returning the
    // same Context.
    return newInstance((Context) contextProvider.get());
  }

  public static LikeManager_Factory create(Provider contextProvider) {
    return new LikeManager_Factory(contextProvider);
  }

  public static LikeManager newInstance(Context context) {
    return new LikeManager(context);
  }
}
