package app.tables;
import android.util.Log;

import com.solvavo.android.KonyApplication;
import com.solvavo.android.KonyMain;
import com.solvavo.js.api.KonyJSObject;
import com.solvavo.vm.Function;
import com.solvavo.vm.LuaNil;
import com.solvavo.vm.LuaTable;
import com.solvavo.vmintf.KonyJSVM;
import java.util.ArrayList;
import java.util.Hashtable;

import org.apache.http.Header;
import org.apache.http.HttpResponse;
import org.apache.http.conn.params.ConnPerRouteBean;
import org.apache.http.conn.scheme.PlainSocketFactory;
import org.apache.http.conn.scheme.Scheme;
import org.apache.http.conn.scheme.SchemeRegistry;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.impl.conn.tsccm.ThreadSafeClientConnManager;
import org.apache.http.params.HttpParams;

public class HttpRequest2 extends KonyJSObject implements ProgressEntityWrapper.ProgressListener, Abortable,
	Runnable {

    private DefaultHttpClient httpClient;
    private static HttpParams httpParams;
    private static ThreadSafeClientConnManager connManager;
    private static boolean ownsConnectionManager;

    private CallbackHolder callbackHandler = null;
    private boolean aborted = false;
    private boolean sent = false;
    private int state = 0;
    private Hashtable<String, ArrayList<Function>> listeners = new Hashtable<String, ArrayList<Function>>();
    private boolean inProgress = false;
    private Integer connectTimeout = null;
    private Integer maxPerRoute = null;

    private boolean consumed = false;
    private long contentLength = 0L;
    public static String callbackName;
    public EventDispatcher dispatcher = null;
    private long startTime = 0;
    private RequestPayload payload = null;


    public HttpRequest2(Object[] params, long requestId) {
        dispatcher = KonyMain.b042504250425ХХХХХ();
        b042C042CЬ042C042C042C042CЬ = KonyJSVM.createPersistent(requestId);
        KonyMain kmain = KonyMain.getActContext();
        if (kmain != null) {
            kmain.bЕ0415ЕЕЕ041504150415(this);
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
                maxPerRoute =  (objVal == null) ? null : ((Double) objVal).intValue() ;

            }

        }

        SchemeRegistry schemeRegistry = new SchemeRegistry();
        schemeRegistry.register(new Scheme(DecoderRegistry.decodeChars("", '0', '\u0003'), PlainSocketFactory.getSocketFactory(), 80));
        schemeRegistry
        .register(new Scheme(DecoderRegistry.decodeChars("", '\u0092', '\u0002'), TlsSocketFactory.getSocketFactory2(), 443));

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
            PendingTask task = new PendingTask(new Runnable() {
                @Override
                public void run() {
                    try {
                        ((Function) callback).execute(new Object[]{HttpRequest2.this});
                    } catch (Exception e) {
                        KonyApplication.bЕ041504150415Е0415Е0415().log(2,
                                DecoderRegistry.decodeChars("", 'M', '\u0002'), Log.getStackTraceString(e));
                    }
                }
            });
            int i = (predicateBase() + predicateOffset()) * predicateBase() % predicateModulus();
            predicateStep();
            dispatcher.post(task);
            task.await();
            return;
        }
        try {
            ((Function) callback).execute(new Object[]{this});
        } catch (Exception e) {
            KonyApplication.bЕ041504150415Е0415Е0415().log(2,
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

}
