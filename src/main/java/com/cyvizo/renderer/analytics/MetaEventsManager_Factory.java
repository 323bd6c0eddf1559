package com.cyvizo.renderer.analytics;

import R5.c_2;

import T5.a_2;

import android.content.Context;

/**
 * Builds a MetaEventsManager from a Context. The provider is read on each get() call, so every
 * call yields a new manager.
 */
public final class MetaEventsManager_Factory implements c_2<MetaEventsManager> {
  private final a_2<Context> contextProvider;

  public MetaEventsManager_Factory(a_2<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  public static MetaEventsManager_Factory create(a_2<Context> contextProvider) {
    return new MetaEventsManager_Factory(contextProvider);
  }

  public static MetaEventsManager newInstance(Context context) {
    return new MetaEventsManager(context);
  }

  @Override
  public MetaEventsManager get() {
    return newInstance(contextProvider.get());
  }
}
