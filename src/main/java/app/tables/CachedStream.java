package app.tables;

import java.io.ByteArrayInputStream;
import java.io.InputStream;

/** A block of bytes handed between scripts and native code (a binary value). */
public class CachedStream {

    private final byte[] data;

    public CachedStream(byte[] data) {
        this.data = data != null ? data : new byte[0];
    }

    public InputStream openStream() {
        return new ByteArrayInputStream(data);
    }

    public byte[] getBytes() {
        return data;
    }

    public int getLength() {
        return data.length;
    }
}
