/*
 * Holds a body source and turns it into one byte array on first demand, keeping that array so
 * every later read reuses it. readBytes is the single path: a byte array is used as is, a
 * CachedStream gives its bytes, an InputStream is drained and passed to ArgConverter.closeQuietly,
 * and anything else becomes its UTF-8 text. getInputStream, readText, firstOperation and
 * secondOperation all go through readBytes and return null on an IOException.
 */
package app.tables;

import com.solvavo.js.api.KonyJSObject;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;

/**
 * A response or request body as a JS object: its data (a stream, text, bytes or a CachedStream)
 * read once, as text (firstOperation) or as bytes (secondOperation).
 */
public class HttpCallback extends KonyJSObject {

    private final Object source;
    private final int type;
    private byte[] bytes;

    public HttpCallback(Object source, long jsObject) {
        this(source, Integer.valueOf(0), jsObject);
    }

    public HttpCallback(Object source, Integer type, long jsObject) {
        this.source = source;
        // A null type becomes 0, the same default the two-argument constructor passes.
        this.type = type != null ? type.intValue() : 0;
        setJSObject(jsObject);
    }

    public int getType() {
        return type;
    }

    /**
     * Synchronized with the bytes == null check so the source is consumed once; for example
     * readText then secondOperation on a stream body get the same cached array.
     */
    private synchronized byte[] readBytes() throws IOException {
        if (bytes == null) {
            if (source instanceof byte[]) {
                bytes = (byte[]) source;
            } else if (source instanceof CachedStream) {
                bytes = ((CachedStream) source).getBytes();
            } else if (source instanceof InputStream) {
                InputStream in = (InputStream) source;
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                byte[] buffer = new byte[8192];
                int n;
                while ((n = in.read(buffer)) != -1) {
                    out.write(buffer, 0, n);
                }
                ArgConverter.closeQuietly(in);
                bytes = out.toByteArray();
            } else {
                bytes = String.valueOf(source).getBytes(StandardCharsets.UTF_8);
            }
        }
        return bytes;
    }

    public InputStream getInputStream() {
        try {
            return new ByteArrayInputStream(readBytes());
        } catch (IOException e) {
            return null;
        }
    }

    public String readText() {
        try {
            return new String(readBytes(), StandardCharsets.UTF_8);
        } catch (IOException e) {
            return null;
        }
    }

    /** Closes the stream the body came from when it was never read. */
    public void close() {
        // Once bytes is set the stream was already handed to closeQuietly in readBytes, so this
        // does nothing after a read.
        if (bytes == null && source instanceof InputStream) {
            ArgConverter.closeQuietly((InputStream) source);
        }
    }

    public Object firstOperation() {
        return readText();
    }

    public Object secondOperation() {
        try {
            return new CachedStream(readBytes());
        } catch (IOException e) {
            return null;
        }
    }
}
