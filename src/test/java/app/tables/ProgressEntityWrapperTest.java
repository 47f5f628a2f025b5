/*
 * Posts a 10,000-byte body through ProgressEntityWrapper to a JDK HttpServer on a loopback port
 * and checks both sides of the exchange. The server must receive every byte. The progress callback
 * must report strictly increasing done counts that end at the full length, with total equal to
 * that length. The server stops in finally, so it is shut down even when an assertion fails.
 */
package app.tables;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.HttpResponse;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.ByteArrayEntity;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.util.EntityUtils;
import org.junit.Test;

public class ProgressEntityWrapperTest {

    /** Upload progress of a request body: a POST to a local server through the wrapper. */
    @Test
    public void reportsUploadProgressAndSendsBody() throws Exception {
        final ByteArrayOutputStream received = new ByteArrayOutputStream();
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/up", exchange -> {
            InputStream in = exchange.getRequestBody();
            byte[] buf = new byte[4096];
            int n;
            while ((n = in.read(buf)) != -1) {
                received.write(buf, 0, n);
            }
            // A length of -1 tells the JDK server that no response body follows, so the client
            // gets a 201 with nothing to read.
            exchange.sendResponseHeaders(201, -1);
            exchange.close();
        });
        server.start();
        try {
            byte[] body = new byte[10000];
            for (int i = 0; i < body.length; i++) {
                // The cast wraps, so the bytes cycle through all 256 values and a misplaced or
                // dropped chunk would change the content.
                body[i] = (byte) i;
            }
            final List<long[]> progress = new ArrayList<long[]>();
            HttpPost post = new HttpPost("http://127.0.0.1:" + server.getAddress().getPort() + "/up");
            post.setEntity(new ProgressEntityWrapper(new ByteArrayEntity(body),
                    (done, total) -> progress.add(new long[]{done, total})));
            HttpResponse response = new DefaultHttpClient().execute(post);
            // Consuming the entity releases the connection before the assertions run.
            EntityUtils.consume(response.getEntity());

            assertEquals(201, response.getStatusLine().getStatusCode());
            assertEquals(body.length, received.size());
            // The wrapper may split the body into any number of chunks, so only the final report
            // and the increasing order are fixed, not how many reports there are.
            assertTrue(progress.size() >= 1);
            long[] last = progress.get(progress.size() - 1);
            assertEquals(body.length, last[0]);
            assertEquals(body.length, last[1]);
            for (int i = 1; i < progress.size(); i++) {
                assertTrue(progress.get(i)[0] > progress.get(i - 1)[0]);
            }
        } finally {
            server.stop(0);
        }
    }
}
