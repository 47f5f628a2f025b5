package app.tables;

import android.util.Base64;


import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

/**
 * Request signing set up by the network library (setOptions / clearAll): requests to the given host
 * carry a header "prefix signature", the signature being an HMAC-SHA256 (with the shared key) of
 * the SHA-256 digest of the body. Responses can be checked the same way against a response header.
 * Also the stream helpers the request classes read bodies with.
 */
public class AuthHeaderProvider {
    private static AuthHeaderProvider instance;

    private final String key;
    private final String headerName;
    private final String headerPrefix;
    private final String host;
    private final boolean verifyResponses;
    private String verificationResult;

    public AuthHeaderProvider(String key, String headerName, String headerPrefix, String host, boolean verifyResponses) {
        this.key = key;
        this.headerName = headerName;
        this.headerPrefix = headerPrefix;
        this.host = host;
        this.verifyResponses = verifyResponses;
    }

    /** args: key, header name, header prefix, host (nil = every host), verify responses (boolean). */
    public static synchronized void setOptions(Object[] args) {
        if (args == null || args.length < 3) {
            instance = null;
            return;
        }
        String host = args.length > 3 && args[3] instanceof String ? (String) args[3] : null;
        boolean verify = args.length > 4 && args[4] instanceof Boolean && (Boolean) args[4];
        instance = new AuthHeaderProvider(String.valueOf(args[0]), String.valueOf(args[1]), String.valueOf(args[2]), host, verify);
    }

    public static synchronized void clearAll() {
        instance = null;
    }

    public static synchronized AuthHeaderProvider getInstance() {
        return instance;
    }

    public boolean appliesToHost(String requestHost) {
        return host == null || host.equalsIgnoreCase(requestHost);
    }

    public static boolean isValidHostKey(String hostKey) {
        return hostKey != null && hostKey.length() > 0 && hostKey.indexOf('/') < 0 && hostKey.indexOf(' ') < 0;
    }

    public String getHeaderName() {
        return headerName;
    }

    public String getHeaderPrefix() {
        return headerPrefix;
    }

    public static String emptyBodyDigest() {
        return sha256(new byte[0]);
    }

    public String digest(byte[] body) {
        return sha256(body);
    }

    public String sign(String digest) {
        try {
            Mac mac = Mac.getInstance("HmacSHA256");
            mac.init(new SecretKeySpec(key.getBytes("UTF-8"), "HmacSHA256"));
            return Base64.encodeToString(mac.doFinal(digest.getBytes("UTF-8")), Base64.NO_WRAP);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** Multipart bodies are streamed, so they are signed over the empty-body digest. */
    public String getMultipartSignature() {
        return sign(emptyBodyDigest());
    }

    public boolean isResponseVerificationEnabled() {
        return verifyResponses;
    }

    public void verifyResponse(String header, byte[] body) {
        String expected = sign(body == null || body.length == 0 ? emptyBodyDigest() : digest(body));
        verificationResult = String.valueOf(header != null && header.equals(headerPrefix + " " + expected));
    }

    public void verifyHeaderOnly(String header) {
        verificationResult = String.valueOf(header != null && header.equals(headerPrefix + " " + sign(emptyBodyDigest())));
    }

    public String getVerificationResult() {
        return verificationResult;
    }

    /** Callers declare no IOException (HttpConnection.getName2): a read failure is thrown on unchecked. */
    public static byte[] readBytes(InputStream in) {
        if (in == null) {
            return null;
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        int n;
        try {
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
        } catch (IOException e) {
            throw AuthHeaderProvider.<RuntimeException>rethrow(e);
        }
        return out.toByteArray();
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> T rethrow(Throwable t) throws T {
        throw (T) t;
    }

    public static byte[] readResponseBody(InputStream in) throws IOException {
        return readBytes(in);
    }

    private static String sha256(byte[] data) {
        try {
            byte[] d = MessageDigest.getInstance("SHA-256").digest(data);
            StringBuilder sb = new StringBuilder();
            for (byte b : d) {
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
