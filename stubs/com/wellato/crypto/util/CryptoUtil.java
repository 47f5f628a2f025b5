// Stand-in for com.wellato.crypto.util.CryptoUtil, the maker's native crypto glue, which cannot be had.
// Written from its one caller (N_AESCrypto): AES keys made and used through javax.crypto. A key is the
// Base64 text of the raw key bytes; a cipher text is the Base64 text of a 12-byte IV followed by the
// AES/GCM output, so a wrong key is detected and decrypt gives null.
package com.wellato.crypto.util;

import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.SecureRandom;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.KeyGenerator;
import javax.crypto.spec.GCMParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public final class CryptoUtil {

    private static final String TRANSFORMATION = "AES/GCM/NoPadding";
    private static final int IV_LENGTH = 12;
    private static final int TAG_BITS = 128;

    private CryptoUtil() {
    }

    /** A new random AES key of keyLength bits (128 when not given), as Base64 text; mode is not used. */
    public static String generateKey(String mode, String keyLength) {
        try {
            KeyGenerator generator = KeyGenerator.getInstance("AES");
            generator.init(keyLength == null ? 128 : Integer.parseInt(keyLength.trim()));
            return Base64.getEncoder().encodeToString(generator.generateKey().getEncoded());
        } catch (GeneralSecurityException | IllegalArgumentException e) {
            return null;
        }
    }

    public static String encrypt(String data, Object secretKey) {
        if (data == null || secretKey == null) {
            return null;
        }
        try {
            byte[] iv = new byte[IV_LENGTH];
            new SecureRandom().nextBytes(iv);
            Cipher cipher = Cipher.getInstance(TRANSFORMATION);
            cipher.init(Cipher.ENCRYPT_MODE, toKey(secretKey), new GCMParameterSpec(TAG_BITS, iv));
            byte[] sealed = cipher.doFinal(data.getBytes(StandardCharsets.UTF_8));
            byte[] out = new byte[IV_LENGTH + sealed.length];
            System.arraycopy(iv, 0, out, 0, IV_LENGTH);
            System.arraycopy(sealed, 0, out, IV_LENGTH, sealed.length);
            return Base64.getEncoder().encodeToString(out);
        } catch (GeneralSecurityException | IllegalArgumentException e) {
            return null;
        }
    }

    public static String decrypt(String data, Object secretKey) {
        if (data == null || secretKey == null) {
            return null;
        }
        try {
            byte[] in = Base64.getDecoder().decode(data);
            Cipher cipher = Cipher.getInstance(TRANSFORMATION);
            cipher.init(Cipher.DECRYPT_MODE, toKey(secretKey), new GCMParameterSpec(TAG_BITS, in, 0, IV_LENGTH));
            byte[] plain = cipher.doFinal(in, IV_LENGTH, in.length - IV_LENGTH);
            return new String(plain, StandardCharsets.UTF_8);
        } catch (GeneralSecurityException | IllegalArgumentException e) {
            return null;
        }
    }

    private static SecretKeySpec toKey(Object secretKey) {
        return new SecretKeySpec(Base64.getDecoder().decode(secretKey.toString()), "AES");
    }
}
