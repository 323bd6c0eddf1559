/*
 * Dagger factory for RemoteConfigManager, which takes no constructor arguments; get() builds a new
 * RemoteConfigManager each call.
 */
package com.cyvizo.renderer.config;

import dagger.internal.Factory;

public final class RemoteConfigManager_Factory implements Factory<RemoteConfigManager> {
  @Override
  public RemoteConfigManager get() {
    return newInstance();
  }

  /**
   * Returns the holder's shared instance; the factory keeps no state, so one copy serves every
   * caller.
   */
  public static RemoteConfigManager_Factory create() {
    return InstanceHolder.getInstance();
  }

  public static RemoteConfigManager newInstance() {
    return new RemoteConfigManager();
  }

  public static final class InstanceHolder {
    private static final RemoteConfigManager_Factory INSTANCE = new RemoteConfigManager_Factory();

    private InstanceHolder() {}

    public static RemoteConfigManager_Factory getInstance() {
      return INSTANCE;
    }
  }
}
