/*
 * Wraps one SHA-256 MessageDigest and returns hex digests of strings, for use in signing the HD
 * stream token.
 */
package com.sylerio.guacamole.playback.live.utils;

import com.global.guacamole.utils.NumberUtils;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

class MessageDigestFacade {

    private static final String SHA256_ALGORITHM = "SHA-256";

    private final MessageDigest sha256Decoder;

    MessageDigestFacade() {
        try {
            sha256Decoder = MessageDigest.getInstance(SHA256_ALGORITHM);
        } catch (NoSuchAlgorithmException exception) {
            // Turns the checked lookup failure into an unchecked one, so a missing algorithm makes
            // construction fail right away.
            throw new IllegalStateException(exception.getMessage(), exception);
        }
    }

    String decodeSha256Hex(String stringToDecode) {
        if (sha256Decoder == null) {
            return "";
        }
        // getBytes uses the platform default charset, and digest() resets the digest afterwards,
        // so successive calls do not mix their inputs.
        sha256Decoder.update(stringToDecode.getBytes());
        byte[] hashedBytesArray = sha256Decoder.digest();
        return NumberUtils.bytesToHex(hashedBytesArray);
    }
}
