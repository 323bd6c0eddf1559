/*
 * Dagger factory for PerfTracer with no dependencies; get() and newInstance() both construct a new
 * PerfTracer.
 */
package com.cyvizo.renderer.analytics;

import dagger.internal.Factory;

public final class PerfTracer_Factory implements Factory<PerfTracer> {
  @Override
  public PerfTracer get() {
    return newInstance();
  }

  public static PerfTracer_Factory create() {
    return InstanceHolder.getInstance();
  }

  public static PerfTracer newInstance() {
    return new PerfTracer();
  }

  public static final class InstanceHolder {
    /**
     * Holds the single shared factory, created on first use of InstanceHolder, which the JVM
     * initializes only once.
     */
    private static final PerfTracer_Factory INSTANCE = new PerfTracer_Factory();

    private InstanceHolder() {}

    public static PerfTracer_Factory getInstance() {
      return INSTANCE;
    }
  }
}
