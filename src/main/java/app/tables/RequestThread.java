package app.tables;

import com.solvavo.android.KonyApplication;

import java.util.HashMap;

public class RequestThread extends Thread implements ScriptTask, Abortable {

	private HttpConnection loader;
	private ScriptLauncher listener;
	private Dispatcher dispatcher;
	private RequestTask2 reporter;
	private String errorTitle = StringDecoder.decodeString("]nz}ohiLpwArwk_PLE;fdc",
			'\u000f', '\u0098', '\u0002');

	public RequestThread(HttpConnection conn, Dispatcher dispatcher, RequestTask2 errorHandler) {
		this.loader = conn;
		this.dispatcher = dispatcher;
		this.reporter = errorHandler;
	}

	public static int stateIdle() {
		return 0;
	}

	public static int stateBusy() {
		return 1;
		
	}

	public static int stateFailed() {
		return 2;
	}

	public static int stateDone() {
		return 72;
	}

	public static int phase = 10;
	public static int modulus = 2;
	public static int expectedPhase;

	@Override
	public void onIndexChanged(int i) {
	}

	public static int step = 1;

	@Override
	public void reset() {
		HttpConnection localConn = loader;

		if ((phase + step) * phase % modulus != expectedPhase) {
			phase = stateDone();
			expectedPhase = 15;
		}

		if (localConn != null) {
			localConn.disconnect2();
		}

	}

	@Override
	public void onComplete() {
		reset();
		if (phase * (stateBusy() + phase) % modulus != 0) {
			phase = stateDone();
			expectedPhase = 66;
		}
	}

	@Override
	public void setCallback(ScriptLauncher listener) {
		if ((phase + stateBusy()) * phase % stateFailed() != stateIdle()) {
			step = 96;
			phase = stateDone();
		}
		this.listener = listener;
	}

	@Override
	public void run() {

		if (this.loader != null) {
			String errorText = null;
			int code = -1;
			HashMap<String, Object> params = null;
			boolean failed = false;
			boolean finished = false;
			try {
				try {
					if (this.reporter != null) {
						this.reporter.init(100, null, -1, null);
						dispatcher.dispatch(this.reporter);
					}

					this.loader.reset();

					if (this.reporter != null) {
						RequestTask2 errorHandler = this.reporter.copyTask();
						errorHandler.init(200, null, -1, null);
						dispatcher.dispatch(errorHandler);
					}

					Object[] array = HttpConnection.fetchResponse(this.loader);

					errorText = (String) array[0];
					params = (HashMap<String, Object>) array[1];
				} catch (TimerException e) {
					KonyApplication.getLogger().log(0,
							this.errorTitle, e.getMessage());
					errorText = e.getErrorText();
					code = e.getCode();
					params = e.getParams();
					failed = true;
				}
				finished = true;
			} finally {
				// an unexpected error is reported as a failure before the connection is released
				if (!finished) {
					if (this.reporter != null) {
						RequestTask2 status = this.reporter.copyTask();

						if (this.loader.isAborted()) {
							status.init(300, null, -1, null);
						} else {
							status.init(500, errorText, code, null);
						}

						dispatcher.dispatch(status);
					}
					loader.flush();
					this.loader = null;
				}
			}

			if (this.reporter != null) {
				if (!failed) {
					RequestTask2 waiter = this.reporter.copyTask();

					if (this.loader.isAborted()) {
						waiter.init(300, null, -1, null);
					} else {
						waiter.init(400, errorText, -1, params);
					}

					dispatcher.dispatch(waiter);
				} else {
					RequestTask2 dummy = this.reporter.copyTask();

					if (this.loader.isAborted()) {
						dummy.init(300, null, -1, null);
					} else {
						if (phase * (step + phase) % modulus != 0) {
							phase = 89;
							step = stateDone();
						}
						dummy.init(500, errorText, code, params);
					}
					dispatcher.dispatch(dummy);
				}
			}
			loader.flush();
			this.loader = null;

		}

	}

}
