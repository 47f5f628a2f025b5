package app.tables;

import java.io.IOException;
import java.net.SocketTimeoutException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.List;
import java.util.Map;

import org.apache.http.Header;
import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.client.methods.HttpRequestBase;
import org.apache.http.conn.ConnectTimeoutException;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.util.EntityUtils;

/**
 * The network library's request on HttpClient (used instead of HttpConnection when
 * NativeBridgeLibrary.useModernHandles is set): form values, headers and options are put in,
 * reset() sends it (GET with the values in the query when the method option asks for it, else a
 * form POST), fetchResponse() hands back {body, details} or throws HttpRequestException; options
 * and details go under HttpConnection's names.
 */
public class EngineReset implements SettingsStore {
    private final String url;
    private Hashtable<Object, Object> options;
    private final List<NameValuePair> params = new ArrayList<NameValuePair>();
    private final Hashtable<String, String> headers = new Hashtable<String, String>();
    private volatile HttpRequestBase request;
    private HttpResponse response;
    private byte[] body;
    private volatile boolean cancelled;
    private int errorCode = -1;
    private String errorMessage;

    public EngineReset(String url) {
        this.url = url;
    }

    @Override
    public void loadTable(Hashtable<Object, Object> table) {
        options = table;
    }

    @Override
    public void putObject(Object key, Object value) {
        params.add(new BasicNameValuePair(key.toString(), value.toString()));
    }

    @Override
    public void putString(String key, String value) {
        headers.put(key, value);
    }

    @Override
    public void reset() {
        DefaultHttpClient client = new DefaultHttpClient();
        int timeout = 180000;
        Object t = options == null ? null : options.get(StringDecoder.decodeString("", '\u0091', '2', '\0'));
        if (t != null) {
            timeout = (int) (Double.parseDouble(t.toString()) * 1000);
        }
        HttpConnectionParams.setConnectionTimeout(client.getParams(), timeout);
        HttpConnectionParams.setSoTimeout(client.getParams(), timeout);
        client.setCookieStore(HostRegistry.getCookieStore(url));
        try {
            Object method = options == null ? null : options.get(StringDecoder.decodeChars("", '\u00ea', '\0'));
            if (method != null && StringDecoder.decodeChars("", '\u00d0', '\0').equalsIgnoreCase(method.toString())) {
                StringBuilder u = new StringBuilder(url);
                for (int i = 0; i < params.size(); i++) {
                    u.append(i == 0 && url.indexOf('?') < 0 ? '?' : '&');
                    u.append(URLEncoder.encode(params.get(i).getName(), "UTF-8")).append('=')
                            .append(URLEncoder.encode(params.get(i).getValue(), "UTF-8"));
                }
                request = new HttpGet(u.toString());
            } else {
                HttpPost post = new HttpPost(url);
                if (!params.isEmpty()) {
                    post.setEntity(new UrlEncodedFormEntity(params, "UTF-8"));
                }
                request = post;
            }
            for (Map.Entry<String, String> h : headers.entrySet()) {
                request.setHeader(h.getKey(), h.getValue());
            }
            if (cancelled) {
                return;
            }
            response = client.execute(request);
            body = response.getEntity() == null ? null : EntityUtils.toByteArray(response.getEntity());
        } catch (SocketTimeoutException | ConnectTimeoutException e) {
            errorCode = 1015;
            errorMessage = "" + e.getMessage();
        } catch (IOException | IllegalArgumentException | IllegalStateException e) {
            errorCode = 1000;
            errorMessage = "" + e.getMessage();
        } finally {
            client.getConnectionManager().shutdown();
        }
    }

    public static Object[] fetchResponse(EngineReset request) throws HttpRequestException {
        int status = request.response == null ? -1 : request.response.getStatusLine().getStatusCode();
        HashMap<String, Object> details = new HashMap<String, Object>();
        if (request.response != null) {
            HashMap<Object, Object> h = new HashMap<Object, Object>();
            for (Header header : request.response.getAllHeaders()) {
                h.put(header.getName(), header.getValue());
            }
            details.put(StringDecoder.decodeString("", 'W', '1', '\0'), h);
            details.put(StringDecoder.decodeString("", '>', '\u0018', '\u0001'), status);
        }
        details.put(StringDecoder.decodeChars("", '\u00fa', '\0'), request.url);
        String text = request.body == null ? null : new String(request.body);
        if (request.errorCode != -1 || status < 200 || status >= 400) {
            int code = request.errorCode != -1 ? request.errorCode : (status >= 500 ? 1001 : 1012);
            HttpRequestException e = new HttpRequestException(code, request.errorCode != -1 ? request.errorMessage : text);
            e.setDetails(details);
            throw e;
        }
        return new Object[]{text, details};
    }

    public boolean isCancelled() {
        return cancelled;
    }

    /** Cancels the request: aborts it if it is being sent. */
    public void finish() {
        cancelled = true;
        HttpRequestBase r = request;
        if (r != null) {
            r.abort();
        }
    }

    @Override
    public void flush() {
        request = null;
        response = null;
    }
}
