/*
 * Dagger factory for CrashReporter; it takes no dependencies, so get() constructs a fresh
 * CrashReporter each call.
 */
package com.cyvizo.renderer.analytics;

import dagger.internal.Factory;

public final class CrashReporter_Factory implements Factory<CrashReporter> {
  @Override
  public CrashReporter get() {
    return newInstance();
  }

  /**
   * Always returns the same stateless factory from the holder class rather than allocating a new
   * one.
   */
  public static CrashReporter_Factory create() {
    return InstanceHolder.getInstance();
  }

  public static CrashReporter newInstance() {
    return new CrashReporter();
  }

  public static final class InstanceHolder {
    private static final CrashReporter_Factory INSTANCE = new CrashReporter_Factory();

    private InstanceHolder() {}

    public static CrashReporter_Factory getInstance() {
      return INSTANCE;
    }
  }
}
