package app.tables;
import com.solvavo.android.KonyMain;
import com.solvavo.js.api.KonyJSONString;
import com.solvavo.js.api.KonyJSObject;
import com.solvavo.vm.Function;
import com.solvavo.vm.LuaNil;
import com.solvavo.vmintf.KonyJSVM;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Hashtable;

import org.apache.http.Header;
import org.apache.http.HttpResponse;
import org.apache.http.client.methods.HttpRequestBase;

public class ModernHandle extends KonyJSObject implements Callbacks.EventListener, RequestHandle, Runnable {
    public static String bodyProperty;
    public static String clientFactory;
    public static String dataProperty;
    public static String lengthProperty;
    public static String sizeProperty;
    public static String statusCodeKey;
    private Boolean active = Boolean.valueOf(true);
    private boolean progressReported;
    private String cachedBody;
    private CallbackHolder callbackHandler;
    private boolean consumed;
    private String contentEncoding;
    private boolean inProgress;
    private KonyJSONString jsonBody;
    private Hashtable<String, ArrayList<Function>> listeners;
    private Object payload;
    private HttpCallback bodyStream;
    private HttpResponse response;
    private String responseText;
    private int state;
    private HttpRequestBase request;
    private CallbackRegistry requestQueue;

    public String getResponseHeader(String name) {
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
            if (Thread.currentThread() == KonyMain.b04250425ХХ0425ХХХ().getLooper().getThread()) {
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
                KonyMain.b04250425ХХ0425ХХХ().post(new AbortTask());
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
                return this.callbackHandler.getLength();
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
}
