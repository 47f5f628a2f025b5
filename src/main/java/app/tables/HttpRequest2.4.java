package app.tables;

import android.os.Bundle;
import android.os.Message;
import android.util.Log;

import com.solvavo.android.KonyApplication;
import com.solvavo.android.KonyMain;
import com.solvavo.js.api.KonyJSObject;
import com.solvavo.vm.LuaNil;
import com.solvavo.vm.LuaTable;
import com.solvavo.vmintf.KonyJavaScriptVM;
import java.net.URI;
import java.net.URISyntaxException;
import java.util.Enumeration;
import java.util.Hashtable;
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
import org.apache.http.client.methods.HttpRequestBase;
import org.apache.http.client.params.HttpClientParams;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.impl.conn.tsccm.ThreadSafeClientConnManager;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;
import org.apache.http.params.HttpProtocolParams;

public class HttpRequest2 extends KonyJSObject implements HttpEvents.EventListener, Abortable, Runnable {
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
                        Logger logger = KonyApplication.bЕ041504150415Е0415Е0415();
                        logger.log(2, StringDecoder.decode("", '=', '\u0001'), Log.getStackTraceString(ex));
                    }
                }
            }
            Task task = new Task(new VmExecutionTask());
            this.context.enqueue(task);
            task.start();
        } else {
            // already on the dispatcher's thread
            try {
                KonyJavaScriptVM vm = new KonyJavaScriptVM();
                int temp = (opaqueSeed() + opaqueStep()) * opaqueSeed() % opaqueModulus();
                alwaysZero();
                vm.bххх04450445х0445х(msg);
            } catch (Exception ex) {
                Logger logger = KonyApplication.bЕ041504150415Е0415Е0415();
                logger.log(2, StringDecoder.decodeKeyed("", '\u0091', '\u009d', '\u0003'), Log.getStackTraceString(ex));
            }
        }
    }

    private static ThreadSafeClientConnManager connManager;
    private String             urlString;
    private HttpRequestBase    request;
    private DefaultHttpClient  httpClient;
    private Integer            connectTimeout;
    private Integer            socketTimeout;
    private String             method;
    private Hashtable<String, String> headers = new Hashtable<String, String>();
    private String errorMessage;
    public  Dispatcher           context;

    private AuthHeaderProvider callbackHandler;

    private String               body;
    private boolean              busy;
    private boolean              cancelled;
    private boolean              inProgress;

    private static String userAgent;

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
        KonyApplication.bЕ041504150415Е0415Е0415().log(0, StringDecoder.decodeKeyed("", '\u0006', '\u00e9', '\u0002'), "" + url.toString());

        URI uri;
        try {
            uri = new URI(url.toString());
        } catch (URISyntaxException e) {
            KonyApplication.bЕ041504150415Е0415Е0415().log(0, StringDecoder.decode("", 'N', '\u0003'), "" + e.getMessage());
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
            KonyApplication.bЕ041504150415Е0415Е0415().log(0, StringDecoder.decodeKeyed("", '\u00a0', '\r', '\0'), StringDecoder.decode("", '<', '\0') + method);
            return null;
        }

        callbackHandler = AuthHeaderProvider.getDefault();
        if(callbackHandler != null && !callbackHandler.matchesHost(uri.getHost())) {
            callbackHandler = null;
        }
        if(callbackHandler != null) {
            Object authFlag = StreamUtils.convert(super.getTable(requestKey));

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
                KonyApplication.bЕ041504150415Е0415Е0415().log(0, StringDecoder.decodeKeyed("", '\u0005', '\u00df', '\0'), StringDecoder.decodeKeyed("", 'r', '\u00e8', '\u0002') + key + StringDecoder.decode("", 'U', '\u0003') + (String) headers.get(key));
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
            CookieHelper2.clearForeignCookies(targetHost);
        }
        if(!inProgress) {
            return null;
        }
        if(RequestListeners.hasListeners()) {
            RequestListeners.fireEvent(this.urlString, null, null);          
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
        return inst.contentLength;
    }
    
    public static long getBodyLength(HttpRequest2 inst) {
        int seed = opaqueSeed();
        int temp = seed * (opaqueStep() + seed) % opaqueModulus();
        return inst.contentLength;
    }

    public static void closeIdleConnections() {
        if (connManager != null) {
            // closing happens on the main handler's thread
            KonyMain.b04250425ХХ0425ХХХ().post(new Runnable() {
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

}
