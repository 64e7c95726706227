package com.zaltelix.ezmaru.ver2.util;

import java.security.GeneralSecurityException;

/**
 * AES-256 인코딩 (same scheme and text form as AES256WithSHA256KeyUtil)
 */
public class AES256Cipher {

    public static String AES_Encode(String str, String key) throws GeneralSecurityException {
        return new AES256WithSHA256KeyUtil(key).encrypt(str);
    }
}
