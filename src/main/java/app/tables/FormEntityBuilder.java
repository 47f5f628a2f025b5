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
        String boundary = "----" + UUID.randomUUID().toString().replace("-", "");
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            if (parameters != null) {
                for (NameValuePair p : parameters) {
                    String value = p.getValue() == null ? "" : p.getValue();
                    String path = value.startsWith("file:") ? Uri.parse(value).getPath() : value;
                    File file = path == null ? null : new File(path);
                    out.write(("--" + boundary + "\r\n").getBytes("UTF-8"));
                    if (file != null && file.isFile()) {
                        out.write(("Content-Disposition: form-data; name=\"" + p.getName() + "\"; filename=\""
                                + file.getName() + "\"\r\nContent-Type: application/octet-stream\r\n\r\n").getBytes("UTF-8"));
                        InputStream in = new FileInputStream(file);
                        try {
                            out.write(AuthHeaderProvider.readBytes(in));
                        } finally {
                            in.close();
                        }
                    } else {
                        out.write(("Content-Disposition: form-data; name=\"" + p.getName() + "\"\r\n\r\n").getBytes("UTF-8"));
                        out.write(value.getBytes("UTF-8"));
                    }
                    out.write("\r\n".getBytes("UTF-8"));
                }
            }
            out.write(("--" + boundary + "--\r\n").getBytes("UTF-8"));
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        ByteArrayEntity entity = new ByteArrayEntity(out.toByteArray());
        entity.setContentType("multipart/form-data; boundary=" + boundary);
        return entity;
    }
}
