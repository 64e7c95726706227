package stubserver;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.util.Arrays;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * Stands in for the servers' side of the app's text encryption (the client's AES256WithSHA256KeyUtil and
 * AES256Cipher): AES/CBC/PKCS5Padding with a 256-bit key that is the SHA-256 of the UTF-8 key
 * string, a random 16-byte IV, and as text the Base64 (standard, no line wrap) of IV||ciphertext.
 * The plaintext is UTF-8. Also the lower-case hex MD5 the app sends for some password checks.
 */
final class Crypto {

    /** Key of /loginProcess j_username and of /session/userAuth valueEnc. */
    static final String CHAT_KEY = "YOUR_CHAT_KEY";
    /** Key of the typed password sent as j_password and nurPwd of /mobile/user/pwdConfirm. */
    static final String PWD_KEY = "PLACEHOLDER_PWD_CRYPTO_KEY";
    /** Key of paramData, and of nurPwd/nurNewPwd of /mobile/user/changePW. */
    static final String PARAM_KEY = "YOUR_AES_KEY";
    /** Key of chat message text. */
    static final String MESSAGE_KEY = "MESSAGE_KEY_PLACEHOLDER";
    /** Suffix of the per-device key of the MQTT payload (deviceId + suffix). */
    static final String MQTT_KEY_SUFFIX = "_ezmaru";

    private static final SecureRandom RANDOM = new SecureRandom();

    private Crypto() {
    }

    static String encrypt(String key, String plain) {
        try {
            byte[] iv = new byte[16];
            RANDOM.nextBytes(iv);
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
            cipher.init(Cipher.ENCRYPT_MODE, keySpec(key), new IvParameterSpec(iv));
            byte[] body = cipher.doFinal(plain.getBytes(StandardCharsets.UTF_8));
            byte[] out = new byte[iv.length + body.length];
            System.arraycopy(iv, 0, out, 0, iv.length);
            System.arraycopy(body, 0, out, iv.length, body.length);
            return Base64.getEncoder().encodeToString(out);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** Returns null when the text is not something encrypted with this key. */
    static String decrypt(String key, String text) {
        if (text == null) {
            return null;
        }
        try {
            byte[] all = Base64.getDecoder().decode(text.trim());
            if (all.length < 32 || all.length % 16 != 0) {
                return null;
            }
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
            cipher.init(Cipher.DECRYPT_MODE, keySpec(key), new IvParameterSpec(Arrays.copyOfRange(all, 0, 16)));
            return new String(cipher.doFinal(all, 16, all.length - 16), StandardCharsets.UTF_8);
        } catch (Exception e) {
            return null;
        }
    }

    static String md5Hex(String text) {
        try {
            byte[] d = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
            StringBuilder sb = new StringBuilder();
            for (byte b : d) {
                sb.append(String.format("%02x", b));
            }
            return sb.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private static SecretKeySpec keySpec(String key) throws Exception {
        byte[] k = MessageDigest.getInstance("SHA-256").digest(key.getBytes(StandardCharsets.UTF_8));
        return new SecretKeySpec(k, "AES");
    }
}
