/*
 * Supplies DecryptionKeyProvider instances, each wrapping an AttestationClient obtained from the
 * stored provider at the time get runs.
 */
package com.cyvizo.renderer.security;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class DecryptionKeyProvider_Factory implements Factory {
  private final Provider attestationClientProvider;

  public DecryptionKeyProvider_Factory(Provider attestationClientProvider) {
    this.attestationClientProvider = attestationClientProvider;
  }

  @Override
  public DecryptionKeyProvider get() {
    // The provider is resolved on every call, so each get returns a new DecryptionKeyProvider
    // around whatever AttestationClient the provider yields at that moment.
    return newInstance((AttestationClient) attestationClientProvider.get());
  }

  public static DecryptionKeyProvider_Factory create(
      Provider attestationClientProvider) {
    return new DecryptionKeyProvider_Factory(attestationClientProvider);
  }

  public static DecryptionKeyProvider newInstance(AttestationClient attestationClient) {
    return new DecryptionKeyProvider(attestationClient);
  }
}
