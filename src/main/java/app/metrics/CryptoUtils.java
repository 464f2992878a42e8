/*
 * Hashing and encryption helpers: they return SHA-256 digests as Base64 text, load a bundled X.509
 * certificate, turn its public key into a pin string, and RSA-encrypt text with a Base64 public
 * key. publicKeyPin builds on sha256Bytes, and the certificate it takes is the kind
 * loadCertificate returns.
 */
package app.metrics;

import android.content.Context;
import android.util.Base64;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.util.LayoutUtils;

import com.torrarex.cipla.breathefree.app.BreathefreeApp;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.security.KeyFactory;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.PublicKey;
import java.security.cert.CertificateException;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;
import java.security.spec.X509EncodedKeySpec;

import javax.crypto.Cipher;

public class CryptoUtils {
    public static final int DEFAULT_VALUE = 0;

    /**
     * Base64.DEFAULT ends its output with a newline, so a 32-byte digest gives 44 characters plus
     * "\n"; callers that need the bare value trim it. If SHA-256 is unavailable, the result is an
     * empty string.
     */
    @NonNull
    public static String sha256Bytes(byte[] inputBytes) {
        String digest;
        try {
            MessageDigest md = MessageDigest.getInstance("SHA-256");
            md.update(inputBytes);
            byte[] digestBytes = md.digest();
            digest = Base64.encodeToString(digestBytes, Base64.DEFAULT);
        } catch (NoSuchAlgorithmException e) {
            e.getMessage();
            digest = "";
        }
        return digest;
    }

    /**
     * The string is encoded with the platform default charset before hashing.
     */
    @NonNull
    public static String sha256String(String inputString) {
        return CryptoUtils.sha256Bytes(inputString.getBytes());
    }

    /**
     * Computes the Base64 encoded SHA-256 digest of "inputString:timestamp"
     * @param inputString : Main string to include for computing digest
     * @param timestamp : Timestamp appended after the colon
     * @return : Base 64 encoded digest value of inputString & timestamp
     */
    @NonNull
    public static String sha256WithTimestamp(String inputString, long timestamp) {
        // For "abc" and 1700, the hashed text is "abc:1700".
        String value = String.format("%s:%s", inputString, timestamp);
        return CryptoUtils.sha256Bytes(value.getBytes());
    }

    /**
     * Reads the certificate from the app's assets through the BreathefreeApp.instance context; a
     * read or parse failure is logged and null is returned.
     */
    @Nullable
    public static X509Certificate loadCertificate(){
        X509Certificate cert = null;
        Context context = BreathefreeApp.instance;
        //noinspection SpellCheckingInspection
        try (InputStream inputStream = context.getAssets().open("breathefreetouch.cer")) {
            CertificateFactory certificateFactory = CertificateFactory.getInstance("X.509");
            cert  = ((X509Certificate) certificateFactory.generateCertificate(inputStream));
        } catch (CertificateException | IOException e) {
            LogUtils.logDebug(CryptoUtils.class.getName(), e.getMessage());
        }
        return cert;
    }

    /**
     * Returns "sha256/" followed by the 44-character digest; the trim strips the newline that
     * sha256Bytes leaves on the end.
     */
    @NonNull
    public static String publicKeyPin(X509Certificate certificate) {
        // The hash input is the DER-encoded SubjectPublicKeyInfo of the certificate's key.
        byte[] s = certificate.getPublicKey().getEncoded();
        // OkHttp's pin form: "sha256/" and the Base64 SHA-256 of the encoded public key, with no
        // line break.
        return LayoutUtils.newBuilder(
                "sha256/").append(
                CryptoUtils.sha256Bytes(s).trim()).toString();
    }

    //Returns null if data cannot be encrypted
    @Nullable
    public static String rsaEncrypt(String data, String pubKeyPEM) {
        String encString = null;
        try {
            KeyFactory keyFactory = KeyFactory.getInstance("RSA");

            // Header lines such as those of a PEM file are not stripped, so the string must be
            // bare Base64 of an X.509 SubjectPublicKeyInfo.
            byte[] pubKeyBytes = Base64.decode(pubKeyPEM.getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP);
            X509EncodedKeySpec keySpec = new X509EncodedKeySpec(pubKeyBytes);
            PublicKey publicKey = keyFactory.generatePublic(keySpec);

            byte[] bytes = data.getBytes(StandardCharsets.UTF_8);
            // PKCS#1 v1.5 padding caps the input at the key size in bytes minus 11, which is 245
            // UTF-8 bytes for a 2048-bit key; longer data throws, and the method returns null.
            Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
            cipher.init(Cipher.ENCRYPT_MODE, publicKey);
            byte[] dataBytes = cipher.doFinal(bytes);
            // The result is single-line Base64 of a ciphertext as long as the key, which is 256
            // bytes for a 2048-bit key.
            encString = Base64.encodeToString(dataBytes, Base64.NO_WRAP);
        } catch (Exception e) {
            // Ignore failure
        }
        return encString;
    }
}
