/*
 * Encrypts and decrypts text with AES in CBC mode with PKCS5 padding, using a key fixed in the
 * code and an IV given by the caller, and carries the ciphertext as Base64 text. encrypt reads the
 * content as UTF-8 and throws on any failure, while decrypt returns null instead.
 */
package com.peldalia.employee.utils;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * AES加密
 */
public class AES {
    /**
     * 加密
     *
     * @param content 需要加密的内容
     */
    public static String encrypt(String content, String offset) {
        //用于AES加密的密钥
        String AESKEY = "YOUR_AES_KEY_16B";
        SecretKeySpec skeySpec = new SecretKeySpec(AESKEY.getBytes(), "AES");
        // The offset string is the IV; its bytes must number exactly 16 for AES or init fails, and
        // decrypt needs the same offset that encrypt used.
        IvParameterSpec iv = new IvParameterSpec(offset.getBytes());
        Cipher cipher;
        try {
            cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
            cipher.init(Cipher.ENCRYPT_MODE, skeySpec, iv);
            byte[] encrypted = cipher.doFinal(content.getBytes("UTF-8"));
            return Base64.encode(encrypted);
        } catch (Throwable throwable) {
            throw new RuntimeException("AES encrypt failed", throwable);
        }
    }

    /**
     * AES解密
     *
     * @param content 放解密的内容
     */
    public static String decrypt(String content, String offset) {
        IvParameterSpec iv = new IvParameterSpec(offset.getBytes());

        try {
            byte[] byteMi = Base64.decode(content);
            String AESKEY = "YOUR_AES_KEY_16B";
            SecretKeySpec skeySpec = new SecretKeySpec(AESKEY.getBytes("ASCII"), "AES");
            //使用CBC模式，需要一个向量iv，可增加加密算法的强度
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
            cipher.init(Cipher.DECRYPT_MODE, skeySpec, iv);
            // The plaintext bytes are read with the platform default charset, which is UTF-8 on
            // Android and so matches encrypt; a wrong key or IV, bad Base64 or bad padding makes
            // this return null.
            return new String(cipher.doFinal(byteMi));
        } catch (Throwable throwable) {
            return null;
        }
    }

    public static String encrypt(String content, boolean isEnd){
        return content;
    }

    public static String decrypt(String content, boolean isEnd){
        return content;
    }

}
