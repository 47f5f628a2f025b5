package app.tables;
import android.util.Log;

import com.solvavo.android.KonyApplication;
import com.solvavo.js.api.KonyJSObject;
import com.solvavo.vm.Function;
import com.solvavo.vm.LuaNil;
import com.solvavo.vm.LuaTable;
import com.solvavo.vmintf.KonyJSVM;
import java.io.InputStream;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.Iterator;
import org.apache.http.HttpResponse;
import org.apache.http.client.methods.HttpRequestBase;
import org.apache.http.impl.conn.tsccm.ThreadSafeClientConnManager;
import org.json.JSONObject;

public class HttpRequest2 extends KonyJSObject implements ProgressEntityWrapper.ProgressListener, Abortable, Runnable {
    private static ThreadSafeClientConnManager connectionManager;
    private String urlString;
    private URL url;
    private Object requestBody;
    private BodyStream bodyStream;
    private HttpResponse response;
    private String responseText;
    private String method;
    private HttpRequestBase request;
    private String contentEncoding;
    private int lastStatusCode;
    private Boolean active = true;
    private boolean closed;
    private boolean aborted;
    private int state;
    private boolean inProgress;
    private boolean consumed;
    private long startTime;
    public Dispatcher context;
    private AuthHeaderProvider callbackHandler;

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
                KonyApplication.bЕ041504150415Е0415Е0415().log(2, DecoderRegistry.decodeChars("", '\u00d6', '\u0002'), Log.getStackTraceString(e));
            }
        }

        if (this.lastStatusCode >= 400 && this.lastStatusCode <= 599)
            fireEvent(DecoderRegistry.decodeChars("", '\u00f9', '\u0005'));

        if (this.lastStatusCode == 301 || this.lastStatusCode == 302 || this.lastStatusCode == 303 || this.lastStatusCode == 307) {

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
                    int i = this.urlString.indexOf(path);
                    _url = this.urlString.substring(0, i) + _url;
                }
                int seed = opaqueTwo();
                int i = seed * (opaqueOne() + seed) % getTwo();
            }

            this.urlString = _url;

            if (this.lastStatusCode == 303) {
                this.method = DecoderRegistry.decodeChars("", '_', '\u0005');
            }

            this.bindTarget(this.requestBody);

            return;
        }

        if (this.active) {
            this.state = 2;
            this.fireEvent(DecoderRegistry.decodeString("", 'y', '\u0007', '\0'));
            this.dispatchCallback();
        }

        this.contentEncoding = getCharset(this.response);
        int responseCode = this.response.getStatusLine().getStatusCode();

        if (this.contentEncoding == DecoderRegistry.decodeString("", ':', '#', '\u0001')) {
            if (this.callbackHandler != null && this.callbackHandler.isEnabled() && (responseCode == 304 || responseCode < 300 || responseCode > 309)) {
                KonyApplication.bЕ041504150415Е0415Е0415().log(0, DecoderRegistry.decodeChars("", '\u00c0', '\u0004'), DecoderRegistry.decodeChars("", '\u00cc', '\u0005'));
                String s = this.getHeader(callbackHandler.getHeaderName());
                this.callbackHandler.update(s);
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

            if (this.callbackHandler != null && this.callbackHandler.isEnabled() && (responseCode == 304 || responseCode < 300 || responseCode > 309)) {
                String s = this.getHeader(callbackHandler.getHeaderName());
                if (buf != null) {
                    KonyApplication.bЕ041504150415Е0415Е0415().log(0, DecoderRegistry.decodeString("", '^', '\u00ff', '\u0001'), DecoderRegistry.decodeChars("", '\u00e3', '\u0004') + buf.length);
                }
                else {
                    KonyApplication.bЕ041504150415Е0415Е0415().log(0, DecoderRegistry.decodeChars("", 'l', '\u0005'), DecoderRegistry.decodeString("", '\u00d9', ')', '\u0002'));
                }
                if (s != null) {
                    KonyApplication.bЕ041504150415Е0415Е0415().log(0, DecoderRegistry.decodeChars("", '\u00c8', '\u0001'), DecoderRegistry.decodeChars("", '\u0087', '\0') + s.length());
                }
                else {
                    KonyApplication.bЕ041504150415Е0415Е0415().log(0, DecoderRegistry.decodeChars("", '.', '\u0002'), DecoderRegistry.decodeChars("", 'a', '\u0005'));
                }
                this.callbackHandler.store(s, buf);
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

        if (this.state == 4 && responseTimeout != 0L) {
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
        Object struct = super.getTable(DecoderRegistry.decodeChars("", '\u001c', '\u0005'));
        if (struct != null) {
            int i = (opaqueTwo() + opaqueOne()) * opaqueTwo() % getTwo();
            getDefaultFlag();
            if (struct != LuaNil.nil) {
                ((JsEventTarget) struct).dispose();
            }
        }
    }

    private void fireEvent(String eventName) {
        int i = (opaqueTwo() + opaqueOne()) * opaqueTwo() % getTwo();
        getDefaultFlag();
        dispatchEvent(eventName, 0L, 0L);
    }

    public static ThreadSafeClientConnManager getConnectionManager() {
        ThreadSafeClientConnManager manager = connectionManager;
        int seed = opaqueTwo();
        int i = seed * (opaqueOne() + seed) % getTwo();
        return manager;
    }

    public static long setResponseTimeout(HttpRequest2 httpRequest, long timeout) {
        int i = (opaqueTwo() + opaqueOne()) * opaqueTwo() % getTwo();
        getDefaultFlag();
        httpRequest.responseTimeout = timeout;
        return timeout;
    }

    public static int opaqueOne() {
        return 1;
    }

    private void dispatchEvent(String eventName, long dataSize, long totalDataSize) {

        KonyApplication.bЕ041504150415Е0415Е0415().log(0, DecoderRegistry.decodeString("", 'p', '>', '\0'), DecoderRegistry.decodeString("", 'w', '1', '\0') + eventName);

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

        Object eventTarget = super.getTable(DecoderRegistry.decodeString("", 'P', 'L', '\u0003'));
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

}
