// Stand-in for the host's 3DES helper (com.jingdong.common.entity.DesCommonUtils): DESede/ECB/PKCS5Padding,
// Base64 text, with the stand-in's own key. The in-process server (stubserver) uses the same key.
package com.jingdong.common.entity;

import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

public class DesCommonUtils {

    /** The shared 3DES key of the client and the server (24 bytes). */
    public static String key = "stubKeyForEncFields2024!";

    public static String encryptThreeDESECB(String data, String key) throws Exception {
        Cipher cipher = Cipher.getInstance("DESede/ECB/PKCS5Padding");
        cipher.init(Cipher.ENCRYPT_MODE, keySpec(key));
        return Base64.getEncoder().encodeToString(cipher.doFinal(data.getBytes(StandardCharsets.UTF_8)));
    }

    public static String decryptThreeDESECB(String data, String key) throws Exception {
        Cipher cipher = Cipher.getInstance("DESede/ECB/PKCS5Padding");
        cipher.init(Cipher.DECRYPT_MODE, keySpec(key));
        return new String(cipher.doFinal(Base64.getDecoder().decode(data)), StandardCharsets.UTF_8);
    }

    private static SecretKeySpec keySpec(String key) {
        return new SecretKeySpec(Arrays.copyOf(key.getBytes(StandardCharsets.UTF_8), 24), "DESede");
    }
}
