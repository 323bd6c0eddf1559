package com.cyvizo.renderer.billing;

import R5.c_2;

import T5.a_2;

import android.content.Context;

/**
 * Builds a GooglePlayBillingManager from a Context. Each get() reads the provider again and
 * constructs a new manager.
 */
public final class GooglePlayBillingManager_Factory implements c_2<GooglePlayBillingManager> {
  private final a_2<Context> contextProvider;

  public GooglePlayBillingManager_Factory(a_2<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  public static GooglePlayBillingManager_Factory create(a_2<Context> contextProvider) {
    return new GooglePlayBillingManager_Factory(contextProvider);
  }

  public static GooglePlayBillingManager newInstance(Context context) {
    return new GooglePlayBillingManager(context);
  }

  @Override
  public GooglePlayBillingManager get() {
    return newInstance(contextProvider.get());
  }
}
