package app.tables;

import app.events.RequestEvents;
import com.solvavo.android.KonyMain;
import com.solvavo.js.api.KonyJSONString;
import com.solvavo.js.api.KonyJSObject;
import com.solvavo.vm.Function;
import java.net.URL;
import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;
import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.methods.HttpRequestBase;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.impl.conn.tsccm.ThreadSafeClientConnManager;
import org.apache.http.params.HttpParams;
import android.util.Log;
import com.solvavo.android.KonyApplication;
import com.solvavo.vm.LuaError;
import com.solvavo.vm.LuaNil;
import com.solvavo.vm.LuaTable;
import com.solvavo.vmintf.KonyJSVM;
import org.apache.http.Header;
import org.apache.http.conn.params.ConnPerRouteBean;
import org.apache.http.conn.scheme.PlainSocketFactory;
import org.apache.http.conn.scheme.Scheme;
import org.apache.http.conn.scheme.SchemeRegistry;
import java.io.InputStream;
import java.net.MalformedURLException;
import java.util.Iterator;
import org.json.JSONObject;
import android.os.Bundle;
import android.os.Message;
import com.solvavo.vmintf.KonyJavaScriptVM;
import java.net.URI;
import java.net.URISyntaxException;
import java.util.Enumeration;
import java.util.concurrent.TimeUnit;
import org.apache.http.HttpHost;
import org.apache.http.HttpVersion;
import org.apache.http.auth.AuthScope;
import org.apache.http.auth.UsernamePasswordCredentials;
import org.apache.http.client.CredentialsProvider;
import org.apache.http.client.methods.HttpDelete;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpHead;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.client.methods.HttpPut;
import org.apache.http.client.params.HttpClientParams;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpProtocolParams;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.UnknownHostException;
import org.apache.http.HttpEntity;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.conn.ConnectTimeoutException;
import org.apache.http.conn.HttpHostConnectException;
import org.apache.http.entity.StringEntity;

public class HttpRequest2 extends ModernHandle implements RequestEvents.ProgressListener, Abortable, Runnable {

    private static final int STATE_READY = 1;

    private static final int STATE_DONE = 3;

    private static final int STATE_IDLE = 0;

    private static final int STATE_ERROR = 4;

    private static final int STATE_BUSY = 2;

    public static String token01;
    public static String token02;
    public static String token03;
    public static String token04;
    public static String token05;
    public static String token06;
    public static String token07;
    public static String token08;
    public static String token09;
    public static String token10;
    public static String token11;
    public static String token12;
    public static String token13;
    public static String token14;
    public static String token15;
    public static String token16;
    public static String token17;
    public static String token18;
    private static String token19;
    public static String token20;
    public static String token21;
    public static String token22;
    public static String token23;
    public static String token24;
    private static String token25;
    private static String token26;
    private static String token27;
    private static String token28;
    private static String token29;
    public static String token30;
    public static String token31;
    public static String token32;
    public static String token33;
    public static String token34;
    public static String token35;
    public static String token36;
    public static String token37;
    public static String token38;
    public static String token40;
    public static String token41;
    public static String token42;
    public static String token39;

    private static String userAgent;
    private static boolean ownsConnectionManager;
    private static HttpParams httpParams;

    private String requestUrl;
    private String method;
    private boolean closed;
    private URL url;
    private CachedStream responseCallback;
    private boolean busy;
    private String body;
    private String urlString;
    private String errorMessage;
    private int lastStatusCode;
    private Hashtable<String, String> headers = new Hashtable<String, String>();
    public List<NameValuePair> formParams = new ArrayList<NameValuePair>();
    private Dispatcher connectionInfo;
    private int stateFlag;
    private boolean aborted;
    private Integer connectTimeout;
    private Integer maxPerRoute;
    private boolean secure;
    private long startTime;
    public JsEventTarget callbackRegistry;
    private long deadline;
    protected DefaultHttpClient httpClient;

    static {
        try {
            token29 = "";
            token31 = "";
            token25 = "";
            token33 = "";
            token27 = "";
            token12 = "";
            token20 = "";
            token04 = "";
            token24 = "";
            token08 = "";
            token16 = "";
            token10 = "";
            token18 = "";
            token02 = "";
            token22 = "";
            token06 = "";
            token14 = "";
            token28 = "";
            token30 = "";
            token32 = "";
            token26 = "";
            token11 = "";
            token19 = "";
            token03 = "";
            token23 = "";
            token07 = "";
            token15 = "";
            token09 = "";
            token17 = "";
            token01 = "";
            token21 = "";
            token05 = "";
            token13 = "";

            // Fill in the shared strings through the decoder
            token01 = DecoderRegistry.decodeChars(token01, '2', (char) 5);
            token02 = DecoderRegistry.decodeString(token02, (char) 160, (char) 146, (char) 3);
            token03 = DecoderRegistry.decodeString(token03, (char) 140, '.', (char) 2);
            token04 = DecoderRegistry.decodeString(token04, ' ', (char) 196, (char) 1);
            token05 = DecoderRegistry.decodeString(token05, '\n', (char) 148, (char) 3);
            token06 = DecoderRegistry.decodeString(token06, (char) 151, 'q', (char) 1);

            token07 = DecoderRegistry.decodeChars(token07, (char) 134, (char) 1);
            token08 = DecoderRegistry.decodeChars(token08, 'b', (char) 1);
            token09 = DecoderRegistry.decodeString(token09, 'S', (char) 189, (char) 2);
            token10 = DecoderRegistry.decodeChars(token10, ' ', (char) 3);
            token11 = DecoderRegistry.decodeString(token11, (char) 148, (char) 211, (char) 0);
            token12 = DecoderRegistry.decodeString(token12, (char) 187, '*', (char) 3);
            token13 = DecoderRegistry.decodeString(token13, (char) 167, 'W', (char) 2);
            token14 = DecoderRegistry.decodeString(token14, (char) 224, (char) 139, (char) 0);

            token15 = DecoderRegistry.decodeString(token15, '&', 'V', (char) 1);
            token16 = DecoderRegistry.decodeChars(token16, '<', (char) 5);
            token17 = DecoderRegistry.decodeChars(token17, 'p', (char) 2);
            token18 = DecoderRegistry.decodeString(token18, 'J', (char) 116, (char) 2);
            token19 = DecoderRegistry.decodeChars(token19, (char) 130, (char) 0);

            token20 = DecoderRegistry.decodeChars(token20, '1', (char) 1);
            token21 = DecoderRegistry.decodeChars(token21, (char) 146, (char) 3);
            token22 = DecoderRegistry.decodeChars(token22, (char) 155, (char) 2);
            token23 = DecoderRegistry.decodeString(token23, (char) 232, (char) 128, (char) 2);
            token24 = DecoderRegistry.decodeChars(token24, (char) 234, (char) 1);
            token25 = DecoderRegistry.decodeString(token25, '0', (char) 17, (char) 2);
            token26 = DecoderRegistry.decodeChars(token26, '&', (char) 3);
            token27 = DecoderRegistry.decodeChars(token27, '-', (char) 4);
            token28 = DecoderRegistry.decodeString(token28, (char) 197, (char) 239, (char) 2);
            token29 = DecoderRegistry.decodeString(token29, (char) 188, '0', (char) 2);
            token30 = DecoderRegistry.decodeChars(token30, '\f', (char) 2);
            token31 = DecoderRegistry.decodeString(token31, 'R', (char) 176, (char) 3);
            token32 = DecoderRegistry.decodeChars(token32, 'r', (char) 0);
            token33 = DecoderRegistry.decodeChars(token33, '5', (char) 5);
            token34 = DecoderRegistry.decodeChars("", '#', (char) 0);
            token35 = DecoderRegistry.decodeChars("", (char) 216, (char) 3);
            token36 = DecoderRegistry.decodeChars("", '{', (char) 2);
            token37 = DecoderRegistry.decodeChars("", 'o', (char) 4);
            token38 = DecoderRegistry.decodeChars("", ')', (char) 1);
            token40 = DecoderRegistry.decodeChars("", (char) 202, (char) 3);

            token41 = DecoderRegistry.decodeString("", (char) 132, (char) 218, (char) 2);

            token42 = DecoderRegistry.decodeString("", (char) 160, 'I', (char) 1);

            int i = (getRetryLimit() + getBaseDelay()) * getRetryLimit() % getTwo();
            getDefaultFlag();

            token39 = DecoderRegistry.decodeString("", (char) 215, (char) 185, (char) 2);

            if (KonyMain.b0425042504250425Х0425ХХ()) {
                token34 = DecoderRegistry.decodeChars("", (char) 156, (char) 3);
                token35 = DecoderRegistry.decodeChars("", 'O', (char) 4);
                token36 = DecoderRegistry.decodeString("", (char) 180, 'W', (char) 3);
                token37 = DecoderRegistry.decodeString("", (char) 172, '.', (char) 1);
                token38 = DecoderRegistry.decodeChars("", '3', (char) 4);
                token40 = DecoderRegistry.decodeChars("", 'p', (char) 0);
                token41 = DecoderRegistry.decodeString("", (char) 164, (char) 149, (char) 1);
            }

            userAgent = DecoderRegistry.decodeChars("", (char) 204, (char) 1);
            connManager = null;
            ownsConnectionManager = true;
            httpParams = null;
            StringBuilder localStringBuilder = new StringBuilder();
            String str1 = DecoderRegistry.decodeChars("", '\n', (char) 4);
            userAgent = localStringBuilder.append(str1)
                    .append(new DeviceLibrary().getDeviceModel()[0].toString()).toString();
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    private boolean sent = false;
    private long contentLength = 0L;
    public static String callbackName;
    public Dispatcher dispatcher = null;


    public HttpRequest2(Object[] params, long requestId) {
        dispatcher = KonyMain.getCurrentDispatcher();
        context = dispatcher;
        b042C042CЬ042C042C042C042CЬ = KonyJSVM.createPersistent(requestId);
        KonyMain kmain = KonyMain.getActContext();
        if (kmain != null) {
            kmain.addPendingRequest(this);
        }

        if (params.length > 0) {
            Object objVal;
            if (params[0] instanceof LuaTable) {
                LuaTable options = (LuaTable) params[0];
                Object connectTimeoutTable = options.getTable(DecoderRegistry.decodeChars("", '\u0096', '\u0002'));

                objVal = StreamUtils.getValueAt(connectTimeoutTable, 1);
                connectTimeout = (objVal == null) ? null : ((Double) objVal).intValue() ;

                Object maxPerRouteTable = options.getTable(DecoderRegistry.decodeString("", 'e', '{', '\u0003'));
                objVal = StreamUtils.getValueAt(maxPerRouteTable, 1);
                socketTimeout =  (objVal == null) ? null : ((Double) objVal).intValue() ;

            }

        }

        SchemeRegistry schemeRegistry = new SchemeRegistry();
        schemeRegistry.register(new Scheme(DecoderRegistry.decodeChars("", '0', '\u0003'), PlainSocketFactory.getSocketFactory(), 80));
        schemeRegistry
        .register(new Scheme(DecoderRegistry.decodeChars("", '\u0092', '\u0002'), TlsSocketFactory.getSocketFactory(), 443));

        httpClient = createHttpClient(schemeRegistry);
        state = 0;

        dispatchCallback();
        fireEvent(DecoderRegistry.decodeChars("", 'T', '\0'));

    }

    public static int predicateModulus() {
        return 2;
    }

    /**
     * Runs the registered callback function, on the dispatcher's thread when called from another thread.
     */
    private void dispatchCallback() {
        final Object callback = getTable(callbackName);
        if (callback == LuaNil.nil) {
            return;
        }
        if (Thread.currentThread() != dispatcher.getThread()) {
            ThreadTask task = new ThreadTask(new Runnable() {
                @Override
                public void run() {
                    try {
                        ((Function) callback).execute(new Object[]{HttpRequest2.this});
                    } catch (Exception e) {
                        KonyApplication.getLogger().log(2,
                                DecoderRegistry.decodeChars("", 'M', '\u0002'), Log.getStackTraceString(e));
                    }
                }
            });
            int i = (predicateBase() + predicateOffset()) * predicateBase() % predicateModulus();
            predicateStep();
            dispatcher.post(task);
            task.start();
            return;
        }
        try {
            ((Function) callback).execute(new Object[]{this});
        } catch (Exception e) {
            KonyApplication.getLogger().log(2,
                    DecoderRegistry.decodeChars("", 'a', '\0'), Log.getStackTraceString(e));
        }
    }

    public static void initialize(HttpRequest2 request) {
        int i = (predicateBase() + predicateOffset()) * predicateBase() % predicateModulus();
        predicateStep();
        request.disposeScriptTable();
        outer:
        while (true) {
            switch (1) {
                case 0:
                    continue;
                case 1:
                    break;
                default:
                    while (true) {
                        switch ((4 + 1) * 4 % 2) {
                            case 0:
                                return;
                            case 1:
                                continue outer;
                            default:
                                continue;
                        }
                    }
            }
            return;
        }
    }

    public static String classifyContentType(HttpResponse response) {

        if (response != null && response.getEntity() != null) {

            Header contentType = response.getEntity().getContentType();

            if (contentType == null) {
                return DecoderRegistry.decodeChars("", '\u001f', '\u0001');
            }

            String contentTypeValue = contentType.getValue();
            if (contentTypeValue == null) {
                return DecoderRegistry.decodeChars("", '\u00e6', '\u0005');
            }

            if ((contentTypeValue.contains(DecoderRegistry.decodeString("", 'r', '\u00e0', '\u0002'))) || (contentTypeValue.contains(DecoderRegistry.decodeString("", '-', 'c', '\u0001')))) {
                return DecoderRegistry.decodeChars("", '(', '\u0005');
            } else if (contentTypeValue.contains(DecoderRegistry.decodeChars("", '^', '\u0003'))) {
                return DecoderRegistry.decodeChars("", '\u000b', '\u0001');
            } else if (contentTypeValue.contains(DecoderRegistry.decodeString("", 'x', 'Q', '\u0002')) || contentTypeValue.contains(DecoderRegistry.decodeChars("", '\u00ba', '\u0002'))
                    || contentTypeValue.contains(DecoderRegistry.decodeString("", '\u00d2', '\u00f0', '\u0002')) || contentTypeValue.contains(DecoderRegistry.decodeChars("", '\u0013', '\u0003'))) {
                return DecoderRegistry.decodeString("", 'N', 'x', '\0');
            } else {
                return DecoderRegistry.decodeChars("", '\u00e5', '\u0005');
            }
        } else {
            return "";
        }
    }

    public static long setRequestId(HttpRequest2 request, long handle) {
        int i = (predicateBase() + predicateOffset()) * predicateBase() % predicateModulus();
        predicateStep();
        request.b042C042CЬ042C042C042C042CЬ = handle;
        return handle;
    }

    private DefaultHttpClient createHttpClient(SchemeRegistry schemeRegistry) {
        if (httpParams == null) {
            httpParams = createHttpParams();
        }
        if ((ownsConnectionManager == true) && (connManager == null)) {
            int totalConnections = AppConfig2.getConnectionLimit();
            int maxPerRoute = AppConfig2.getConnectionsPerRoute();
            httpParams.setParameter(DecoderRegistry.decodeString("", '{', '\u0092', '\u0002'), totalConnections);
            httpParams.setParameter(DecoderRegistry.decodeString("", '\u009a', '\u00fc', '\u0002'), new ConnPerRouteBean(maxPerRoute));
            connManager = new ThreadSafeClientConnManager(httpParams, schemeRegistry);

        }

        if (connManager != null) {
            return new DefaultHttpClient(connManager, httpParams);
        } else {
            DefaultHttpClient client = new DefaultHttpClient(new ThreadSafeClientConnManager(httpParams, schemeRegistry), httpParams);
            int base = predicateBase();
            int i = base * (predicateOffset() + base) % predicateModulus();
            return client;
        }
    }
    private static ThreadSafeClientConnManager connectionManager;
    private Object requestBody;
    public Dispatcher context;

    private void handleResponse() {

        if (null == response) {
            return;
        }

        this.lastStatusCode = this.response.getStatusLine().getStatusCode();

        if (LifecycleListener.hasListeners()) {
            try {
                this.startTime = System.currentTimeMillis() - this.startTime;

                JSONObject o = new JSONObject();
                o.put(DecoderRegistry.decodeChars("", 'd', '\u0005'), this.lastStatusCode);
                o.put(DecoderRegistry.decodeChars("", 'p', '\u0005'), this.startTime);

                LifecycleListener.fireJsonEvent(this.urlString, null, o);
            } catch (Exception e) {
                KonyApplication.getLogger().log(2, DecoderRegistry.decodeChars("", '\u00d6', '\u0002'), Log.getStackTraceString(e));
            }
        }

        if (this.lastStatusCode >= 400 && this.lastStatusCode <= 599)
            fireEvent(DecoderRegistry.decodeChars("", '\u00f9', '\u0005'));

        // a redirect is followed at most 20 times in a row; past that, its response is the answer
        if ((this.lastStatusCode == 301 || this.lastStatusCode == 302 || this.lastStatusCode == 303 || this.lastStatusCode == 307) && this.redirects++ < 20) {

            // Follow the redirect target, resolving a relative location against the current URL
            String _url = (String) this.getHeaders().getTable(DecoderRegistry.decodeChars("", '\u00bf', '\u0003'));

            resolve: {
                try {
                    new URL(_url);
                } catch (MalformedURLException e) {
                    String path = this.url.getPath();
                    if (path.equals("")) {
                        _url = this.urlString + _url;
                        break resolve;
                    }
                    int i = this.urlString.indexOf(path, this.urlString.indexOf("//") + 2);
                    _url = this.urlString.substring(0, i) + _url;
                }
                int seed = opaqueTwo();
                int i = seed * (opaqueOne() + seed) % getTwo();
            }

            this.urlString = _url;

            if (this.lastStatusCode == 303) {
                this.method = DecoderRegistry.decodeChars("", '_', '\u0005');
            }

            this.releaseConnection();
            this.bindTarget(this.requestBody);

            return;
        }

        if (this.active) {
            this.state = 2;
            this.fireEvent(DecoderRegistry.decodeString("", 'y', '\u0007', '\0'));
            this.dispatchCallback();
        }

        this.contentEncoding = classifyContentType(this.response);
        int responseCode = this.response.getStatusLine().getStatusCode();

        if (this.contentEncoding == DecoderRegistry.decodeString("", ':', '#', '\u0001')) {
            if (this.callbackHandler != null && this.callbackHandler.isResponseVerificationEnabled() && (responseCode == 304 || responseCode < 300 || responseCode > 309)) {
                KonyApplication.getLogger().log(0, DecoderRegistry.decodeChars("", '\u00c0', '\u0004'), DecoderRegistry.decodeChars("", '\u00cc', '\u0005'));
                String s = this.getHeader(callbackHandler.getHeaderName());
                this.callbackHandler.verifyHeaderOnly(s);
            }
            if (this.active) {
                this.state = 3;

                if (!this.aborted) {
                    if (this.closed == false) {
                        this.fireEvent(DecoderRegistry.decodeString("", '\u00ac', '2', '\u0001'));
                        this.closed = true;
                    }
                    else {
                        this.fireEvent(DecoderRegistry.decodeChars("", 'X', '\u0004'));
                        fireEvent(DecoderRegistry.decodeString("", '&', 'b', '\0'));
                    }
                }

                this.dispatchCallback();

                this.fireEvent(DecoderRegistry.decodeString("", '\u0007', '\u008c', '\0'));
            }
        }
        else {
            InputStream _is = this.getResponseStream();

            if (this.active) {
                this.state = 3;

                if (!this.aborted) {
                    if (this.closed == false) {
                        this.fireEvent(DecoderRegistry.decodeChars("", '\u00b1', '\0'));
                        this.closed = true;
                    }
                    else {
                        this.fireEvent(DecoderRegistry.decodeChars("", '\u008d', '\0'));
                        fireEvent(DecoderRegistry.decodeChars("", '\u001a', '\0'));
                    }
                }

                this.dispatchCallback();
                this.fireEvent(DecoderRegistry.decodeChars("", '\u00d3', '\u0001'));
            }

            byte[] buf = AuthHeaderProvider.readBytes(_is);

            if (this.callbackHandler != null && this.callbackHandler.isResponseVerificationEnabled() && (responseCode == 304 || responseCode < 300 || responseCode > 309)) {
                String s = this.getHeader(callbackHandler.getHeaderName());
                if (buf != null) {
                    KonyApplication.getLogger().log(0, DecoderRegistry.decodeString("", '^', '\u00ff', '\u0001'), DecoderRegistry.decodeChars("", '\u00e3', '\u0004') + buf.length);
                }
                else {
                    KonyApplication.getLogger().log(0, DecoderRegistry.decodeChars("", 'l', '\u0005'), DecoderRegistry.decodeString("", '\u00d9', ')', '\u0002'));
                }
                if (s != null) {
                    KonyApplication.getLogger().log(0, DecoderRegistry.decodeChars("", '\u00c8', '\u0001'), DecoderRegistry.decodeChars("", '\u0087', '\0') + s.length());
                }
                else {
                    KonyApplication.getLogger().log(0, DecoderRegistry.decodeChars("", '.', '\u0002'), DecoderRegistry.decodeChars("", 'a', '\u0005'));
                }
                this.callbackHandler.verifyResponse(s, buf);
            }

            if (buf == null)
                return;

            this.responseText = new String(buf);
        }

        if (!this.inProgress) {
            this.response = null;
            this.responseText = null;

            if (this.bodyStream != null) {
                this.bodyStream.close();
                this.bodyStream = null;
                this.consumed = false;
            }

            return;
        }

        this.state = 4;

        this.fireEvent(DecoderRegistry.decodeString("", '0', '\u0012', '\u0003'));
        fireEvent(DecoderRegistry.decodeString("", 'J', '\u0004', '\u0002'));
        this.dispatchCallback();

        this.fireEvent(DecoderRegistry.decodeChars("", '"', '\u0005'));

        if (this.state == 4 && b042C042CЬ042C042C042C042CЬ != 0L) {
            context.post(new Runnable() {
                public void run() {
                    HttpRequest2.initialize(HttpRequest2.this);
                    KonyJSVM.disposePersistent(HttpRequest2.getContentLength2(HttpRequest2.this));
                    HttpRequest2.setRequestId(HttpRequest2.this, 0L);
                }
            });
            releaseConnection();
        }
    }

    public static int opaqueTwo() {
        return 2;
    }

    private void disposeScriptTable() {
        Object struct = getStoredTable(DecoderRegistry.decodeChars("", '\u001c', '\u0005'));
        if (struct != null) {
            int i = (opaqueTwo() + opaqueOne()) * opaqueTwo() % getTwo();
            getDefaultFlag();
            if (struct != LuaNil.nil) {
                ((JsEventTarget) struct).dispose();
            }
        }
    }

    protected void fireEvent(String eventName) {
        int i = (opaqueTwo() + opaqueOne()) * opaqueTwo() % getTwo();
        getDefaultFlag();
        dispatchEvent(eventName, 0L, 0L);
    }

    public static ThreadSafeClientConnManager getConnectionManager() {
        ThreadSafeClientConnManager manager = connManager;
        int seed = opaqueTwo();
        int i = seed * (opaqueOne() + seed) % getTwo();
        return manager;
    }

    public static long setResponseTimeout(HttpRequest2 httpRequest, long timeout) {
        int i = (opaqueTwo() + opaqueOne()) * opaqueTwo() % getTwo();
        getDefaultFlag();
        httpRequest.b042C042CЬ042C042C042C042CЬ = timeout;
        return timeout;
    }

    public static int opaqueOne() {
        return 1;
    }

    protected void dispatchEvent(String eventName, long dataSize, long totalDataSize) {

        KonyApplication.getLogger().log(0, DecoderRegistry.decodeString("", 'p', '>', '\0'), DecoderRegistry.decodeString("", 'w', '1', '\0') + eventName);

        final ArrayList<Function> scriptListeners = this.getListeners(eventName);
        LuaTable table;
        Iterator<Function> iter;

        if (scriptListeners != null && scriptListeners.size() > 0) {
            table = buildResponseTable(eventName, dataSize, totalDataSize);
            iter = scriptListeners.iterator();
            while (iter.hasNext()) {
                Function listener = iter.next();
                dispatchMessage(listener, table);
            }
        }

        Object eventTarget = getStoredTable(DecoderRegistry.decodeString("", 'P', 'L', '\u0003'));
        if (eventTarget != null && eventTarget != LuaNil.nil) {
            ArrayList<Function> listeners = ((JsEventTarget) eventTarget).getListeners(eventName);
            if (listeners != null && listeners.size() > 0) {
                table = buildResponseTable(eventName, dataSize, totalDataSize);
                int i = (opaqueTwo() + opaqueOne()) * opaqueTwo() % getTwo();
                getDefaultFlag();
                iter = listeners.iterator();
                while (iter.hasNext()) {
                    Function listener = iter.next();
                    dispatchMessage(listener, table);
                }
            }
        }
    }

    public static HttpRequestBase getRequest(HttpRequest2 httpRequest) {
        int seed = opaqueTwo();
        int i = seed * (opaqueOne() + seed) % getTwo();
        return httpRequest.request;
    }
    private void dispatchMessage(final Object msgObj, final LuaTable params) {
        if (msgObj == LuaNil.nil)
            return;
        Message msg = Message.obtain();
        msg.what = 1;
        msg.obj = msgObj;
        Bundle bundle = new Bundle(2);
        bundle.putSerializable(StringDecoder.decodeKeyed("", 'c', '\u008c', '\u0001'), this);
        bundle.putSerializable(StringDecoder.decodeKeyed("", '\u0005', '\n', '\u0001'), params);
        msg.setData(bundle);

        if (Thread.currentThread() != context.getThread()) {
            class VmExecutionTask implements Runnable {
                @Override
                public void run() {
                    try {
                        KonyJavaScriptVM vm = new KonyJavaScriptVM();
                        vm.bххх04450445х0445х(msg);
                    } catch (Exception ex) {
                        Logger logger = KonyApplication.getLogger();
                        logger.log(2, StringDecoder.decode("", '=', '\u0001'), Log.getStackTraceString(ex));
                    }
                }
            }
            ThreadTask task = new ThreadTask(new VmExecutionTask());
            this.context.submit(task);
            task.start();
        } else {
            // already on the dispatcher's thread
            try {
                KonyJavaScriptVM vm = new KonyJavaScriptVM();
                int temp = (opaqueSeed() + opaqueStep()) * opaqueSeed() % opaqueModulus();
                alwaysZero();
                vm.bххх04450445х0445х(msg);
            } catch (Exception ex) {
                Logger logger = KonyApplication.getLogger();
                logger.log(2, StringDecoder.decodeKeyed("", '\u0091', '\u009d', '\u0003'), Log.getStackTraceString(ex));
            }
        }
    }
    private Integer            socketTimeout;
    private boolean              cancelled;
    private int                  redirects;

    public static String requestKey;

    private HttpParams createHttpParams() {
        HttpParams httpParams =  new BasicHttpParams();
        HttpConnectionParams.setSocketBufferSize(httpParams, 8192);
        if(connectTimeout != null) {
            HttpConnectionParams.setConnectionTimeout(httpParams, connectTimeout * 1000);
        }
        if(socketTimeout != null) {
            int timeout = socketTimeout;
            int temp = (opaqueSeed() + opaqueStep()) * opaqueSeed() % opaqueModulus();
            alwaysZero();
            HttpConnectionParams.setSoTimeout(httpParams, timeout * 1000);
        }

        HttpProtocolParams.setVersion(httpParams, HttpVersion.HTTP_1_1);
        HttpProtocolParams.setContentCharset(httpParams, StringDecoder.decode("", '$', '\u0005'));
        HttpProtocolParams.setUseExpectContinue(httpParams, true);
        HttpProtocolParams.setUserAgent(httpParams, userAgent);

        HttpClientParams.setRedirecting(httpParams, false);

        return httpParams;
    }

    private HttpHost prepareRequest(String urlString)  {
        StringBuffer url = new StringBuffer(urlString);

        HttpRequestBase request = null;
        KonyApplication.getLogger().log(0, StringDecoder.decodeKeyed("", '\u0006', '\u00e9', '\u0002'), "" + url.toString());

        URI uri;
        try {
            uri = new URI(url.toString());
        } catch (URISyntaxException e) {
            KonyApplication.getLogger().log(0, StringDecoder.decode("", 'N', '\u0003'), "" + e.getMessage());
            return null;
        }
        if (method.equals(StringDecoder.decodeKeyed("", '\u0010', 'E', '\u0003'))) {
            request = this.request = new HttpDelete(uri);
        } else if (method.equals(StringDecoder.decode("", ';', '\u0005'))) {
            request = this.request = new HttpGet(uri);
        } else if (method.equals(StringDecoder.decodeKeyed("", '\u0099', '\u009b', '\u0002'))) {
            request = this.request = new HttpHead(uri);
        } else if (method.equals(StringDecoder.decode("", '9', '\u0003'))) {
            request = this.request = new HttpPost(uri);
        } else if (method.equals(StringDecoder.decode("", '0', '\u0004'))) {
            request = this.request = new HttpPut(uri);
            int temp = (opaqueSeed() + opaqueStep()) * opaqueSeed() % opaqueModulus();
            alwaysZero();
        } else {
            KonyApplication.getLogger().log(0, StringDecoder.decodeKeyed("", '\u00a0', '\r', '\0'), StringDecoder.decode("", '<', '\0') + method);
            return null;
        }

        callbackHandler = AuthHeaderProvider.getInstance();
        if(callbackHandler != null && !callbackHandler.appliesToHost(uri.getHost())) {
            callbackHandler = null;
        }
        if(callbackHandler != null) {
            Object authFlag = StreamUtils.asBoolean(getStoredTable(requestKey));

            if (authFlag != null && (Boolean) authFlag) {
                callbackHandler = null;
            }
        }   
        if(body != null && errorMessage != null) {
            CredentialsProvider credProvider = httpClient.getCredentialsProvider();
            credProvider.setCredentials(
                new AuthScope(uri.getHost(), AuthScope.ANY_PORT), 
                new UsernamePasswordCredentials(body, errorMessage));            
        }
        
        if (AppConfig2.isEnabled()) {          
            request.setHeader(StringDecoder.decode("", '5', '\u0002'), StringDecoder.decode("", '\u00b9', '\u0001'));
        }

        this.busy = false;

        if(headers.size() > 0) {
            Enumeration<String> it = (headers.keys());
            while(it.hasMoreElements()) {
                String key = (String) it.nextElement();
                KonyApplication.getLogger().log(0, StringDecoder.decodeKeyed("", '\u0005', '\u00df', '\0'), StringDecoder.decodeKeyed("", 'r', '\u00e8', '\u0002') + key + StringDecoder.decode("", 'U', '\u0003') + (String) headers.get(key));
                if (cancelled && key.equalsIgnoreCase(StringDecoder.decode("", '\\', '\u0005'))) {
                    continue;
                }
                request.setHeader(key, (String) headers.get(key));
                if(key.equals(StringDecoder.decode("", 'O', '\u0003'))) {
                    this.busy = true;
                }
            }
        }
        HttpHost targetHost = new HttpHost(uri.getHost(), uri.getPort(), uri.getScheme());
        if(this.busy) {
            HostRegistry.clearForeignCookies(targetHost);
        }
        if(!inProgress) {
            return null;
        }
        if(LifecycleListener.hasListeners()) {
            LifecycleListener.fireEvent(this.urlString, null, null);          
        }

        return targetHost;
    }
    
    private LuaTable buildResponseTable(String statusCodeString, long length, long statusCode) {          
            statusCodeString = statusCodeString.intern();
            
            LuaTable resultTable = new LuaTable();
            resultTable.setTable(StringDecoder.decodeKeyed("", '6', ';', '\0'), statusCodeString);

            if (StringDecoder.decode("", '\u000b', '\u0004') == statusCodeString
                    || StringDecoder.decode("", '\u00bc', '\u0002') == statusCodeString
                    || StringDecoder.decode("", 'O', '\u0001') == statusCodeString ) {
                if (statusCode > 0){
                    resultTable.setTable(StringDecoder.decode("", '\u00f2', '\u0002'), true);
                    resultTable.setTable(StringDecoder.decode("", 'y', '\0'), length);
                    String code = StringDecoder.decode("", ']', '\0');
                    int temp = (opaqueSeed() + opaqueStep()) * opaqueSeed() % opaqueModulus();
                    alwaysZero();
                    
                    resultTable.setTable(code, statusCode);

                } else {
                    resultTable.setTable(StringDecoder.decodeKeyed("", '\u00b3', '\u000f', '\u0001'), false);
                    resultTable.setTable(StringDecoder.decodeKeyed("", 's', '\u00d6', '\0'), 0);
                    resultTable.setTable(StringDecoder.decode("", '(', '\u0004'), 0);
                }
            }  
            return resultTable;
        }
    
    public static long getContentLength2(HttpRequest2 inst) {
        int seed = opaqueSeed();
        int temp = seed * (opaqueStep() + seed) % opaqueModulus();
        return inst.b042C042CЬ042C042C042C042CЬ;
    }
    
    public static long getBodyLength(HttpRequest2 inst) {
        int seed = opaqueSeed();
        int temp = seed * (opaqueStep() + seed) % opaqueModulus();
        return inst.b042C042CЬ042C042C042C042CЬ;
    }

    public static void closeIdleConnections() {
        if (connManager != null) {
            // closing happens on the main handler's thread
            KonyMain.getHandler().post(new Runnable() {
                @Override
                public void run() {
                    ThreadSafeClientConnManager manager = getConnectionManager();
                    manager.closeIdleConnections(0L, TimeUnit.MILLISECONDS);
                }
            });
            int temp = (opaqueSeed() + opaqueStep()) * opaqueSeed() % opaqueModulus();
            alwaysZero();
        }
    }

    public static int alwaysZero() {
        return 0;
    }

    @Override
    public void onEvent(int eventType) {}

	public void bindTarget(Object content) {
		if(urlString == null)
			return;
		try {
			url = new URL(urlString);
		} catch (MalformedURLException me) {
			return;
		}

		startTime = System.currentTimeMillis();
		HttpHost targetHost = prepareRequest(urlString);

		RequestBody requestBody = null;
		try {
			if(targetHost == null)
				return;
			if (method == StringDecoder.decode("", 'y', '\u0004')
					|| method == StringDecoder.decode("", '\u00d7', '\u0001')
					|| method == StringDecoder.decodeExtended("", 'u', '\u0097', '\u0003')) {
				// Requests without a body are signed over the empty body hash
				if (callbackHandler != null) {
					String authorization = callbackHandler.sign(AuthHeaderProvider.emptyBodyDigest());
					request.setHeader(callbackHandler.getHeaderName(),callbackHandler.getHeaderPrefix() + StringDecoder.decode("", 'P', '\u0003') + authorization);
				}
			} else if (method == StringDecoder.decode("", 'p', '\u0003') || method == StringDecoder.decode("", '\u0002', '\u0001')) {
				busy = false;
				if (content != null) {
					HttpEntity reqentity = null;
					if (cancelled) {
						requestBody = new RequestBody();
						if (content instanceof HeaderStore) {
							requestBody.addHeaders((HeaderStore) content);
						} else {
							requestBody.addContent((HttpCallback) content);
						}
						reqentity = requestBody.getEntityStream();
					} else if (content instanceof String) {
						reqentity = new StringEntity((String) content);
					} else if (content instanceof HeaderStore) {
						formParams = ((HeaderStore) content).getPairs();
						if(formParams.size() > 0) {
							reqentity = new UrlEncodedFormEntity(formParams, StringDecoder.decode("", 'w', '\0'));
						}
					}

					if (reqentity != null) {
						ProgressEntityWrapper entity = new ProgressEntityWrapper(reqentity, this);
						if (method == StringDecoder.decodeExtended("", '\u0003', 'R', '\u0001'))
							((HttpPut) request).setEntity(entity);
						else
							((HttpPost) request).setEntity(entity);
					}

					if (callbackHandler != null) {
						if (cancelled) {
							String auth = callbackHandler.getMultipartSignature();
							KonyApplication.getLogger().log(0, StringDecoder.decode("", '\u0095', '\u0003'), StringDecoder.decode("", 'F', '\u0001'));
							request.setHeader(callbackHandler.getHeaderName(),callbackHandler.getHeaderPrefix() + StringDecoder.decode("", '\u00c5', '\u0004') + auth);
						} else {
							HttpEntity enty = null;
							if(method == StringDecoder.decode("", 'r', '\u0004'))
								enty = ((HttpPut) request).getEntity();
							else
								enty = ((HttpPost) request).getEntity();

							String authorization = AuthHeaderProvider.emptyBodyDigest();
							int length = 0;
							if(enty != null)
								length = (int)enty.getContentLength();
							if(length != 0){
								byte[] body = AuthHeaderProvider.readBytes(enty.getContent());
								authorization = callbackHandler.digest(body);
							}
							KonyApplication.getLogger().log(0, StringDecoder.decodeExtended("", '_', 'u', '\u0002'), StringDecoder.decodeExtended("", '\u0084', '\u0016', '\u0003') + length);
							String signature = callbackHandler.sign(authorization);
							KonyApplication.getLogger().log(0, StringDecoder.decodeExtended("", '\u00ac', '\u00ae', '\u0001'), StringDecoder.decodeExtended("", 'H', '\u0016', '\u0003') + signature);
							request.setHeader(callbackHandler.getHeaderName(),callbackHandler.getHeaderPrefix() + StringDecoder.decode("", ',', '\0') + signature);
						}
					}
				}
			} else {
				// Unknown method: nothing is sent
				return;
			}

			if (!inProgress) {
				return;
			}

			response = httpClient.execute(targetHost, request);
			handleResponse();
			if (response != null) {
				Header[] headers = response.getAllHeaders();
				Header header;
				if(headers != null) {
					for(int hl=0; hl < headers.length; hl++) {
						header = headers[hl];
						if(header.getName() != null && header.getValue() != null)
							KonyApplication.getLogger().log(0, StringDecoder.decodeExtended("", '#', 'd', '\u0001'), StringDecoder.decode("", 'i', '\0') + header.getName() + StringDecoder.decodeExtended("", 'L', '4', '\0') + header.getValue());
					}
				}
			}
		} catch (UnsupportedEncodingException e) {
			KonyApplication.getLogger().log(0, StringDecoder.decode("", '\u0095', '\0'), "" + e.getMessage());
		} catch (HttpHostConnectException e) {
			KonyApplication.getLogger().log(0, StringDecoder.decode("", '\u00b6', '\0'), "" + e.getMessage());
		} catch (UnknownHostException uhe) {
			KonyApplication.getLogger().log(0, StringDecoder.decode("", '6', '\0'), "" + uhe.getMessage());
		} catch (ClientProtocolException cpe) {
			KonyApplication.getLogger().log(0, StringDecoder.decode("", '\u00c1', '\0'), "" + cpe.getMessage());
		} catch (ConnectTimeoutException cte) {
			KonyApplication.getLogger().log(0, StringDecoder.decodeExtended("", '[', '\u00ea', '\u0001'), StringDecoder.decodeExtended("", ' ', '\u000e', '\u0003') + cte.getMessage());
			fireEvent(StringDecoder.decode("", '\u0004', '\u0005'));
		} catch (IOException ioe) {
			KonyApplication.getLogger().log(0, StringDecoder.decode("", 'K', '\u0001'), "" + ioe.getMessage());
		} catch (IllegalArgumentException ille) {
			KonyApplication.getLogger().log(0, StringDecoder.decode("", '\u00bf', '\u0002'), "" + ille.getMessage());
		} finally {
			// Completes the request and releases the JS callback on every path
			if (state != 4) {
				state = 4;
				fireEvent(StringDecoder.decodeExtended("", '\u001a', '\u00d5', '\u0002'));
				fireEvent(StringDecoder.decode("", '\u00ee', '\u0005'));
				dispatchCallback();
				fireEvent(StringDecoder.decodeExtended("", '9', '\u00a4', '\u0001'));
			}

			if (b042C042CЬ042C042C042C042CЬ != 0L) {
				context.post(new Runnable() {

					@Override
					public void run() {
						initialize(HttpRequest2.this);
						KonyJSVM.disposePersistent(getBodyLength(HttpRequest2.this));
						setResponseTimeout(HttpRequest2.this, 0L);
					}
				});
				releaseConnection();
			}

			if(requestBody != null) {
				requestBody.close();
			}
		}

		if(content != null) {
			if(content instanceof HeaderStore) {
				((HeaderStore) content).clear();
			}
		}
		request = null;
		formParams = null;
		payload = null;
	}

    private Boolean async = Boolean.TRUE;

   public void open(String method, String urlString, Boolean async, String user, String password) {
      this.abortRequest();
      this.callbackHandler = null;
      this.response = null;
      this.requestUrl = null;
      this.jsonBody = null;
      this.cachedBody = null;
      this.contentLength = 0L;
      this.closed = false;
      this.cancelled = false;
      this.redirects = 0;
      this.headers.clear();
      if(this.bodyStream != null) {
         this.bodyStream.close();
         this.bodyStream = null;
         this.consumed = false;
      }

      this.method = method;
      this.method = this.method.intern();
      this.urlString = urlString;

      try {
         this.url = new URL(this.urlString);
      } catch (MalformedURLException e) {
         throw new LuaError(0, StringDecoder.decodeChars("", '(', '\u0002'), StringDecoder.decodeString("", 'W', 'x', '\u0003'));
      }

      this.async = async;
      this.body = user;
      this.errorMessage = password;
      this.httpClient.setCookieStore(HostRegistry.getCookieStore(urlString));

      this.state = 1;
      int retryLimit = getRetryLimit();
      int i = retryLimit * (getBaseDelay() + retryLimit) % getTwo();
      this.fireEvent(StringDecoder.decodeChars("", '\u0003', '\u0004'));
      this.fireEvent(StringDecoder.decodeChars("", '\u0010', '\u0003'));
      this.dispatchCallback();
   }

   public void addHeader(String key, String value) {
      if(this.state != 1) {
         throw new LuaError(0, StringDecoder.decodeChars("", 'Ë', '\u0000'), StringDecoder.decodeChars("", 'æ', '\u0005'));
      } else {
         String oldVal = this.headers.get(key);
         if(oldVal != null) {
            oldVal = oldVal + StringDecoder.decodeString("", '\u0006', 'À', '\u0002') + value;
         } else {
            oldVal = value;
         }

         this.headers.put(key, oldVal);
      }
   }

   public void startRequest(Object optionalBody) {
      if(this.state != 1) {
         throw new LuaError(0, StringDecoder.decodeChars("", 'b', '\u0002'), StringDecoder.decodeChars("", '\u0017', '\u0002'));
      } else if(this.inProgress) {
         throw new LuaError(0, StringDecoder.decodeString("", (char)211, '#', '\u0003'), StringDecoder.decodeString("", 'ø', 'à', '\u0000'));
      } else {
         if(this.bodyStream != null) {
            this.bodyStream.close();
            this.bodyStream = null;
            this.consumed = false;
         }

         this.payload = optionalBody;
         if(optionalBody instanceof HeaderStore) {
            int retryLimit = getRetryLimit();
            int i = retryLimit * (getBaseDelay() + retryLimit) % getTwo();
            Hashtable<String, CachedStream> table = ((HeaderStore)optionalBody).getHandlers();
            if(table != null && table.size() > 0) {
               this.cancelled = true;
            }
         } else if(optionalBody instanceof HttpCallback) {
            this.cancelled = true;
         } else if(optionalBody instanceof LuaTable) {
            this.payload = TableConverter.fromLuaTable((LuaTable)optionalBody);
         }

         this.requestBody = this.payload;
         this.inProgress = true;
         if(this.async.booleanValue()) {
            (new Thread(this)).start();
         } else {
            this.bindTarget(this.payload);
         }

      }
   }

    private void releaseConnection() {
        if (this.request != null) {
            this.request.releaseConnection();
        }
    }

    public static int getRetryLimit() {
        return 3;
    }

    public static int getBaseDelay() {
        return 1;
    }

    public static int getTwo() {
        return 2;
    }

    public static int getDefaultFlag() {
        return 0;
    }

    public static int opaqueSeed() {
        return 5;
    }

    public static int opaqueStep() {
        return 1;
    }

    public static int opaqueModulus() {
        return 2;
    }

    public static int predicateBase() {
        return 7;
    }

    public static int predicateOffset() {
        return 1;
    }

    public static int predicateStep() {
        return 0;
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
