/*
 * Dagger factory that builds a GooglePlayBillingManager from a Context provider. The provider is
 * stored, not read, at construction; it is consulted only when get() runs, and every get() yields
 * a new manager.
 */
package com.cyvizo.renderer.billing;

import dagger.internal.Factory;

import javax.inject.Provider;

import android.content.Context;

public final class GooglePlayBillingManager_Factory implements Factory<GooglePlayBillingManager> {
  private final Provider<Context> contextProvider;

  public GooglePlayBillingManager_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  public static GooglePlayBillingManager_Factory create(Provider<Context> contextProvider) {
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
