package com.cyvizo.renderer.ui.common;

import android.content.Context;

import di.InjectionProvider;

import factory.ViewModelFactory;

/**
 * Builds a new LikeManager per get() from the Context the provider yields.
 */
public final class LikeManager_Factory implements ViewModelFactory {
  private final InjectionProvider contextProvider;

  public LikeManager_Factory(InjectionProvider contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public LikeManager get() {
    // Any non-Context object from the provider fails this cast.
    return newInstance((Context) contextProvider.get());
  }

  public static LikeManager_Factory create(InjectionProvider contextProvider) {
    return new LikeManager_Factory(contextProvider);
  }

  public static LikeManager newInstance(Context context) {
    return new LikeManager(context);
  }
}
