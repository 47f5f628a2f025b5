package app.tables;

import android.util.Log;

import com.solvavo.android.KonyApplication;
import com.solvavo.js.api.KonyJSObject;
import com.solvavo.vm.LuaError;
import com.solvavo.vmintf.KonyJSVM;

import java.io.IOException;
import java.io.OutputStream;
import java.net.CookieHandler;
import java.net.CookiePolicy;
import java.net.CookieStore;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.SocketTimeoutException;
import java.net.URL;
import java.util.List;
import java.util.Map;

import javax.net.ssl.HttpsURLConnection;

import org.apache.http.HttpEntity;
import org.apache.http.NameValuePair;

// The path that performs the request: connection setup, form and body writing, response header
// logging and the cleanup task. Members used here and declared elsewhere in the class:
// public static int getTimeoutSeconds()
// private void dispatchCall(String callName)
// public static long getLastUpdate(HttpRequest request)
// private String encodeForm(List<NameValuePair> pairs) throws UnsupportedEncodingException
// private void invokeCallback()
// public static int getBaseDelay()
// public static int getDefaultFlags()
// private void handleResponse()
// public static void advanceState(HttpRequest request)
// public static long setTimeoutMs(HttpRequest request, long timeoutMs)
// public static int getOne()
// private boolean sendRequest(String name)
// public void close()
// private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T
// lastUpdate (long field)
public class HttpRequest extends KonyJSObject
        implements ProgressEntityWrapper.ProgressListener, Abortable, Runnable {

    private String requestMethod;
    private String urlString;
    private String body;
    private Object payload;
    private AuthHeaderProvider cacheStore;
    private boolean multipart;
    private boolean awaitResponse;
    private int connectionState;
    private long startTime;
    public Dispatcher appContext;
    private HttpURLConnection connection;
    public List<NameValuePair> formFields;
    private volatile boolean cancelled;
    private URL url;
    private boolean hasBodyParts;

    public void performRequest(Object data) {
        try {
            if (urlString == null) {
                // result unused
                int base = getBaseDelay();
                int check = base * (getOne() + base) % getTimeoutSeconds();
                return;
            }

            try {
                url = new URL(urlString);
            } catch (MalformedURLException e) {
                throw new LuaError(0,
                        DecoderRegistry.decodeString("", '\u00af', '\u00fc', '\u0002'),
                        DecoderRegistry.decodeString("", '\u0089', '2', '\u0002') + urlString);
            }
            CookieStore cookieStore = CookieHelper.cookieStoreFor(url.toString());
            CookieHandler.setDefault(new CookieHelper(cookieStore, CookiePolicy.ACCEPT_ORIGINAL_SERVER));
            connection = null;

            // posted to the dispatcher once the request has finished
            class CleanupTask implements Runnable {
                @Override
                public void run() {
                    advanceState(HttpRequest.this);
                    KonyJSVM.disposePersistent(getLastUpdate(HttpRequest.this));
                    setTimeoutMs(HttpRequest.this, 0L);
                }
            }

            cancelled = false;
            try {
                connection = (HttpURLConnection) url.openConnection();
            } catch (Exception e2) {
                KonyApplication.bЕ041504150415Е0415Е0415().bАА0410АА04100410А(0, DecoderRegistry.decodeString("", '\u0089', '\u00fa', '\u0003'), DecoderRegistry.decodeChars("", '\u00fa', '\0'));
                KonyApplication.bЕ041504150415Е0415Е0415().bАА0410АА04100410А(2, DecoderRegistry.decodeString("", '\u00cd', '\u009a', '\u0003'), Log.getStackTraceString(e2));
                return;
            }

            if (connection == null) {
                KonyApplication.bЕ041504150415Е0415Е0415().bАА0410АА04100410А(0, DecoderRegistry.decodeChars("", 'i', '\u0003'), DecoderRegistry.decodeChars("", '\u00f0', '\u0001'));
                return;
            }

            startTime = System.currentTimeMillis();

            if (!sendRequest(urlString))
                return;

            // request methods that are sent without a body
            boolean withoutBody = requestMethod == DecoderRegistry.decodeString("", '\u008b', '\u00cf', '\u0003')
                    || requestMethod == DecoderRegistry.decodeChars("", '\u000b', '\u0004')
                    || requestMethod == DecoderRegistry.decodeString("", '[', '\u001f', '\u0002');

            if (!withoutBody
                    && requestMethod != DecoderRegistry.decodeChars("", '\u0088', '\u0003')
                    && requestMethod != DecoderRegistry.decodeString("", '\u00d5', '\u00fa', '\u0003')) {
                StreamUtils.closeQuietly(null);
                if (connectionState != 4) {
                    connectionState = 4;
                    dispatchCall(DecoderRegistry.decodeChars("", '\u00fd', '\u0002'));
                    dispatchCall(DecoderRegistry.decodeChars("", '\u001a', '\u0001'));
                    invokeCallback();
                    dispatchCall(DecoderRegistry.decodeChars("", '\u001e', '\u0004'));
                }
                if (lastUpdate != 0L) {
                    appContext.post(new CleanupTask());
                    close();
                }
                return;
            }

            RequestBody requestBody = null;
            OutputStream stream = null;
            boolean completed = false;
            boolean awaited = false;

            try {
                if (withoutBody) {
                    if (cacheStore != null) {
                        String cacheStoreforGet = cacheStore.encodeValue(AuthHeaderProvider.fallbackValue());
                        connection.setRequestProperty(cacheStore.getHeaderName(), cacheStore.getHeaderPrefix() + DecoderRegistry.decodeChars("", 'B', '\u0004') + cacheStoreforGet);
                        KonyApplication.bЕ041504150415Е0415Е0415().bАА0410АА04100410А(0, DecoderRegistry.decodeString("", ',', 'n', '\0'), DecoderRegistry.decodeChars("", 'X', '\u0003') + cacheStore.getHeaderName() + DecoderRegistry.decodeChars("", ':', '\0') + cacheStore.getHeaderPrefix() + DecoderRegistry.decodeString("", 'd', '\u00d3', '\u0001'));
                    }
                    connection.connect();
                    if (connection instanceof HttpsURLConnection && CertificatePinner.isPinningEnabled()) {
                        new CertificatePinner().verifyConnection((HttpsURLConnection) connection);
                    }
                } else {
                    byte[] bytes;
                    HttpEntity entity = null;

                    hasBodyParts = false;
                    if (data != null) {
                        if (multipart) {
                            requestBody = new RequestBody(); // content and headers added below
                            if (!(data instanceof HeaderStore)) {
                                requestBody.setStream((CachedStream) data);
                            } else {
                                requestBody.addHeaders((HeaderStore) data);
                            }

                            entity = new ProgressEntityWrapper(requestBody.getEntityStream(), this);
                            connection.setDoOutput(true);
                            connection.setChunkedStreamingMode(0);
                            connection.addRequestProperty(entity.getContentType().getName(), entity.getContentType().getValue());

                            if (cacheStore != null) {
                                String token = cacheStore.getDefaultValue();
                                KonyApplication.bЕ041504150415Е0415Е0415().bАА0410АА04100410А(0, DecoderRegistry.decodeString("", '+', '\u00d6', '\u0002'), DecoderRegistry.decodeChars("", 'x', '\u0002'));
                                connection.setRequestProperty(cacheStore.getHeaderName(), cacheStore.getHeaderPrefix() + DecoderRegistry.decodeString("", '\u008a', '\u00d5', '\u0002') + token);
                            }
                            bytes = null;
                        } else {
                            String formString;

                            if (data instanceof String) {
                                formString = (String) data;
                            } else if (data instanceof HeaderStore) {
                                formFields = ((HeaderStore) data).getPairs();
                                if (formFields.size() > 0)
                                    formString = encodeForm(formFields);
                                else
                                    formString = null;
                            } else {
                                formString = null;
                            }

                            bytes = StreamUtils.toBytes(formString);

                            if (cacheStore != null) {
                                String token = AuthHeaderProvider.fallbackValue();
                                int len = (bytes != null) ? bytes.length : 0;

                                if (len != 0) {
                                    token = cacheStore.encodeBytes(bytes);
                                }

                                KonyApplication.bЕ041504150415Е0415Е0415().bАА0410АА04100410А(0, DecoderRegistry.decodeChars("", '\u00e8', '\u0002'), DecoderRegistry.decodeString("", '\u00c2', 'y', '\u0003') + len);
                                String authtoken = cacheStore.encodeValue(token);
                                connection.setRequestProperty(cacheStore.getHeaderName(), cacheStore.getHeaderPrefix() + DecoderRegistry.decodeChars("", '\u00fe', '\u0004') + authtoken);
                            }
                        }
                    } else {
                        if (cacheStore != null) {
                            KonyApplication.bЕ041504150415Е0415Е0415().bАА0410АА04100410А(0, DecoderRegistry.decodeChars("", '\u00d5', '\u0004'), DecoderRegistry.decodeChars("", '4', '\u0003'));
                            String authtokenget = cacheStore.encodeValue(AuthHeaderProvider.fallbackValue());
                            connection.setRequestProperty(cacheStore.getHeaderName(), cacheStore.getHeaderPrefix() + DecoderRegistry.decodeChars("", '\u0091', '\0') + authtokenget);
                        }
                        bytes = null;
                    }

                    if (cacheStore != null) {
                        KonyApplication.bЕ041504150415Е0415Е0415().bАА0410АА04100410А(0, DecoderRegistry.decodeChars("", '$', '\u0005'), DecoderRegistry.decodeChars("", '\u008e', '\u0001') + cacheStore.getHeaderName() + DecoderRegistry.decodeChars("", '\u00f9', '\u0002') + cacheStore.getHeaderPrefix() + DecoderRegistry.decodeString("", '\u008a', '\u0086', '\0'));
                    }
                    connection.connect();
                    if (connection instanceof HttpsURLConnection && CertificatePinner.isPinningEnabled()) {
                        new CertificatePinner().verifyConnection((HttpsURLConnection) connection);
                    }

                    // Write the body to the connection
                    stream = connection.getOutputStream();

                    if (multipart) {
                        if (entity != null)
                            entity.writeTo(stream);
                        else
                            KonyApplication.bЕ041504150415Е0415Е0415().bАА0410АА04100410А(0, DecoderRegistry.decodeChars("", '\u00d5', '\u0003'), DecoderRegistry.decodeChars("", '\u00b0', '\u0001'));
                    } else if (bytes != null) {
                        stream.write(bytes);
                    }
                    stream.flush();
                    StreamUtils.closeQuietly(stream);
                }

                awaited = awaitResponse;
                if (awaited) {
                    handleResponse();
                    // result unused
                    int check = (getBaseDelay() + getOne()) * getBaseDelay() % getTimeoutSeconds();
                    getDefaultFlags();
                    if (body != null) {
                        Map<String, List<String>> headerFields = connection.getHeaderFields();
                        if (headerFields != null) {
                            int size = headerFields.size();
                            for (int i = 0; i < size; i++) {
                                if (connection.getHeaderFieldKey(i) != null && connection.getHeaderField(i) != null) {
                                    KonyApplication.bЕ041504150415Е0415Е0415().bАА0410АА04100410А(0, DecoderRegistry.decodeChars("", '\u00ba', '\u0001'), DecoderRegistry.decodeString("", '\u0098', 'f', '\u0003') + connection.getHeaderFieldKey(i) + DecoderRegistry.decodeChars("", 'Y', '\u0004') + connection.getHeaderField(i) + DecoderRegistry.decodeChars("", '\u0092', '\u0002') + connection.getURL().toString());
                                }
                            }
                        }
                    }
                }
                completed = true;

            } catch (SocketTimeoutException e) {
                KonyApplication.bЕ041504150415Е0415Е0415().bАА0410АА04100410А(0, DecoderRegistry.decodeString("", '\u0016', '\u00fd', '\u0003'), DecoderRegistry.decodeString("", '=', '\u00e0', '\u0002') + e.getMessage());
                StreamUtils.closeQuietly(stream);
                if (connectionState != 4) {
                    connectionState = 4;
                    dispatchCall(DecoderRegistry.decodeString("", '_', '\u00f9', '\u0001'));
                    dispatchCall(DecoderRegistry.decodeChars("", 'Z', '\u0004'));
                    invokeCallback();
                    dispatchCall(DecoderRegistry.decodeChars("", '\u00f7', '\u0003'));
                }
                if (lastUpdate != 0L) {
                    appContext.post(new CleanupTask());
                    close();
                }
                if (requestBody != null) {
                    requestBody.release();
                }
            } catch (IOException e) {
                KonyApplication.bЕ041504150415Е0415Е0415().bАА0410АА04100410А(0, DecoderRegistry.decodeString("", '\u0087', '\u00b3', '\u0003'), "" + e.getMessage());
                StreamUtils.closeQuietly(stream);
                if (connectionState != 4) {
                    connectionState = 4;
                    dispatchCall(DecoderRegistry.decodeString("", '}', 'g', '\0'));
                    dispatchCall(DecoderRegistry.decodeString("", '\u00dc', '\u008f', '\u0001'));
                    invokeCallback();
                    dispatchCall(DecoderRegistry.decodeChars("", '-', '\u0002'));
                }
                if (lastUpdate != 0L) {
                    appContext.post(new CleanupTask());
                    close();
                }
                if (requestBody != null) {
                    requestBody.release();
                }
            } catch (Exception e) {
                KonyApplication.bЕ041504150415Е0415Е0415().bАА0410АА04100410А(2, DecoderRegistry.decodeChars("", 'r', '\u0001'), Log.getStackTraceString(e));
                StreamUtils.closeQuietly(stream);
                if (connectionState != 4) {
                    connectionState = 4;
                    dispatchCall(DecoderRegistry.decodeString("", '\'', '\u00dc', '\0'));
                    dispatchCall(DecoderRegistry.decodeString("", '\u001d', '{', '\u0003'));
                    invokeCallback();
                    dispatchCall(DecoderRegistry.decodeString("", '\u00aa', '\u00c8', '\u0001'));
                }
                if (lastUpdate != 0L) {
                    appContext.post(new CleanupTask());
                    close();
                }
                if (requestBody != null) {
                    requestBody.release();
                }
            } catch (Throwable failure) {
                StreamUtils.closeQuietly(stream);
                if (connectionState != 4) {
                    connectionState = 4;
                    dispatchCall(DecoderRegistry.decodeChars("", '\u008d', '\u0002'));
                    dispatchCall(DecoderRegistry.decodeChars("", '\u001e', '\0'));
                    invokeCallback();
                    dispatchCall(DecoderRegistry.decodeChars("", '\u00f6', '\u0004'));
                }
                if (lastUpdate != 0L) {
                    appContext.post(new CleanupTask());
                    close();
                }
                if (requestBody != null) {
                    requestBody.release();
                }
                throw failure;
            }

            // Sent without waiting for a response: finish without clearing the request data
            if (completed && !awaited) {
                StreamUtils.closeQuietly(stream);
                if (connectionState != 4) {
                    connectionState = 4;
                    dispatchCall(DecoderRegistry.decodeChars("", '\u00cf', '\0'));
                    dispatchCall(DecoderRegistry.decodeChars("", 'a', '\u0002'));
                    invokeCallback();
                    dispatchCall(DecoderRegistry.decodeString("", '\u00fe', 'd', '\u0001'));
                }
                if (lastUpdate != 0L) {
                    appContext.post(new CleanupTask());
                    close();
                }
                if (requestBody != null) {
                    requestBody.release();
                }
                return;
            }

            if (completed) {
                StreamUtils.closeQuietly(stream);
                if (connectionState != 4) {
                    connectionState = 4;
                    dispatchCall(DecoderRegistry.decodeString("", '\u00fd', '\u00a3', '\u0001'));
                    dispatchCall(DecoderRegistry.decodeChars("", '\u00ff', '\u0004'));
                    invokeCallback();
                    dispatchCall(DecoderRegistry.decodeChars("", '`', '\u0001'));
                }
                if (lastUpdate != 0L) {
                    appContext.post(new CleanupTask());
                    close();
                }
                if (requestBody != null) {
                    requestBody.release();
                }
            }

            if (data instanceof HeaderStore) {
                ((HeaderStore) data).clear();
            }
            formFields = null;
            payload = null;
        } catch (Throwable thrown) {
            throw rethrow$(thrown);
        }
    }
}
