package app.tables;
import android.util.Log;

import com.solvavo.android.KonyApplication;
import com.solvavo.android.KonyMain;
import com.solvavo.js.api.KonyJSONString;
import com.solvavo.js.api.KonyJSObject;
import com.solvavo.vm.Function;
import com.solvavo.vm.LuaError;
import com.solvavo.vm.LuaNil;
import com.solvavo.vm.LuaTable;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;
import java.util.Map;
import java.util.zip.GZIPInputStream;

public class HttpRequest extends KonyJSObject implements EventDispatcher.EventListener, Abortable,
		Runnable {
	// JS property that receives the response message
	public static String statusTextKey;
	private String requestMethod;
	private String errorText;
	private URL url;
	private CachedStream activeStream;
	private Object payload;
	private String responseType;
	private String urlString;
	private boolean hasBodyParts; // payload carries stream parts
	private String body;
	private String contentType;
	private KonyJSONString jsonBody;
	private int statusCode;
	private HttpURLConnection connection;
	private Hashtable<String, String> requestHeaders; 
	private Boolean async;
	private boolean aborted;
	private int connectionState; // 1 once the request is opened
	private Hashtable<String, ArrayList<Function>> callbacks;
	private boolean sendInProgress;
	private boolean sessionOpen;
	private AuthHeaderProvider cacheStore;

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
			KonyApplication.bЕ041504150415Е0415Е0415()
					.log(0, StringDecoder.decodeChars("", 'y', '\0'), "" + ex.getMessage());
		}
		return null;
	}

	public void send(Object payload) {
		KonyApplication.bЕ041504150415Е0415Е0415()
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
				KonyApplication.bЕ041504150415Е0415Е0415()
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
			int count = headers.size();
			headertable = new LuaTable();
			for(int i=0; i<count; i++) {
				connection.getHeaderField(i);
				String key = connection.getHeaderFieldKey(i);
				String val = connection.getHeaderField(key);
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
    	KonyApplication.bЕ041504150415Е0415Е0415()
    			.log(0, StringDecoder.decodeChars("", '\u0093', '\u0002'),
    			StringDecoder.decodeString("", 'd', '9', '\u0003') + Thread.currentThread().getId()
    			+ StringDecoder.decodeString("", '\u00cd', '\u00bb', '\u0002') + url);	
    	aborted = false;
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
		logger = KonyApplication.bЕ041504150415Е0415Е0415();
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
		if (Thread.currentThread() == KonyMain.b04250425ХХ0425ХХХ().getLooper().getThread()) {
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
}
