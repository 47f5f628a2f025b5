package app.tables;

import java.net.HttpURLConnection;

/** The signature header of a response, as read before its body is verified. */
public class ResponseSignature {
    public static String headerName;

    public static String getHeaderValue(HttpURLConnection connection) {
        if (connection == null || headerName == null) {
            return null;
        }
        return connection.getHeaderField(headerName);
    }
}
