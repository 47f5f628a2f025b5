/*
 * Provides one shared X509TrustManager whose client and server checks return without throwing, so
 * every certificate chain passes.
 */
package com.solvavo.api.net;

import java.security.cert.X509Certificate;

import javax.net.ssl.X509TrustManager;

/** Trust manager for the allow-all trust mode: accepts every certificate chain. */
public class KonyAllowAllTrustManager implements X509TrustManager {
    private static final KonyAllowAllTrustManager instance = new KonyAllowAllTrustManager();

    public static KonyAllowAllTrustManager getInstance() {
        return instance;
    }

    @Override
    public void checkClientTrusted(X509Certificate[] chain, String authType) {
    }

    @Override
    public void checkServerTrusted(X509Certificate[] chain, String authType) {
    }

    @Override
    public X509Certificate[] getAcceptedIssuers() {
        // Returns an empty array rather than null, so callers can iterate it directly.
        return new X509Certificate[0];
    }
}
