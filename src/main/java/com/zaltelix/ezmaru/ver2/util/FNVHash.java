package com.zaltelix.ezmaru.ver2.util;

import java.nio.charset.StandardCharsets;

/**
 * FNV-1 32-bit hash of a string's UTF-8 bytes (used as a notification id).
 */
public class FNVHash {

    private static final int FNV_32_INIT = 0x811c9dc5;
    private static final int FNV_32_PRIME = 0x01000193;

    public static int hash32(String text) {
        int hash = FNV_32_INIT;
        for (byte b : text.getBytes(StandardCharsets.UTF_8)) {
            hash *= FNV_32_PRIME;
            hash ^= (b & 0xff);
        }
        return hash;
    }
}
