package com.talnelia.stubs;

import com.adobe.granite.crypto.CryptoException;
import com.adobe.granite.crypto.CryptoSupport;
import java.nio.charset.StandardCharsets;
import java.security.KeyPair;
import java.security.PrivateKey;
import java.security.PublicKey;
import java.security.cert.Certificate;
import java.util.Base64;
import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;
import javax.security.auth.x500.X500Principal;

/**
 * Stand-in for the host's crypto service: protects a text as "{" + Base64 of its AES encryption
 * under this stand-in's own key + "}", and unprotects such values. The other members are not
 * used by the bundle.
 */
public class HostCrypto implements CryptoSupport {

    /**
     * One fixed key for every instance, whereas the host's crypto service uses the key kept by
     * that instance, so values protected here and on a host are not interchangeable.
     */
    private static final SecretKeySpec KEY = new SecretKeySpec(
            "example-host-key".getBytes(StandardCharsets.UTF_8), "AES");

    @Override
    public boolean isProtected(String text) {
        return text != null && text.length() > 1 && text.startsWith("{") && text.endsWith("}");
    }

    @Override
    public String protect(String text) throws CryptoException {
        return "{" + Base64.getEncoder().encodeToString(
                cipher(Cipher.ENCRYPT_MODE, text.getBytes(StandardCharsets.UTF_8))) + "}";
    }

    @Override
    public String unprotect(String text) throws CryptoException {
        if (!isProtected(text)) {
            throw new CryptoException("not a protected value");
        }
        try {
            return new String(cipher(Cipher.DECRYPT_MODE,
                    Base64.getDecoder().decode(text.substring(1, text.length() - 1))), StandardCharsets.UTF_8);
        } catch (IllegalArgumentException e) {
            throw new CryptoException("not a protected value", e);
        }
    }

    private static byte[] cipher(int mode, byte[] data) throws CryptoException {
        try {
            Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
            cipher.init(mode, KEY);
            return cipher.doFinal(data);
        } catch (java.security.GeneralSecurityException e) {
            throw new CryptoException("cannot " + (mode == Cipher.ENCRYPT_MODE ? "protect" : "unprotect"), e);
        }
    }

    @Override
    public byte[] encrypt(byte[] data) {
        // This and each method below throw UnsupportedOperationException, where the host's service
        // encrypts, signs, verifies or makes random bytes.
        throw unused();
    }

    @Override
    public byte[] decrypt(byte[] data) {
        throw unused();
    }

    @Override
    public byte[] encrypt(byte[] key, byte[] data) {
        throw unused();
    }

    @Override
    public byte[] decrypt(byte[] key, byte[] data) {
        throw unused();
    }

    @Override
    public String protect(byte[] key, String text) {
        throw unused();
    }

    @Override
    public String unprotect(byte[] key, String text) {
        throw unused();
    }

    @Override
    public void nextRandomBytes(byte[] bytes) {
        throw unused();
    }

    @Override
    public byte[] hmac_sha256(byte[] key, byte[] data) {
        throw unused();
    }

    @Override
    public byte[] hmac_sha256(byte[] data) {
        throw unused();
    }

    @Override
    public KeyPair createKeyPair(String algorithm) {
        throw unused();
    }

    @Override
    public Certificate sign(Certificate certificate, KeyPair keys, X500Principal issuer, long notBefore,
            long notAfter) {
        throw unused();
    }

    @Override
    public byte[] sign(byte[] data, PrivateKey key, String algorithm) {
        throw unused();
    }

    @Override
    public boolean verify(byte[] data, byte[] signature, PublicKey key, String algorithm) {
        throw unused();
    }

    private static UnsupportedOperationException unused() {
        return new UnsupportedOperationException("not used by the bundle");
    }
}
