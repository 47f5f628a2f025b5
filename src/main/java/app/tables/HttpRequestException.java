package app.tables;

import java.util.HashMap;

/** A failed HttpConnection request: its error code, message and response details. */
public class HttpRequestException extends TimerException {
    public HttpRequestException(int code, String errorText) {
        super(code, errorText);
    }

    public void setDetails(HashMap<String, Object> details) {
        setParams(details);
    }
}
