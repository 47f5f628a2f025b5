package app.tables;
import com.solvavo.android.KonyMain;
import com.solvavo.js.api.KonyJSONString;
import com.solvavo.js.api.KonyJSObject;
import com.solvavo.vm.Function;
import com.solvavo.vm.LuaNil;
import com.solvavo.vm.LuaTable;
import com.solvavo.vmintf.KonyJSVM;
import java.io.InputStream;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Hashtable;
import java.util.concurrent.TimeUnit;

import org.apache.http.Header;
import org.apache.http.HttpResponse;
import org.apache.http.client.methods.HttpRequestBase;
import org.apache.http.impl.conn.tsccm.ThreadSafeClientConnManager;

public abstract class ModernHandle extends KonyJSObject implements ProgressEntityWrapper.ProgressListener, Abortable, Runnable, Serializable {
    public static String bodyProperty;
    public static String clientFactory;
    public static String dataProperty;
    public static String lengthProperty;
    public static String sizeProperty;
    public static String statusCodeKey;
    protected Boolean active = Boolean.valueOf(true);
    private boolean progressReported;
    protected String cachedBody;
    protected AuthHeaderProvider callbackHandler;
    protected boolean consumed;
    protected String contentEncoding;
    protected boolean inProgress;
    protected KonyJSONString jsonBody;
    protected Hashtable<String, ArrayList<Function>> listeners = new Hashtable<String, ArrayList<Function>>();
    protected Object payload;
    protected HttpCallback bodyStream;
    protected HttpResponse response;
    protected String responseText;
    protected int state;
    protected HttpRequestBase request;
    private CallbackRegistry requestQueue;
    /** Pool shared by the requests' clients; dropped by reset() when the TLS settings change. */
    protected static ThreadSafeClientConnManager connManager;

    public String getHeader(String name) {
        String value = null;
        if (this.response != null) {
            Header[] allHeaders = this.response.getAllHeaders();
            if (allHeaders != null) {
                // values of repeated headers are joined into one string
                for (Header header : allHeaders) {
                    String headerName = header.getName();
                    if (headerName != null && headerName.equals(name)) {
                        if (value != null) {
                            value = value.concat(StringDecoder.decodeString("", '\u0001', '7', '\u0001')
                                    + header.getValue());
                        } else {
                            value = header.getValue();
                        }
                    }
                }
            }
        }
        return value;
    }

    /** The response headers by name; repeated headers joined as getHeader joins them. */
    public LuaTable getHeaders() {
        if (this.response == null) {
            return null;
        }
        LuaTable table = new LuaTable();
        for (Header header : this.response.getAllHeaders()) {
            if (header.getName() != null && header.getValue() != null) {
                table.setTable(header.getName(), getHeader(header.getName()));
            }
        }
        return table;
    }

    public void addListener(String event, Object listener) {
        if (listener instanceof Function) {
            event = event.intern();
            Function fn = (Function) listener;
            if (event == StringDecoder.decodeString("", '\u00ca', 'f', '\0')
                    || event == StringDecoder.decodeChars("", '\u0097', '\u0005')
                    || event == StringDecoder.decodeChars("", '\u00b5', '\u0001')
                    || event == StringDecoder.decodeChars("", '\u001a', '\u0002')
                    || event == StringDecoder.decodeString("", '\u00a3', '\u0019', '\u0001')
                    || event == StringDecoder.decodeChars("", 'O', '\u0004')
                    || event == StringDecoder.decodeChars("", 'w', '\0')
                    || event == StringDecoder.decodeChars("", '\u00e7', '\u0004')) {
                ArrayList<Function> list = this.listeners.get(event);
                if (list == null) {
                    list = new ArrayList<>();
                    this.listeners.put(event, list);
                }
                list.add(fn);
            }
        }
    }

    @Override
    public void onProgress(long loaded, long total) {
        if (total > 0L) {
            dispatchEvent(StringDecoder.decodeChars("", ' ', '\u0004'), loaded, total);
            this.progressReported = true;
        }
    }

    public void abortRequest() {
        if (this.active.booleanValue()) {
            // the request is aborted on the main looper's thread
            if (Thread.currentThread() == KonyMain.getHandler().getLooper().getThread()) {
                if (this.request != null) {
                    this.request.abort();
                }
            } else {
                class AbortTask implements Runnable {
                    @Override
                    public void run() {
                        if (ModernHandle.this.request != null) {
                            ModernHandle.this.request.abort();
                        }
                    }
                }
                KonyMain.getHandler().post(new AbortTask());
            }
            this.inProgress = false;
            fireEvent(StringDecoder.decodeChars("", '\u0018', '\u0003'));
        }
    }

    public void removeListener(String event, Object function) {
        ArrayList<Function> list = this.listeners.get(event);
        if (list != null) {
            list.remove(function);
        }
    }

    @Override
    public Object getTable(Object key) {
        // the first commit never assigns some of the name fields (callbackName among them): a null name finds nothing
        if (key == null) {
            return super.getTable(null);
        }
        String name = ((String) key).intern();
        if (name == statusCodeKey) {
            return getStatusCode();
        }
        if (name == bodyProperty) {
            return getBodyText();
        }
        if (name == clientFactory) {
            if (this.contentEncoding == null) {
                return super.getTable(name);
            }
            return this.contentEncoding;
        }
        if (name == dataProperty) {
            if (this.response == null) {
                return null;
            }
            if (this.contentEncoding == StringDecoder.decodeString("", '\u008d', '\u008a', '\u0002')) {
                if (this.jsonBody == null && this.responseText != null) {
                    this.jsonBody = new KonyJSONString(this.responseText, null);
                }
                return this.jsonBody;
            }
            if (this.contentEncoding != StringDecoder.decodeString("", '\u00a4', '\u00e1', '\0')) {
                return this.responseText;
            }
            if (this.bodyStream == null) {
                InputStream stream = getResponseStream();
                if (stream == null) {
                    return null;
                }
                this.bodyStream = (HttpCallback) KonyJSVM.createJSObject(
                        StringDecoder.decodeChars("", '\u00a5', '\u0002'), new Object[]{stream, 1006});
                this.consumed = true;
            }
            return this.bodyStream;
        }
        if (name == sizeProperty) {
            return new Double(this.state);
        }
        if (name == lengthProperty) {
            if (this.callbackHandler != null) {
                return this.callbackHandler.getVerificationResult();
            }
            return 0;
        }
        if (name == StringDecoder.decodeChars("", '\u00bc', '\u0002')) {
            if (this.contentEncoding == StringDecoder.decodeChars("", '\u00a0', '\u0001')) {
                if (this.cachedBody != null) {
                    return this.cachedBody;
                }
                if (this.bodyStream == null) {
                    InputStream stream = getResponseStream();
                    if (stream == null) {
                        return null;
                    }
                    this.bodyStream = (HttpCallback) KonyJSVM.createJSObject(
                            StringDecoder.decodeChars("", '\u0083', '\u0002'), new Object[]{stream, 1006});
                    this.consumed = true;
                }
                this.cachedBody = this.bodyStream.readText();
                return this.cachedBody;
            }
            return this.responseText;
        }
        if (name == StringDecoder.decodeChars("", '*', '\0')) {
            // created once and stored on the object
            Object table = super.getTable(StringDecoder.decodeString("", '\u008a', '\u0095', '\0'));
            if (table != null && table != LuaNil.nil) {
                return table;
            }
            this.requestQueue = CallbackRegistry.createInstance();
            super.setTable(StringDecoder.decodeString("", '@', '\u00ea', '\u0001'), this.requestQueue);
            return this.requestQueue;
        }
        if (name == StringDecoder.decodeString("", '\u00a3', 'c', '\u0001')) {
            return new Double(4.0);
        }
        if (name == StringDecoder.decodeString("", '\u0016', '\u0096', '\u0003')) {
            return new Double(3.0);
        }
        if (name == StringDecoder.decodeString("", '\u008c', '\u000f', '\0')) {
            return new Double(2.0);
        }
        if (name == StringDecoder.decodeString("", '\u0010', '\u0014', '\u0001')) {
            return new Double(1.0);
        }
        if (name == StringDecoder.decodeChars("", '\t', '\u0001')) {
            return new Double(0.0);
        }
        return super.getTable(name);
    }

    @Override
    public void run() {
        bindTarget(this.payload);
    }

    protected abstract void fireEvent(String eventName);

    protected abstract void dispatchEvent(String eventName, long dataSize, long totalDataSize);

    public abstract void bindTarget(Object content);

    /** The response's status code, 0 while there is no response. */
    public Object getStatusCode() {
        if (this.response == null) {
            return new Double(0.0);
        }
        return new Double(this.response.getStatusLine().getStatusCode());
    }

    /** The response's status line text, null while there is no response. */
    public Object getBodyText() {
        if (this.response == null) {
            return null;
        }
        return this.response.getStatusLine().getReasonPhrase();
    }

    /** The response body's stream, null when there is no body or it could not be opened. */
    protected InputStream getResponseStream() {
        if (this.response == null || this.response.getEntity() == null) {
            return null;
        }
        try {
            return this.response.getEntity().getContent();
        } catch (Exception e) {
            return null;
        }
    }

    /** A property as stored, past the request's own names that getTable answers (what HttpRequest2 reads as its super's table). */
    protected Object getStoredTable(Object key) {
        return super.getTable(key);
    }

    public ArrayList<Function> getListeners(String event) {
        return this.listeners.get(event);
    }

    /** Drops the pooled connections so the next request opens its sockets with the TLS settings now in force. */
    public static void reset() {
        ThreadSafeClientConnManager manager = connManager;
        connManager = null;
        if (manager != null) {
            manager.closeIdleConnections(0L, TimeUnit.MILLISECONDS);
        }
    }
}
