package unnamed;

import android.util.Base64;

import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.util.Map;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import org.json.JSONObject;

/**
 * Encrypts request payloads and builds their JSON text.
 */
public final class CryptoHelper {

    /**
     * AES/ECB/PKCS5Padding with the key's UTF-8 bytes (16 characters give AES-128), as Base64 with
     * line breaks.
     */
    public static String encrypt(String text, String key) {
        try {
            Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
            cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(key.getBytes(StandardCharsets.UTF_8), "AES"));
            return Base64.encodeToString(cipher.doFinal(text.getBytes(StandardCharsets.UTF_8)), Base64.DEFAULT);
        } catch (GeneralSecurityException e) {
            throw new IllegalArgumentException("Cannot encrypt with this key", e);
        }
    }

    public static String toJson(Map map) {
        return new JSONObject(map).toString();
    }
}
