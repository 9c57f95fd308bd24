// Missing part of the Velreza SDK fragments (com.velreza.sdk): the hash methods a configuration
// can name ("hash_method") for personal fields.
package com.velreza.sdk.crypto;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public enum HashAlgorithm {
    MD5("MD5"),
    SHA1("SHA-1"),
    SHA256("SHA-256");

    private final String digestName;

    HashAlgorithm(String digestName) {
        this.digestName = digestName;
    }

    /** Lower-case hex digest of the UTF-8 bytes. */
    public String hash(String value) {
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance(digestName).digest(value.getBytes(StandardCharsets.UTF_8))) {
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
