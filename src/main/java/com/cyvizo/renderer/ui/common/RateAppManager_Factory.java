package com.cyvizo.renderer.ui.common;

import android.content.Context;

import di.InjectionProvider;

import factory.ViewModelFactory;

/**
 * Builds a new RateAppManager per get(). The Context comes from the provider each time.
 */
public final class RateAppManager_Factory implements ViewModelFactory {
  private final InjectionProvider contextProvider;

  public RateAppManager_Factory(InjectionProvider contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public RateAppManager get() {
    // A provider returning anything but a Context throws ClassCastException here.
    return newInstance((Context) contextProvider.get());
  }

  public static RateAppManager_Factory create(InjectionProvider contextProvider) {
    return new RateAppManager_Factory(contextProvider);
  }

  public static RateAppManager newInstance(Context context) {
    return new RateAppManager(context);
  }
}
