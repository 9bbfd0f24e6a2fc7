/*
 * Decrypts Base64 text that was encrypted with AES in ECB mode with PKCS5 padding, using a key
 * passed as a string whose UTF-8 bytes become the AES-128 key.
 */
package com.dravenex.kejibeidou.utils.aes;

import android.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * AES 解密：服务器下发的 findkey 为 AES/ECB/PKCS5Padding 加密、Base64 编码的文本，
 * 密钥为 16 字节（AES-128）。
 */
public class AES {

    private static final String ALGORITHM = "AES";
    private static final String TRANSFORMATION = "AES/ECB/PKCS5Padding";
    private static final String CHARSET = "UTF-8";

    private AES() {
    }

    /**
     * 解密
     *
     * @param content Base64 编码的密文
     * @param key     16 字节密钥
     * @return 明文
     */
    public static String aesDecrypt(String content, String key) throws Exception {
        byte[] keyBytes = key.getBytes(CHARSET);
        // The count is of UTF-8 bytes, not characters: a 16-character ASCII key passes, but a
        // 16-character key with any multi-byte character is rejected here.
        if (keyBytes.length != 16) {
            throw new IllegalArgumentException("AES key must be 16 bytes, got " + keyBytes.length);
        }
        Cipher cipher = Cipher.getInstance(TRANSFORMATION);
        cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(keyBytes, ALGORITHM));
        byte[] encrypted = Base64.decode(content, Base64.DEFAULT);
        // doFinal removes the padding and throws when the padding does not check out, which is how
        // a wrong key usually shows up.
        return new String(cipher.doFinal(encrypted), CHARSET);
    }
}
