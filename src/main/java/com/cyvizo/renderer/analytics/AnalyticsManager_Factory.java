/*
 * Dagger factory for AnalyticsManager, which has no dependencies, so get() simply constructs a new
 * AnalyticsManager on every call.
 */
package com.cyvizo.renderer.analytics;

import dagger.internal.Factory;

public final class AnalyticsManager_Factory implements Factory<AnalyticsManager> {
  @Override
  public AnalyticsManager get() {
    return newInstance();
  }

  public static AnalyticsManager_Factory create() {
    return InstanceHolder.getInstance();
  }

  public static AnalyticsManager newInstance() {
    return new AnalyticsManager();
  }

  /**
   * Lazy holder: INSTANCE is created when getInstance first runs, and class initialization makes
   * that thread-safe without locking.
   */
  public static final class InstanceHolder {
    private static final AnalyticsManager_Factory INSTANCE = new AnalyticsManager_Factory();

    private InstanceHolder() {}

    public static AnalyticsManager_Factory getInstance() {
      return INSTANCE;
    }
  }
}
