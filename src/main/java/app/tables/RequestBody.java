package app.tables;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Hashtable;
import java.util.Map;
import java.util.UUID;

import org.apache.http.HttpEntity;
import org.apache.http.NameValuePair;
import org.apache.http.entity.ByteArrayEntity;

/**
 * The body of a request that carries binary parts: a form's values and its binary entries as
 * multipart/form-data, or one binary block on its own. Built once into an entity.
 */
public class RequestBody {
    private final ArrayList<NameValuePair> fields = new ArrayList<NameValuePair>();
    private final Hashtable<String, CachedStream> parts = new Hashtable<String, CachedStream>();
    private byte[] content;

    /** The form's text values and binary entries. */
    public void addHeaders(HeaderStore form) {
        this.fields.addAll(form.getPairs());
        Hashtable<String, CachedStream> handlers = form.getHandlers();
        if (handlers != null) {
            this.parts.putAll(handlers);
        }
    }

    /** Lets go of the parts once the request is sent. */
    public void release() {
        this.fields.clear();
        this.parts.clear();
        this.content = null;
    }

    /** One binary block sent as the whole body. */
    public void setStream(CachedStream stream) {
        this.content = stream != null ? stream.getBytes() : new byte[0];
    }

    /** A script body object sent as the whole body. */
    public void addContent(HttpCallback body) {
        setStream((CachedStream) body.secondOperation());
    }

    public HttpEntity getEntityStream() {
        if (this.content != null && this.fields.isEmpty() && this.parts.isEmpty()) {
            ByteArrayEntity entity = new ByteArrayEntity(this.content);
            entity.setContentType("application/octet-stream");
            return entity;
        }
        String boundary = "----" + UUID.randomUUID().toString().replace("-", "");
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            for (NameValuePair field : this.fields) {
                FormEntityBuilder.writePart(out, boundary, field.getName(), null);
                out.write((field.getValue() == null ? "" : field.getValue()).getBytes("UTF-8"));
                out.write("\r\n".getBytes("UTF-8"));
            }
            for (Map.Entry<String, CachedStream> part : this.parts.entrySet()) {
                FormEntityBuilder.writePart(out, boundary, part.getKey(), part.getKey());
                out.write(part.getValue().getBytes());
                out.write("\r\n".getBytes("UTF-8"));
            }
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return FormEntityBuilder.finish(out, boundary);
    }

    /** Drops what the body held once the request is done. */
    public void close() {
        release();
    }
}
