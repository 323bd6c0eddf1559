/*
 * Supplies KeystoreManager instances, which need no dependencies. The factory itself is a single
 * shared object, but each get still constructs a new manager.
 */
package com.cyvizo.renderer.security;

import dagger.internal.Factory;

public final class KeystoreManager_Factory implements Factory {
  @Override
  public KeystoreManager get() {
    return newInstance();
  }

  public static KeystoreManager_Factory create() {
    return InstanceHolder.getInstance();
  }

  public static KeystoreManager newInstance() {
    return new KeystoreManager();
  }

  /**
   * The JVM initializes INSTANCE only when this holder class is first used, which is on the first
   * create call.
   */
  public static final class InstanceHolder {
    private static final KeystoreManager_Factory INSTANCE = new KeystoreManager_Factory();

    private InstanceHolder() {}

    public static KeystoreManager_Factory getInstance() {
      return INSTANCE;
    }
  }
}
