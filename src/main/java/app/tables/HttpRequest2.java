package app.tables;

import app.events.RequestEvents;
import com.solvavo.android.KonyMain;
import com.solvavo.js.api.KonyJSONString;
import com.solvavo.js.api.KonyJSObject;
import com.solvavo.vm.Function;
import java.net.URL;
import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;
import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.methods.HttpRequestBase;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.impl.conn.tsccm.ThreadSafeClientConnManager;
import org.apache.http.params.HttpParams;

public class HttpRequest2 extends KonyJSObject implements RequestEvents.ProgressListener, Abortable, Runnable {

    private static final int STATE_READY = 1;

    private static final int STATE_DONE = 3;

    private static final int STATE_IDLE = 0;

    private static final int STATE_ERROR = 4;

    private static final int STATE_BUSY = 2;

    public static String token01;
    public static String token02;
    public static String token03;
    public static String token04;
    public static String token05;
    public static String token06;
    public static String token07;
    public static String token08;
    public static String token09;
    public static String token10;
    public static String token11;
    public static String token12;
    public static String token13;
    public static String token14;
    public static String token15;
    public static String token16;
    public static String token17;
    public static String token18;
    private static String token19;
    public static String token20;
    public static String token21;
    public static String token22;
    public static String token23;
    public static String token24;
    private static String token25;
    private static String token26;
    private static String token27;
    private static String token28;
    private static String token29;
    public static String token30;
    public static String token31;
    public static String token32;
    public static String token33;
    public static String token34;
    public static String token35;
    public static String token36;
    public static String token37;
    public static String token38;
    public static String token40;
    public static String token41;
    public static String token42;
    public static String token39;

    private static String userAgent;
    private static ThreadSafeClientConnManager connManager;
    private static boolean ownsConnectionManager;
    private static HttpParams httpParams;

    private String requestUrl;
    private String method;
    private boolean closed;
    private URL url;
    private Object payload;
    private CachedStream responseCallback;
    private boolean busy;
    private String body;
    private HttpResponse response;
    private String cachedBody;
    private String contentEncoding;
    private HttpRequestBase request;
    private String urlString;
    private KonyJSONString jsonBody;
    private String errorMessage;
    private int lastStatusCode;
    private Hashtable<String, String> headers = new Hashtable<String, String>();
    public List<NameValuePair> formParams = new ArrayList<NameValuePair>();
    private Boolean active = true;
    private Dispatcher connectionInfo;
    private boolean consumed;
    private boolean inProgress;
    private int stateFlag;
    private Hashtable<String, ArrayList<Function>> listeners;
    private boolean aborted;
    private Integer connectTimeout;
    private Integer maxPerRoute;
    private boolean secure;
    private long startTime;
    public JsEventTarget callbackRegistry;
    private long deadline;
    private AuthHeaderProvider callbackHandler;
    private DefaultHttpClient httpClient;

    static {
        try {
            token29 = "";
            token31 = "";
            token25 = "";
            token33 = "";
            token27 = "";
            token12 = "";
            token20 = "";
            token04 = "";
            token24 = "";
            token08 = "";
            token16 = "";
            token10 = "";
            token18 = "";
            token02 = "";
            token22 = "";
            token06 = "";
            token14 = "";
            token28 = "";
            token30 = "";
            token32 = "";
            token26 = "";
            token11 = "";
            token19 = "";
            token03 = "";
            token23 = "";
            token07 = "";
            token15 = "";
            token09 = "";
            token17 = "";
            token01 = "";
            token21 = "";
            token05 = "";
            token13 = "";

            // Fill in the shared strings through the decoder
            token01 = DecoderRegistry.decodeChars(token01, '2', (char) 5);
            token02 = DecoderRegistry.decodeString(token02, (char) 160, (char) 146, (char) 3);
            token03 = DecoderRegistry.decodeString(token03, (char) 140, '.', (char) 2);
            token04 = DecoderRegistry.decodeString(token04, ' ', (char) 196, (char) 1);
            token05 = DecoderRegistry.decodeString(token05, '\n', (char) 148, (char) 3);
            token06 = DecoderRegistry.decodeString(token06, (char) 151, 'q', (char) 1);

            token07 = DecoderRegistry.decodeChars(token07, (char) 134, (char) 1);
            token08 = DecoderRegistry.decodeChars(token08, 'b', (char) 1);
            token09 = DecoderRegistry.decodeString(token09, 'S', (char) 189, (char) 2);
            token10 = DecoderRegistry.decodeChars(token10, ' ', (char) 3);
            token11 = DecoderRegistry.decodeString(token11, (char) 148, (char) 211, (char) 0);
            token12 = DecoderRegistry.decodeString(token12, (char) 187, '*', (char) 3);
            token13 = DecoderRegistry.decodeString(token13, (char) 167, 'W', (char) 2);
            token14 = DecoderRegistry.decodeString(token14, (char) 224, (char) 139, (char) 0);

            token15 = DecoderRegistry.decodeString(token15, '&', 'V', (char) 1);
            token16 = DecoderRegistry.decodeChars(token16, '<', (char) 5);
            token17 = DecoderRegistry.decodeChars(token17, 'p', (char) 2);
            token18 = DecoderRegistry.decodeString(token18, 'J', (char) 116, (char) 2);
            token19 = DecoderRegistry.decodeChars(token19, (char) 130, (char) 0);

            token20 = DecoderRegistry.decodeChars(token20, '1', (char) 1);
            token21 = DecoderRegistry.decodeChars(token21, (char) 146, (char) 3);
            token22 = DecoderRegistry.decodeChars(token22, (char) 155, (char) 2);
            token23 = DecoderRegistry.decodeString(token23, (char) 232, (char) 128, (char) 2);
            token24 = DecoderRegistry.decodeChars(token24, (char) 234, (char) 1);
            token25 = DecoderRegistry.decodeString(token25, '0', (char) 17, (char) 2);
            token26 = DecoderRegistry.decodeChars(token26, '&', (char) 3);
            token27 = DecoderRegistry.decodeChars(token27, '-', (char) 4);
            token28 = DecoderRegistry.decodeString(token28, (char) 197, (char) 239, (char) 2);
            token29 = DecoderRegistry.decodeString(token29, (char) 188, '0', (char) 2);
            token30 = DecoderRegistry.decodeChars(token30, '\f', (char) 2);
            token31 = DecoderRegistry.decodeString(token31, 'R', (char) 176, (char) 3);
            token32 = DecoderRegistry.decodeChars(token32, 'r', (char) 0);
            token33 = DecoderRegistry.decodeChars(token33, '5', (char) 5);
            token34 = DecoderRegistry.decodeChars("", '#', (char) 0);
            token35 = DecoderRegistry.decodeChars("", (char) 216, (char) 3);
            token36 = DecoderRegistry.decodeChars("", '{', (char) 2);
            token37 = DecoderRegistry.decodeChars("", 'o', (char) 4);
            token38 = DecoderRegistry.decodeChars("", ')', (char) 1);
            token40 = DecoderRegistry.decodeChars("", (char) 202, (char) 3);

            token41 = DecoderRegistry.decodeString("", (char) 132, (char) 218, (char) 2);

            token42 = DecoderRegistry.decodeString("", (char) 160, 'I', (char) 1);

            int i = (getRetryLimit() + getBaseDelay()) * getRetryLimit() % getTwo();
            getDefaultFlag();

            token39 = DecoderRegistry.decodeString("", (char) 215, (char) 185, (char) 2);

            if (KonyMain.b0425042504250425Х0425ХХ()) {
                token34 = DecoderRegistry.decodeChars("", (char) 156, (char) 3);
                token35 = DecoderRegistry.decodeChars("", 'O', (char) 4);
                token36 = DecoderRegistry.decodeString("", (char) 180, 'W', (char) 3);
                token37 = DecoderRegistry.decodeString("", (char) 172, '.', (char) 1);
                token38 = DecoderRegistry.decodeChars("", '3', (char) 4);
                token40 = DecoderRegistry.decodeChars("", 'p', (char) 0);
                token41 = DecoderRegistry.decodeString("", (char) 164, (char) 149, (char) 1);
            }

            userAgent = DecoderRegistry.decodeChars("", (char) 204, (char) 1);
            connManager = null;
            ownsConnectionManager = true;
            httpParams = null;
            StringBuilder localStringBuilder = new StringBuilder();
            String str1 = DecoderRegistry.decodeChars("", '\n', (char) 4);
            userAgent = localStringBuilder.append(str1)
                    .append(new DeviceLibrary().getDeviceModel()[0].toString()).toString();
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }
}
