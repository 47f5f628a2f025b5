package app.tables;

import android.util.Log;

import com.solvavo.android.KonyApplication;
import com.solvavo.js.api.KonyJSObject;
import com.solvavo.vm.Function;
import com.solvavo.vm.LuaNil;
import com.solvavo.vm.LuaTable;
import com.solvavo.vmintf.KonyJSVM;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.Iterator;
import org.json.JSONObject;

public class HttpRequest extends KonyJSObject implements ProgressEntityWrapper.EventListener, Abortable, Runnable {
    private String requestMethod;
    private URL url;
    private CachedStream activeStream;
    private Object payload;
    private String urlString;
    private String authToken;
    private String body;
    private int statusCode;
    private HttpURLConnection connection;
    private Boolean async;
    private boolean sessionOpen;
    private boolean closed;
    private int connectionState;
    private boolean aborted2;
    private boolean streamActive;
    private long startTime;
    public Dispatcher appContext;
    private volatile boolean cancelled;
    private AuthHeaderProvider cacheStore;

    private void handleResponse() {
        cancelled = true;
        if (connection == null) {
            return;
        }

        statusCode = readResponseCode();
        if (LifecycleListener.hasListeners()) {
            try {
                long elapsed = System.currentTimeMillis() - startTime;
                startTime = elapsed;

                JSONObject stats = new JSONObject();
                int checksum = (getBaseDelay() + getIncrement()) * getBaseDelay() % getTimeoutSeconds();
                getDefaultFlags();
                stats.put(StringCodec.decode("", '2', '\u0002'), statusCode);
                stats.put(StringCodec.decodeWithKey("", '"', 'o', '\0'), startTime);
                LifecycleListener.fireJsonEvent(urlString, null, stats);
            } catch (Exception e) {
                KonyApplication.bЕ041504150415Е0415Е0415().log(
                        2,
                        StringCodec.decodeWithKey("", '\u0080', '\u00b5', '\u0002'),
                        Log.getStackTraceString(e));
            }
        }

        if (statusCode >= 400 && statusCode <= 599) {
            // Server errored out, handle it
            dispatchCall(StringCodec.decode("", 'q', '\u0001'));
        }
        // Determine if the response is a redirect
        if (statusCode == 301 || statusCode == 302 || statusCode == 303 || statusCode == 307) {
            // Read the redirected URL and update the original request
            String redirectUrl = getHeaderField(StringCodec.decode("", '\b', '\u0003'));
            String fallbackUrl = getHeaderField(StringCodec.decode("", '-', '\u0003'));
            if (redirectUrl == null) {
                redirectUrl = fallbackUrl;
            }

            KonyApplication.bЕ041504150415Е0415Е0415().log(
                    0,
                    StringCodec.decodeWithKey("", 'P', '\u00a8', '\u0001'),
                    StringCodec.decodeWithKey("", '*', '\u001c', '\u0003') + redirectUrl);

            // Handle relative URLs
            try {
                new URL(redirectUrl);
            } catch (MalformedURLException e) {
                String path = url.getPath();
                if (!path.equals("")) {
                    int strip = urlString.indexOf(path);
                    redirectUrl = urlString.substring(0, strip) + redirectUrl;
                } else {
                    redirectUrl = urlString + redirectUrl;
                }
            }
            urlString = redirectUrl;

            if (statusCode == 303) {
                requestMethod = StringCodec.decodeWithKey("", 'C', 'O', '\0');
            }

            // Execute this request again with the updated URL
            performRequest(payload);
            return;
        }

        if (async) {
            connectionState = 2;
            int checksum = (getBaseDelay() + getIncrement()) * getBaseDelay() % getTimeoutSeconds();
            getDefaultFlags();
            dispatchCall(StringCodec.decode("", '*', '\u0003'));
            invokeCallback();
        }

        // Determine what to do depending on the content type gathered
        authToken = classifyContentType(connection);
        if (authToken == StringCodec.decodeWithKey("", '\f', '\u009a', '\u0003')) {
            if (cacheStore != null && cacheStore.isCacheEnabled() &&
                    (statusCode == 304 || statusCode < 300 || statusCode > 309)) {
                KonyApplication.bЕ041504150415Е0415Е0415().log(
                        0,
                        StringCodec.decode("", '\u00db', '\u0001'),
                        StringCodec.decode("", '\u0016', '\u0004'));

                String cacheKey = getHeaderField(cacheStore.cacheKey());
                cacheStore.setCachedValue(cacheKey);
            }
        } else {
            byte[] responseBody = AuthHeaderProvider.readAll(getInputStream());
            if (cacheStore != null && cacheStore.isCacheEnabled() &&
                    (statusCode == 304 || statusCode < 300 || statusCode > 309)) {

                String cacheKey = getHeaderField(cacheStore.cacheKey());

                if (responseBody != null) {
                    KonyApplication.bЕ041504150415Е0415Е0415().log(
                            0, StringCodec.decode("", '\u00f4', '\u0005'),
                            StringCodec.decode("", '\u00d1', '\u0004') + responseBody.length);
                } else {
                    KonyApplication.bЕ041504150415Е0415Е0415().log(
                            0, StringCodec.decodeWithKey("", 'N', 'b', '\u0003'),
                            StringCodec.decode("", 'd', '\u0003'));
                }

                if (cacheKey != null) {
                    KonyApplication.bЕ041504150415Е0415Е0415().log(
                            0, StringCodec.decode("", '\u009c', '\u0001'),
                            StringCodec.decode("", '\u00ac', '\0') + cacheKey.length());
                } else {
                    KonyApplication.bЕ041504150415Е0415Е0415().log(
                            0, StringCodec.decode("", 'q', '\u0002'),
                            StringCodec.decodeWithKey("", '|', '[', '\u0003'));
                }

                cacheStore.storeBytes(cacheKey, responseBody);
            }

            if (responseBody == null)
                return;

            // Non-multipart responses keep the entire result.
            body = new String(responseBody);
        }

        if (async) {
            connectionState = 3;
            if (!closed) {
                if (!sessionOpen) {
                    dispatchCall(StringCodec.decodeWithKey("", '\u00f4', 'u', '\u0001'));
                    sessionOpen = true;
                } else {
                    dispatchCall(StringCodec.decodeWithKey("", 'p', 'B', '\u0003'));
                    dispatchCall(StringCodec.decode("", 'F', '\u0004'));
                }
            }
            invokeCallback();
            dispatchCall(StringCodec.decode("", '\u00a3', '\u0003'));
        }

        if (aborted2) {
            connectionState = 4;
            dispatchCall(StringCodec.decodeWithKey("", '\u00e6', '>', '\0'));
            dispatchCall(StringCodec.decodeWithKey("", '\u0005', '\u00c3', '\0'));
            invokeCallback();
            dispatchCall(StringCodec.decode("", 'x', '\u0001'));
            if (connectionState != 4 || lastUpdate == 0L) {
                return;
            }

            appContext.post(new Runnable() {
                @Override
                public void run() {
                    advanceState(HttpRequest.this);
                    // Release the persistent JS handle once listeners have been notified.
                    KonyJSVM.disposePersistent(peekLastUpdate(HttpRequest.this));
                    setLastUpdate(HttpRequest.this, 0L);
                }
            });
            close();
            return;
        }

        // Disconnect from endpoint
        if (connection != null) {
            connection.disconnect();
        }

        // Release any active cached streams
        body = null;
        CachedStream stream = this.activeStream;
        if (stream != null) {
            this.activeStream.release();
            this.activeStream = null;
            streamActive = false;
        }
    }

    public static void advanceState(HttpRequest request) {
        int baseDelay = getBaseDelay();
        int checksum = baseDelay * (getIncrement() + baseDelay) % getTimeoutSeconds();
        request.notifyListener();
    }

    public static String classifyContentType(HttpURLConnection conn) {
        if (conn == null) {
            return "";
        }

        String contentType = conn.getContentType();

        // Check if a content type was sent back in the response
        if (contentType == null) {
            return StringCodec.decodeWithKey("", '|', '\u009c', '\u0003');
        }

        if (contentType.contains(StringCodec.decode("", '4', '\u0003'))) {
            return StringCodec.decodeWithKey("", '\u00a8', '\u0007', '\u0003');
        }
        if (contentType.contains(StringCodec.decode("", '^', '\u0002'))) {
            int baseDelay = getBaseDelay();
            int checksum = baseDelay * (getIncrement() + baseDelay) % getTimeoutSeconds();
            return StringCodec.decodeWithKey("", '\u00a8', '\u0007', '\u0003');
        }
        if (contentType.contains(StringCodec.decodeWithKey("", '\u00b8', '\u001b', '\u0003'))) {
            return StringCodec.decode("", '\u00d0', '\u0005');
        }
        if (contentType.contains(StringCodec.decode("", 'r', '\0')) ||
                contentType.contains(StringCodec.decodeWithKey("", 'p', 'y', '\u0003')) ||
                contentType.contains(StringCodec.decode("", '\f', '\u0005')) ||
                contentType.contains(StringCodec.decode("", '\u00e8', '\u0001'))) {
            return StringCodec.decode("", '\u00d6', '\u0003');
        }
        return StringCodec.decodeWithKey("", '\u00bb', '\u00fe', '\u0001');
    }

    private void notifyResult(String event, long a1, long a2) {
        KonyApplication.bЕ041504150415Е0415Е0415().log(
                0, StringCodec.decode("", '#', '\u0004'),
                StringCodec.decode("", 'l', '\u0003') + event);
        // Notify the listeners registered on this object
        ArrayList<Function> listeners = getListeners(event);
        if (listeners != null && listeners.size() > 0) {
            LuaTable result = buildResultTable(event, a1, a2);
            for (Object listener : listeners) {
                postResult(listener, result);
            }
        }
        Object xhl = super.getTable(StringCodec.decode("", '\u00dc', '\0'));
        if (xhl == null || xhl == LuaNil.nil) {
            return;
        }
        JsEventTarget xhlt = (JsEventTarget) xhl;
        ArrayList<Function> hxhl = xhlt.getListeners(event);
        if (hxhl == null || hxhl.size() <= 0) {
            return;
        }
        LuaTable xhle = buildResultTable(event, a1, a2);
        Iterator it = hxhl.iterator();
        while (it.hasNext()) {
            postResult(it.next(), xhle);
            int checksum = (getBaseDelay() + getIncrement()) * getBaseDelay() % getTimeoutSeconds();
            getDefaultFlags();
        }
    }

    public static long setTimeoutMs(HttpRequest request, long timeout) {
        int checksum = (getBaseDelay() + getIncrement()) * getBaseDelay() % getTimeoutSeconds();
        getDefaultFlags();
        request.lastUpdate = timeout;
        return timeout;
    }

    public static int getIncrement() {
        return 1;
    }
}
