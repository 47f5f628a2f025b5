package app.tables;

import java.io.ByteArrayInputStream;
import java.io.InputStream;

/** A block of bytes handed between scripts and native code (a binary value). */
public class CachedStream implements java.io.Serializable {

    private byte[] data;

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

    /** The bytes as UTF-8 text. */
    public String readAsString() {
        return new String(data, java.nio.charset.StandardCharsets.UTF_8);
    }

    /** Lets go of the bytes once the request that read them is done with them. */
    public void release() {
        data = new byte[0];
    }

    public void close() {
        release();
    }
}
