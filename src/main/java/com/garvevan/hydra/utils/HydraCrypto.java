/*
 * Static helpers that XOR bytes with a repeating key and wrap the result in Base64 with swapped
 * characters, or in URL encoding. decryptString and the haha methods XOR with a key literal
 * directly. The other XOR methods first run a literal through decryptString to get their key. Some
 * methods return "" on failure, and the others rethrow the original exception unchecked through
 * sneakyThrow.
 */
package com.garvevan.hydra.utils;

import android.util.Base64;

import java.net.URLEncoder;

public class HydraCrypto {
    public static String decryptString(String str) {
        try {
            if (str == null) return "";
            // Restore the standard Base64 characters (+,/,=) from their substitutes (_,-,.)
            String fixed = str.replace("_", "+").replace("-", "/").replace(".", "=");
            byte[] data = Base64.decode(fixed, Base64.NO_WRAP);
            byte[] keyBytes = "".getBytes("UTF-8");
            int keyLen = keyBytes.length;
            for (int i = 0; i < data.length; i++) {
                // Byte i uses key byte i % keyLen, so the key repeats. With a 4-byte key, data
                // byte 5 is XORed with key byte 1.
                data[i] ^= keyBytes[i % keyLen];
            }
            // trim strips leading and trailing characters at or below U+0020, so decrypted text
            // loses any such edge characters.
            return new String(data, "UTF-8").trim();
        } catch (Exception e) {
            return "";
        }
    }
    
    /**
     * The caller's array is XORed in place, so it holds the transformed bytes after the call.
     */
    public static String hahaDecryptRawBytes(byte[] bytes) {
        try {
            byte[] keyBytes = "".getBytes("UTF-8");
            int keyLen = keyBytes.length;
            for (int i = 0; i < bytes.length; i++) {
                bytes[i] ^= keyBytes[i % keyLen];
            }
            return new String(bytes, "UTF-8").trim();
        } catch (Exception e) {
            return "";
        }
    }

    public static String hahaEncryptToUrlEncoded(String str) {
        try {
            byte[] bytes = str.getBytes("UTF-8");
            byte[] keyBytes = "".getBytes("UTF-8");
            int keyLen = keyBytes.length;
            for (int i = 0; i < bytes.length; i++) {
                bytes[i] ^= keyBytes[i % keyLen];
            }
            // ISO-8859-1 maps each byte value 0 to 255 to exactly one character, so URLEncoder
            // percent-encodes the raw XOR bytes one for one. Spaces become '+'.
            return java.net.URLEncoder.encode(new String(bytes, "ISO-8859-1"), "ISO-8859-1");
        } catch (Exception e) {
            return "";
        }
    }

    public static String decryptBytes(byte[] obfb64) {
        try {
            String obfStr = new String(obfb64, "UTF-8");
            // ')' and '(' are turned back into '/' and '=', matching the substitutions that
            // encodeBase64Custom makes.
            String std = obfStr.replace("", "+").replace(")", "/").replace("(", "=");
            byte[] data = Base64.decode(std, Base64.NO_WRAP);
            
            // The key is rebuilt on every call by decrypting a stored literal with decryptString.
            String keyStr = decryptString("");
            byte[] keyBytes = keyStr.getBytes("UTF-8");
            int keyLen = keyBytes.length;
            for (int i = 0; i < data.length; i++) {
                data[i] ^= keyBytes[i % keyLen];
            }
            return new String(data, "UTF-8").trim();
        } catch (Exception e) {
            // The original exception is rethrown unchanged, such as an IllegalArgumentException
            // from bad Base64, even though no throws clause declares it.
            throw sneakyThrow(e);
        }
    }

    public static String decryptRawBytes(byte[] bytes) {
        try {
            String keyStr = decryptString("");
            byte[] keyBytes = keyStr.getBytes("UTF-8");
            int keyLen = keyBytes.length;
            for (int i = 0; i < bytes.length; i++) {
                bytes[i] ^= keyBytes[i % keyLen];
            }
            return new String(bytes, "UTF-8").trim();
        } catch (Exception e) {
            throw sneakyThrow(e);
        }
    }

    public static String encodeBase64Custom(String str) {
        try {
            String raw = Base64.encodeToString(str.getBytes("UTF-8"), Base64.NO_WRAP);
            // '+', '/' and '=' become '!', ')' and '(' respectively.
            return raw.replace("+", "!").replace("/", ")").replace("=", "(");
        } catch (Exception e) {
            throw sneakyThrow(e);
        }
    }

    public static String encryptDecrypt(String str) {
        try {
            byte[] bytes = str.getBytes("UTF-8");
            String keyStr = decryptString("");
            byte[] keyBytes = keyStr.getBytes("UTF-8");
            int keyLen = keyBytes.length;
            for (int i = 0; i < bytes.length; i++) {
                bytes[i] ^= keyBytes[i % keyLen];
            }
            // Unlike the decrypt methods, this result is not trimmed. Because XOR undoes itself,
            // the same call can serve both directions, but bytes that are not valid UTF-8 become
            // replacement characters here.
            return new String(bytes, "UTF-8");
        } catch (Exception e) {
            throw sneakyThrow(e);
        }
    }

    public static String encryptToUrlEncoded(String str) {
        try {
            byte[] bytes = str.getBytes("UTF-8");
            String keyStr = decryptString("");
            byte[] keyBytes = keyStr.getBytes("UTF-8");
            int keyLen = keyBytes.length;
            for (int i = 0; i < bytes.length; i++) {
                bytes[i] ^= keyBytes[i % keyLen];
            }
            return java.net.URLEncoder.encode(new String(bytes, "ISO-8859-1"), "ISO-8859-1");
        } catch (Exception e) {
            return "";
        }
    }

    // Rethrows a checked exception without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased, so the original Throwable passes through unchanged. The
        // RuntimeException return type lets callers write "throw sneakyThrow(e)" so the compiler
        // sees the method end.
        throw (T) thrown;
    }
}
