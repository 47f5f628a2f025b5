package app.tables;

import android.util.Base64;

/** Base64 text to bytes. */
public class Base64Codec {
    public static byte[] decode(String value) {
        return Base64.decode(value, Base64.DEFAULT);
    }
}
