/*
 * Writes every part into one in-memory buffer under a random boundary, then closes it and wraps
 * the bytes as a single entity. build walks the parameters in order, writePart emits each part's
 * header before its content, and finish appends the closing boundary and sets a content type
 * carrying that same boundary, so finish must come last and use the boundary the parts were
 * written with.
 */
package app.tables;

import android.net.Uri;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.List;
import java.util.UUID;

import org.apache.http.HttpEntity;
import org.apache.http.NameValuePair;
import org.apache.http.entity.ByteArrayEntity;

/**
 * Builds a multipart/form-data body from form values. A value that names an existing file
 * (a path or file: uri) is sent as that file's content, every other value as text.
 */
public class FormEntityBuilder {
    private List<NameValuePair> parameters;

    public void setParameters(List<NameValuePair> parameters) {
        this.parameters = parameters;
    }

    public HttpEntity build() {
        // Four dashes plus the 32 hex digits of a UUID with its hyphens removed, unlikely to occur
        // inside any part's data.
        String boundary = "----" + UUID.randomUUID().toString().replace("-", "");
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            if (parameters != null) {
                for (NameValuePair p : parameters) {
                    // A null value is sent as an empty text part.
                    String value = p.getValue() == null ? "" : p.getValue();
                    String path = value.startsWith("file:") ? Uri.parse(value).getPath() : value;
                    File file = path == null ? null : new File(path);
                    // Only an existing regular file is read; a folder or a missing path falls
                    // through, so a value like abc is sent as the text abc.
                    if (file != null && file.isFile()) {
                        writePart(out, boundary, p.getName(), file.getName());
                        InputStream in = new FileInputStream(file);
                        try {
                            // The whole file is loaded into memory, so the body grows by the size
                            // of each attached file.
                            out.write(AuthHeaderProvider.readBytes(in));
                        } finally {
                            in.close();
                        }
                    } else {
                        writePart(out, boundary, p.getName(), null);
                        out.write(value.getBytes("UTF-8"));
                    }
                    // CRLF ends each part's content before the next boundary line.
                    out.write("\r\n".getBytes("UTF-8"));
                }
            }
        } catch (IOException e) {
            // I/O failures, such as an unreadable file, reach the caller as an unchecked
            // exception.
            throw new IllegalStateException(e);
        }
        // With no parameters the body holds only the closing boundary.
        return finish(out, boundary);
    }

    /** Writes the head of one part: its boundary line, name, and file name for a file's bytes. */
    static void writePart(ByteArrayOutputStream out, String boundary, String name, String fileName) throws IOException {
        StringBuilder head = new StringBuilder();
        head.append("--").append(boundary).append("\r\n");
        head.append("Content-Disposition: form-data; name=\"").append(name).append('"');
        if (fileName != null) {
            // File parts carry the file name and the octet-stream type; text parts carry no
            // content type.
            head.append("; filename=\"").append(fileName).append("\"\r\nContent-Type: application/octet-stream");
        }
        // The blank line separates the part's headers from its content.
        head.append("\r\n\r\n");
        out.write(head.toString().getBytes("UTF-8"));
    }

    /** Closes the parts and hands them on as one multipart entity. */
    static HttpEntity finish(ByteArrayOutputStream out, String boundary) {
        try {
            // The two trailing dashes mark the last boundary.
            out.write(("--" + boundary + "--\r\n").getBytes("UTF-8"));
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        ByteArrayEntity entity = new ByteArrayEntity(out.toByteArray());
        entity.setContentType("multipart/form-data; boundary=" + boundary);
        return entity;
    }
}
