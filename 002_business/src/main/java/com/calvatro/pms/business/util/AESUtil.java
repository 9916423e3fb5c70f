package com.calvatro.pms.business.util;

import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import org.springframework.beans.factory.annotation.Value;
import org.springframework.stereotype.Component;

/**
 * AES (Base64 text) for stored phone numbers; the key is the setting pms.aes-key.
 */
@Component
public class AESUtil {

    private static SecretKeySpec key;

    /**
     * Spring calls this setter on the bean, and it fills the static key that every static decrypt
     * call shares.
     */
    @Value("${pms.aes-key}")
    public void setKey(String aesKey) {
        // AES checks the key length only at cipher.init. A setting whose UTF-8 bytes are not 16,
        // 24 or 32 long makes every decrypt return its input unchanged.
        key = new SecretKeySpec(aesKey.getBytes(StandardCharsets.UTF_8), "AES");
    }

    /**
     * Text that is not such ciphertext, such as a mobile stored plain, comes back unchanged; null
     * stays null.
     */
    public static String decrypt(String text) {
        if (text == null) {
            return null;
        }
        try {
            Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
            cipher.init(Cipher.DECRYPT_MODE, key);
            return new String(cipher.doFinal(Base64.getDecoder().decode(text)), StandardCharsets.UTF_8);
        } catch (GeneralSecurityException | IllegalArgumentException e) {
            // Bad Base64 and failed decryption both end here, so plain text passes through as it
            // is.
            return text;
        }
    }
}
