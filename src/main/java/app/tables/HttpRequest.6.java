package app.tables;

import com.solvavo.android.KonyApplication;
import com.solvavo.android.KonyMain;
import com.solvavo.js.api.KonyJSONString;
import com.solvavo.js.api.KonyJSObject;
import com.solvavo.vm.Function;
import com.solvavo.vm.LuaError;
import com.solvavo.vm.LuaNil;
import com.solvavo.vm.LuaTable;

import java.io.IOException;
import java.io.InputStream;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.Hashtable;
import java.util.zip.GZIPInputStream;

import org.apache.http.Header;
import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;

// Scriptable HTTP request object backed by Apache HttpClient. This part covers
// reading the response stream, setting timeouts, managing headers and opening a request.
public class HttpRequest extends KonyJSObject implements Callbacks.EventListener, Lifecycle, Runnable {
   public static String timeoutKey;
   public static String statusKey;
   private static HttpParams httpParams;
   private static boolean sharedClient;
   private DefaultHttpClient httpClient;
   private URL url;
   private String urlString;
   private KonyJSONString jsonBody;
   private String user;
   private CachedStream bodyStream;
   private long contentLength;
   private String method;
   private int state;
   private String password;
   private boolean inProgress;
   private Boolean async = Boolean.valueOf(true);
   private Hashtable<String, ArrayList<Function>> listeners;
   private HttpResponse response;
   private Hashtable<String, String> headers = new Hashtable<>();
   private CallbackHolder callbackHandler;
   private int lastStatusCode;
   private boolean consumed;
   private String requestUrl;
   private Object payload;
   private boolean streamingBody;
   private String cachedBody;
   private boolean closed;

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
               KonyApplication.bЕ041504150415Е0415Е0415().log(0, StringDecoder.decodeChars("", 'j', '\u0002'), "" + e.getMessage());
            } catch (IOException e) {
               KonyApplication.bЕ041504150415Е0415Е0415().log(0, StringDecoder.decodeString("", 'ô', 'Û', '\u0001'), "" + e.getMessage());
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

   public ArrayList<Function> getListeners(String okey) {
      ArrayList<Function> list = this.listeners.get(okey);
      int retryLimit = getRetryLimit();
      int i = retryLimit * (getBaseDelay() + retryLimit) % getTwo();
      return list;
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
               this.streamingBody = true;
            }
         } else if(optionalBody instanceof CachedStream) {
            this.streamingBody = true;
         } else if(optionalBody instanceof LuaTable) {
            this.payload = TableConverter.fromLuaTable((LuaTable)optionalBody);
         }

         this.inProgress = true;
         if(this.async.booleanValue()) {
            (new Thread(this)).start();
         } else {
            this.performRequest(this.payload);
         }

      }
   }

   public void releaseConnection() {
      try {
         if(!sharedClient) {
            this.httpClient.getConnectionManager().shutdown();
         }

         KonyMain context = KonyMain.getActContext();
         if(context != null) {
            context.bХХХ0425ХХ0425Х(this);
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

   @Override
   public void close() {
      this.abortRequest();
      int i = (getRetryLimit() + getBaseDelay()) * getRetryLimit() % getTwo();
      getDefaultFlag();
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

   public void open(String method, String urlString, Boolean async, String user, String password) {
      this.abortRequest();
      this.callbackHandler = null;
      this.response = null;
      this.requestUrl = null;
      this.jsonBody = null;
      this.cachedBody = null;
      this.contentLength = 0L;
      this.closed = false;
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
      this.user = user;
      this.password = password;
      this.httpClient.setCookieStore(HostRegistry.getCookieStore(urlString));

      this.state = 1;
      int retryLimit = getRetryLimit();
      int i = retryLimit * (getBaseDelay() + retryLimit) % getTwo();
      this.fireEvent(StringDecoder.decodeChars("", '\u0003', '\u0004'));
      this.fireEvent(StringDecoder.decodeChars("", '\u0010', '\u0003'));
      this.dispatchCallback();
   }

}
