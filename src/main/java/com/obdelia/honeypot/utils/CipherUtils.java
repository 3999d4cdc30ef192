/*
 * Decodes the Base64 key into an RSA public key, encrypts the text's UTF-8 bytes as one
 * PKCS#1-padded block, and returns the result Base64-encoded without line breaks.
 */
package com.obdelia.honeypot.utils;

import android.util.Base64;

import java.security.KeyFactory;
import java.security.PublicKey;
import java.security.spec.X509EncodedKeySpec;

import javax.crypto.Cipher;

public class CipherUtils {

    /**
     * RSA-encrypts plain with the Base64 X.509 public key the server sends; returns Base64 text.
     */
    public static String encrypt(String plain, String publicKeyBase64) throws Exception {
        PublicKey key = KeyFactory.getInstance("RSA")
                .generatePublic(new X509EncodedKeySpec(Base64.decode(publicKeyBase64, Base64.DEFAULT)));
        Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
        cipher.init(Cipher.ENCRYPT_MODE, key);
        // Only one block is encrypted, so input longer than the key size in bytes minus 11 (245
        // bytes for a 2048-bit key) makes doFinal throw.
        return Base64.encodeToString(cipher.doFinal(plain.getBytes("UTF-8")), Base64.NO_WRAP);
    }
}
