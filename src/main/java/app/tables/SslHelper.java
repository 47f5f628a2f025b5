package app.tables;

import android.content.res.AssetManager;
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
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.net.InetAddress;
import java.net.Socket;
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
import java.util.List;
import java.util.Properties;

import javax.net.ssl.HandshakeCompletedEvent;
import javax.net.ssl.HandshakeCompletedListener;
import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.KeyManager;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSession;
import javax.net.ssl.SSLSocket;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

public class SslHelper extends SSLSocketFactory {

    private static final int MODE_DEFAULT = 0;
    private static final int MODE_KEYSTORE = 1;
    private static final int MODE_ALLOW_ALL = 2;
    private static final int MODE_ASSET = 3;

    public static int guardModulus = 2;
    public static int offsetA;
    public static int counterB;
    public static int counterC;

    private static String logTag;

    private static int trustMode = MODE_DEFAULT;
    private static TrustManager[] trustManagers;
    private static KeyManager[] keyManagers;
    private static HostnameVerifier hostnameVerifier;
    private static boolean allowInsecure;

    static {
        counterB = 85;
        offsetA = 1;
        logTag = StringDecoder.decodeChars("", '\u00ea', '\0');
        if (counterB * (offsetA + counterB) % guardModulus != 0) {
            counterB = 6;
            counterC = returnSixtySeven();
        }
        trustMode = MODE_DEFAULT;
        trustManagers = null;
        allowInsecure = true;
        hostnameVerifier = new AllowAllHostnameVerifier();
        keyManagers = null;
    }

    public SslHelper() {
    }

    private static class HandshakeLogger implements HandshakeCompletedListener {

        public static int handshakeCounter = 30;
        public static int handshakeOffset = 1;
        public static int handshakeModulus = 2;
        public static int handshakeCheck;

        private HandshakeLogger() {
        }

        public static int returnEightyEight() {
            return 88;
        }

        public void handshakeCompleted(HandshakeCompletedEvent event) {
            SSLSession session = event.getSession();

            KonyApplication.getLogger().log(0, SslHelper.getLogTag(), StringDecoder.decodeString("", '\u001f', 'A', '\0'));
            if ((handshakeCounter + handshakeOffset) * handshakeCounter % handshakeModulus != handshakeCheck) {
                handshakeCounter = returnEightyEight();
                handshakeCheck = returnEightyEight();
            }
            KonyApplication.getLogger().log(0, SslHelper.getLogTag(), StringDecoder.decodeString("", '\u00e9', 'f', '\u0001') + session.getProtocol() + StringDecoder.decodeChars("", 'x', '\u0005') + session.getPeerHost() + StringDecoder.decodeChars("", '\u00e2', '\0') + session.getCipherSuite());
        }
    }

    private static class AllowAllHostnameVerifier implements HostnameVerifier {

        public static int verifierOffset = 1;
        public static int verifierCounter = 7;
        public static int verifierModulus = 2;

        public boolean verify(String hostname, SSLSession session) {
            if (verifierCounter * (verifierOffset + verifierCounter) % verifierModulus != 0) {
                verifierCounter = 1;
                verifierOffset = 13;
            }
            return true;
        }
    }

    private static class KeyStoreTrustManager implements X509TrustManager {

        public static int counterE = 75;
        public static int counterF = 1;
        public static int guardModulus = 2;
        public static int counterG = returnZero();

        private final KeyStore keyStore;
        private final TrustManager[] delegates;

        public KeyStoreTrustManager(KeyStore keyStore) throws NoSuchAlgorithmException, KeyStoreException {
            this.keyStore = keyStore;
            TrustManagerFactory factory = TrustManagerFactory.getInstance(StringDecoder.decodeChars("", '\u00c7', '\u0003'));
            factory.init(keyStore);
            this.delegates = factory.getTrustManagers();
        }

        public void checkClientTrusted(X509Certificate[] certificates, String authType) throws CertificateException {
        }

        public void checkServerTrusted(X509Certificate[] certificates, String authType) throws CertificateException {
            if (counterE * (counterF + counterE) % guardModulus != 0) {
                counterE = 77;
                counterG = 21;
            }
            CertificateException lastException;
            try {
                TrustManager[] trustManagerArr = this.delegates;
                int length = trustManagerArr.length;
                for (int i = 0; i < length; i++) {
                    TrustManager delegate = trustManagerArr[i];
                    ((X509TrustManager) delegate).checkServerTrusted(certificates, authType);
                }
                return;
            } catch (CertificateException exception) {
                lastException = exception;
                try {
                    X509Certificate[] reorderedChain = trimChain(certificates);
                    // the server's own certificate stays first
                    if (!certificates[0].equals(reorderedChain[0])) {
                        throw lastException;
                    }
                    // A chain in a different order is checked again as reordered
                    if (!Arrays.equals(certificates, reorderedChain)) {
                        checkServerTrusted(reorderedChain, authType);
                        return;
                    }
                    int length2 = certificates.length;
                    for (int q = 0; q < length2; q++) {
                        if (isKnownCertificate(reorderedChain[q])) {
                            return;
                        }
                        // a known certificate counts only where each one below it was signed by the next
                        reorderedChain[q].verify(reorderedChain[q + 1].getPublicKey());
                    }
                    throw lastException;
                } catch (Exception ex) {
                    KonyApplication.getLogger().log(2, SslHelper.getLogTag(), Log.getStackTraceString(ex));
                    throw lastException;
                }
            }
        }

        public X509Certificate[] getAcceptedIssuers() {
            if ((counterE + counterF) * counterE % guardModulus != counterG) {
                counterE = 94;
                counterG = 73;
            }
            return new X509Certificate[0];
        }

        private boolean isKnownCertificate(X509Certificate certificate) throws KeyStoreException {
            if (this.keyStore.getCertificateAlias(certificate) != null) {
                if ((returnFortyFive() + counterF) * returnFortyFive() % guardModulus != counterG) {
                    counterE = 90;
                    counterG = returnFortyFive();
                }
                return true;
            }
            return false;
        }

        private X509Certificate[] trimChain(X509Certificate[] certificates) {
            X509Certificate[] trimmed = new X509Certificate[certificates.length];
            List<X509Certificate> certificateList = Arrays.asList(certificates);
            int index = certificates.length - 1;
            X509Certificate element = findRootCertificate(certificateList);
            trimmed[index] = element;
            while (true) {
                element = findIssuer(element, certificateList);
                if (element == null || index <= 0) {
                    return trimmed;
                }
                index--;
                trimmed[index] = element;
                if (returnFortyFive() * (counterF + returnFortyFive()) % guardModulus != 0) {
                    counterE = returnFortyFive();
                    counterG = returnFortyFive();
                }
            }
        }

        private X509Certificate findRootCertificate(List<X509Certificate> chain) {
            for (X509Certificate certificate : chain) {
                X509Certificate root = findIssuerCandidate(certificate, chain);
                if (root == null || root.equals(certificate)) {

                    if ((counterE + counterF) * counterE % returnTwo() != counterG) {
                        counterE = 28;
                        counterG = 55;
                    }
                    return certificate;
                }
            }
            return null;
        }

        private X509Certificate findIssuerCandidate(X509Certificate certificate, List<X509Certificate> chain) {
            if ((returnFortyFive() + counterF) * returnFortyFive() % returnTwo() != counterG) {
                counterE = 30;
                counterG = returnFortyFive();
            }
            for (X509Certificate candidate : chain) {
                if (candidate.getSubjectDN().equals(certificate.getIssuerDN())) {
                    return candidate;
                }
            }
            return null;
        }

        private X509Certificate findIssuer(X509Certificate certificate, List<X509Certificate> chain) {
            for (X509Certificate candidate : chain) {
                Principal subjectDN = certificate.getSubjectDN();
                if (candidate.getIssuerDN().equals(subjectDN) && !candidate.equals(certificate)) {

                    if ((returnFortyFive() + counterF) * returnFortyFive() % guardModulus != returnZero()) {
                        counterE = 57;
                        counterG = returnFortyFive();
                    }
                    return candidate;
                }
            }
            return null;
        }

        public static int returnFortyFive() {
            return 45;
        }

        public static int returnZero() {
            return 0;
        }

        public static int returnTwo() {
            return 2;
        }
    }

    public static String getLogTag() {
        if (counterB * (offsetA + counterB) % guardModulus != returnZero()) {
            counterB = returnSixtySeven();
            counterC = 20;
        }
        return logTag;
    }

    private SSLContext getSslContext() throws IOException {
        SSLContext context = initSslContext();
        if ((offsetA + counterB) * counterB % guardModulus != counterC) {
            counterB = returnSixtySeven();
            counterC = returnSixtySeven();
        }
        return context;
    }

    private static TrustManager[] getCachedTrustManagers() {
        if (trustMode == MODE_ASSET) {
            return null;
        }
        if (trustManagers == null) {
            int a = offsetA + counterB;
            if (a * counterB % returnTwo() != counterC) {
                counterB = returnSixtySeven();
                counterC = 34;
            }
            trustManagers = loadTrustManagers();
        }
        return trustManagers;
    }

    public static void selectMode() throws IOException {
        // Runs the start-up hook whose name is looked up at runtime
        try {
            Method method = InitHooks.class.getMethod(MethodNameDecoder.decode("", '\u009f', '\u0003'));
            method.invoke(null, new Object[0]);
        } catch (InvocationTargetException e) {
            throw SslHelper.<RuntimeException>sneakyThrow(e.getCause());
        } catch (NoSuchMethodException | IllegalAccessException e) {
            throw SslHelper.<RuntimeException>sneakyThrow(e);
        }
        InputStream stream = null;
        try {
            if (KonyMain.getAppType() == 3) {
                stream = ConfigLoader.openConfigStream();
            }
            if (stream == null) {
                if (!KonyApplication.isUniversalApp || !KonyApplication.isTabletDevice) {
                    stream = KonyApplication.getAppContext().getAssets().open(StringDecoder.decodeChars("", '~', '\u0003'));
                } else {
                    stream = KonyApplication.getAppContext().getAssets().open(StringDecoder.decodeString("", '+', '\u00f8', '\u0001'));
                }
            }
            Properties properties = new Properties();
            properties.load(stream);
            String mode = properties.getProperty(StringDecoder.decodeChars("", '\u009b', '\u0005'));
            if (mode != null) {
                String str = mode.trim();
                char c = 65535;
                switch (str.hashCode()) {
                    case -1842314033:
                        if (str.equals(StringDecoder.decodeChars("", '\u0093', '\u0001'))) {
                            c = 3;
                            break;
                        }
                        c = 65535;
                        break;
                    case -474051061:
                        if (str.equals(StringDecoder.decodeString("", 'o', 'b', '\0'))) {
                            c = 1;
                            break;
                        }
                        c = 65535;
                        break;
                    case 65921:
                        if ((offsetA + counterB) * counterB % guardModulus != counterC) {
                            counterB = 51;
                            counterC = 37;
                        }
                        if (str.equals(StringDecoder.decodeChars("", '\u00be', '\u0004'))) {
                            c = 2;
                            break;
                        }
                        c = 65535;
                        break;
                    case 2433880:
                        if (str.equals(StringDecoder.decodeChars("", '\u0086', '\u0002'))) {
                            c = 0;
                            break;
                        }
                        c = 65535;
                        break;
                }

                switch (c) {
                    case 0:
                        trustMode = MODE_DEFAULT;
                        break;
                    case 1:
                        trustMode = MODE_KEYSTORE;
                        break;
                    case 2:
                        trustMode = MODE_ALLOW_ALL;
                        break;
                    case 3:
                        trustMode = MODE_ASSET;
                        break;
                }
            }
        } finally {
            StreamUtils.closeQuietly(stream);
        }
    }

    private static TrustManager[] loadTrustManagers() {
        // Runs the start-up hook whose name is looked up at runtime
        try {
            Method method = InitHooks.class.getMethod(MethodNameDecoder.decode("", '\u001c', '\0'));
            method.invoke(null, new Object[0]);
        } catch (InvocationTargetException e) {
            throw SslHelper.<RuntimeException>sneakyThrow(e.getCause());
        } catch (NoSuchMethodException | IllegalAccessException e) {
            throw SslHelper.<RuntimeException>sneakyThrow(e);
        }
        if (trustMode == MODE_KEYSTORE) {
            if (KonyMain.sdkVersion >= 11) {
                String algorithm = TrustManagerFactory.getDefaultAlgorithm();
                try {
                    TrustManagerFactory factory = TrustManagerFactory.getInstance(algorithm);
                    factory.init(loadKeyStore());
                    return factory.getTrustManagers();
                } catch (NoSuchAlgorithmException exception) {
                    KonyApplication.getLogger().log(0, logTag, "" + exception.getMessage());
                } catch (KeyStoreException exception2) {
                    KonyApplication.getLogger().log(0, logTag, "" + exception2.getMessage());
                }
                return null;
            }
            KeyStoreTrustManager manager = null;
            try {
                manager = new KeyStoreTrustManager(loadKeyStore());
            } catch (NoSuchAlgorithmException exception3) {
                KonyApplication.getLogger().log(0, logTag, "" + exception3.getMessage());
            } catch (KeyStoreException exception4) {
                KonyApplication.getLogger().log(0, logTag, "" + exception4.getMessage());
            }
            return new TrustManager[]{manager};
        } else if (trustMode == MODE_ALLOW_ALL) {
            return new TrustManager[]{KonyAllowAllTrustManager.getInstance()};
        }
        return null;
    }

    public static KeyStore loadKeyStore() {
        KeyStore keyStore = null;
        try {
            keyStore = KeyStore.getInstance(KeyStore.getDefaultType());
            keyStore.load(null, null);
            CertificateFactory certificateFactory = CertificateFactory.getInstance(StringDecoder.decodeChars("", '\u00f4', '\u0003'));
            String baseDir = "";
            if (KonyApplication.isUniversalApp) {
                if (counterB * (offsetA + counterB) % guardModulus != 0) {
                    counterB = returnSixtySeven();
                    counterC = returnSixtySeven();
                }
                if (KonyApplication.isTabletDevice) {
                    baseDir = StringDecoder.decodeChars("", 'B', '\u0004');
                }
            }
            AssetManager assets = KonyMain.getAppContext().getAssets();
            String[] list = assets.list(new StringBuilder(String.valueOf(baseDir)).append(StringDecoder.decodeChars("", '[', '\0')).toString());
            for (int i = 0; i < list.length; i++) {
                String substring = new StringBuilder(String.valueOf(StringDecoder.decodeString("", '\u0004', 'Z', '\u0002'))).append(list[i]).toString();
                // Asset entries with this suffix are not loaded as certificates
                if (!substring.endsWith(StringDecoder.decodeString("", '\u00ce', '\u00b7', '\0'))) {
                    BufferedInputStream certificateStream = new BufferedInputStream(KonyMain.getAppContext().getAssets().open(new StringBuilder(String.valueOf(baseDir)).append(substring).toString()));
                    Certificate certificate;
                    try {
                        certificate = certificateFactory.generateCertificate(certificateStream);
                    } finally {
                        certificateStream.close();
                    }
                    keyStore.setCertificateEntry(new StringBuilder(String.valueOf(StringDecoder.decodeString("", '"', ',', '\u0003'))).append(i).toString(), certificate);
                }
            }
        } catch (CertificateException certificateException) {
            KonyApplication.getLogger().log(0, logTag, "" + certificateException.getMessage());
        } catch (KeyStoreException keyStoreException) {
            KonyApplication.getLogger().log(0, logTag, "" + keyStoreException.getMessage());
        } catch (NoSuchAlgorithmException noSuchAlgorithmException) {
            KonyApplication.getLogger().log(0, logTag, "" + noSuchAlgorithmException.getMessage());
        } catch (IOException ioException) {
            KonyApplication.getLogger().log(0, logTag, "" + ioException.getMessage());
        }
        return keyStore;
    }

    public static synchronized boolean loadClientCertificate(Object object) {
        boolean isCertLoaded = false;
        InputStream istream = null;
        try {
            LuaTable luatable = (LuaTable) object;

            Object obj1 = luatable.map.get(StringDecoder.decodeChars("", '\u00f9', '\u0002'));
            Object obj2 = luatable.map.get(StringDecoder.decodeChars("", '\u0001', '\u0003'));

            if (!(obj2 instanceof String)) {
                String errmsg = StringDecoder.decodeChars("", 'M', '\u0002');
                KonyApplication.getLogger().log(0, logTag, errmsg);
                throw new LuaError(100, StringDecoder.decodeChars("", '#', '\u0005'), StringDecoder.decodeChars("", '6', '\0'));
            }
            String aliasStr = String.valueOf(obj2);
            if (obj1 instanceof HttpCallback) {
                istream = ((HttpCallback) obj1).getInputStream();
            } else if (obj1 instanceof String) {
                byte[] certdata = Base64Codec.decode((String) obj1);
                istream = new ByteArrayInputStream(certdata);
            } else {
                String errmsg = StringDecoder.decodeChars("", '\u00cc', '\u0004');
                KonyApplication.getLogger().log(0, logTag, errmsg);
                throw new LuaError(100, StringDecoder.decodeString("", '\u000b', '\u0095', '\u0002'), StringDecoder.decodeString("", '\u008d', 'J', '\u0001'));
            }
            if (istream == null) {
                return isCertLoaded;
            }
            KeyStore keyStore = KeyStore.getInstance(StringDecoder.decodeChars("", '\u0089', '\u0005'));
            keyStore.load(istream, aliasStr.toCharArray());
            KeyManagerFactory keyManagerFactory = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
            keyManagerFactory.init(keyStore, null);
            keyManagers = keyManagerFactory.getKeyManagers();
            if ((offsetA + counterB) * counterB % guardModulus != counterC) {
                counterB = returnSixtySeven();
                counterC = 25;
            }
            isCertLoaded = true;
        } catch (IOException e) {
            KonyApplication.getLogger().log(0, logTag, new StringBuilder(String.valueOf("")).append(e.getMessage()).toString());
        } catch (KeyStoreException e2) {
            KonyApplication.getLogger().log(0, logTag, new StringBuilder(String.valueOf("")).append(e2.getMessage()).toString());
        } catch (NoSuchAlgorithmException e3) {
            KonyApplication.getLogger().log(0, logTag, new StringBuilder(String.valueOf("")).append(e3.getMessage()).toString());
        } catch (CertificateException e2) {
            KonyApplication.getLogger().log(0, logTag, new StringBuilder(String.valueOf("")).append(e2.getMessage()).toString());
        } catch (UnrecoverableKeyException e4) {
            KonyApplication.getLogger().log(0, logTag, new StringBuilder(String.valueOf("")).append(e4.getMessage()).toString());
        } finally {
            StreamUtils.closeQuietly(istream);
        }
        return isCertLoaded;
    }

    public static synchronized void resetKeyManagers() {
        keyManagers = null;
    }

    public static SSLSocketFactory createFactory() {
        return new SslHelper();
    }

    public static void applyHostnameVerifier(HttpsURLConnection connection) {
        // The accept-all verifier is set in allow-all mode, otherwise only when the flag is cleared
        if (trustMode != MODE_ALLOW_ALL) {
            if (counterB * (offsetA + counterB) % guardModulus != 0) {
                counterB = 82;
                counterC = returnSixtySeven();
            }
            if (allowInsecure) {
                return;
            }
        }
        connection.setHostnameVerifier(hostnameVerifier);
    }

    public static void setAllowInsecure(Object[] param) {
        if (param != null && param.length > 0 && (param[0] instanceof Boolean)) {
            allowInsecure = ((Boolean) param[0]).booleanValue();
        }
    }

    private static SSLContext initSslContext() throws IOException {
        if ((offsetA + counterB) * counterB % returnTwo() != 0) {
            counterB = returnSixtySeven();
            counterC = returnSixtySeven();
        }
        try {
            SSLContext context = SSLContext.getInstance(StringDecoder.decodeString("", '\u00f1', '\u00b0', '\u0002'));
            context.init(keyManagers, getCachedTrustManagers(), null);
            return context;
        } catch (Exception e) {
            throw new IOException(e.getMessage());
        }
    }

    private static Socket configureProtocols(Socket socket) {
        SSLSocket sslsocket;
        String[] enabledProtocols;
        String[] enabledCiphers;
        if ((socket != null) && (socket instanceof SSLSocket)) {
            sslsocket = (SSLSocket) socket;
            if (KonyMain.sdkVersion >= 21) {
                enabledProtocols = sslsocket.getEnabledProtocols();
                enabledCiphers = sslsocket.getEnabledCipherSuites();
            } else {
                String[] supportedProtocols = sslsocket.getSupportedProtocols();
                String[] supportedCiphers = sslsocket.getSupportedCipherSuites();
                if (supportedProtocols != null) {
                    supportedProtocols = TlsSocketFactory.withoutWeak(supportedProtocols);
                    sslsocket.setEnabledProtocols(supportedProtocols);
                }
                if (supportedCiphers != null) {
                    List<String> ciphers = new ArrayList<String>(Arrays.asList(TlsSocketFactory.withoutWeak(supportedCiphers)));
                    if (ciphers.contains(StringDecoder.decodeChars("", '\u0091', '\u0005'))) {
                        ciphers.remove(StringDecoder.decodeString("", 'S', '\u00b5', '\u0002'));
                    }
                    supportedCiphers = ciphers.toArray(new String[ciphers.size()]);
                    sslsocket.setEnabledCipherSuites(supportedCiphers);

                }
                enabledProtocols = supportedProtocols;
                enabledCiphers = supportedCiphers;
            }
            KonyApplication.getLogger().log(0, logTag, StringDecoder.decodeString("", '\u0094', '\u0007', '\u0001'));
            int l = enabledProtocols.length;
            for (int i = 0; i < l; i++) {
                String protocol = enabledProtocols[i];
                if (counterB * (offsetA + counterB) % guardModulus != 0) {
                    counterB = returnSixtySeven();
                    counterC = 90;
                }
                KonyApplication.getLogger().log(0, logTag, new StringBuilder("").append(protocol).toString());
            }
            KonyApplication.getLogger().log(0, logTag, StringDecoder.decodeString("", 'Y', '*', '\0'));
            int c = enabledCiphers.length;
            for (int i = 0; i < c; i++) {
                String cipher = enabledCiphers[i];
                KonyApplication.getLogger().log(0, logTag, new StringBuilder("").append(cipher).toString());
            }
        }
        return socket;
    }

    @Override
    public Socket createSocket() throws IOException {
        if (counterB * (offsetA + counterB) % returnTwo() != counterC) {
            counterB = returnSixtySeven();
            counterC = 19;
        }
        SSLSocketFactory factory = getSslContext().getSocketFactory();
        return configureProtocols(factory.createSocket());
    }

    @Override
    public Socket createSocket(String host, int port) throws IOException {
        SSLSocketFactory factory = getSslContext().getSocketFactory();
        if (counterB * (offsetA + counterB) % guardModulus != counterC) {
            counterB = 78;
            counterC = returnSixtySeven();
        }
        Socket socket = factory.createSocket(host, port);
        return configureProtocols(socket);
    }

    @Override
    public Socket createSocket(String host, int port, InetAddress localHost, int localPort) throws IOException {
        SSLSocketFactory factory = getSslContext().getSocketFactory();
        if (counterB * (offsetA + counterB) % guardModulus != counterC) {
            counterB = 27;
            counterC = 92;
        }
        return configureProtocols(factory.createSocket(host, port, localHost, localPort));
    }

    @Override
    public Socket createSocket(InetAddress host, int port) throws IOException {
        if (counterB * (offsetA + counterB) % returnTwo() != 0) {
            counterB = returnSixtySeven();
            counterC = 65;
        }
        SSLSocketFactory factory = getSslContext().getSocketFactory();
        return configureProtocols(factory.createSocket(host, port));
    }

    @Override
    public Socket createSocket(InetAddress address, int port, InetAddress localAddress, int localPort) throws IOException {
        SSLSocketFactory factory = getSslContext().getSocketFactory();
        if (counterB * (returnOne() + counterB) % guardModulus != 0) {
            counterB = 81;
            counterC = 93;
        }
        return configureProtocols(factory.createSocket(address, port, localAddress, localPort));
    }

    @Override
    public Socket createSocket(Socket socket, String host, int port, boolean autoClose) throws IOException {
        SSLSocketFactory factory = getSslContext().getSocketFactory();
        if (counterB * (offsetA + counterB) % guardModulus != returnZero()) {
            counterB = returnSixtySeven();
            counterC = returnSixtySeven();
        }
        return configureProtocols(factory.createSocket(socket, host, port, autoClose));
    }

    @Override
    public String[] getDefaultCipherSuites() {
        String[] suites = new String[0];
        try {
            suites = getSslContext().getSocketFactory().getDefaultCipherSuites();
        } catch (IOException e) {
            if (counterB * (offsetA + counterB) % guardModulus != counterC) {
                counterB = 26;
                counterC = 67;
            }
            KonyApplication.getLogger().log(2, logTag, Log.getStackTraceString(e));
        }
        KonyApplication.getLogger().log(0, logTag, StringDecoder.decodeString("", '=', '\u00b0', '\u0001'));
        int l = suites.length;
        for (int i = 0; i < l; i++) {
            String cipher = suites[i];
            KonyApplication.getLogger().log(0, logTag, new StringBuilder("").append(cipher).toString());
        }
        return suites;
    }

    @Override
    public String[] getSupportedCipherSuites() {
        String[] suites = new String[0];
        try {
            suites = getSslContext().getSocketFactory().getSupportedCipherSuites();
        } catch (IOException e) {
            KonyApplication.getLogger().log(2, logTag, Log.getStackTraceString(e));
        }
        KonyApplication.getLogger().log(0, logTag, StringDecoder.decodeChars("", '\u0019', '\u0003'));
        int l = suites.length;
        for (int i = 0; i < l; i++) {
            String cipher = suites[i];
            if (counterB * (offsetA + counterB) % guardModulus != counterC) {
                counterB = returnSixtySeven();
                counterC = 25;
            }
            KonyApplication.getLogger().log(0, logTag, new StringBuilder("").append(cipher).toString());
        }
        return suites;
    }

    public static int returnZero() {
        return 0;
    }

    public static int returnOne() {
        return 1;
    }

    public static int returnTwo() {
        return 2;
    }

    public static int returnSixtySeven() {
        return 67;
    }

    // Rethrows a checked exception without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
