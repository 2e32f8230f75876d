/*
 * Encrypts and decrypts text with AES in ECB mode with PKCS7 padding, using the UTF-8 bytes of a
 * 32-character key, and carries the ciphertext as Base64. encrypt ends by Base64-encoding the
 * cipher output and decrypt begins by Base64-decoding its input, so each undoes the other's outer
 * step. Both return null instead of a result when the key is null or not 32 characters long, or
 * when any cipher step fails.
 */
package com.calbedor.plugin.koubei.util;

import com.calbedor.mainlib.business.view.jsbridgewebview.protocol.decrypt.Base64Util;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

public class EncryptUtil {

    /**
     * 加密
     *
     * @param sSrc
     * @return
     * @throws Exception
     */
    public static String encrypt(String sSrc, String sKey) throws Exception {
        String reString = null;
        if (sKey == null) {
            System.out.print("Key为空null");
            return null;
        }
        // 判断Key是否为32位
        if (sKey.length() != 32) {
            System.out.print("Key长度不是32位");
            return null;
        }
        try {
            // The length test counts characters, so a 32-character ASCII key gives 32 bytes and
            // AES-256; characters taking more UTF-8 bytes make init fail, which is caught and
            // yields null.
            byte[] raw = sKey.getBytes("utf-8");
            SecretKeySpec skeySpec = new SecretKeySpec(raw, "AES");
            Cipher cipher = Cipher.getInstance("AES/ECB/PKCS7Padding");
            cipher.init(Cipher.ENCRYPT_MODE, skeySpec);
            byte[] encrypted = cipher.doFinal(sSrc.getBytes("utf-8"));

            // NO_WRAP keeps line breaks out of the Base64 output.
            reString = android.util.Base64.encodeToString(encrypted, android.util.Base64.NO_WRAP);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return reString;
    }

    /**
     * 解密
     *
     * @param sSrc
     * @return
     */
    public static String decrypt(String sSrc, String sKey) {
        try {
            // 判断Key是否正确
            if (sKey == null) {
                System.out.print("Key为空null");
                return null;
            }
            // 判断Key是否为32位
            if (sKey.length() != 32) {
                System.out.print("Key长度不是32位");
                return null;
            }
            byte[] raw = sKey.getBytes("utf-8");
            SecretKeySpec skeySpec = new SecretKeySpec(raw, "AES");
            Cipher cipher = Cipher.getInstance("AES/ECB/PKCS7Padding");
            cipher.init(Cipher.DECRYPT_MODE, skeySpec);
            byte[] encrypted1 = Base64Util.decode(sSrc);//先用base64解密

            try {
                byte[] original = cipher.doFinal(encrypted1);
                String originalString = new String(original, "utf-8");
                return originalString;
            } catch (Exception e) {
                e.printStackTrace();
                return null;
            }
        } catch (Exception ex) {
            ex.printStackTrace();
            return null;
        }
    }
}
