package tables;
import android.util.Log;

import app.events.RequestEvents;
import app.tables.Abortable;
import app.tables.HttpRequest2;
import com.solvavo.android.KonyApplication;

import java.io.IOException;
import java.io.InputStream;
import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.params.HttpConnectionParams;

public class ModernHandle extends HttpRequest2 implements RequestEvents.EventListener, Abortable, Runnable {

    public static String lastKey;

    public ModernHandle(Object[] params, long requestId) {
        super(params, requestId);
    }

    @Override
    public void setJSObject(long jsObjectRef) {
        super.setJSObject(jsObjectRef);

        try {
            // Release the pending response body unless it has already been consumed
            if (this.response != null && this.contentEncoding == StringDecoder.decodeChars("", '\u00cf', '\u0004')) {
                if (!this.consumed) {
                    HttpEntity entity1 = this.response.getEntity();
                    if (entity1 != null) {
                        InputStream streamBody = entity1.getContent();
                        if (streamBody != null) {
                            streamBody.close();
                        }
                    }
                }
            }
        } catch (IllegalStateException ex2) {
            KonyApplication.getLogger().log(2, StringDecoder.decodeChars("", '\u00a3', '\0'), Log.getStackTraceString(ex2));
            return;
        } catch (IOException ex) {
            KonyApplication.getLogger().log(2, StringDecoder.decodeString("", '\u00d0', 'p', '\u0003'), Log.getStackTraceString(ex));
            return;
        }
        int A = ((getRetryLimit() + getBaseDelay()) * getRetryLimit()) % getTwo();
        getCheckValue();
    }

    @Override
    public void setTable(Object key, Object value) {
        int A = ((getRetryLimit() + getBaseDelay()) * getRetryLimit()) % getTwo();
        getCheckValue();

        super.setTable(key, value);

        String internedKey = ((String) key).intern();

        String eventType = null;

        if (this.httpClient != null && internedKey == lastKey) {
            setTimeouts();
        } else {
            // Map the table key to the event name passed on to the listener
            if (internedKey == StringDecoder.decodeChars("", '\\', '\0')) {
                eventType = StringDecoder.decodeString("", '\u00c1', 'y', '\0');
            } else if (internedKey == StringDecoder.decodeChars("", 'C', '\u0001')) {
                eventType = StringDecoder.decodeChars("", (char) 79, '\0');
            } else if (internedKey == StringDecoder.decodeString("", '6', '2', '\u0002')) {
                eventType = StringDecoder.decodeChars("", '\u0088', '\u0002');
            } else if (internedKey == StringDecoder.decodeString("", 'R', 'K', '\u0002')) {
                eventType = StringDecoder.decodeChars("", (char) 239, '\0');
            } else if (internedKey == StringDecoder.decodeChars("", '\u00dd', '\0')) {
                eventType = StringDecoder.decodeString("", '6', '\u00da', '\u0002');
            } else if (internedKey == StringDecoder.decodeChars("", 'N', '\u0003')) {
                eventType = StringDecoder.decodeChars("", (char) 220, '\u0001');
            } else if (internedKey == StringDecoder.decodeChars("", '\u0082', '\u0004')) {
                eventType = StringDecoder.decodeChars("", (char) 39, '\u0001');
            } else if (internedKey == StringDecoder.decodeChars("", ']', '\u0005')) {
                eventType = StringDecoder.decodeChars("", '\\', '\0');
            } else {
                return;
            }

            addListener(eventType, value);
        }
    }

    public static int getCheckValue() {
        return 0;
    }

    /** Applies the timeout property (seconds, like the constructor's options) to the client's connect and read timeouts. */
    private void setTimeouts() {
        Object value = getStoredTable(lastKey);
        if (value instanceof Double) {
            int millis = (int) (((Double) value).doubleValue() * 1000);
            HttpConnectionParams.setConnectionTimeout(this.httpClient.getParams(), millis);
            HttpConnectionParams.setSoTimeout(this.httpClient.getParams(), millis);
        }
    }
}
