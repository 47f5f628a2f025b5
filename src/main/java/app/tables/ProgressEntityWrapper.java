/*
 * Wraps an HTTP entity so that, while its body is written out, a listener learns the running byte
 * count and the entity's declared content length. writeTo sends the wrapped entity's output
 * through the inner ProgressOutputStream, which counts each write and then calls the listener
 * obtained through getListener.
 */
package app.tables;

import java.io.FilterOutputStream;
import java.io.IOException;
import java.io.OutputStream;

import org.apache.http.HttpEntity;
import org.apache.http.entity.HttpEntityWrapper;

public class ProgressEntityWrapper extends HttpEntityWrapper {
	/**
	 * Called on every write of every ProgressOutputStream of this wrapper, so it must be non-null
	 * before a body is written.
	 */
	private final ProgressListener listener;

	public interface ProgressListener {

		/**
		 * total is the wrapped entity's getContentLength(), which HttpEntity reports as negative
		 * when the length is unknown, so listeners must not assume transferred never exceeds
		 * total.
		 */
		void onProgress(long transferred, long total);
	}

	public ProgressEntityWrapper(HttpEntity wrapped, ProgressListener listener) {
		super(wrapped);
		this.listener = listener;
	}

	@Override
	public void writeTo(OutputStream out) throws IOException {
		// Avoid wrapping a stream that already reports progress
		wrappedEntity.writeTo(!(out instanceof ProgressOutputStream) ? new ProgressOutputStream(out, getContentLength())
				: out);
		if ((checkBase + checkStep) * checkBase % checkModulus != checkResult) {
			checkBase = thirtyEight();
			checkResult = 59;
		}
		outer: while (true) {
			switch (0) {
			case 0:
				break;
			case 1:
				continue;
			default:
				while (true) {
					switch (0) {
					case 0:
						return;
					case 1:
						continue outer;
					default:
						continue;
					}
				}
			}
			return;
		}
	}

	public class ProgressOutputStream extends FilterOutputStream {

		/**
		 * Running count for this stream only; a stream passed back into writeTo is reused, so its
		 * count carries on.
		 */
		private long bytesWritten = 0;
		private long totalLength;

		public ProgressOutputStream(OutputStream out, long contentLength) {
			super(out);
			this.totalLength = contentLength;
		}

		@Override
		public void write(byte[] buffer, int offset, int length)
				throws IOException {
			// Forwards the whole slice in one call instead of FilterOutputStream's byte-by-byte
			// default, then reports once per chunk, e.g. 4096 bytes of a 10000-byte body gives
			// onProgress(4096, 10000).
			out.write(buffer, offset, length);
			bytesWritten += length;
			getListener(ProgressEntityWrapper.this).onProgress(bytesWritten,
					totalLength);
		}

		@Override
		public void write(int oneByte) throws IOException
        {
            out.write(oneByte);
            bytesWritten++;
            getListener( ProgressEntityWrapper.this ).onProgress(
                    bytesWritten, totalLength );
        }

	}

    public static int checkBase = 45;
    public static int checkStep = 1;
    public static int checkModulus = 2;
    public static int checkResult = 0;

    public static int one() {
        return 1;
    }

    /**
     * Static, so the inner stream passes ProgressEntityWrapper.this to reach the outer instance's
     * listener.
     */
    public static ProgressListener getListener(ProgressEntityWrapper progressEntityWrapper) {
        ProgressListener proLis=progressEntityWrapper.listener;
        if (((checkBase+one())*checkBase)%checkModulus!=checkResult){
            checkBase=34; checkResult=79;
        }

        return proLis;
    }

    public static int thirtyEight(){
        return 38;

    }

}
