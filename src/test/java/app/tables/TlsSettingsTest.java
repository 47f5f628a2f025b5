/*
 * Tests TLS behaviour end to end. It makes certificates with the JDK keytool, serves them from a
 * local HttpsServer, and requests through HttpRequest2 with TlsSocketFactory registered for https.
 * A custom Provider supplies a forwarding SSLContext and TrustManagerFactory for the algorithm
 * names the code requests. The hostname test steps from no provider, to an unknown certificate, to
 * a trusted certificate for the wrong host, and finally to 204 once the option turns hostname
 * checking off. Other tests build the trust managers reflectively, or force an old SDK level and
 * inspect the enabled protocols. restore() undoes the provider, the trust-store properties and the
 * option after every test.
 */
package app.tables;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.net.InetSocketAddress;
import java.security.KeyManagementException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.Provider;
import java.security.SecureRandom;
import java.security.Security;
import java.security.cert.CertificateException;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;
import java.lang.reflect.Constructor;
import java.lang.reflect.Method;
import java.net.Socket;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.net.ssl.KeyManager;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLContextSpi;
import javax.net.ssl.SSLEngine;
import javax.net.ssl.SSLServerSocketFactory;
import javax.net.ssl.SSLSessionContext;
import javax.net.ssl.SSLSocket;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.TrustManagerFactorySpi;
import javax.net.ssl.X509TrustManager;
import javax.net.ssl.ManagerFactoryParameters;

import com.solvavo.android.KonyMain;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import org.apache.http.conn.scheme.Scheme;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.ConscryptMode;

/**
 * TLS settings on an https connection to a local server with a certificate made here. The protocol,
 * settings-file and hook names are hidden (""): the protocol is served here under that name; the
 * settings files and pins can't be named, so pinning stays off and the trust mode stays the platform's.
 */
@RunWith(RobolectricTestRunner.class)
@ConscryptMode(ConscryptMode.Mode.OFF)
public class TlsSettingsTest {

    /** An SSLContext registered under the name the code asks for, handing on to the JDK's TLS. */
    public static class HiddenNameTls extends SSLContextSpi {
        /**
         * Every engine method forwards to this JDK TLS context, so behaviour is the JDK's default
         * TLS.
         */
        private final SSLContext tls;

        /**
         * A public no-argument constructor is required because the JCA instantiates the class from
         * the name given in its Service entry.
         */
        public HiddenNameTls() throws Exception {
            tls = SSLContext.getInstance("TLS");
        }

        /**
         * The delegate must be initialised before the factory methods below are used, because an
         * uninitialised SSLContext throws from them.
         */
        protected void engineInit(KeyManager[] km, TrustManager[] tm, SecureRandom sr) throws KeyManagementException {
            tls.init(km, tm, sr);
        }

        protected SSLSocketFactory engineGetSocketFactory() { return tls.getSocketFactory(); }
        protected SSLServerSocketFactory engineGetServerSocketFactory() { return tls.getServerSocketFactory(); }
        protected SSLEngine engineCreateSSLEngine() { return tls.createSSLEngine(); }
        protected SSLEngine engineCreateSSLEngine(String host, int port) { return tls.createSSLEngine(host, port); }
        protected SSLSessionContext engineGetServerSessionContext() { return tls.getServerSessionContext(); }
        protected SSLSessionContext engineGetClientSessionContext() { return tls.getClientSessionContext(); }
    }

    /** The platform's PKIX trust, registered under the name the code asks for. */
    public static class HiddenNamePkix extends TrustManagerFactorySpi {
        private final TrustManagerFactory pkix;

        public HiddenNamePkix() throws Exception {
            pkix = TrustManagerFactory.getInstance("PKIX");
        }

        /**
         * A null KeyStore makes PKIX load the default trust store. That store honours the
         * javax.net.ssl.trustStore properties set later in the hostname test.
         */
        protected void engineInit(KeyStore ks) throws KeyStoreException { pkix.init(ks); }
        protected void engineInit(ManagerFactoryParameters spec) {}
        protected TrustManager[] engineGetTrustManagers() { return pkix.getTrustManagers(); }
    }

    /**
     * An anonymous subclass with an instance initialiser is used because putService is protected
     * in Provider.
     */
    private final Provider provider = new Provider("HiddenNameTls", "1", "") {{
        putService(new Service(this, "SSLContext", "", HiddenNameTls.class.getName(), null, null));
        putService(new Service(this, "TrustManagerFactory", "", HiddenNamePkix.class.getName(), null, null));
    }};

    /**
     * Runs the JDK's keytool with PKCS12, the shared password and RSA prepended to the given
     * arguments. The working directory is dir, so relative file names land there. stderr is merged
     * into the output so it can be read in one stream.
     */
    private static void keytool(File dir, String... args) throws Exception {
        List<String> command = new ArrayList<>(Arrays.asList(System.getProperty("java.home") + "/bin/keytool",
                "-storetype", "PKCS12", "-storepass", "secret", "-keyalg", "RSA"));
        command.addAll(Arrays.asList(args));
        Process process = new ProcessBuilder(command).directory(dir).redirectErrorStream(true).start();
        String output = new String(process.getInputStream().readAllBytes());
        // The collected output is the assertion message, so a keytool failure shows what keytool
        // printed.
        assertEquals(output, 0, process.waitFor());
    }

    @After
    public void restore() {
        // Removed by name, matching the name the provider was built with.
        Security.removeProvider(provider.getName());
        System.clearProperty("javax.net.ssl.trustStore");
        System.clearProperty("javax.net.ssl.trustStorePassword");
        // Sets the option back to TRUE, so a FALSE set by a test does not carry into the tests
        // that follow.
        TlsSocketFactory.setOptions(new Object[]{Boolean.TRUE});
        ModernHandle.reset();
    }

    /**
     * Makes one request and returns its status code as a Double. In the checks below, 0.0 is what
     * a request that got no response returns.
     */
    private static double status(String url) {
        HttpRequest2 request = new HttpRequest2(new Object[0], 0L);
        // the code registers its schemes under hidden names ("" here): https is registered by its name
        request.httpClient.getConnectionManager().getSchemeRegistry()
                .register(new Scheme("https", TlsSocketFactory.getSocketFactory(), 443));
        request.open("", url, false, null, null);
        request.startRequest(null);
        return (Double) request.getStatusCode();
    }

    @Test
    public void httpsTrustAndHostnameSettings() throws Exception {
        // The temp file is created only to reserve a unique name, then deleted and recreated as a
        // directory.
        File dir = File.createTempFile("tls", "");
        dir.delete();
        dir.mkdirs();
        File keys = new File(dir, "server.p12");
        Process keytool = new ProcessBuilder(System.getProperty("java.home") + "/bin/keytool", "-genkeypair",
                "-keyalg", "RSA", "-alias", "server", "-dname", "CN=other.invalid", "-ext", "SAN=dns:other.invalid",
                "-validity", "2", "-storetype", "PKCS12", "-keystore", keys.getPath(), "-storepass", "secret")
                .redirectErrorStream(true).start();
        keytool.getInputStream().readAllBytes();
        assertEquals(0, keytool.waitFor());
        KeyStore keyStore = KeyStore.getInstance("PKCS12");
        try (FileInputStream in = new FileInputStream(keys)) {
            keyStore.load(in, "secret".toCharArray());
        }
        KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        kmf.init(keyStore, "secret".toCharArray());
        SSLContext serverContext = SSLContext.getInstance("TLS");
        serverContext.init(kmf.getKeyManagers(), null, null);
        // Port 0 lets the OS pick a free port, which is read back to build the URL.
        HttpsServer server = HttpsServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.setHttpsConfigurator(new HttpsConfigurator(serverContext));
        // A thread pool lets the server answer while the test thread is blocked in the request.
        server.setExecutor(java.util.concurrent.Executors.newCachedThreadPool());
        server.createContext("/r", exchange -> {
            // A length of -1 sends 204 with no body.
            exchange.sendResponseHeaders(204, -1);
            exchange.close();
        });
        server.start();
        String url = "https://127.0.0.1:" + server.getAddress().getPort() + "/r";
        try {
            // the protocol name is hidden: without a context under "" no TLS connection is made
            assertEquals(0.0, status(url), 0);
            // Position 1 puts the provider ahead of all others, so lookups by the requested names
            // reach the forwarding classes.
            Security.insertProviderAt(provider, 1);
            // default trust mode: the platform's trust, which doesn't know the certificate
            assertEquals(0.0, status(url), 0);

            // load(null, null) creates an empty store. It then receives only the server's own
            // certificate, so that certificate becomes the only trusted one.
            KeyStore trusted = KeyStore.getInstance("PKCS12");
            trusted.load(null, null);
            trusted.setCertificateEntry("server", keyStore.getCertificate("server"));
            File trustFile = new File(dir, "trust.p12");
            try (FileOutputStream out = new FileOutputStream(trustFile)) {
                trusted.store(out, "secret".toCharArray());
            }
            // These properties point default trust at the new file when the trust manager factory
            // is initialised from the default store.
            System.setProperty("javax.net.ssl.trustStore", trustFile.getPath());
            System.setProperty("javax.net.ssl.trustStorePassword", "secret");
            // trusted now, but the certificate names another host: the hostname check refuses it
            assertEquals(0.0, status(url), 0);
            TlsSocketFactory.setOptions(new Object[]{Boolean.FALSE});
            // The option is FALSE now, and the same request succeeds with the server's 204.
            assertEquals(204.0, status(url), 0);

            // SslHelper's context and the pin settings stop at hidden hook names: pinning stays off
            assertThrows(IOException.class, () -> SslHelper.createFactory().createSocket("127.0.0.1", 1));
            assertThrows(NoSuchMethodException.class, CertificatePinner::loadConfig);
            assertFalse(CertificatePinner.isPinningEnabled());
        } finally {
            // This runs in finally with no delay, so the port is freed even when an assertion
            // fails.
            server.stop(0);
        }
    }

    /**
     * The bundled-certificate trust managers (SslHelper's and TlsSocketFactory's) take a chain that the
     * platform refuses when it leads by signatures from the server's certificate to a bundled one, and
     * not when it only carries a copy of a bundled certificate that signed nothing in it.
     */
    @Test
    public void bundledCertificateTrustNeedsSignaturesUpToIt() throws Exception {
        Security.insertProviderAt(provider, 1);
        File dir = File.createTempFile("chain", "");
        dir.delete();
        dir.mkdirs();
        // Two CAs with the same name but separate keys. Certificates signed by other.p12 therefore
        // name the bundled CA as issuer without carrying its signature.
        keytool(dir, "-genkeypair", "-alias", "ca", "-dname", "CN=Bundled CA", "-ext", "bc:c", "-keystore", "ca.p12");
        keytool(dir, "-genkeypair", "-alias", "ca", "-dname", "CN=Bundled CA", "-ext", "bc:c", "-keystore", "other.p12");
        // Only ca.p12's certificate is exported, and it is the one that gets bundled.
        keytool(dir, "-exportcert", "-rfc", "-alias", "ca", "-keystore", "ca.p12", "-file", "ca.cer");
        keytool(dir, "-genkeypair", "-alias", "server", "-dname", "CN=server", "-keystore", "server.p12");
        // One CSR feeds both gencert calls, so the expired and forged certificates hold the same
        // server key.
        keytool(dir, "-certreq", "-alias", "server", "-keystore", "server.p12", "-file", "server.csr");
        // signed by the bundled CA, but expired: the platform refuses it
        keytool(dir, "-gencert", "-rfc", "-alias", "ca", "-keystore", "ca.p12", "-infile", "server.csr",
                "-outfile", "expired.cer", "-startdate", "-3d", "-validity", "1");
        // names the bundled CA as its issuer, but another key signed it
        keytool(dir, "-gencert", "-rfc", "-alias", "ca", "-keystore", "other.p12", "-infile", "server.csr",
                "-outfile", "forged.cer");
        CertificateFactory factory = CertificateFactory.getInstance("X.509");
        // Index 0 is the bundled CA, 1 the expired certificate it signed, and 2 the forged one.
        X509Certificate[] certificates = new X509Certificate[3];
        String[] names = {"ca.cer", "expired.cer", "forged.cer"};
        for (int i = 0; i < 3; i++) {
            try (FileInputStream in = new FileInputStream(new File(dir, names[i]))) {
                certificates[i] = (X509Certificate) factory.generateCertificate(in);
            }
        }
        KeyStore bundled = KeyStore.getInstance(KeyStore.getDefaultType());
        bundled.load(null, null);
        bundled.setCertificateEntry("ca", certificates[0]);
        // The same two checks run against each trust manager class, which is loaded by name and
        // built through its non-public KeyStore constructor.
        for (String name : new String[]{"app.tables.SslHelper$KeyStoreTrustManager", "app.tables.TlsSocketFactory$ChainTrustManager"}) {
            Constructor<?> constructor = Class.forName(name).getDeclaredConstructor(KeyStore.class);
            constructor.setAccessible(true);
            X509TrustManager manager = (X509TrustManager) constructor.newInstance(bundled);
            // The expired chain must pass without an exception, because signatures lead from it up
            // to the bundled CA.
            manager.checkServerTrusted(new X509Certificate[]{certificates[1], certificates[0]}, "RSA");
            // The forged chain must throw. The class name is the assertion message, so a failure
            // shows which manager accepted it.
            assertThrows(name, CertificateException.class,
                    () -> manager.checkServerTrusted(new X509Certificate[]{certificates[2], certificates[0]}, "RSA"));
        }
    }

    /** Below API 21 the supported protocols are turned on, less the obsolete ones. */
    @Test
    public void oldPlatformsTurnOnNoObsoleteProtocol() throws Exception {
        // sdkVersion is a static field, so it is saved here and restored in finally to keep other
        // tests on the real value.
        int sdkVersion = KonyMain.sdkVersion;
        KonyMain.sdkVersion = 19;
        try {
            for (Class<?> type : new Class<?>[]{SslHelper.class, TlsSocketFactory.class}) {
                // A fresh unconnected socket from the JDK's default context is made for each
                // class, so one class's settings cannot affect the other's check.
                SSLSocket socket = (SSLSocket) SSLContext.getDefault().getSocketFactory().createSocket();
                // The two classes name the method differently. It is static, so it is invoked with
                // a null receiver.
                Method configure = type.getDeclaredMethod(type == SslHelper.class ? "configureProtocols" : "enableProtocols", Socket.class);
                configure.setAccessible(true);
                configure.invoke(null, socket);
                List<String> enabled = Arrays.asList(socket.getEnabledProtocols());
                // TLSv1.2 must be enabled and SSLv3 must not be. The enabled list is the failure
                // message.
                assertTrue(enabled.toString(), enabled.contains("TLSv1.2") && !enabled.contains("SSLv3"));
            }
        } finally {
            KonyMain.sdkVersion = sdkVersion;
        }
    }
}
