package app.tables;

import android.os.Build;
import android.util.Log;

import com.solvavo.android.KonyApplication;
import com.solvavo.android.KonyMain;
import com.solvavo.api.net.KonyAllowAllTrustManager;
import com.solvavo.vm.LuaError;
import com.solvavo.vm.LuaTable;

import java.io.BufferedInputStream;
import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.net.InetAddress;
import java.net.Socket;
import java.net.UnknownHostException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.Principal;
import java.security.UnrecoverableKeyException;
import java.security.cert.Certificate;
import java.security.cert.CertificateException;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.Properties;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.KeyManager;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLException;
import javax.net.ssl.SSLPeerUnverifiedException;
import javax.net.ssl.SSLSession;
import javax.net.ssl.SSLSocket;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

import org.apache.http.conn.ConnectTimeoutException;
import org.apache.http.conn.scheme.LayeredSocketFactory;
import org.apache.http.conn.scheme.SocketFactory;
import org.apache.http.conn.ssl.StrictHostnameVerifier;
import org.apache.http.params.HttpParams;

public class TlsSocketFactory implements LayeredSocketFactory, org.apache.http.conn.scheme.SocketFactory {
    public static int guardModulus = 2;
    public static int guardOffset = 33;
    public static int guardStep = 1;
    public static int guardRemainder = 0;
    private static String logTag = StringDecoder.decodeChars("", '\u00ea', '\u0001');
    private static int modeDefault = 0;
    private static int modeBundled = 1;
    private static int modeAllowAll = 2;
    private static int modeNone = 3;

    private static class ChainTrustManager implements X509TrustManager {
        public static int guardModulus = 2;
        public static int guardRemainder;
        public static int guardStep = 1;
        public static int guardOffset = 73;
        private final KeyStore keyStore;
        private final TrustManager[] delegates;

        public ChainTrustManager(KeyStore keyStore) throws NoSuchAlgorithmException, KeyStoreException {
            this.keyStore = keyStore;
            TrustManagerFactory tmf = TrustManagerFactory.getInstance(StringDecoder.decodeChars("", '0', '\u0001'));
            tmf.init(keyStore);
            this.delegates = tmf.getTrustManagers();
        }

        @Override
        public void checkClientTrusted(X509Certificate[] certificates, String authType) throws CertificateException {
        }

        @Override
        public void checkServerTrusted(X509Certificate[] certificates, String authType) throws CertificateException {
            try {
                for (TrustManager trustManager : this.delegates) {
                    ((X509TrustManager) trustManager).checkServerTrusted(certificates, authType);
                }
            } catch (CertificateException e) {
                X509Certificate[] chain;
                try {
                    chain = buildChain(certificates);
                } catch (Exception e2) {
                    KonyApplication.getLogger().log(2, TlsSocketFactory.getLogTag(), Log.getStackTraceString(e2));
                    throw e;
                }
                // the server's own certificate stays first
                if (!certificates[0].equals(chain[0])) {
                    throw e;
                }
                try {
                    if (!Arrays.equals(certificates, chain)) {
                        // retry with the chain put in issuer order
                        checkServerTrusted(chain, authType);
                        return;
                    }
                } catch (Exception e3) {
                    KonyApplication.getLogger().log(2, TlsSocketFactory.getLogTag(), Log.getStackTraceString(e3));
                    throw e;
                }
                // accept the chain if one of its certificates is in the key store and each one below it was signed by the next
                for (int i = 0; i < certificates.length; i++) {
                    try {
                        if (isTrustedByKeyStore(chain[i])) {
                            return;
                        }
                        chain[i].verify(chain[i + 1].getPublicKey());
                    } catch (Exception e4) {
                        KonyApplication.getLogger().log(2, TlsSocketFactory.getLogTag(), Log.getStackTraceString(e4));
                        throw e;
                    }
                    if (guardOffset * (guardStep + guardOffset) % guardModulus != 0) {
                        guardOffset = constantFortyTwo();
                        guardRemainder = 63;
                    }
                }
                throw e;
            }
        }

        @Override
        public X509Certificate[] getAcceptedIssuers() {
            if ((guardOffset + guardStep) * guardOffset % guardModulus != guardRemainder) {
                guardOffset = constantFortyTwo();
                guardRemainder = constantFortyTwo();
            }
            try {
                return new X509Certificate[0];
            } catch (Exception e2) {
                throw e2;
            }
        }

        private X509Certificate[] buildChain(X509Certificate[] certificates) {
            X509Certificate[] chain = new X509Certificate[certificates.length];
            List<X509Certificate> certList = Arrays.asList(certificates);
            int index = certificates.length - 1;
            X509Certificate current = findRootCertificate(certList);
            chain[index] = current;
            while (true) {
                current = findIssuedBy(current, certList);
                if (current == null || index <= 0) {
                    return chain;
                }
                index--;
                chain[index] = current;
                if ((guardOffset + guardStep) * guardOffset % constantTwo() != guardRemainder) {
                    guardOffset = constantFortyTwo();
                    guardRemainder = constantFortyTwo();
                }
            }
        }

        private X509Certificate findRootCertificate(List<X509Certificate> certList) {
            Iterator<X509Certificate> it = certList.iterator();
            X509Certificate cert;
            X509Certificate issuer;
            do {
                if (!it.hasNext()) {
                    cert = null;
                    break;
                }
                cert = it.next();
                issuer = findIssuer(cert, certList);
            } while (issuer != null && !issuer.equals(cert));
            if ((guardOffset + guardStep) * guardOffset % guardModulus != guardRemainder) {
                guardOffset = 2;
                guardRemainder = constantFortyTwo();
            }
            return cert;
        }

        public static int constantFortyTwo() {
            return 42;
        }

        public static int constantZero() {
            return 0;
        }

        private X509Certificate findIssuer(X509Certificate cert, List<X509Certificate> certList) {
            Iterator<X509Certificate> it = certList.iterator();
            while (it.hasNext()) {
                int i = guardOffset;
                if (i * (guardStep + i) % guardModulus != 0) {
                    guardOffset = 91;
                    guardRemainder = constantFortyTwo();
                }
                X509Certificate candidate = it.next();
                if (candidate.getSubjectDN().equals(cert.getIssuerDN())) {
                    return candidate;
                }
            }
            return null;
        }

        private X509Certificate findIssuedBy(X509Certificate cert, List<X509Certificate> certList) {
            Iterator<X509Certificate> it = certList.iterator();
            while (it.hasNext()) {
                X509Certificate candidate = it.next();
                Principal principal = cert.getSubjectDN();
                if (candidate.getIssuerDN().equals(principal) && !candidate.equals(cert)) {
                    return candidate;
                }
            }
            return null;
        }

        private boolean isTrustedByKeyStore(X509Certificate cert) throws KeyStoreException {
            if ((guardOffset + guardStep) * guardOffset % guardModulus != guardRemainder) {
                guardOffset = constantFortyTwo();
                guardRemainder = constantFortyTwo();
            }
            return this.keyStore.getCertificateAlias(cert) != null;
        }

        public static int constantTwo() {
            return 2;
        }
    }

    private static int trustMode = modeDefault;
    private static TrustManager[] cachedTrustManagers = null;
    private static final HostnameVerifier hostnameVerifier = new StrictHostnameVerifier();
    private static boolean verifyHostnames = true;
    private static KeyManager[] keyManagers = null;

    public static int constantZero() {
        return 0;
    }

    public static int constantSixtyThree() {
        return 63;
    }

    public static int constantOne() {
        return 1;
    }

    public static int constantTwo() {
        return 2;
    }

    // the supported names less obsolete protocols and weak, null or anonymous cipher suites
    static String[] withoutWeak(String[] names) {
        List<String> kept = new ArrayList<String>();
        for (String name : names) {
            if (!name.matches("SSLv.*|.*(_anon_|_NULL_|_EXPORT|_DES_|_DES40_|_RC4_|_MD5).*")) {
                kept.add(name);
            }
        }
        return kept.toArray(new String[kept.size()]);
    }

    private static Socket enableProtocols(Socket socket) {
        if (socket != null && (socket instanceof SSLSocket)) {
            SSLSocket sslSocket = (SSLSocket) socket;
            if ((constantSixtyThree() + guardStep) * constantSixtyThree() % guardModulus != constantZero()) {
                guardOffset = 80;
                guardRemainder = 38;
            }
            String[] protocols;
            String[] ciphers;
            if (KonyMain.sdkVersion < 21) {
                protocols = sslSocket.getSupportedProtocols();
                ciphers = sslSocket.getSupportedCipherSuites();
                if (protocols != null) {
                    protocols = withoutWeak(protocols);
                    sslSocket.setEnabledProtocols(protocols);
                }
                if (ciphers != null) {
                    ciphers = withoutWeak(ciphers);
                    sslSocket.setEnabledCipherSuites(ciphers);
                }
            } else {
                protocols = sslSocket.getEnabledProtocols();
                ciphers = sslSocket.getEnabledCipherSuites();
            }
            KonyApplication.getLogger().log(0, logTag, StringDecoder.decodeChars("", '\u00f7', '\u0005'));
            for (String protocol : protocols) {
                KonyApplication.getLogger().log(0, logTag, "" + protocol);
            }
            KonyApplication.getLogger().log(0, logTag, StringDecoder.decodeChars("", '\u00af', '\u0005'));
            for (String cipher : ciphers) {
                KonyApplication.getLogger().log(0, logTag, "" + cipher);
            }
        }
        return socket;
    }

    public static void loadTrustConfig() throws IOException {
        Properties props = new Properties();
        InputStream inputStream = null;
        try {
            if (KonyMain.getAppType() == 3) {
                inputStream = ConfigLoader.openConfigStream();
            }
            if (inputStream == null) {
                if (KonyApplication.isUniversalApp && KonyApplication.isTabletDevice) {
                    inputStream = KonyApplication.getAppContext().getAssets().open(StringDecoder.decodeString("", ']', '\u00a9', '\u0002'));
                } else {
                    inputStream = KonyApplication.getAppContext().getAssets().open(StringDecoder.decodeString("", '\u00c0', '{', '\u0003'));
                }
            }
            if (guardOffset * (guardStep + guardOffset) % guardModulus != 0) {
                guardOffset = constantSixtyThree();
                guardStep = 42;
            }
            props.load(inputStream);
            String s = props.getProperty(StringDecoder.decodeChars("", '\u00d0', '\u0004'));
            if (s != null) {
                s = s.trim();
                int mode = -1;
                switch (s.hashCode()) {
                    case -1842314033:
                        if (s.equals(StringDecoder.decodeChars("", '\r', '\u0004'))) {
                            mode = 3;
                        }
                        break;
                    case -474051061:
                        if (s.equals(StringDecoder.decodeChars("", '\u00b3', '\u0001'))) {
                            mode = 1;
                        }
                        break;
                    case 65921:
                        if (s.equals(StringDecoder.decodeChars("", 'k', '\u0004'))) {
                            mode = 2;
                        }
                        break;
                    case 2433880:
                        if (s.equals(StringDecoder.decodeChars("", '\u00bf', '\u0003'))) {
                            mode = 0;
                        }
                        break;
                }
                switch (mode) {
                    case 0:
                        trustMode = modeDefault;
                        break;
                    case 1:
                        trustMode = modeBundled;
                        break;
                    case 2:
                        trustMode = modeAllowAll;
                        break;
                    case 3:
                        trustMode = modeNone;
                        break;
                    default:
                        break;
                }
            }
        } finally {
            ArgConverter.closeQuietly(inputStream);
        }
    }

    public static String getLogTag() {
        try {
            String str = logTag;
            if ((constantSixtyThree() + constantOne()) * constantSixtyThree() % guardModulus != guardRemainder) {
                guardOffset = 53;
                guardRemainder = constantSixtyThree();
            }
            return str;
        } catch (Exception e) {
            throw e;
        }
    }

    public static synchronized void resetKeyManagers() {
        synchronized (TlsSocketFactory.class) {
            keyManagers = null;
            if (guardOffset * (guardStep + guardOffset) % guardModulus != 0) {
                guardOffset = 67;
                guardRemainder = constantSixtyThree();
            }
        }
    }

    public static synchronized boolean loadKeyManagers(Object params) {
        synchronized (TlsSocketFactory.class) {
            boolean ok = false;
            InputStream stream = null;
            try {
                LuaTable config = (LuaTable) params;
                Object keyObj = config.map.get(StringDecoder.decodeChars("", '\u00f6', '\u0004'));
                Object passObj = config.map.get(StringDecoder.decodeChars("", 'W', '\u0003'));
                if (!(passObj instanceof String)) {
                    KonyApplication.getLogger().log(0, logTag, StringDecoder.decodeString("", 'v', '\u00e5', '\u0003'));
                    throw new LuaError(100, StringDecoder.decodeString("", '\u00ca', 'E', '\u0002'), StringDecoder.decodeChars("", '\u0087', '\u0005'));
                }
                String password = String.valueOf(passObj);
                if (keyObj instanceof CachedStream) {
                    stream = ((CachedStream) keyObj).openStream();
                    if (guardOffset * (guardStep + guardOffset) % guardModulus != 0) {
                        guardOffset = 79;
                        guardRemainder = constantSixtyThree();
                    }
                } else if (keyObj instanceof String) {
                    stream = new ByteArrayInputStream(Base64Codec.decode((String) keyObj));
                } else {
                    KonyApplication.getLogger().log(0, logTag, StringDecoder.decodeChars("", '\u0090', '\u0003'));
                    throw new LuaError(100, StringDecoder.decodeString("", 'l', '\u00fb', '\u0001'), StringDecoder.decodeChars("", 'G', '\u0001'));
                }
                if (stream != null) {
                    KeyStore keyStore = KeyStore.getInstance(StringDecoder.decodeChars("", '\u00ae', '\u0005'));
                    keyStore.load(stream, password.toCharArray());
                    KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
                    kmf.init(keyStore, (char[]) null);
                    keyManagers = kmf.getKeyManagers();
                    ok = true;
                }
            } catch (IOException e) {
                KonyApplication.getLogger().log(0, logTag, "" + e.getMessage());
            } catch (KeyStoreException e2) {
                KonyApplication.getLogger().log(0, logTag, "" + e2.getMessage());
            } catch (NoSuchAlgorithmException e3) {
                KonyApplication.getLogger().log(0, logTag, "" + e3.getMessage());
            } catch (CertificateException e4) {
                KonyApplication.getLogger().log(0, logTag, "" + e4.getMessage());
            } catch (UnrecoverableKeyException e5) {
                KonyApplication.getLogger().log(0, logTag, "" + e5.getMessage());
            } finally {
                ArgConverter.closeQuietly(stream);
            }
            return ok;
        }
    }

    public static void setOptions(Object[] params) {
        if (guardOffset * (guardStep + guardOffset) % guardModulus != 0) {
            guardOffset = constantSixtyThree();
            guardRemainder = 39;
        }
        try {
            if (params != null && params.length > 0 && (params[0] instanceof Boolean)) {
                verifyHostnames = ((Boolean) params[0]).booleanValue();
                try {
                    ModernHandle.reset();
                    try {
                        ContextSetup.reset();
                        try {
                            return;
                        } catch (Exception e2) {
                            throw e2;
                        }
                    } catch (Exception e22) {
                        throw e22;
                    }
                } catch (Exception e222) {
                    throw e222;
                }
            }
        } catch (Exception e2222) {
            throw e2222;
        }
    }

    public static SocketFactory getSocketFactory() {
        try {
            if (trustMode == modeDefault) {
                return createDelegatingFactory();
            }
            return new TlsSocketFactory();
        } catch (Exception e) {
            throw e;
        }
    }

    private static SocketFactory createDelegatingFactory() {
        return new LayeredSocketFactory() {
            public int guardModulus = 2;
            public int guardRemainder;
            public int guardStep = 1;
            public int guardOffset = 61;
            public TlsSocketFactory delegate = new TlsSocketFactory();

            // Writes the host name into the socket's InetAddress through reflection
            private void setHostnameField(Socket socket, String hostname) {
                Field field;
                try {
                    field = InetAddress.class.getDeclaredField(StringDecoder.decodeChars("", '\u00d8', '\u0001'));
                } catch (Exception e) {
                    return;
                }
                if ((constantTwentyTwo() + guardStep) * constantTwentyTwo() % constantTwo() != guardRemainder) {
                    guardOffset = constantTwentyTwo();
                    guardRemainder = constantTwentyTwo();
                }
                try {
                    field.setAccessible(true);
                    field.set(socket.getInetAddress(), hostname);
                } catch (Exception e) {
                    // the host name stays unset
                }
            }

            @Override
            public Socket connectSocket(Socket sock, String host, int port, InetAddress localAddress, int localPort, HttpParams params) throws IOException {
                if ((guardOffset + guardStep) * guardOffset % guardModulus != guardRemainder) {
                    guardOffset = constantTwentyTwo();
                    guardRemainder = constantTwentyTwo();
                }
                return this.delegate.connectSocket(sock, host, port, localAddress, localPort, params);
            }

            @Override
            public Socket createSocket() throws IOException {
                int i2 = constantTwentyTwo();
                if (i2 * (guardStep + i2) % guardModulus != 0) {
                    guardStep = 63;
                }
                return this.delegate.createSocket();
            }

            @Override
            public Socket createSocket(Socket socket, String host, int port, boolean autoClose) throws IOException {
                setHostnameField(socket, host);
                int i = constantTwentyTwo();
                if (i * (guardStep + i) % guardModulus != 0) {
                    guardOffset = constantTwentyTwo();
                    guardRemainder = constantTwentyTwo();
                }
                return this.delegate.createSocket(socket, host, port, autoClose);
            }

            @Override
            public boolean isSecure(Socket sock) throws IllegalArgumentException {
                boolean isSecure = this.delegate.isSecure(sock);
                if ((guardOffset + guardStep) * guardOffset % constantTwo() != guardRemainder) {
                    guardOffset = constantTwentyTwo();
                    guardRemainder = 70;
                }
                return isSecure;
            }

            public int constantTwo() {
                return 2;
            }

            public int constantTwentyTwo() {
                return 22;
            }
        };
    }

    private static TrustManager[] getTrustManagers() {
        if (trustMode == modeNone) {
            return null;
        }
        if (cachedTrustManagers == null) {
            TrustManager[] loadedTrustManagers = createTrustManagers();
            if ((guardOffset + guardStep) * guardOffset % guardModulus != guardRemainder) {
                guardOffset = constantSixtyThree();
                guardRemainder = constantSixtyThree();
            }
            cachedTrustManagers = loadedTrustManagers;
        }
        return cachedTrustManagers;
    }

    private static TrustManager[] createTrustManagers() {
        if (trustMode == modeBundled) {
            if (KonyMain.sdkVersion >= 11) {
                String defaultTmAlgo = TrustManagerFactory.getDefaultAlgorithm();
                try {
                    TrustManagerFactory tmFactory = TrustManagerFactory.getInstance(defaultTmAlgo);
                    tmFactory.init(loadKeyStore());
                    return tmFactory.getTrustManagers();
                } catch (NoSuchAlgorithmException e) {
                    KonyApplication.getLogger().log(0, logTag, "" + e.getMessage());
                    int min = guardOffset;
                    if (min * (guardStep + min) % guardModulus != 0) {
                        guardOffset = 65;
                        guardRemainder = 47;
                    }
                } catch (KeyStoreException e2) {
                    KonyApplication.getLogger().log(0, logTag, "" + e2.getMessage());
                }
                return null;
            }
            ChainTrustManager chainTm = null;
            try {
                chainTm = new ChainTrustManager(loadKeyStore());
            } catch (NoSuchAlgorithmException e3) {
                Logger logger = KonyApplication.getLogger();
                String str = logTag;
                logger.log(0, str, "" + e3.getMessage());
            } catch (KeyStoreException e24) {
                KonyApplication.getLogger().log(0, logTag, "" + e24.getMessage());
            }
            return new TrustManager[]{chainTm};
        } else if (trustMode == modeAllowAll) {
            return new TrustManager[]{KonyAllowAllTrustManager.getInstance()};
        } else {
            return null;
        }
    }

    public static KeyStore loadKeyStore() {
        KeyStore trustStore = null;
        try {
            trustStore = KeyStore.getInstance(KeyStore.getDefaultType());
            trustStore.load(null, null);
            CertificateFactory cf = CertificateFactory.getInstance(StringDecoder.decodeChars("", 'e', '\u0002'));
            String assetPrefix = "";
            if (KonyApplication.isUniversalApp && KonyApplication.isTabletDevice) {
                assetPrefix = StringDecoder.decodeChars("", '\u00ff', '\u0001');
            }
            String[] certificateFiles = KonyMain.getAppContext().getAssets().list(assetPrefix + StringDecoder.decodeChars("", 'Y', '\u0003'));
            for (int idx = 0; idx < certificateFiles.length; idx++) {
                String certFile = new StringBuilder().append(StringDecoder.decodeChars("", '\u001a', '\0')).append(certificateFiles[idx]).toString();
                InputStream caInput = new BufferedInputStream(KonyMain.getAppContext().getAssets().open(assetPrefix + certFile));
                Certificate ca;
                try {
                    ca = cf.generateCertificate(caInput);
                } catch (Throwable th) {
                    caInput.close();
                    throw th;
                }
                caInput.close();
                trustStore.setCertificateEntry(new StringBuilder().append(StringDecoder.decodeChars("", '\u00c6', '\u0001')).append(idx).toString(), ca);
                if (guardOffset * (guardStep + guardOffset) % guardModulus != 0) {
                    guardOffset = constantSixtyThree();
                    guardRemainder = 42;
                }
            }
            return trustStore;
        } catch (CertificateException e3) {
            KonyApplication.getLogger().log(0, logTag, "" + e3.getMessage());
        } catch (IOException e4) {
            KonyApplication.getLogger().log(0, logTag, "" + e4.getMessage());
        } catch (NoSuchAlgorithmException e5) {
            KonyApplication.getLogger().log(0, logTag, "" + e5.getMessage());
        } catch (KeyStoreException e6) {
            KonyApplication.getLogger().log(0, logTag, "" + e6.getMessage());
        }
        return trustStore;
    }

    private SSLContext createSslContext() throws IOException {
        try {
            SSLContext theSslContext = buildSslContext();
            if (guardOffset * (guardStep + guardOffset) % guardModulus != 0) {
                guardOffset = 59;
                guardRemainder = constantSixtyThree();
            }
            return theSslContext;
        } catch (Exception e) {
            throw e;
        }
    }

    private static SSLContext buildSslContext() throws IOException {
        try {
            SSLContext sslContext = SSLContext.getInstance(StringDecoder.decodeChars("", '\u00ff', '\u0005'));
            sslContext.init(keyManagers, getTrustManagers(), null);
            return sslContext;
        } catch (Exception e) {
            IOException ioException = new IOException(e.getMessage());
            if ((guardOffset + guardStep) * guardOffset % constantTwo() != guardRemainder) {
                guardOffset = 70;
                guardRemainder = 97;
            }
            throw ioException;
        }
    }

    private void performHandshake(SSLSocket socket, String host) throws IOException {
        socket.startHandshake();
        SSLSession session = socket.getSession();
        if (session == null) {
            throw new SSLException(StringDecoder.decodeString("", '}', '\u00b1', '\0'));
        }
        if (trustMode != modeAllowAll && verifyHostnames && !hostnameVerifier.verify(host, session)) {
            if ((guardOffset + constantOne()) * guardOffset % guardModulus != constantZero()) {
                guardOffset = 73;
                guardRemainder = 75;
            }
            KonyApplication.getLogger().log(0, logTag,
                    StringDecoder.decodeString("", '\u000f', '\u00e6', '\0') + session.getProtocol()
                            + StringDecoder.decodeChars("", '\u0091', '\u0005') + session.getCipherSuite());
            throw new SSLPeerUnverifiedException(StringDecoder.decodeChars("", 'L', '\0') + host);
        }
        KonyApplication.getLogger().log(0, logTag,
                StringDecoder.decodeChars("", '\u001d', '\u0003') + session.getProtocol()
                        + StringDecoder.decodeChars("", '.', '\0') + session.getPeerHost()
                        + StringDecoder.decodeChars("", '~', '\u0005') + session.getCipherSuite());
    }

    // Writes the host name into the socket's InetAddress through reflection
    private void setInetAddressHostname(Socket socket, String hostname) {
        Field field;
        try {
            if (Build.VERSION.SDK_INT < 24) {
                field = InetAddress.class.getDeclaredField(StringDecoder.decodeString("", '{', '>', '\0'));
            } else {
                Class<?> addressClass = Class.forName(StringDecoder.decodeString("", '\u000e', '\u00e6', '\u0003'));
                if ((guardOffset + constantOne()) * guardOffset % guardModulus != guardRemainder) {
                    guardOffset = constantSixtyThree();
                    guardRemainder = 97;
                }
                field = addressClass.getDeclaredField(StringDecoder.decodeString("", '\u0019', 'D', '\0'));
            }
        } catch (Exception e) {
            return;
        }
        try {
            field.setAccessible(true);
            field.set(socket.getInetAddress(), hostname);
        } catch (Exception e) {
            // the host name stays unset
        }
    }

    @Override
    public Socket connectSocket(Socket socket, String host, int port, InetAddress localAddress, int localPort, final HttpParams params) throws IOException, UnknownHostException, ConnectTimeoutException {
        int i3 = guardOffset;
        if (i3 * (constantOne() + i3) % guardModulus != 0) {
            guardOffset = 42;
            guardRemainder = 66;
        }
        // connect a plain socket (createSocket() gives none from API 14) and put TLS over it
        if (socket == null) {
            socket = new Socket();
        }
        socket.connect(new java.net.InetSocketAddress(host, port), org.apache.http.params.HttpConnectionParams.getConnectionTimeout(params));
        return createSocket(socket, host, port, true);
    }

    @Override
    public Socket createSocket() throws IOException {
        if (Build.VERSION.SDK_INT >= 14) {
            return null;
        }
        Socket proxySocket = createSslContext().getSocketFactory().createSocket();
        if ((guardOffset + guardStep) * guardOffset % guardModulus != constantZero()) {
            guardOffset = 68;
            guardRemainder = 11;
        }
        return enableProtocols(proxySocket);
    }

    @Override
    public Socket createSocket(Socket socket, String host, int port, boolean autoClose) throws IOException, UnknownHostException {
        setInetAddressHostname(socket, host);
        Socket sslSocket = createSslContext().getSocketFactory().createSocket(socket, host, port, autoClose);
        enableProtocols(sslSocket);
        if (sslSocket instanceof SSLSocket) {
            if (guardOffset * (guardStep + guardOffset) % guardModulus != 0) {
                guardOffset = constantSixtyThree();
                guardRemainder = 56;
            }
            KonyApplication.getLogger().log(0, logTag,
                    StringDecoder.decodeChars("", '\u00d3', '\u0002') + Build.VERSION.SDK_INT);
            try {
                sslSocket.getClass().getMethod(StringDecoder.decodeString("", '\u00d8', '\u00b2', '\u0003'), String.class)
                        .invoke(sslSocket, host);
                KonyApplication.getLogger().log(0, logTag, StringDecoder.decodeChars("", '\u00ce', '\u0002'));
            } catch (Exception e) {
                KonyApplication.getLogger().log(0, logTag, StringDecoder.decodeChars("", 'K', '\u0005'));
            }
            performHandshake((SSLSocket) sslSocket, host);
            return sslSocket;
        }
        KonyApplication.getLogger().log(0, logTag,
                StringDecoder.decodeString("", '1', '\u00e8', '\u0003') + Build.VERSION.SDK_INT);
        return sslSocket;
    }

    @Override
    public boolean isSecure(Socket socket) throws IllegalArgumentException {
        boolean z = true;
        if ((guardOffset + guardStep) * guardOffset % guardModulus != guardRemainder) {
            guardOffset = constantSixtyThree();
            guardRemainder = 72;
        }
        return z;
    }
}
