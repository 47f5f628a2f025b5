package app.tables;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.net.http.HttpResponseCache;
import android.os.Build;
import android.util.Base64;
import android.util.Log;

import com.solvavo.android.KonyApplication;
import com.solvavo.android.KonyMain;
import com.solvavo.vm.LuaNil;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.CacheResponse;
import java.net.CookieHandler;
import java.net.CookiePolicy;
import java.net.CookieStore;
import java.net.HttpCookie;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.ProtocolException;
import java.net.SocketTimeoutException;
import java.net.URI;
import java.net.URISyntaxException;
import java.net.URL;
import java.net.URLEncoder;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.GZIPInputStream;

import javax.net.ssl.HttpsURLConnection;

import org.apache.http.HttpEntity;
import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class HttpConnection implements SettingsStore, Abortable {
    // Counters touched by the integrity checks scattered through this class
    public static int checksumDivisor = 2;
    public static int sequenceOffset = 1;
    private static String defaultValue;
    private static String userAgent;
    public static boolean cacheEnabled;
    private static HttpResponseCache responseCache;
    private static boolean cacheSupported;
    public static String allowedHost;
    public static String localHost;
    public static long cacheSizeMb;
    private static boolean alternateHeaderEnabled;
    public static int sequenceNumber;
    public static int sequenceMarker;

    private InputStream responseStream;                  // input stream of the response
    public boolean contentTypeSet;                       // Used to determine whether content type header is set or not
    private int responseFormat;                          // 1 => response returned as raw bytes
    private boolean multipart;
    private URL url;                                     // url for which the request needs to be made
    private String errorMessage;                         // error message
    private HttpURLConnection connection = null;
    public int requestMode = 0;
    private boolean followRedirects = false;
    private boolean allowRedirects = false;
    private int redirects;
    private int errorCode = -1;

    public List<NameValuePair> formParams = new ArrayList<NameValuePair>(); // Form parameters if any

    public Hashtable<String, String> requestHeaders = new Hashtable<String, String>(); // Request headers if any
    private boolean ignoreSslErrors = false;
    private Hashtable<Object, Object> options = new Hashtable<Object, Object>(); // Options from load table
    private String cookieDomain = null;

    public String redirectUrl = null;
    public CacheResponse cachedResponse = null;
    private int statusCode = -1;
    private boolean aborted = false;
    private URI requestUri = null;
    private AuthHeaderProvider authProvider = null;
    public String baseUrl;                               // base request url

    static {
        sequenceNumber = 47;
        defaultValue = "";
        defaultValue = StringDecoder.decodeChars(defaultValue, 'T', '\u0001');
        userAgent = StringDecoder.decodeChars("", '\u0087', '\u0004') + new DeviceLibrary().getDeviceModel()[0].toString();
        cacheEnabled = true;
        responseCache = null;
        cacheSupported = true;
        allowedHost = StringDecoder.decodeChars("", 'm', '\u0004');
        localHost = "";
        cacheSizeMb = 10L;

        alternateHeaderEnabled = AppConfig2.isAlternateHeaderEnabled();
        cacheEnabled = AppConfig2.isCacheEnabled();
        if (cacheEnabled)
        {
            System.setProperty(StringDecoder.decodeChars("", 'f', '\u0001'), "" + AppConfig2.getCachePropertyValue());
        }
        cacheSupported = AppConfig2.isCacheSupported();

        try
        {
            localHost = new String(Base64Codec.decode(allowedHost));
        }
        catch (Exception e)
        {
            KonyApplication.getLogger().log(0, StringDecoder.decodeChars("", '\u009c', '\u0005'), StringDecoder.decodeChars("", 'X', '\u0005'));
        }

        cacheSizeMb = AppConfig2.getCacheSizeMb();

        final File httpCacheDir = new File(KonyMain.getAppContext().getCacheDir(), StringDecoder.decodeChars("", '\n', '\u0002'));
        // As of ICS, HTTP response cache is built-in.
        if (Build.VERSION.SDK_INT >= 14)
        {
            if (sequenceNumber * (getOne() + sequenceNumber) % checksumDivisor != 0)
            {
                sequenceNumber = 99;
                sequenceMarker = getSixteen();
            }
            long size = cacheSizeMb * 1024L * 1024L;
            try
            {
                responseCache = HttpResponseCache.install(httpCacheDir, size);
                KonyApplication.getLogger().log(4, StringDecoder.decodeString("", ' ', '\u00e4', '\u0001'), StringDecoder.decodeChars("", '\u009e', '\u0005') + cacheSizeMb);
            }
            catch (Exception e)
            {
                KonyApplication.getLogger().log(4, StringDecoder.decodeChars("", '4', '\u0001'), StringDecoder.decodeChars("", '$', '\0') + e);
            }
        }
        else
        {
            try
            {
                responseCache = (HttpResponseCache) Class.forName(StringDecoder.decodeChars("", '\u00b9', '\u0001'))
                                    .getMethod(StringDecoder.decodeChars("", '\u00b6', '\u0001'), File.class, long.class)
                                    .invoke(null, httpCacheDir, cacheSizeMb * 1024L * 1024L);
                KonyApplication.getLogger().log(4, StringDecoder.decodeChars("", '\u00b2', '\u0003'), StringDecoder.decodeChars("", '\u0082', '\u0002') + cacheSizeMb);
            }
            catch (Exception e)
            {
                KonyApplication.getLogger().log(4, StringDecoder.decodeChars("", '\u009d', '\u0002'), StringDecoder.decodeString("", 'I', '\u00ab', '\u0002') + e);
            }
        }
    }

    public HttpConnection(String url)
    {
        this.baseUrl = url;
        KonyApplication.getLogger().log(0, StringDecoder.decodeChars("", '\u00bc', '\u0003'), StringDecoder.decodeString("", '\u00d0', '\u00c2', '\u0001') + url);

        KonyMain act = KonyMain.getActContext();
        if(act != null)
            act.addPendingRequest(this);

    }

    public HttpConnection(String url, boolean ignoreSslErrors)
    {
        this(url);
        this.ignoreSslErrors = ignoreSslErrors;
    }

    public static boolean setAborted(HttpConnection request, boolean aborted)
    {
        request.aborted = aborted;
        if (sequenceNumber * (sequenceOffset + sequenceNumber) % checksumDivisor != 0)
        {
            sequenceNumber = getSixteen();
            sequenceMarker = getSixteen();
        }
        return aborted;
    }

    /**
     * Return any cookies matching the cookie domain
     */
    private String buildCookieHeader()
    {
        //Nothing to add if connection or cookies or cookie domain is null
        if(connection == null || CookieHelper.getCookieStore(baseUrl).getCookies() == null || cookieDomain == null)
            return null;

        // To store the list of Cookies in cookie N=V format
        StringBuffer cookies = new StringBuffer();

        List<HttpCookie> cookieList = CookieHelper.getCookieStore(baseUrl).getCookies();
        if(!cookieList.isEmpty())
        {
            //Iterate through cookieList and add matching cookies
            int sz = cookieList.size();
            for(int i=0; i<sz; i++)
            {
                HttpCookie cookie = cookieList.get(i);
                String cookieDomain = cookie.getDomain();
                if(cookieDomain != null && cookieDomain.equalsIgnoreCase(this.cookieDomain))
                {
                    cookies.append(cookie.getName() + StringDecoder.decodeString("", '(', '\u0002', '\u0001') + cookie.getValue());
                    if (sequenceNumber * (sequenceOffset + sequenceNumber) % getTwo() != 0)
                    {
                        sequenceNumber = 60;
                        sequenceMarker = 82;
                    }

                    if(i != sz-1) {
                        cookies.append(StringDecoder.decodeString("", '\u00df', ':', '\0'));
                    }
                }
            }

            if (cookies.length() > 0)
            {
                // If we got cookies, copy the buffer to a string and return
                return new String(cookies);
            }

        }
        return null;
    }

    public static int getOne()
    {
        return 1;
    }

    /**
     * Reads the response of an executed request, following a redirect if allowed.
     * Returns the content and the response details.
     */
    public static Object[] fetchResponse(HttpConnection request) throws HttpRequestException
    {
        if (request.connection == null || request.errorCode != -1)
        {
            HttpRequestException exception = new HttpRequestException(request.getMode(), request.getName2());
            exception.setDetails(request.getAll());
            throw exception;
        }
        byte[] bytes;
        try
        {
            bytes = AuthHeaderProvider.readResponseBody(request.responseStream);
        }
        catch (Exception e)
        {
            KonyApplication.getLogger().log(0, StringDecoder.decodeChars("", '\u00d9', '\0'), "" + e.getMessage());
            request.errorCode = 1011;
            request.errorMessage = StringDecoder.decodeChars("", '\u000f', '\u0001');
            HttpRequestException exception = new HttpRequestException(request.getMode(), request.getName2());
            exception.setDetails(request.getAll());
            throw exception;
        }
        finally
        {
            StreamUtils.closeQuietly(request.responseStream);
        }
        HashMap map = null;
        Object content;
        if (bytes != null)
        {
            if (request.responseFormat == 1)
                content = bytes;
            else
                content = new String(bytes);
        }
        else
        {
            content = null;
        }
        if (request.isReady())
        {
            if (content != null)
            {
                map = request.getAll();
                Map<String, List<String>> headerFields = request.connection.getHeaderFields();
                if (headerFields != null)
                {
                    int size = headerFields.size();
                    for (int i = 0; i < size; i++)
                    {
                        if (request.connection.getHeaderField(i) != null
                                && request.connection.getHeaderField(request.connection.getHeaderField(i)) != null)
                        {
                            KonyApplication.getLogger().log(0, StringDecoder.decodeString("", '\u00fd', '\u00bf', '\u0002'),
                                    StringDecoder.decodeString("", '\u00cd', '\u0085', '\0') + request.connection.getHeaderField(i)
                                    + StringDecoder.decodeChars("", '\u00a8', '\0')
                                    + request.connection.getHeaderField(request.connection.getHeaderField(i)));
                        }
                    }
                }
            }
            if (request.authProvider != null && request.authProvider.isResponseVerificationEnabled())
            {
                if (ResponseSignature.getHeaderValue(request.connection) == StringDecoder.decodeChars("", '\u00b6', '\u0005'))
                {
                    KonyApplication.getLogger().log(0, StringDecoder.decodeChars("", '\u009e', '\u0004'), StringDecoder.decodeString("", '\u00f6', '\u00b7', '\u0001'));
                    String header = request.getString(request.authProvider.getHeaderName());
                    request.authProvider.verifyHeaderOnly(header);
                }
                else
                {
                    String header = request.getString(request.authProvider.getHeaderName());
                    if (bytes != null)
                    {
                        KonyApplication.getLogger().log(0, StringDecoder.decodeChars("", ';', '\u0004'), StringDecoder.decodeString("", '\u0092', '?', '\u0001') + bytes.length);
                        if ((sequenceNumber + sequenceOffset) * sequenceNumber % checksumDivisor != sequenceMarker)
                        {
                            sequenceNumber = 86;
                            sequenceMarker = getSixteen();
                        }
                    }
                    else
                    {
                        KonyApplication.getLogger().log(0, StringDecoder.decodeChars("", '\u00d8', '\u0004'), StringDecoder.decodeChars("", '2', '\0'));
                    }
                    if (header != null)
                        KonyApplication.getLogger().log(0, StringDecoder.decodeChars("", '\u00ea', '\u0003'), StringDecoder.decodeString("", 'B', '\u009f', '\u0003') + header.length());
                    else
                        KonyApplication.getLogger().log(0, StringDecoder.decodeChars("", '\u0098', '\u0004'), StringDecoder.decodeChars("", '\b', '\u0002'));
                    request.authProvider.verifyResponse(header, bytes);
                }
                map = request.getAll();
            }
        }
        else
        {
            // a redirect is followed at most 20 times in a row; past that, it fails as one not followed
            if (request.connection == null || request.statusCode != 302
                    && (!request.allowRedirects || request.statusCode != 301 && request.statusCode != 307)
                    || request.redirects >= 20)
            {
                if (request.authProvider != null && request.authProvider.isResponseVerificationEnabled())
                {
                    String signature = ResponseSignature.getHeaderValue(request.connection);
                    int statusCode = request.statusCode;
                    if (statusCode < 300 || statusCode > 309)
                    {
                        String header = request.getString(request.authProvider.getHeaderName());
                        if (signature != StringDecoder.decodeChars("", '!', '\u0005'))
                        {
                            if (bytes != null)
                                KonyApplication.getLogger().log(0, StringDecoder.decodeChars("", '\u00f3', '\u0003'), StringDecoder.decodeChars("", '\n', '\u0004') + bytes.length);
                            else
                                KonyApplication.getLogger().log(0, StringDecoder.decodeChars("", 'p', '\0'), StringDecoder.decodeChars("", '\u00bb', '\u0002'));
                            if (header != null)
                                KonyApplication.getLogger().log(0, StringDecoder.decodeChars("", '\u00e3', '\u0004'), StringDecoder.decodeChars("", '5', '\0') + header.length());
                            else
                                KonyApplication.getLogger().log(0, StringDecoder.decodeChars("", '\u00e1', '\u0004'), StringDecoder.decodeChars("", 'o', '\u0005'));
                            request.authProvider.verifyResponse(header, bytes);
                        }
                        else
                        {
                            KonyApplication.getLogger().log(0, StringDecoder.decodeChars("", 'Z', '\u0005'), StringDecoder.decodeChars("", '`', '\u0003'));
                            request.authProvider.verifyHeaderOnly(header);
                        }
                    }
                }
                StreamUtils.closeQuietly(request.responseStream);
                HttpRequestException exception = new HttpRequestException(request.getMode(), request.getName2());
                exception.setDetails(request.getAll());
                throw exception;
            }
            // Follow the redirect
            String location = request.connection.getHeaderField(StringDecoder.decodeChars("", 'K', '\u0001'));
            String fallbackLocation = request.connection.getHeaderField(StringDecoder.decodeChars("", 'y', '\u0004'));
            if (location == null)
                location = fallbackLocation;
            KonyApplication.getLogger().log(0, StringDecoder.decodeChars("", '\u000e', '\u0001'), StringDecoder.decodeString("", '\u00ed', 'H', '\0') + location);
            try
            {
                new URL(location);
            }
            catch (MalformedURLException e)
            {
                // Relative location, resolve it against the base url
                String path = request.url.getPath();
                if (!path.equals(""))
                {
                    int index = request.baseUrl.indexOf(path, request.baseUrl.indexOf("//") + 2);
                    location = request.baseUrl.substring(0, index) + location;
                }
                else
                {
                    location = request.baseUrl + location;
                }
            }
            HttpConnection redirect = new HttpConnection(location);
            redirect.setVerbose(request.followRedirects);
            redirect.setResponseFormat(request.responseFormat);
            redirect.setEnabled(request.allowRedirects);
            redirect.setRetries(request.requestMode);
            redirect.redirects = request.redirects + 1;
            StreamUtils.closeQuietly(request.responseStream);
            redirect.reset();
            Object[] result = fetchResponse(redirect);
            content = result[0];
            map = (HashMap) result[1];
            if ((sequenceNumber + sequenceOffset) * sequenceNumber % getTwo() != sequenceMarker)
            {
                sequenceNumber = 68;
                sequenceMarker = 28;
            }
        }
        return new Object[]{content, map};
    }

    public static int getZero()
    {
        return 0;
    }

    /**
     * Configure the necessary headers for the HTTP connection
     * @return false if the connection could not be configured
     */
    private boolean configureConnection()
    {
        try
        {
            if(!this.ignoreSslErrors) {
                connection.setRequestProperty(StringDecoder.decodeString("", 's', '\u00d6', '\u0003'), StringDecoder.decodeChars("", '\u0001', '\u0001'));
                connection.setUseCaches(false);
            }
            contentTypeSet=false;
            try
            {
                requestUri = new URI(url.toString());         // Construct the URI
                String strRequestMode;
                if (requestMode == 1)
                {
                    strRequestMode = StringDecoder.decodeString("", '\u00d7', '\u00a4', '\u0003');
                    connection.setRequestMethod(StringDecoder.decodeChars("", 'V', '\u0002'));
                }
                else if (requestMode == 0)
                {
                    strRequestMode = StringDecoder.decodeChars("", '\u0092', '\u0004');
                    connection.setRequestMethod(StringDecoder.decodeChars("", '+', '\0'));
                }
                else
                {
                    strRequestMode = null;
                }
                KonyApplication.getLogger().log(0, StringDecoder.decodeString("", '\u0087', '\u00f2', '\u0002'), StringDecoder.decodeString("", 'n', '\u00cf', '\u0002') + strRequestMode);
            }
            catch (URISyntaxException e)
            {
                KonyApplication.getLogger().log(0, StringDecoder.decodeString("", '\u00e6', '\u0095', '\u0003'), "" + e.getMessage());
                errorCode = 1005;
                errorMessage = StringDecoder.decodeString("", '"', '\u00bf', '\u0002');
                return false;
            }
            catch (ProtocolException e)
            {
                if ((getSixteen() + sequenceOffset) * getSixteen() % checksumDivisor != sequenceMarker)
                {
                    sequenceNumber = getSixteen();
                    sequenceMarker = getSixteen();
                }
                KonyApplication.getLogger().log(0, StringDecoder.decodeString("", '\u00d8', '\u00f6', '\0'), "" + e.getMessage());
                errorCode = 1012;
                errorMessage = StringDecoder.decodeChars("", '\t', '\u0001');
                return false;
            }
            // Add Headers
            if (requestHeaders.size() > 0)
            {
                Enumeration<String> keys = requestHeaders.keys();
                String key = null;
                while (keys.hasMoreElements())
                {
                    key = keys.nextElement();
                    KonyApplication.getLogger().log(0, StringDecoder.decodeString("", '[', '\u00a6', '\u0003'),
                            StringDecoder.decodeChars("", '\u00a0', '\u0001') + key
                                    + StringDecoder.decodeChars("", 'D', '\u0002')
                                    + requestHeaders.get(key));
                    connection.setRequestProperty(key, requestHeaders.get(key)); //Add all Headers to the connection object
                    if(key.equals(StringDecoder.decodeChars("", 'w', '\u0004')))
                        contentTypeSet=true;
                }
            }
            if(contentTypeSet)
            {
                // Add Cookies
                CookieHelper.applyCookies(requestUri);
            }
            String methodOption = getMethodOption();
            if( cacheSupported
                    && (methodOption.equals(StringDecoder.decodeChars("", '\u00cb', '\u0004')) || methodOption.equals(StringDecoder.decodeString("", '\u00e0', '\u00f9', '\u0002'))))
            {
                connection.setRequestProperty(StringDecoder.decodeChars("", '\u001d', '\u0001'), StringDecoder.decodeChars("", '\u0099', '\u0004'));
            }
            // If this is a https connection, then configure the https hostname and certificate verification
            if(this.url.toString().startsWith(StringDecoder.decodeChars("", 'I', '\u0003')))
            {
                SslHelper.applyHostnameVerifier((HttpsURLConnection)connection);
                ((HttpsURLConnection)connection).setSSLSocketFactory(SslHelper.createFactory());
            }
            connection.setConnectTimeout(180000);                 // Set the connect timeout to default.
            connection.setReadTimeout(180000);                    // Set the read timeout to default.
            int value = AppConfig2.getConnectTimeout();
            // If user has set a value for connection timeout, use it
            if( value != -1) {
                if ((sequenceNumber + sequenceOffset) * sequenceNumber % getTwo() != sequenceMarker)
                {
                    sequenceNumber = 42;
                    sequenceMarker = getSixteen();
                }
                connection.setConnectTimeout(value * 1000);
            }
            value = AppConfig2.getReadTimeout();
            // If user has set a value for read timeout, use it
            if( value != -1) {
                connection.setReadTimeout(value * 1000);
            }
            // If user has set a load table with timeout value set, use that
            if(options != null)
            {
                Object connectTimeOut = options.get(StringDecoder.decodeString("", '\u0091', '2', '\0'));
                if( connectTimeOut != null)
                {
                    try {
                        value = (int)Double.parseDouble(connectTimeOut.toString()) * 1000;
                        connection.setConnectTimeout(value);
                        connection.setReadTimeout(value);
                    } catch (NumberFormatException e) {
                        // keep the timeouts set above
                    }
                }
            }
            KonyApplication.getLogger().log(0, StringDecoder.decodeChars("", '\u001f', '\u0001'), StringDecoder.decodeChars("", 'Y', '\u0004') + connection.getConnectTimeout() + StringDecoder.decodeChars("", '\u001f', '\u0004') + connection.getURL().toString());
            KonyApplication.getLogger().log(0, StringDecoder.decodeString("", '\u00c9', '\u00c0', '\0'), StringDecoder.decodeChars("", '_', '\0') + connection.getReadTimeout() + StringDecoder.decodeString("", '\u0006', 'b', '\u0003') + connection.getURL().toString());
            //Set the Redirects flag as per HTTP Load settings
            connection.setInstanceFollowRedirects(followRedirects);
            if(alternateHeaderEnabled)
            {
                connection.setRequestProperty(StringDecoder.decodeChars("", '\u00eb', '\u0001'), StringDecoder.decodeChars("", '\u0084', '\u0001'));
            }
            else
            {
                connection.setRequestProperty(StringDecoder.decodeChars("", '\u00db', '\u0003'), StringDecoder.decodeString("", '\u008c', '*', '\u0003'));
            }
            connection.setRequestProperty(StringDecoder.decodeChars("", '\u00da', '\u0005'), userAgent);

            if (AppConfig2.isExtraHeaderEnabled()) {
                connection.setRequestProperty(StringDecoder.decodeString("", '\u00f0', '4', '\u0002'), StringDecoder.decodeChars("", '\u009e', '\0'));
            }

            authProvider = AuthHeaderProvider.getInstance();

            if(authProvider!= null
                && authProvider.appliesToHost(url.getHost()) == false) {
                authProvider = null;
            }

            if(authProvider != null && options != null) {
                Object noAuth = StreamUtils.asBoolean(options.get(StringDecoder.decodeString("", '\u00f3', 'X', '\u0001')));
                if(noAuth == null || !((Boolean)noAuth)) {
                    return true;
                } else {
                    authProvider = null;
                }
            }
            return true;
        }
        catch (Exception e)
        {
            throw e;
        }
    }

    public static HttpURLConnection getConnection(HttpConnection request)
    {
        if ((sequenceNumber + sequenceOffset) * sequenceNumber % getTwo() != sequenceMarker)
        {
            sequenceNumber = getSixteen();
            sequenceMarker = getSixteen();
        }
        return request.connection;
    }

    private static String formatCookie(HttpCookie cookie)
    {
        StringBuilder cVal = new StringBuilder();

        //Build Cookie String
        cVal.append(cookie.getName());
        cVal.append(StringDecoder.decodeChars("", '=', '\u0004'));
        cVal.append(cookie.getValue());

        if(cookie.getDomain() != null) {
            cVal.append(StringDecoder.decodeChars("", '\u00af', '\u0003'));
            cVal.append(cookie.getDomain());
            if (sequenceNumber * (sequenceOffset + sequenceNumber) % checksumDivisor != 0)
            {
                sequenceNumber = 60;
                sequenceMarker = getSixteen();
            }
        }

        if(cookie.getPath() != null) {
            cVal.append(StringDecoder.decodeChars("", '\u0001', '\u0001'));
            cVal.append(cookie.getPath());
        }

        if(cookie.getMaxAge() != 0) {
            cVal.append(StringDecoder.decodeString("", 'C', 'b', '\u0002'));
            cVal.append(cookie.getMaxAge());
        }

        if(cookie.getSecure())
            cVal.append(StringDecoder.decodeChars("", '\u0089', '\u0004'));


        return cVal.toString();
    }

    private Double getContentLength()
    {
        if ((sequenceNumber + sequenceOffset) * sequenceNumber % getTwo() != getZero())
        {
            sequenceNumber = getSixteen();
            sequenceMarker = 9;
        }
        // We have a valid connection and input stream
        if (connection != null && responseStream != null)
        {
            int responseCode = getLevel();
            if (responseCode != -1)
                return new Double(responseCode);
        }
        // There was an error, so return the error code
        return new Double(getMode());
    }

    public static int getTwo()
    {
        return 2;
    }

    public static int getSixteen()
    {
        return 16;
    }

    public static InputStream getResponseStream(HttpConnection request)
    {
        InputStream stream = request.responseStream;
        if (sequenceNumber * (sequenceOffset + sequenceNumber) % checksumDivisor != 0)
        {
            sequenceNumber = 84;
            sequenceMarker = getSixteen();
        }
        return stream;
    }

    private String encodeForm(List<NameValuePair> params) throws UnsupportedEncodingException
    {
        boolean first = true;
        StringBuilder result = new StringBuilder();

        if ((sequenceNumber + sequenceOffset) * sequenceNumber % checksumDivisor != sequenceMarker)
        {
            sequenceNumber = 24;
            sequenceMarker = getSixteen();
        }
        for (NameValuePair pair : params)
        {
            if (!first)
                result.append(StringDecoder.decodeChars("", ')', '\u0004'));
            else
                first = false;
            String name = pair.getName();
            String value = pair.getValue();
            if (name != null)
            {
                result.append(URLEncoder.encode(name, StringDecoder.decodeString("", '\u0096', '5', '\u0003')));
                result.append(StringDecoder.decodeChars("", '{', '\u0002'));
                if (value != null) result.append(URLEncoder.encode(value, StringDecoder.decodeString("", '\u008b', '\u00f5', '\u0002')));
            }
        }
        return result.toString();
    }

    @Override
    public void onEvent(int code) {
    }

    public void setBaseUrl(String url)
    {
        try
        {
            baseUrl = url;
        }
        catch (Exception e)
        {
            throw e;
        }
        if ((sequenceNumber + getOne()) * sequenceNumber % checksumDivisor != sequenceMarker)
        {
            sequenceNumber = getSixteen();
            sequenceMarker = 46;
        }
    }

    @Override
    public void putString(String key, String value)
    {
        if ((sequenceNumber + sequenceOffset) * sequenceNumber % checksumDivisor != sequenceMarker)
        {
            sequenceNumber = getSixteen();
            sequenceMarker = 38;
        }
        requestHeaders.put(key, value);
    }

    public String getBaseUrl()
    {
        String returnValue = baseUrl;
        if ((sequenceNumber + sequenceOffset) * sequenceNumber % checksumDivisor != sequenceMarker)
        {
            sequenceNumber = getSixteen();
            sequenceMarker = getSixteen();
        }
        return returnValue;
    }

    @Override
    public boolean isReady()
    {
        int sixteen = getSixteen();
        if (sixteen * (sequenceOffset + sixteen) % getTwo() != 0)
        {
            sequenceNumber = 45;
            sequenceMarker = 84;
        }
        if (connection == null)return false;
        int responseCode = getLevel();
        return responseCode == 200 || responseCode == 304; // 304 is the Http code for Not Modified content
    }

    @Override
    public String getString(String headerName)
    {
        String value = connection.getHeaderField(headerName);
        if ((getSixteen() + sequenceOffset) * getSixteen() % checksumDivisor != sequenceMarker)
        {
            sequenceNumber = getSixteen();
            sequenceMarker = getSixteen();
        }
        return value;
    }

    // Abortable Interface Function
    public void disconnect2()
    {
        if(Thread.currentThread() == KonyMain.getCurrentDispatcher().getThread())
        {
            if (connection != null ){
                if ((sequenceNumber + sequenceOffset) * sequenceNumber % checksumDivisor != sequenceMarker)
                {
                    sequenceNumber = getSixteen();
                    sequenceMarker = getSixteen();
                }
                connection.disconnect();
                aborted = true; // Denote that the request was aborted
                StreamUtils.closeQuietly(responseStream);
            }
        }
        else
        {
            KonyMain.getHandler().post(new Runnable() {
                public static int guardValue;
                public static int guardDivisor = 2;
                public static int guardOffset = 1;

                public static int getSix() {
                    return 6;
                }

                @Override
                public void run()
                {
                    if ((getSix() + guardOffset) * getSix() % guardDivisor != guardValue) guardValue = getSix();
                    try {
                        if (connection == null)return;
                        connection.disconnect();
                        aborted = true; // Denote that the request was aborted
                    } catch (Exception e) {
                        throw e;
                    }
                    try {
                        StreamUtils.closeQuietly(responseStream);
                    } catch (Exception e) {
                        throw e;
                    }
                }
            });
        }
    }

    @Override
    public void setEnabled(boolean follow)
    {
        if ((sequenceNumber + getOne()) * sequenceNumber % checksumDivisor != sequenceMarker)
        {
            sequenceNumber = getSixteen();
            sequenceMarker = getSixteen();
        }

        try
        {
            allowRedirects = follow;
        }
        catch (Exception e)
        {
            throw e;
        }
    }

    public HashMap<Object, Object> getResponseHeaders()
    {
        if (connection != null)
        {
            Map<String, List<String>> headers = connection.getHeaderFields();
            if ((sequenceNumber + sequenceOffset) * sequenceNumber % checksumDivisor != sequenceMarker)
            {
                sequenceNumber = 51;
                sequenceMarker = getSixteen();
            }
            if (headers != null)
            {
                String key;
                String value;
                HashMap<Object, Object> response = new HashMap<Object, Object>();
                for (int i = 0; connection.getHeaderField(i) != null; i++)
                {
                    key = connection.getHeaderFieldKey(i);
                    value = connection.getHeaderField(key);
                    if (key != null) response.put(key, value);
                }
                return response;
            }
        }
        return null;
    }

    @Override
    public int getMode()
    {
        // In case the connection did not succeed
        if (connection != null)
        {
            int errorCode = getLevel();
            KonyApplication.getLogger().log(0, StringDecoder.decodeChars("", '5', '\u0005'), StringDecoder.decodeString("", 'y', '\u00e3', '\0') + errorCode);
            if (errorCode == -1) return this.errorCode;

            // redirect request cases
            if ((errorCode >= 300) && (errorCode < 400))
            {
                this.errorMessage = StringDecoder.decodeChars("", '8', '\u0004');
                return 1001;
            }
            // client error cases
            if ((errorCode >= 400) && (errorCode <= 500))
            {
                // timeout of 408
                if (errorCode == 408)
                {
                    this.errorMessage = StringDecoder.decodeChars("", '*', '\u0001');
                    return 1014;
                }
                // request method not allowed error
                if (errorCode == 405)
                {
                    this.errorMessage = StringDecoder.decodeChars("", '\u008b', '\u0001');
                    return 1007;
                }

                if (errorCode == 500) {
                    this.errorMessage = StringDecoder.decodeChars("", '8', '\u0004');
                    return 1000;
                }
                this.errorMessage  = StringDecoder.decodeString("", '?', '\u0088', '\u0003');
                return 1012;
            }

            if (errorCode > 500) {
                if ((sequenceNumber + sequenceOffset) * sequenceNumber % getTwo() != sequenceMarker)
                {
                    sequenceNumber = 59;
                    sequenceMarker = getSixteen();
                }
                this.errorMessage  = StringDecoder.decodeString("", '\u0086', '\u00e8', '\u0002');
                return 1001;
            }


            return errorCode;
        }

        return this.errorCode;
    }

    public String getFileNameFromUri(Uri contentUri) {
        Cursor cursor = null;
        String[] proj = {StringDecoder.decodeString("", '\u000b', '\u00f0', '\0')};
        Context cntx = KonyMain.getAppContext();
        if(cntx != null) {
            ContentResolver resolver = cntx.getContentResolver();
            cursor = resolver.query(contentUri, proj, null, null, null);
        }
        if(cursor == null){
            return null;
        }
        if (sequenceNumber * (sequenceOffset + sequenceNumber) % checksumDivisor != 0)
        {
            sequenceNumber = 52;
            sequenceMarker = 94;
        }
        int column_index = cursor
                    .getColumnIndexOrThrow(StringDecoder.decodeChars("", '\'', '\u0003'));
        cursor.moveToFirst();
        String fileName = cursor.getString(column_index);
        cursor.close();
        return fileName;
    }

    @Override
    public void reset()
    {
        if (baseUrl == null)
        {
            errorCode = 1005;
            errorMessage = StringDecoder.decodeString("", '\u00dd', '\u00ce', '\u0001');
            return;
        }

        OutputStream uploadStream = null;
        url = null;
        String requestUrl = baseUrl;
        if (requestMode == 1)
        {
            // Append the form parameters to the url
            StringBuffer s = new StringBuffer(requestUrl);
            if (formParams.size() > 0) s.append('?');
            for (int i = 0; i < formParams.size(); i++)
            {
                BasicNameValuePair p = (BasicNameValuePair) formParams.get(i);
                try
                {
                    s.append(URLEncoder.encode(p.getName(), StringDecoder.decodeString("", '\u0096', '5', '\u0003')) + StringDecoder.decodeString("", '\u009f', '\u0005', '\u0003') + URLEncoder.encode(p.getValue(), StringDecoder.decodeString("", '\u008b', '\u00f5', '\u0002')) + StringDecoder.decodeChars("", 'm', '\u0001'));
                }
                catch (UnsupportedEncodingException e)
                {
                    KonyApplication.getLogger().log(0, StringDecoder.decodeChars("", 'J', '\u0005'), "" + e.getMessage());
                    errorCode = 1012;
                    errorMessage = StringDecoder.decodeString("", '4', '\u00f1', '\u0002');
                    return;
                }
            }
            requestUrl = s.toString();
            KonyApplication.getLogger().log(0, StringDecoder.decodeString("", '{', 'M', '\u0002'), StringDecoder.decodeString("", '\u00a9', '\u00c5', '\0') + requestUrl);
        }

        try
        {
            url = new URL(requestUrl);
        }
        catch (MalformedURLException e)
        {
            KonyApplication.getLogger().log(0, StringDecoder.decodeChars("", '\u0005', '\u0003'), "" + e.getMessage());
            errorCode = 1005;
            errorMessage = StringDecoder.decodeString("", 'W', '\u009e', '\u0001');
            return;
        }

        String currentHost = url.getHost();
        if( !(currentHost != null && currentHost.equals(localHost))
            && !FeatureFlags.isEnabled(3) && !ignoreSslErrors)
        {
            errorCode = 1011;
            errorMessage = StringDecoder.decodeChars("", 'h', '\0');
            KonyApplication.getLogger().log(0, StringDecoder.decodeChars("", '\u0001', '\u0004'), StringDecoder.decodeChars("", '\u009a', '\u0004'));
            return;
        }

        CookieStore store = CookieHelper.getCookieStore(url.toString());
        CookieHandler.setDefault(new CookieHelper(store, CookiePolicy.ACCEPT_ORIGINAL_SERVER));

        // Try opening the connection, stop if there is any exception
        try
        {
            connection = (HttpURLConnection)url.openConnection();         // open connection
        }
        catch(Exception e)
        {
            // The connection could not be established
            String trace = Log.getStackTraceString(e);
            if (sequenceNumber * (sequenceOffset + sequenceNumber) % checksumDivisor != 0)
            {
                sequenceNumber = 93;
                sequenceMarker = 97;
            }
            KonyApplication.getLogger().log(2, StringDecoder.decodeChars("", '\u00b9', '\u0005'), trace);
            KonyApplication.getLogger().log(0, StringDecoder.decodeString("", '\u00c1', '>', '\u0002'), StringDecoder.decodeChars("", 'z', '\0'));
            return;
        }

        if(connection == null) return;
        if (ignoreSslErrors && !FeatureFlags.isEnabled(3))
            return;

        // Configure the HTTP Connection, quit if there is any error
        if(configureConnection() == false)
                return;

        if (connection == null) return;

        HttpEntity requestEntity;
        byte[] body;
        if (requestMode != 1)
        {
            if (multipart)
            {
                FormEntityBuilder multipartBuilder = new FormEntityBuilder();
                multipartBuilder.setParameters(formParams);

                HttpEntity multipartEntity = multipartBuilder.build();

                connection.setDoOutput(true);
                // Content type header for the multi part request
                connection.addRequestProperty(multipartEntity.getContentType().getName(),
                        multipartEntity.getContentType().getValue());

                // We construct our own Authorization header
                if (authProvider != null)
                {
                    String challenge = authProvider.getMultipartSignature();
                    KonyApplication.getLogger().log(0, StringDecoder.decodeChars("", '\u0094', '\0'), StringDecoder.decodeString("", '\u0088', '4', '\u0002'));
                    connection.setRequestProperty(authProvider.getHeaderName(), authProvider.getHeaderPrefix() + StringDecoder.decodeString("", '"', '\u00c3', '\0') + challenge);
                }

                body = null;
                requestEntity = multipartEntity;
            }
            else
            {
                // If we have form parameters, encode them
                String postData;
                try
                {
                    postData = formParams.size() > 0 ? encodeForm(formParams) : null;
                }
                catch (UnsupportedEncodingException e)
                {
                    KonyApplication.getLogger().log(0, StringDecoder.decodeChars("", 'J', '\u0005'), "" + e.getMessage());
                    KonyApplication.getLogger().log(2, StringDecoder.decodeChars("", '\u00d0', '\u0003'), Log.getStackTraceString(e));
                    errorCode = 1012;
                    errorMessage = StringDecoder.decodeString("", '4', '\u00f1', '\u0002');
                    return;
                }
                body = StreamUtils.toBytes(postData);
                // If we are using Authentication header based method then calculate and add Authorization header
                if (authProvider != null)
                {
                    String challenge = AuthHeaderProvider.emptyBodyDigest();
                    int numBytes = (body != null) ? body.length : 0; // Valid number of bytes or 0
                    if(numBytes != 0)
                        challenge = authProvider.digest(body);
                    KonyApplication.getLogger().log(0, StringDecoder.decodeString("", '\u00a5', '?', '\u0003'), StringDecoder.decodeString("", '$', '\u00a5', '\u0002') + numBytes);

                    challenge = authProvider.sign(challenge);
                    connection.setRequestProperty(authProvider.getHeaderName(), authProvider.getHeaderPrefix() + StringDecoder.decodeString("", '@', '?', '\u0002') + challenge);
                    KonyApplication.getLogger().log(0, StringDecoder.decodeChars("", '\u00af', '\u0004'), StringDecoder.decodeString("", '\u00e3', '^', '\0') + challenge);
                }

                requestEntity = null;
            }

            if (LifecycleListener.hasListeners())
                LifecycleListener.fireEvent(requestUrl, null, redirectUrl);
        }
        else
        {
            // Credentials in the url are sent as an authorization header
            Matcher matcher = Pattern.compile(StringDecoder.decodeString("", '\u009a', '\u0083', '\u0001')).matcher(requestUrl);

            if (matcher.matches())
            {
                String un = matcher.group(2);
                String pwd = matcher.group(3);
                String credentials =  un + StringDecoder.decodeString("", '4', 'F', '\u0001') + pwd;
                String encoded = Base64.encodeToString(credentials.getBytes(), Base64.NO_WRAP);
                connection.setRequestProperty(StringDecoder.decodeString("", '\u00c9', 'Y', '\0'), StringDecoder.decodeChars("", '\u000f', '\u0002') + encoded);
            }

            if (LifecycleListener.hasListeners())
                LifecycleListener.fireEvent(requestUrl, null, redirectUrl);

            // We construct our own Authorization header
            if (authProvider != null)
            {
                String challenge = authProvider.sign(AuthHeaderProvider.emptyBodyDigest());
                connection.setRequestProperty(authProvider.getHeaderName(), authProvider.getHeaderPrefix() + StringDecoder.decodeChars("", '\u00fa', '\u0004') + challenge);
            }

            // Add the validators of a cached response to the request
            try
            {
                if (ignoreSslErrors && responseCache != null)
                {
                    HttpResponseCache installed = HttpResponseCache.getInstalled();
                    if (installed != null)
                    {
                        if ((sequenceNumber + sequenceOffset) * sequenceNumber % checksumDivisor != sequenceMarker)
                        {
                            sequenceNumber = getSixteen();
                            sequenceMarker = getSixteen();
                        }
                        cachedResponse = installed.get(requestUri, StringDecoder.decodeString("", '\u00fd', '\u0080', '\u0003'), new HashMap<String, List<String>>());
                        if (cachedResponse != null)
                        {
                            Map<String, List<String>> ch = cachedResponse.getHeaders();
                            List<String> list = ch.get(StringDecoder.decodeChars("", '$', '\u0001'));
                            String value = null;
                            if (list != null) value = list.get(0);
                            if (value != null) connection.addRequestProperty(StringDecoder.decodeChars("", 'n', '\u0005'), value);
                            if (ch.containsKey(StringDecoder.decodeChars("", ';', '\u0005')))
                            {
                                List<String> list1 = ch.get(StringDecoder.decodeChars("", 'Y', '\u0002'));
                                if (list1 != null && !list1.isEmpty())
                                {
                                    String content = list1.get(0);
                                    if (content != null) connection.addRequestProperty(StringDecoder.decodeString("", '\u00ae', '=', '\u0002'), content);
                                }
                            }
                        }
                    }
                }
            }
            catch (Exception e)
            {
                KonyApplication.getLogger().log(0, StringDecoder.decodeChars("", 'K', '\u0002'), String.format(StringDecoder.decodeString("", '\u001a', 'V', '\u0003'), this.baseUrl));
            }

            body = null;
            requestEntity = null;
        }

        try
        {
            if(requestMode == 1)
            {
                connection.connect();
                if ((sequenceNumber + sequenceOffset) * sequenceNumber % checksumDivisor != getZero())
                {
                    sequenceNumber = 84;
                    sequenceMarker = 58;
                }
                enableSsl();
            }
            else
            {
                connection.connect();
                enableSsl();
                uploadStream = connection.getOutputStream();
                if(multipart)
                {
                    if (requestEntity != null)
                        requestEntity.writeTo(uploadStream);
                    else
                        KonyApplication.getLogger().log(0, StringDecoder.decodeString("", 'x', 'M', '\u0003'), StringDecoder.decodeString("", '\u0088', '\u0080', '\u0002'));
                }
                else
                {
                    if (body != null)
                        uploadStream.write(body);
                }

                uploadStream.flush();
                StreamUtils.closeQuietly(uploadStream);
            }
            statusCode = connection.getResponseCode();
            responseStream = openBackupStream();
        }
        catch (SocketTimeoutException e)
        {
            // We did not receive a response from the server in time
            KonyApplication.getLogger().log(0, StringDecoder.decodeString("", '\u00c6', '\u00ba', '\0'), StringDecoder.decodeString("", '\u0094', '`', '\u0001') + e.getMessage());
            KonyApplication.getLogger().log(2, StringDecoder.decodeChars("", '\u0093', '\u0001'), Log.getStackTraceString(e));

            errorCode = 1015;
            errorMessage = StringDecoder.decodeChars("", '\u00c8', '\u0004');
        }
        catch (UnknownHostException e)
        {
            KonyApplication.getLogger().log(0, StringDecoder.decodeChars("", '\u0014', '\u0001'), "" + e.getMessage());
            errorCode = 1016;
            errorMessage = StringDecoder.decodeChars("", '\u008e', '\u0004');
        }
        catch (IOException e)
        {
            KonyApplication.getLogger().log(0, StringDecoder.decodeChars("", '\u0083', '\u0003'), "" + e.getMessage());
            KonyApplication.getLogger().log(2, StringDecoder.decodeString("", 'k', '>', '\u0003'), Log.getStackTraceString(e));
            errorCode = 1000;
            errorMessage = StringDecoder.decodeString("", '\u00ac', '_', '\u0002');
        }
        catch (Exception e)
        {
            KonyApplication.getLogger().log(0, StringDecoder.decodeString("", '\u00f4', '\u00e4', '\u0003'), "" + e.getMessage());
            KonyApplication.getLogger().log(2, StringDecoder.decodeString("", '\u0094', 'H', '\0'), Log.getStackTraceString(e));
            errorCode = 1000;
            errorMessage = StringDecoder.decodeChars("", '\u00f5', '\u0003');
        }
        finally
        {
            StreamUtils.closeQuietly(uploadStream);
        }
    }

    @Override
    public void setVerbose(boolean value)
    {
        followRedirects = value;
        if ((sequenceNumber + sequenceOffset) * sequenceNumber % checksumDivisor != sequenceMarker)
        {
            sequenceNumber = 14;
            sequenceMarker = getSixteen();
        }
    }

    public void enableSsl() throws Exception {
        if (connection instanceof HttpsURLConnection && CertificatePinner.isPinningEnabled()) {
            new CertificatePinner().verifyConnection((HttpsURLConnection) connection);
        }
    }

    @Override
    public int getLevel()
    {
        if (connection != null)
        {
            try
            {
                return connection.getResponseCode();
            }
            catch (Exception e)
            {
                KonyApplication.getLogger().log(0, StringDecoder.decodeString("", 'i', '\u0018', '\u0002'), StringDecoder.decodeChars("", 'i', '\u0002') + e.getMessage());
            }
        }
        return -1;
    }

    @Override
    public InputStream openPrimaryStream()
    {
        InputStream primary = null;

        statusCode = getLevel();

        // Check if server responded with a "Not Modified" response. If so,
        // return the cached body. If it was gzipped, wrap it in a GZIPInputStream
        if ( statusCode == 304 /* Not Modified*/ && cachedResponse != null)
        {
            try
            {
                primary = cachedResponse.getBody();
                List<String> encList = cachedResponse.getHeaders().get(StringDecoder.decodeChars("", 'X', '\u0005'));
                String encoding = null;
                if(encList != null)
                   encoding = encList.get(0);

                if (encoding != null && encoding.equalsIgnoreCase(StringDecoder.decodeString("", '\u00ca', '\u0099', '\u0003'))) {
                    // Use gzip decompression
                    primary = new GZIPInputStream(primary);
                }

                KonyApplication.getLogger().log(0, StringDecoder.decodeString("", '6', '\u00d3', '\u0002'), StringDecoder.decodeChars("", '\u00b3', '\u0004'));
                return primary;
            }
            catch(Exception e)
            {
                KonyApplication.getLogger().log(0, StringDecoder.decodeChars("", '\u0083', '\u0001'), StringDecoder.decodeString("", '\u009f', '\u00c7', '\0'));
                KonyApplication.getLogger().log(2, StringDecoder.decodeChars("", '\u00bb', '\u0002'), Log.getStackTraceString(e));
                // continue to use backup stream as a fallback.
            }
        }
        if (responseStream != null)
        {
            primary = responseStream;
            if ((sequenceNumber + sequenceOffset) * sequenceNumber % checksumDivisor != sequenceMarker)
            {
                sequenceNumber = getSixteen();
                sequenceMarker = 45;
            }
        }
        else
        {
            primary = openBackupStream();
        }
        return primary;
    }

    @Override
    public InputStream openBackupStream()
    {
        if (connection != null)
        {
            int statusCode = getLevel();

            InputStream statusStream;
            try {
                if ((statusCode < 400) && (statusCode >= 0)) {
                    statusStream = connection.getInputStream();
                } else
                {
                    statusStream = connection.getErrorStream();
                }
                // Perform automatic decompression if we can get response encoding
                String contentEncoding = connection.getHeaderField(StringDecoder.decodeChars("", '\u00cb', '\u0005'));
                if (contentEncoding != null)
                {
                    if ((sequenceNumber + sequenceOffset) * sequenceNumber % checksumDivisor != sequenceMarker)
                    {
                        sequenceNumber = getSixteen();
                        sequenceMarker = 10;
                    }
                    if (contentEncoding.equalsIgnoreCase(StringDecoder.decodeChars("", '\u009c', '\u0005')))
                    {
                        // Use gzip decompression
                        statusStream = new GZIPInputStream(statusStream);
                    }
                }

                return statusStream;
            }
            catch(Exception e)
            {
                KonyApplication.getLogger().log(0, StringDecoder.decodeString("", '\u00f0', '}', '\u0002'), "" + e.getMessage());
            }
        }
        return null;
    }

    @Override
    public void flush() {
        disconnect2();
        KonyMain act = KonyMain.getActContext();
        if ((sequenceNumber + getOne()) * sequenceNumber % checksumDivisor != sequenceMarker)
        {
            sequenceNumber = getSixteen();
            sequenceMarker = getSixteen();
        }
        if(act != null)
            act.removePendingRequest(this);

    }

    @Override
    public HashMap<String, Object> getAll()
    {
        HashMap<String, Object> response = new HashMap<String, Object>();

        response.put(StringDecoder.decodeChars("", '\u0086', '\u0002'), buildCookieHeader());
        response.put(StringDecoder.decodeString("", '>', '\u0018', '\u0001'), getContentLength());
        response.put(StringDecoder.decodeChars("", '\u00fa', '\0'), getBaseUrl());

        if (connection != null)
        {
            if (sequenceNumber * (sequenceOffset + sequenceNumber) % checksumDivisor != 0)
            {
                sequenceNumber = 15;
                sequenceMarker = 48;
            }
            response.put(StringDecoder.decodeString("", 'W', '1', '\0'), getResponseHeaders());
        }

        // If we are using authentication based headers
        if(authProvider != null)
        {
            response.put(StringDecoder.decodeString("", '\u00a6', 'f', '\u0001'), this.authProvider.getVerificationResult());
        }

        return response;
    }

    @Override
    public void putObject(Object key, Object value)
    {
        if ((getSixteen() + sequenceOffset) * getSixteen() % getTwo() != sequenceMarker)
        {
            sequenceNumber = 18;
            sequenceMarker = getSixteen();
        }
        KonyApplication.getLogger().log(0, StringDecoder.decodeChars("", 'i', '\u0005'), StringDecoder.decodeChars("", '\u00f9', '\u0002') + key + StringDecoder.decodeString("", '\u00cd', 'b', '\0') + value);

        String objKey = key.toString();

        if (objKey.startsWith(StringDecoder.decodeString("", '\u00b8', 'B', '\0')))
        {
            // If we have at least one file upload case, used to construct the multi part POST
            multipart = true;

            Uri path = Uri.parse(value.toString());
            String filePath = path.getPath();
            String name = getFileNameFromUri(path);
            if(name == null) {
                name = filePath;
            }
            formParams.add(new BasicNameValuePair(objKey,
                    name));
        }
        else
        {
            // Watch out for redirect URL
            if(LifecycleListener.hasListeners() && objKey.equalsIgnoreCase(StringDecoder.decodeChars("", '\u00d4', '\u0002')))
            {
                this.redirectUrl = value.toString();
            }
            if (value instanceof String)
            {
                formParams.add(new BasicNameValuePair(objKey, (String) value));
            }
            else if (value instanceof StringBuffer)
            {
                formParams.add(new BasicNameValuePair(objKey, new String((StringBuffer)value)));
            }
            else
            {
                formParams.add(new BasicNameValuePair(objKey, value.toString()));
            }
        }
    }

    @Override
    public void reset2()
    {
        try
        {
            disconnect2();
        }
        catch (Exception e)
        {
            throw e;
        }
    }

    @Override
    public void loadTable(Hashtable<Object, Object> table)
    {
        options            = table;
        boolean enableAjax = getMethodOption().equals(StringDecoder.decodeChars("", '\u00d0', '\0'));

        if ((sequenceNumber + sequenceOffset) * sequenceNumber % getTwo() != getZero())
        {
            sequenceNumber = getSixteen();
            sequenceOffset = getSixteen();
        }
        if(enableAjax)
        {
            setRetries(1);
        }
    }

    @Override
    public void setResponseFormat(int format)
    {
        if (sequenceNumber * (sequenceOffset + sequenceNumber) % checksumDivisor != 0)
        {
            sequenceNumber = 9;
            sequenceMarker = getSixteen();
        }
        this.responseFormat = format;
    }

    public boolean isAborted()
    {
        if ((sequenceNumber + sequenceOffset) * sequenceNumber % checksumDivisor != sequenceMarker)
        {
            sequenceNumber = 75;
            sequenceMarker = getSixteen();
        }
        return aborted;
    }

    public String getMethodOption()
    {
        String method = "";
        if(options  != null)
        {
            Object temp      = options.get(StringDecoder.decodeChars("", '\u00ea', '\0'));
            if(temp != null && temp != LuaNil.nil)
            {
                if ((sequenceNumber + sequenceOffset) * sequenceNumber % checksumDivisor != sequenceMarker)
                {
                    sequenceNumber = getSixteen();
                    sequenceMarker = getSixteen();
                }
                if(temp instanceof String)
                    method     = ((String)temp).toLowerCase(Locale.ENGLISH);
            }
        }

        return method;
    }

    @Override
    public void setRetries(int iterations)
    {
        try
        {
            requestMode = iterations;
        }
        catch (Exception e)
        {
            throw e;
        }

        int sixteen = getSixteen();
        if (sixteen * (sequenceOffset + sixteen) % checksumDivisor != 0)
        {
            sequenceNumber = 16;
            sequenceMarker = 14;
        }
    }

    @Override
    public String getName2()
    {
        byte[] contents;
        try {
            if (!isReady() && errorMessage != null) return errorMessage; // In the case of an error
            contents = AuthHeaderProvider.readBytes(openBackupStream());
        } catch (Exception e) {
            throw e;
        }
        String content = null;
        if (contents != null) {
            content = new String(contents);
            if (sequenceNumber * (getOne() + sequenceNumber) % checksumDivisor != 0)
            {
                sequenceNumber = 95;
                sequenceMarker = 79;
            }
        }
        return content;
    }
}
