package com.torrarex.cipla.breathefree.data.remote.model;

/**
 * Body of an SQS message: the RSA-encrypted AES key, the AES-encrypted RawSQSData and the
 * HMAC-SHA256 of that data, each Base64.
 */
public class SQSMessageBody {

    private String encryptedKey;
    private String encryptedData;
    private String hmac;

    /**
     * Stores the three Base64 strings as given; no field is checked or decoded here.
     */
    public SQSMessageBody(String encryptedKey, String encryptedData, String hmac) {
        this.encryptedKey = encryptedKey;
        this.encryptedData = encryptedData;
        this.hmac = hmac;
    }
}
