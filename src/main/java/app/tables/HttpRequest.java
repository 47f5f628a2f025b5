package app.tables;

import android.os.Bundle;
import android.os.Message;
import android.util.Log;
import com.solvavo.android.KonyApplication;
import com.solvavo.js.api.KonyJSObject;
import com.solvavo.vm.Function;
import com.solvavo.vm.LuaNil;
import com.solvavo.vm.LuaTable;
import com.solvavo.vmintf.KonyJavaScriptVM;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Iterator;
import java.util.List;
import org.apache.http.NameValuePair;
import com.solvavo.vmintf.KonyJSVM;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import org.json.JSONObject;
import com.solvavo.android.KonyMain;
import com.solvavo.js.api.KonyJSONString;
import com.solvavo.vm.LuaError;
import java.io.InputStream;
import java.util.Hashtable;
import java.util.Map;
import java.util.zip.GZIPInputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.CookieHandler;
import java.net.CookiePolicy;
import java.net.CookieStore;
import java.net.SocketTimeoutException;
import javax.net.ssl.HttpsURLConnection;
import org.apache.http.HttpEntity;
import org.apache.http.Header;
import org.apache.http.HttpResponse;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;

public class HttpRequest extends KonyJSObject implements ProgressEntityWrapper.ProgressListener, Abortable, Runnable {
    public static String callbackKey;
    public Dispatcher appContext;
    // persistent reference of the script object, released once the request is done
    private long lastUpdate;

    static {
        // property names of the script object; each stands for a hidden name, which is "" here
        callbackKey = "";
        statusTextKey = "";
        bodyTableKey = "";
        emptyB = "";
        emptyC = "";
        emptyD = "";
        emptyE = "";
        emptyF = "";
        authKey = "";
        timeoutKey = "";
        statusKey = "";
    }

    public HttpRequest(Object[] args, long handle) {
        this.appContext = KonyMain.getCurrentDispatcher();
        this.lastUpdate = KonyJSVM.createPersistent(handle);
        this.callbacks = new Hashtable<String, ArrayList<Function>>();
        this.requestHeaders = new Hashtable<String, String>();
        this.async = Boolean.TRUE;
        this.sent = Boolean.FALSE;
        this.awaitResponse = true;
        KonyMain act = KonyMain.getActContext();
        if (act != null) {
            act.addPendingRequest(this);
        }
    }

    /** Sets up the opened connection: method, headers, timeouts and the request signing for its host. */
    private boolean sendRequest(String name) {
        try {
            connection.setRequestMethod(requestMethod);
        } catch (java.net.ProtocolException e) {
            KonyApplication.getLogger().log(0, "", name + " " + e.getMessage());
            return false;
        }
        applyTimeouts();
        for (Map.Entry<String, String> header : requestHeaders.entrySet()) {
            connection.setRequestProperty(header.getKey(), header.getValue());
        }
        AuthHeaderProvider provider = AuthHeaderProvider.getInstance();
        cacheStore = provider != null && provider.appliesToHost(url.getHost()) ? provider : null;
        multipart = hasBodyParts;
        return true;
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        throw (T) thrown;
    }

    // values of the scattered integrity checks, whose results are not used
    public static int getBaseDelay() {
        return 47;
    }

    public static int getRetryLimit() {
        return 47;
    }

    public static int getOne() {
        return 1;
    }

    public static int getTwo() {
        return 2;
    }

    public static int getOffset() {
        return 0;
    }

    public static int getDefaultFlags() {
        return 0;
    }

    public static int getDefaultFlag() {
        return 0;
    }

    public static int opaqueBase() {
        return 47;
    }

    public static int opaqueStep() {
        return 1;
    }

    public static int opaqueModulus() {
        return 2;
    }

    public static void opaqueReset() {
    }

    private void postResult(Object callback, LuaTable arg) {
        if (callback == LuaNil.nil) {
            return;
        }
        Message m = Message.obtain();
        m.what = 1;
        m.obj = callback;
        Bundle mb = new Bundle(2);
        mb.putSerializable(StringDecoder.decodeChars("", '\u00f2', '\u0000'), this);
        mb.putSerializable(StringDecoder.decodeChars("", 'x', '\u0001'), arg);
        m.setData(mb);
        if (Thread.currentThread() == this.appContext.getThread()) {
            try {
                new KonyJavaScriptVM().bххх04450445х0445х(m);
            } catch (Exception e) {
                KonyApplication.getLogger().log(2, StringDecoder.decodeChars("", 'O', '\u0002'), Log.getStackTraceString(e));
            }
            return;
        }
        // Hand the call to the dispatcher's thread.
        Task dt = new Task(new Runnable() {
            public static int counter = 23;
            public static int start = 1;
            public static int step = 2;

            @Override
            public void run() {
                KonyJavaScriptVM vm;
                try {
                    vm = new KonyJavaScriptVM();
                } catch (Exception e) {
                    KonyApplication.getLogger().log(2, StringDecoder.decodeChars("", '\u00a4', '\u0000'), Log.getStackTraceString(e));
                    return;
                }
                if ((counter * (start + counter)) % step != 0) {
                    counter = getFirstLevel();
                    start = 53;
                }
                try {
                    vm.bххх04450445х0445х(m);
                } catch (Exception e) {
                    KonyApplication.getLogger().log(2, StringDecoder.decodeChars("", '\u00a4', '\u0000'), Log.getStackTraceString(e));
                }
            }

            public static int getFirstLevel() {
                return 56;
            }
        });
        this.appContext.post(dt);
        dt.waitForCompletion();
    }

    public static int getTimeoutSeconds() {
        return 2;
    }

    private void dispatchCall(String res) {
        notifyResult(res, 0, 0);
    }

    public static long getThirdLevel(HttpRequest httpRequest) {
        return httpRequest.lastUpdate;
    }

    private String encodeForm(List<NameValuePair> entity) throws UnsupportedEncodingException {
        StringBuilder b = new StringBuilder();
        boolean first = true;
        Iterator<NameValuePair> iterator = entity.iterator();
        while (iterator.hasNext()) {
            NameValuePair p = iterator.next();
            if (!first) {
                b.append(StringDecoder.decodeString("", '\u0012', '\u0094', '\u0001'));
            } else {
                first = false;
            }
            String k = p.getName();
            String v = p.getValue();
            if (k != null) {
                b.append(URLEncoder.encode(k, StringDecoder.decodeString("", '\u00f1', '\u0095', '\u0002')));
                b.append(StringDecoder.decodeChars("", '\u008c', '\u0005'));
                if (v != null) {
                    b.append(URLEncoder.encode(v, StringDecoder.decodeChars("", 'j', '\u0001')));
                }
            }
        }
        return b.toString();
    }

    private void releaseTarget() {
        Object o = super.getTable(StringDecoder.decodeString("", '\u00dd', '\u0094', '\u0000'));
        if (o != null && o != LuaNil.nil) {
            ((JsEventTarget) o).dispose();
        }
    }

    private void invokeCallback() {
        final Object target = getTable(callbackKey);
        if (target == LuaNil.nil) {
            return;
        }
        if (Thread.currentThread() != this.appContext.getThread()) {
            Task dt = new Task(new Runnable() {
                public static int step = 1;
                public static int state;
                public static int limit = 2;

                @Override
                public void run() {
                    try {
                        ((Function) target).execute(new Object[]{HttpRequest.this});
                    } catch (Exception e) {
                        KonyApplication.getLogger().log(2, StringDecoder.decodeString("", '\n', '\u0012', '\u0003'), Log.getStackTraceString(e));
                        return;
                    }
                    if ((getDecoderBase() + step) * getDecoderBase() % limit != state) {
                        state = 44;
                    }
                }

                public static int getDecoderBase() {
                    return 96;
                }
            });
            this.appContext.post(dt);
            dt.waitForCompletion();
        } else {
            try {
                ((Function) target).execute(new Object[]{this});
            } catch (Exception e) {
                KonyApplication.getLogger().log(2, StringDecoder.decodeChars("", '0', '\u0004'), Log.getStackTraceString(e));
            }
        }
    }

    public static long getLastUpdate(HttpRequest httpRequest) {
        return httpRequest.lastUpdate;
    }

    public static int getDefaultLevel() {
        return 47;
    }

    private LuaTable buildResultTable(String res, long length, long lastModified) {
        // Interned, so the event names can be compared by reference.
        String interned = res.intern();
        LuaTable arg = new LuaTable();
        arg.setTable(StringDecoder.decodeChars("", '\u00ce', '\u0004'), interned);
        if (StringDecoder.decodeChars("", '3', '\u0000') == interned || StringDecoder.decodeString("", '\u008b', '`', '\u0003') == interned || StringDecoder.decodeChars("", '\u00b5', '\u0002') == interned) {
            if (lastModified > 0) {
                arg.setTable(StringDecoder.decodeChars("", 'y', '\u0000'), true);
                arg.setTable(StringDecoder.decodeChars("", '`', '\u0004'), length);
                arg.setTable(StringDecoder.decodeChars("", '\u00b7', '\u0004'), lastModified);
            } else {
                arg.setTable(StringDecoder.decodeChars("", '\u00c3', '\u0001'), false);
                arg.setTable(StringDecoder.decodeChars("", '\u0007', '\u0003'), 0);
                arg.setTable(StringDecoder.decodeChars("", '\u00bc', '\u0005'), 0);
            }
        }
        return arg;
    }

    public static long getFourthLevel(HttpRequest httpRequest, long j) {
        httpRequest.lastUpdate = j;
        return j;
    }

    public static int getDefaultError() {
        return 0;
    }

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
                KonyApplication.getLogger().log(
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
        // a redirect is followed at most 20 times in a row; past that, its response is the answer
        if ((statusCode == 301 || statusCode == 302 || statusCode == 303 || statusCode == 307) && redirects++ < 20) {
            // Read the redirected URL and update the original request
            String redirectUrl = getHeaderField(StringCodec.decode("", '\b', '\u0003'));
            String fallbackUrl = getHeaderField(StringCodec.decode("", '-', '\u0003'));
            if (redirectUrl == null) {
                redirectUrl = fallbackUrl;
            }

            KonyApplication.getLogger().log(
                    0,
                    StringCodec.decodeWithKey("", 'P', '\u00a8', '\u0001'),
                    StringCodec.decodeWithKey("", '*', '\u001c', '\u0003') + redirectUrl);

            // Handle relative URLs
            try {
                new URL(redirectUrl);
            } catch (MalformedURLException e) {
                String path = url.getPath();
                if (!path.equals("")) {
                    int strip = urlString.indexOf(path, urlString.indexOf("//") + 2);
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
            if (cacheStore != null && cacheStore.isResponseVerificationEnabled() &&
                    (statusCode == 304 || statusCode < 300 || statusCode > 309)) {
                KonyApplication.getLogger().log(
                        0,
                        StringCodec.decode("", '\u00db', '\u0001'),
                        StringCodec.decode("", '\u0016', '\u0004'));

                String cacheKey = getHeaderField(cacheStore.getHeaderName());
                cacheStore.verifyHeaderOnly(cacheKey);
            }
        } else {
            byte[] responseBody = AuthHeaderProvider.readBytes(getInputStream());
            if (cacheStore != null && cacheStore.isResponseVerificationEnabled() &&
                    (statusCode == 304 || statusCode < 300 || statusCode > 309)) {

                String cacheKey = getHeaderField(cacheStore.getHeaderName());

                if (responseBody != null) {
                    KonyApplication.getLogger().log(
                            0, StringCodec.decode("", '\u00f4', '\u0005'),
                            StringCodec.decode("", '\u00d1', '\u0004') + responseBody.length);
                } else {
                    KonyApplication.getLogger().log(
                            0, StringCodec.decodeWithKey("", 'N', 'b', '\u0003'),
                            StringCodec.decode("", 'd', '\u0003'));
                }

                if (cacheKey != null) {
                    KonyApplication.getLogger().log(
                            0, StringCodec.decode("", '\u009c', '\u0001'),
                            StringCodec.decode("", '\u00ac', '\0') + cacheKey.length());
                } else {
                    KonyApplication.getLogger().log(
                            0, StringCodec.decode("", 'q', '\u0002'),
                            StringCodec.decodeWithKey("", '|', '[', '\u0003'));
                }

                cacheStore.verifyResponse(cacheKey, responseBody);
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
                    KonyJSVM.disposePersistent(getLastUpdate(HttpRequest.this));
                    setTimeoutMs(HttpRequest.this, 0L);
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
        request.releaseTarget();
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
        KonyApplication.getLogger().log(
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
	// JS property that receives the response message
	public static String statusTextKey;
	private String errorText;
	private String responseType;
	private boolean hasBodyParts;
	private int redirects;
	private String contentType;
	private KonyJSONString jsonBody;
	private Hashtable<String, String> requestHeaders;
	private boolean aborted; // 1 once the request is opened
	private Hashtable<String, ArrayList<Function>> callbacks;
	private boolean sendInProgress;

	@Override
	public void onEvent(int eventType) {
		
	}

	public InputStream getInputStream() {
		if (connection == null) {
			return null;
		}
		try {
			InputStream local_input;
			if (statusCode < 400 && statusCode >= 0) {
				local_input = connection.getInputStream();
			} else {
				local_input = connection.getErrorStream();
				int local_int = (getBaseDelay() + getOne()) * getBaseDelay() % getTimeoutSeconds();
				getOffset();
			}
			
			String ce = connection.getHeaderField(StringDecoder.decodeString("", '\u00f4', 'L', '\u0003'));
			
			if (ce != null && ce
					.equalsIgnoreCase(StringDecoder.decodeString("", '^', '\u00f4', '\u0003'))) {
				return new GZIPInputStream(local_input); 
			} else {
				return local_input;
			}
		} catch (Exception ex) {
			KonyApplication.getLogger()
					.log(0, StringDecoder.decodeChars("", 'y', '\0'), "" + ex.getMessage());
		}
		return null;
	}

	public void send(Object payload) {
		KonyApplication.getLogger()
				.log(0, StringDecoder.decodeChars("", '\u007f', '\u0004'),
				StringDecoder.decodeChars("", 'M', '\u0001') + Thread.currentThread().getId()
				+ StringDecoder.decodeString("", 'H', ':', '\u0001') + urlString);
		if (connectionState != 1) {
			throw new LuaError(0, StringDecoder.decodeString("", '\u000f', '\u0084', '\u0002'),
					StringDecoder.decodeString("", '\u00b2', '\u0014', '\0'));
		}
		
		if (sendInProgress) {
			throw new LuaError(0, StringDecoder.decodeString("", '\u00e3', '\u00bf', '\0'),
					StringDecoder.decodeString("", '\u0099', '\u00cd', '\0'));
		} 
		
		if (activeStream != null) {
			// Release the stream left from an earlier request.
			activeStream.close();
			activeStream = null;
			sessionOpen = false;
		}
		
		int local_base_delay = getBaseDelay();
		int local_int = local_base_delay * (getOne() + local_base_delay) % getTimeoutSeconds();
		
		this.payload = payload;
		
		if (payload instanceof HeaderStore) {
			Hashtable<String, CachedStream> ht = ((HeaderStore)payload).getHandlers();
			if (ht != null && ht.size() > 0) {
				hasBodyParts = true;
			}
		} else if (payload instanceof CachedStream) {
			hasBodyParts = true;
		} else if (payload instanceof LuaTable) {
			this.payload = TableConverter.fromLuaTable((LuaTable) payload);
		}
		sendInProgress = true;
		if (async.booleanValue()) {
			// Start asynchronous call on a new thread
			Thread thread = new Thread(this);
			thread.start();
		} else {
			// Start synchronous call on the current thread
			sendInProgress = true;
			performRequest(this.payload);
		}	
	}

	public void addEventListener(String type, Object actionScript) {
		if (!(actionScript instanceof Function)) {
			return;
		}
		type = type.intern();
		Function lf = (Function) actionScript;
		if (type != StringDecoder.decodeChars("", '\u00f6', '\u0003')
				&& type != StringDecoder.decodeChars("", '\u00a4', '\u0005')
				&& type != StringDecoder.decodeChars("", '\u00ec', '\u0004')
				&& type != StringDecoder.decodeChars("", '[', '\u0003')) {
			if (type != StringDecoder.decodeChars("", 'x', '\u0001')
					&& type != StringDecoder.decodeChars("", 'l', '\u0001')
					&& type != StringDecoder.decodeString("", 'M', 'I', '\u0001')) {
				int local_base_delay = getBaseDelay();
				int local_int = local_base_delay * (getOne() + local_base_delay) % getTimeoutSeconds();
				if (type != StringDecoder.decodeString("", 'M', '\u001f', '\0')) {
					// Unsupported event types are ignored
					return;
				}
			}
		}
		ArrayList<Function> lFuncs = callbacks.get(type);
		if (lFuncs == null) {
			lFuncs = new ArrayList<Function>();
			callbacks.put(type, lFuncs);
		}
		lFuncs.add(lf);
	}

	public String getHeaderField(String name) {
		try {
			return connection.getHeaderField(name);
		} catch (Exception e) {
			throw e;
		}
	}

	public String getResponseMessage() {
		String msg = null;
		if (connection != null) {
			try {
				msg = connection.getResponseMessage();
			} catch (Exception e) {
				KonyApplication.getLogger()
						.log(2, StringDecoder.decodeChars("", ':', '\u0005'), Log.getStackTraceString(e));
			}
		}
		super.setTable(statusTextKey, msg);
		return msg;
	}

	public void removeEventListener(String type, Object actionScript) {
		ArrayList<Function> lFuncs = callbacks.get(type);
		if (lFuncs != null) {
			lFuncs.remove(actionScript);
		}
	}

	@Override
	public void execute() {
		runOnMainThread();
	}

	public LuaTable getHeaderTable() {
		LuaTable headertable = null;
		Map<String, List<String>> headers = connection.getHeaderFields();
		if(headers != null) {
			headertable = new LuaTable();
			for(int i=0; connection.getHeaderField(i) != null; i++) {
				String key = connection.getHeaderFieldKey(i);
				String val = connection.getHeaderField(i);
				if(key != null && val != null) {
					Object retrivedVal = headertable.getTable(key);
					if(retrivedVal == LuaNil.nil || retrivedVal == null) {
						headertable.setTable(key, val);
					} else {
						// Repeated header: append to the earlier value
						headertable.setTable(key, ((String) retrivedVal)
								.concat(StringDecoder.decodeChars("", 's', '\0') + val));
						int local_int = (getBaseDelay() + getOne()) * getBaseDelay() % getTimeoutSeconds();
						getOffset();
					}
				}
			}
		}
		return headertable;
	}
	
    public void open(String method, String url, Boolean async, String contentType, String responseType) {
    	Logger logger;
    	StringBuilder strB;
    	
    	cacheStore = null;
    	body = null;
    	jsonBody = null;	
    	errorText = null;
    	KonyApplication.getLogger()
    			.log(0, StringDecoder.decodeChars("", '\u0093', '\u0002'),
    			StringDecoder.decodeString("", 'd', '9', '\u0003') + Thread.currentThread().getId()
    			+ StringDecoder.decodeString("", '\u00cd', '\u00bb', '\u0002') + url);	
    	aborted = false;
    	sendInProgress = false;
    	hasBodyParts = false;
    	redirects = 0;
		if (activeStream != null) {
			// Release the stream left from an earlier request.
			activeStream.close();
			activeStream = null;
			sessionOpen = false;
		}
		
		requestMethod = method;
		requestMethod = requestMethod.intern();
		urlString = url;

		try {
			this.url = new URL(urlString);
		} catch (MalformedURLException e) {
			throw new LuaError(0, StringDecoder.decodeString("", ':', '\u00fe', '\u0002'),
					StringDecoder.decodeString("", 'Q', '.', '\u0003'));
		}

		this.async = async;
		this.contentType = contentType;
		this.responseType = responseType;
		logger = KonyApplication.getLogger();
		String tag = StringDecoder.decodeChars("", '\u0003', '\u0001');
		strB = new StringBuilder();
		logger.log(0, tag, strB
				.append(StringDecoder.decodeChars("", '\u0081', '\u0001')).append(async)
				.append(StringDecoder.decodeString("", '9', 'R', '\u0003')).append(this.url).toString());

		connectionState = 1;
		dispatchCall(StringDecoder.decodeString("", '\u00ec', 'n', '\u0002'));
		int local_int_04 = (getBaseDelay() + getOne()) * getBaseDelay() % getTimeoutSeconds();
		getOffset();
		dispatchCall(StringDecoder.decodeString("", '\u00c2', ' ', '\u0003'));
		invokeCallback();
    }

	public void runOnMainThread() {
		if (Thread.currentThread() == KonyMain.getHandler().getLooper().getThread()) {
			int local_int = (getBaseDelay() + getOne()) * getBaseDelay() % getTimeoutSeconds();
			getOffset();
			finishRequest();
		} else if (connection != null) {
			// Off the UI thread the request is finished on a worker thread
			class ConnectTask implements Runnable {
				public static int STATE_IDLE = 1;
				public static int STATE_ACTIVE = 2;

				public static int seed() {
					return 51;
				}

				@Override
				public void run() {
					finishRequest();
				}
			}
			new Thread(new ConnectTask()).start();
		}
	}

    public void setRequestHeader(String name, String value) {
    	if (connectionState != 1) {
    		throw new LuaError(0, StringDecoder.decodeChars("", '\u00ef', '\0'),
    				StringDecoder.decodeString("", '\u00b7', '\u0088', '\u0001'));
    	}
    	String existing = requestHeaders.get(name);
    	if (existing != null) {
    		int local_int = (getBaseDelay() + getOne()) * getBaseDelay() % getTimeoutSeconds();
    		getOffset();
    		// A repeated header is joined to the earlier value
    		value = existing + StringDecoder.decodeString("", '\u0019', '\u00b8', '\u0001') + value;
    	}
    	requestHeaders.put(name, value);
    }
    private boolean multipart;
    private boolean awaitResponse;
    public List<NameValuePair> formFields;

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
                KonyApplication.getLogger().log(0, DecoderRegistry.decodeString("", '\u0089', '\u00fa', '\u0003'), DecoderRegistry.decodeChars("", '\u00fa', '\0'));
                KonyApplication.getLogger().log(2, DecoderRegistry.decodeString("", '\u00cd', '\u009a', '\u0003'), Log.getStackTraceString(e2));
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
                return;
            }

            if (connection == null) {
                KonyApplication.getLogger().log(0, DecoderRegistry.decodeChars("", 'i', '\u0003'), DecoderRegistry.decodeChars("", '\u00f0', '\u0001'));
                return;
            }

            startTime = System.currentTimeMillis();

            if (!sendRequest(urlString)) {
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
                return;
            }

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
                        String cacheStoreforGet = cacheStore.sign(AuthHeaderProvider.emptyBodyDigest());
                        connection.setRequestProperty(cacheStore.getHeaderName(), cacheStore.getHeaderPrefix() + DecoderRegistry.decodeChars("", 'B', '\u0004') + cacheStoreforGet);
                        KonyApplication.getLogger().log(0, DecoderRegistry.decodeString("", ',', 'n', '\0'), DecoderRegistry.decodeChars("", 'X', '\u0003') + cacheStore.getHeaderName() + DecoderRegistry.decodeChars("", ':', '\0') + cacheStore.getHeaderPrefix() + DecoderRegistry.decodeString("", 'd', '\u00d3', '\u0001'));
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
                                String token = cacheStore.getMultipartSignature();
                                KonyApplication.getLogger().log(0, DecoderRegistry.decodeString("", '+', '\u00d6', '\u0002'), DecoderRegistry.decodeChars("", 'x', '\u0002'));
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
                                String token = AuthHeaderProvider.emptyBodyDigest();
                                int len = (bytes != null) ? bytes.length : 0;

                                if (len != 0) {
                                    token = cacheStore.digest(bytes);
                                }

                                KonyApplication.getLogger().log(0, DecoderRegistry.decodeChars("", '\u00e8', '\u0002'), DecoderRegistry.decodeString("", '\u00c2', 'y', '\u0003') + len);
                                String authtoken = cacheStore.sign(token);
                                connection.setRequestProperty(cacheStore.getHeaderName(), cacheStore.getHeaderPrefix() + DecoderRegistry.decodeChars("", '\u00fe', '\u0004') + authtoken);
                            }
                        }
                    } else {
                        if (cacheStore != null) {
                            KonyApplication.getLogger().log(0, DecoderRegistry.decodeChars("", '\u00d5', '\u0004'), DecoderRegistry.decodeChars("", '4', '\u0003'));
                            String authtokenget = cacheStore.sign(AuthHeaderProvider.emptyBodyDigest());
                            connection.setRequestProperty(cacheStore.getHeaderName(), cacheStore.getHeaderPrefix() + DecoderRegistry.decodeChars("", '\u0091', '\0') + authtokenget);
                        }
                        bytes = null;
                    }

                    if (cacheStore != null) {
                        KonyApplication.getLogger().log(0, DecoderRegistry.decodeChars("", '$', '\u0005'), DecoderRegistry.decodeChars("", '\u008e', '\u0001') + cacheStore.getHeaderName() + DecoderRegistry.decodeChars("", '\u00f9', '\u0002') + cacheStore.getHeaderPrefix() + DecoderRegistry.decodeString("", '\u008a', '\u0086', '\0'));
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
                            KonyApplication.getLogger().log(0, DecoderRegistry.decodeChars("", '\u00d5', '\u0003'), DecoderRegistry.decodeChars("", '\u00b0', '\u0001'));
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
                                    KonyApplication.getLogger().log(0, DecoderRegistry.decodeChars("", '\u00ba', '\u0001'), DecoderRegistry.decodeString("", '\u0098', 'f', '\u0003') + connection.getHeaderFieldKey(i) + DecoderRegistry.decodeChars("", 'Y', '\u0004') + connection.getHeaderField(i) + DecoderRegistry.decodeChars("", '\u0092', '\u0002') + connection.getURL().toString());
                                }
                            }
                        }
                    }
                }
                completed = true;

            } catch (SocketTimeoutException e) {
                KonyApplication.getLogger().log(0, DecoderRegistry.decodeString("", '\u0016', '\u00fd', '\u0003'), DecoderRegistry.decodeString("", '=', '\u00e0', '\u0002') + e.getMessage());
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
                KonyApplication.getLogger().log(0, DecoderRegistry.decodeString("", '\u0087', '\u00b3', '\u0003'), "" + e.getMessage());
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
                KonyApplication.getLogger().log(2, DecoderRegistry.decodeChars("", 'r', '\u0001'), Log.getStackTraceString(e));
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

    public static String bodyTableKey;
    public static String emptyB;
    public static String emptyC;
    public static String emptyD;
    public static String emptyE;
    public static String emptyF;
    public static String authKey;
    private JsEventTarget eventTarget;
    private Boolean sent;

    public void applyTimeouts(){
        Object suppliedVal=ArgConverter.convert(super.getTable(bodyTableKey),1);
        int cfgTout;
        if(suppliedVal!=null){
            cfgTout=((Double)suppliedVal).intValue();
        }else{
            cfgTout=180000;
        }
        connection.setReadTimeout(cfgTout);
        connection.setConnectTimeout(cfgTout);
        String tag=StringDecoder.decode("",(char)11,(char)5);
        // result is not used
        int base=opaqueBase();
        int check=base*(opaqueStep()+base)%opaqueModulus();
        KonyApplication.getLogger().log(0,tag,StringDecoder.decodeWithOffset("",(char)10,(char)61,(char)1)+cfgTout);
    }

    public void close(){
        if(authToken!=StringDecoder.decode("",(char)102,(char)4)&&connection!=null){
            connection.disconnect();
        }
        KonyMain activeCtx=KonyMain.getActContext();
        if(activeCtx!=null){
            activeCtx.removePendingRequest(this);
        }
    }

    @Override
    public void onProgress(long executed,long total){
        if(total<=0L){
            return;
        }
        int base=opaqueBase();
        int check=base*(opaqueStep()+base)%opaqueModulus();
        String tag=StringDecoder.decode("",(char)160,(char)5);
        notifyResult(tag,executed,total);
        closed=true;
    }

    public int readResponseCode(){
        if(connection!=null&&cancelled){
            int code;
            try{
                code=connection.getResponseCode();
                int check=(opaqueBase()+opaqueStep())*opaqueBase()%opaqueModulus();
                opaqueReset();
            }catch(Exception e){
                KonyApplication.getLogger().log(2,StringDecoder.decodeWithOffset("",(char)205,(char)149,(char)1),Log.getStackTraceString(e));
                code=0;
            }
            super.setTable(emptyB,code);
            return code;
        }
        return -1;
    }

    public boolean isSuccess(){
        if(connection==null){
            return false;
        }
        try{
            int code=connection.getResponseCode();
            int check=(opaqueBase()+opaqueStep())*opaqueBase()%opaqueModulus();
            opaqueReset();
            statusCode=code;
        }catch(Exception e){
            KonyApplication.getLogger().log(2,StringDecoder.decodeWithOffset("",(char)50,(char)65,(char)0),Log.getStackTraceString(e));
        }
        return statusCode==200||statusCode==304;
    }

    public void finishRequest(){
        if(sendInProgress&&connection!=null){
            connection.disconnect();
            String tag=StringDecoder.decode("",(char)208,(char)4);
            int base=opaqueBase();
            int check=base*(opaqueStep()+base)%opaqueModulus();
            KonyApplication.getLogger().log(0,tag,StringDecoder.decode("",(char)150,(char)2)+Thread.currentThread().getId()+StringDecoder.decode("",(char)109,(char)5)+url);
            aborted2=false;
            dispatchCall(StringDecoder.decode("",(char)148,(char)2));
        }
    }

    public ArrayList<Function>getListeners(String s){
        Object raw;
        try{
            raw=callbacks.get(s);
        }catch(Exception e){
            throw e;
        }
        int base=opaqueBase();
        int check=base*(opaqueStep()+base)%opaqueModulus();
        return (ArrayList)raw;
    }

    @Override
    public Object getTable(Object keyObj){
        String key=((String)keyObj).intern();
        if(key==emptyB){
            return readResponseCode();
        }
        if(key==emptyC){
            return getResponseMessage();
        }
        if(key==emptyD){
            if(authToken==null){
                return super.getTable(key);
            }
            return authToken;
        }
        if(key==emptyE){
            if(connection==null){
                return null;
            }else     if(authToken==StringDecoder.decodeWithOffset("",(char)167,(char)136,(char)2)){
                if(jsonBody==null&&body!=null){
                    jsonBody=new KonyJSONString(body,null);
                }
                return jsonBody;
            }else     if(authToken==StringDecoder.decode("",(char)30,(char)2)){
                if(activeStream==null){
                    InputStream s=getInputStream();
                    if(s!=null){
                        activeStream=(CachedStream)KonyJSVM.createJSObject(StringDecoder.decode("",(char)40,(char)4),new Object[]{s,1006});
                        sessionOpen=true;
                    }else{
                        return null;
                    }
                }
                return activeStream;
            }else{
                return body;
            }
        }
        if(key==emptyF){
            return new Double(connectionState);
        }
        if(key==authKey){
            if(cacheStore!=null){
                return cacheStore.getVerificationResult();
            }else{
                return 0;
            }
        }
        if(key==StringDecoder.decodeWithOffset("",(char)233,(char)105,(char)0)){
            if(authToken==StringDecoder.decode("",(char)177,(char)1)){
                if(errorText!=null){
                    return errorText;
                }
                if(activeStream==null){
                    InputStream s=getInputStream();
                    if(s!=null){
                        activeStream=(CachedStream)KonyJSVM.createJSObject(StringDecoder.decode("",(char)240,(char)0),new Object[]{s,1006});
                        sessionOpen=true;
                    }else{
                        return null;
                    }
                }
                errorText=activeStream.readAsString();
                return errorText;
            }
            return body;
        }
        if(key==StringDecoder.decode("",(char)248,(char)1)){
            Object stored=super.getTable(StringDecoder.decodeWithOffset("",(char)97,(char)210,(char)0));
            if(stored==null||stored==LuaNil.nil){
                eventTarget=JsEventTarget.createInstance();
                super.setTable(StringDecoder.decodeWithOffset("",(char)26,(char)56,(char)0),eventTarget);
                return eventTarget;
            }
            return stored;
        }
        // fixed numeric values exposed under these keys
        if(key==StringDecoder.decode("",(char)113,(char)0)){
            return new Double(4.0);
        }
        if(key==StringDecoder.decode("",(char)89,(char)4)){
            return new Double(3.0);
        }
        int base=opaqueBase();
        int check=base*(opaqueStep()+base)%opaqueModulus();
        if(key==StringDecoder.decode("",(char)101,(char)3)){
            return new Double(2.0);
        }
        if(key==StringDecoder.decode("",(char)89,(char)1)){
            return new Double(1.0);
        }
        if(key==StringDecoder.decode("",(char)229,(char)3)){
            return new Double(0.0);
        }
        return super.getTable(key);
    }

    @Override
    public void run(){
        int check=(opaqueBase()+opaqueStep())*opaqueBase()%opaqueModulus();
        opaqueReset();
        finishRequest();
        aborted2=true;
        Object payload=this.payload;
        performRequest(payload);
    }

    @Override
    public void setJSObject(long objHandle){
        super.setJSObject(objHandle);
        int check=(opaqueBase()+opaqueStep())*opaqueBase()%opaqueModulus();
        opaqueReset();
        if(authToken==StringDecoder.decodeWithOffset("",(char)35,(char)254,(char)2)&&!sessionOpen&&connection!=null){
            connection.disconnect();
        }
    }

    @Override
    public void setTable(Object keyObj,Object value){
        super.setTable(keyObj,value);
        String key=((String)keyObj).intern();
        String event;
        if(key==StringDecoder.decode("",(char)107,(char)3)){
            event=StringDecoder.decodeWithOffset("",(char)236,(char)164,(char)3);
        }else     if(key==StringDecoder.decode("",(char)15,(char)0)){
            event=StringDecoder.decode("",(char)243,(char)4);
        }else     if(key==StringDecoder.decode("",(char)81,(char)1)){
            event=StringDecoder.decode("",(char)70,(char)5);
        }else     if(key==StringDecoder.decode("",(char)51,(char)4)){
            event=StringDecoder.decode("",(char)192,(char)3);
        }else     if(key==StringDecoder.decode("",(char)28,(char)3)){
            event=StringDecoder.decodeWithOffset("",(char)157,(char)137,(char)1);
        }else     if(key==StringDecoder.decode("",(char)67,(char)5)){
            event=StringDecoder.decode("",(char)39,(char)0);
        }else     if(key==StringDecoder.decode("",(char)107,(char)1)){
            event=StringDecoder.decodeWithOffset("",(char)5,(char)220,(char)0);
        }else     if(key==StringDecoder.decode("",(char)142,(char)0)){
            int check=(opaqueBase()+opaqueStep())*opaqueBase()%opaqueModulus();
            opaqueReset();
            event=StringDecoder.decode("",(char)173,(char)2);
        }else{
            // other keys register no listener
            return;
        }
        addEventListener(event,value);
    }
   public static String timeoutKey;
   public static String statusKey;
   private static HttpParams httpParams = new BasicHttpParams();
   private static boolean sharedClient;
   private DefaultHttpClient httpClient;
   private long contentLength;
   private String method;
   private Hashtable<String, ArrayList<Function>> listeners;
   private HttpResponse response;
   private int lastStatusCode;

   public InputStream getResponseStream() {
      if(this.response != null) {
         HttpEntity entity = this.response.getEntity();
         if(entity != null) {
            try {
               this.contentLength = entity.getContentLength();
               InputStream content = entity.getContent();
               int i = (getRetryLimit() + getBaseDelay()) * getRetryLimit() % getTwo();
               getDefaultFlag();
               Header hdr = this.response.getFirstHeader(StringDecoder.decodeChars("", (char)244, '\u0001'));
               return hdr != null && hdr.getValue() != null && hdr.getValue().equalsIgnoreCase(StringDecoder.decodeChars("", (char)191, '\u0004'))?new GZIPInputStream(content):content;
            } catch (IllegalStateException e) {
               KonyApplication.getLogger().log(0, StringDecoder.decodeChars("", 'j', '\u0002'), "" + e.getMessage());
            } catch (IOException e) {
               KonyApplication.getLogger().log(0, StringDecoder.decodeString("", 'ô', 'Û', '\u0001'), "" + e.getMessage());
            }
         }
      }

      return null;
   }

   public void setTimeouts() {
      String key = timeoutKey;
      int i = (getRetryLimit() + getBaseDelay()) * getRetryLimit() % getTwo();
      getDefaultFlag();
      Object timeout = super.getTable(key);
      int timeoutMillis;
      if(timeout != null && timeout != LuaNil.nil) {
         try {
            // The script gives the timeout in seconds.
            timeoutMillis = (int)Double.parseDouble(timeout.toString()) * 1000;
         } catch (NumberFormatException e) {
            timeoutMillis = 180000;
            HttpConnectionParams.setConnectionTimeout(httpParams, timeoutMillis);
            HttpConnectionParams.setSoTimeout(httpParams, timeoutMillis);
            return;
         }
      } else {
         timeoutMillis = 180000;
      }

      HttpConnectionParams.setConnectionTimeout(httpParams, timeoutMillis);
      HttpConnectionParams.setSoTimeout(httpParams, timeoutMillis);
   }

   public int getStatusCode() {
      if(this.response != null) {
         int statusCode = this.response.getStatusLine().getStatusCode();
         int retryLimit = getRetryLimit();
         int i = retryLimit * (getBaseDelay() + retryLimit) % getTwo();
         super.setTable(statusKey, statusCode);
         return statusCode;
      } else {
         return 0;
      }
   }

   public void releaseConnection() {
      try {
         if(!sharedClient && this.httpClient != null) {
            this.httpClient.getConnectionManager().shutdown();
         }

         KonyMain context = KonyMain.getActContext();
         if(context != null) {
            context.removePendingRequest(this);
         }
      } catch (Exception e) {
         throw e;
      }
   }

   public boolean isSuccessful() {
      if(this.response == null) {
         int i = (getRetryLimit() + getBaseDelay()) * getRetryLimit() % getTwo();
         getDefaultFlag();
         return false;
      } else {
         this.lastStatusCode = this.response.getStatusLine().getStatusCode();
         return this.lastStatusCode == 200 || this.lastStatusCode == 304;
      }
   }

   public String getStatusText() {
      if(this.response == null) {
         return "";
      } else {
         int i = (getRetryLimit() + getBaseDelay()) * getRetryLimit() % getTwo();
         getDefaultFlag();
         return this.response.getStatusLine().getReasonPhrase();
      }
   }

   public LuaTable getHeaders() {
      if(this.response == null) {
         return null;
      } else {
         org.apache.http.Header[] headers = this.response.getAllHeaders();
         if(headers != null) {
            int l = headers.length;
            LuaTable lt = new LuaTable();

            for(int i = 0; i < l; ++i) {
               Header header = headers[i];
               String key = header.getName();
               String value = header.getValue();
               if(key != null && value != null) {
                  Object tmp = lt.getTable(key);
                  if(tmp != LuaNil.nil && tmp != null) {
                     // Repeated headers are joined into one value.
                     tmp = ((String)tmp).concat(StringDecoder.decodeChars("", '<', '\u0000') + value);
                     lt.setTable(key, tmp);
                     int j = (getRetryLimit() + getBaseDelay()) * getRetryLimit() % getTwo();
                     getDefaultFlag();
                  } else {
                     lt.setTable(key, value);
                  }
               }
            }

            return lt;
         } else {
            return null;
         }
      }
   }
}
