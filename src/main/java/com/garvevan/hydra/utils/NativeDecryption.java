package com.garvevan.hydra.utils;

/**
 * Decrypts the remote config's hidden strings. The decoder is native code that is not part of
 * the app, so nothing is decrypted.
 */
public class NativeDecryption {

    /**
     * Callers always get null back, whatever string they pass in, including null.
     */
    public String decryptString(String encrypted) {
        return null;
    }
}
