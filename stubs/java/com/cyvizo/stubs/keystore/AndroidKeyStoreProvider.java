// Stand-in for the AndroidKeyStore (a device's secure key store, which Robolectric lacks): a JCA provider
// named "AndroidKeyStore" with just what KeystoreManager uses: the KeyStore, RSA key pairs with an
// attestation certificate (the challenge in the Android key-attestation extension), AES keys, and imports
// through KeyProtection. Keys are software keys kept in memory for the process; there is no StrongBox.
// Installed by the host side (the launcher and the tests) with install(), never by the app.
package com.cyvizo.stubs.keystore;

import android.security.keystore.KeyGenParameterSpec;
import android.security.keystore.StrongBoxUnavailableException;

import com.cyvizo.stubs.Der;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.math.BigInteger;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidParameterException;
import java.security.Key;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.KeyPairGeneratorSpi;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.KeyStoreSpi;
import java.security.Provider;
import java.security.SecureRandom;
import java.security.Security;
import java.security.Signature;
import java.security.cert.Certificate;
import java.security.cert.CertificateFactory;
import java.security.spec.AlgorithmParameterSpec;
import java.text.SimpleDateFormat;
import java.util.Collections;
import java.util.Date;
import java.util.Enumeration;
import java.util.Map;
import java.util.TimeZone;
import java.util.concurrent.ConcurrentHashMap;

import javax.crypto.KeyGeneratorSpi;
import javax.crypto.SecretKey;
import javax.crypto.spec.SecretKeySpec;

/**
 * All three services share the static alias map, so a key made by either generator or imported
 * through the KeyStore is read back by its alias, and a later write to the same alias replaces the
 * earlier entry. The generators read only the alias, key size, StrongBox flag and challenge from
 * the KeyGenParameterSpec. Purposes, block modes and user-authentication settings are ignored,
 * while the Android Keystore enforces them when the key is used.
 */
public final class AndroidKeyStoreProvider extends Provider {
    public static final String NAME = "AndroidKeyStore";
    /** Android's key-attestation extension (KeyDescription). */
    public static final String ATTESTATION_OID = "1.3.6.1.4.1.11129.2.1.17";

    private static final class Entry {
        final Key key;
        final Certificate[] chain;
        final Date created = new Date();

        Entry(Key key, Certificate[] chain) {
            this.key = key;
            this.chain = chain;
        }
    }

    private static final Map<String, Entry> ENTRIES = new ConcurrentHashMap<>();

    public AndroidKeyStoreProvider() {
        super(NAME, "1.0", "Software stand-in of the Android Keystore");
        put("KeyStore." + NAME, KeyStoreImpl.class.getName());
        put("KeyPairGenerator.RSA", RsaGenerator.class.getName());
        put("KeyGenerator.AES", AesGenerator.class.getName());
    }

    /** Adds the provider last, so it serves only requests that name "AndroidKeyStore". */
    public static void install() {
        if (Security.getProvider(NAME) == null) Security.addProvider(new AndroidKeyStoreProvider());
    }

    public static final class KeyStoreImpl extends KeyStoreSpi {
        @Override public Key engineGetKey(String alias, char[] password) {
            Entry e = ENTRIES.get(alias);
            // The key returned is a plain software key whose getEncoded gives its material, unlike
            // the Android Keystore, whose private and secret keys give no encoding.
            return e == null ? null : e.key;
        }

        @Override public Certificate[] engineGetCertificateChain(String alias) {
            Entry e = ENTRIES.get(alias);
            return e == null || e.chain == null ? null : e.chain.clone();
        }

        @Override public Certificate engineGetCertificate(String alias) {
            Certificate[] chain = engineGetCertificateChain(alias);
            return chain == null ? null : chain[0];
        }

        @Override public Date engineGetCreationDate(String alias) {
            Entry e = ENTRIES.get(alias);
            return e == null ? null : e.created;
        }

        @Override public void engineSetKeyEntry(String alias, Key key, char[] password, Certificate[] chain) {
            ENTRIES.put(alias, new Entry(key, chain));
        }

        @Override public void engineSetKeyEntry(String alias, byte[] key, Certificate[] chain) throws KeyStoreException {
            throw new KeyStoreException("Encoded keys are not supported");
        }

        /**
         * Certificate entries are refused here, unlike the Android Keystore, which can store
         * trusted certificate entries under an alias.
         */
        @Override public void engineSetCertificateEntry(String alias, Certificate cert) throws KeyStoreException {
            throw new KeyStoreException("Certificate entries are not supported");
        }

        /** Imports with a KeyProtection (or no protection), as the Android Keystore takes them. */
        @Override public void engineSetEntry(String alias, KeyStore.Entry entry, KeyStore.ProtectionParameter protection)
                throws KeyStoreException {
            if (entry instanceof KeyStore.SecretKeyEntry) {
                ENTRIES.put(alias, new Entry(((KeyStore.SecretKeyEntry) entry).getSecretKey(), null));
            } else if (entry instanceof KeyStore.PrivateKeyEntry) {
                KeyStore.PrivateKeyEntry p = (KeyStore.PrivateKeyEntry) entry;
                ENTRIES.put(alias, new Entry(p.getPrivateKey(), p.getCertificateChain()));
            } else {
                throw new KeyStoreException("Unsupported entry " + entry);
            }
        }

        @Override public void engineDeleteEntry(String alias) {
            ENTRIES.remove(alias);
        }

        @Override public Enumeration<String> engineAliases() {
            return Collections.enumeration(ENTRIES.keySet());
        }

        @Override public boolean engineContainsAlias(String alias) {
            return ENTRIES.containsKey(alias);
        }

        @Override public int engineSize() {
            return ENTRIES.size();
        }

        @Override public boolean engineIsKeyEntry(String alias) {
            return ENTRIES.containsKey(alias);
        }

        @Override public boolean engineIsCertificateEntry(String alias) {
            return false;
        }

        @Override public String engineGetCertificateAlias(Certificate cert) {
            return null;
        }

        @Override public void engineStore(OutputStream stream, char[] password) {
            throw new UnsupportedOperationException("The Android Keystore can't be stored");
        }

        @Override public void engineLoad(InputStream stream, char[] password) {
            if (stream != null) throw new IllegalArgumentException("The Android Keystore takes no stream");
        }
    }

    private static KeyGenParameterSpec keySpec(AlgorithmParameterSpec params) throws InvalidAlgorithmParameterException {
        if (!(params instanceof KeyGenParameterSpec)) {
            throw new InvalidAlgorithmParameterException("A KeyGenParameterSpec is required");
        }
        return (KeyGenParameterSpec) params;
    }

    public static final class RsaGenerator extends KeyPairGeneratorSpi {
        private KeyGenParameterSpec spec;

        @Override public void initialize(int keysize, SecureRandom random) {
            throw new InvalidParameterException("A KeyGenParameterSpec is required");
        }

        @Override public void initialize(AlgorithmParameterSpec params, SecureRandom random)
                throws InvalidAlgorithmParameterException {
            spec = keySpec(params);
        }

        @Override public KeyPair generateKeyPair() {
            if (spec == null) throw new IllegalStateException("Not initialized");
            if (spec.isStrongBoxBacked()) throw new StrongBoxUnavailableException();
            try {
                KeyPairGenerator rsa = KeyPairGenerator.getInstance("RSA");
                rsa.initialize(spec.getKeySize() > 0 ? spec.getKeySize() : 2048);
                KeyPair pair = rsa.generateKeyPair();
                // The chain holds only this one self-signed certificate, even when a challenge is
                // given, while Android returns the attested leaf followed by its issuing
                // certificates.
                Certificate cert = attestationCertificate(pair, spec.getAttestationChallenge());
                ENTRIES.put(spec.getKeystoreAlias(), new Entry(pair.getPrivate(), new Certificate[] {cert}));
                return pair;
            } catch (Exception e) {
                throw new IllegalStateException("Key generation failed", e);
            }
        }
    }

    public static final class AesGenerator extends KeyGeneratorSpi {
        private KeyGenParameterSpec spec;

        @Override protected void engineInit(SecureRandom random) {
            throw new IllegalStateException("A KeyGenParameterSpec is required");
        }

        @Override protected void engineInit(AlgorithmParameterSpec params, SecureRandom random)
                throws InvalidAlgorithmParameterException {
            spec = keySpec(params);
        }

        @Override protected void engineInit(int keysize, SecureRandom random) {
            throw new InvalidParameterException("A KeyGenParameterSpec is required");
        }

        @Override protected SecretKey engineGenerateKey() {
            if (spec == null) throw new IllegalStateException("Not initialized");
            if (spec.isStrongBoxBacked()) throw new StrongBoxUnavailableException();
            byte[] bytes = new byte[(spec.getKeySize() > 0 ? spec.getKeySize() : 256) / 8];
            new SecureRandom().nextBytes(bytes);
            SecretKey key = new SecretKeySpec(bytes, "AES");
            ENTRIES.put(spec.getKeystoreAlias(), new Entry(key, null));
            return key;
        }
    }

    /**
     * A self-signed X.509 certificate of the public key carrying the Android key-attestation extension:
     * KeyDescription with software security level and the given challenge.
     */
    private static Certificate attestationCertificate(KeyPair pair, byte[] challenge) throws Exception {
        byte[] sha256WithRsa = Der.seq(Der.oid("1.2.840.113549.1.1.11"), new byte[] {0x05, 0x00});
        byte[] name = Der.seq(Der.tlv(0x31, Der.seq(Der.oid("2.5.4.3"), Der.tlv(0x0c, "Android Keystore Key".getBytes()))));
        SimpleDateFormat utc = new SimpleDateFormat("yyMMddHHmmss'Z'");
        utc.setTimeZone(TimeZone.getTimeZone("UTC"));
        long now = System.currentTimeMillis();
        byte[] validity = Der.seq(Der.tlv(0x17, utc.format(new Date(now - 60_000)).getBytes()),
                Der.tlv(0x17, utc.format(new Date(now + 365L * 86_400_000)).getBytes()));
        byte[] keyDescription = Der.seq(
                Der.integer(BigInteger.valueOf(3)), Der.tlv(0x0a, new byte[] {0}),
                Der.integer(BigInteger.valueOf(4)), Der.tlv(0x0a, new byte[] {0}),
                Der.octets(challenge == null ? new byte[0] : challenge), Der.octets(new byte[0]),
                Der.seq(), Der.seq());
        byte[] extensions = Der.tlv(0xa3, Der.seq(Der.seq(Der.oid(ATTESTATION_OID), Der.octets(keyDescription))));
        byte[] tbs = Der.seq(Der.tlv(0xa0, Der.integer(BigInteger.valueOf(2))),
                Der.integer(BigInteger.valueOf(now)), sha256WithRsa, name, validity, name,
                pair.getPublic().getEncoded(), extensions);
        Signature signer = Signature.getInstance("SHA256withRSA");
        signer.initSign(pair.getPrivate());
        signer.update(tbs);
        byte[] signature = signer.sign();
        byte[] bitString = new byte[signature.length + 1];
        System.arraycopy(signature, 0, bitString, 1, signature.length);
        byte[] cert = Der.seq(tbs, sha256WithRsa, Der.tlv(0x03, bitString));
        return CertificateFactory.getInstance("X.509").generateCertificate(new ByteArrayInputStream(cert));
    }
}
