// Stand-in for the host app's 3DES helper (its own fixed key; the host's key is not known).
package com.calbedor.commonlib.tools;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

public class DES3Utils {

    private static final byte[] KEY = "stand-in-triple-des-key!".getBytes();

    public static byte[] encryptMode(byte[] src) {
        try {
            Cipher cipher = Cipher.getInstance("DESede/ECB/PKCS5Padding");
            cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(KEY, "DESede"));
            return cipher.doFinal(src);
        } catch (Exception e) {
            return null;
        }
    }
}
