package app.tables;

import com.solvavo.android.KonyApplication;
import com.solvavo.js.api.KonyJSObject;
import com.solvavo.vmintf.KonyJSVM;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.Header;
import org.apache.http.HttpEntity;
import org.apache.http.HttpHost;
import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.client.methods.HttpPut;
import org.apache.http.client.methods.HttpRequestBase;
import org.apache.http.conn.ConnectTimeoutException;
import org.apache.http.conn.HttpHostConnectException;
import org.apache.http.entity.StringEntity;
import org.apache.http.impl.client.DefaultHttpClient;

public class HttpRequest2 extends KonyJSObject implements Callbacks.Lifecycle, EventListener, Runnable {
	private String urlString;
	private boolean busy;
	private URL url;
	private Object payload;
	private boolean cancelled;
	private HttpResponse response;
	private String method;
	private HttpRequestBase request;
	public List<NameValuePair> formParams = new ArrayList<NameValuePair>();
	private int state;
	private boolean inProgress;
	private long startTime;
	public CallbackHolder callbackHandler;
	private ConnectionInfo context;
	private DefaultHttpClient httpClient;

	public void bindTarget(Object content) {
		if(urlString == null)
			return;
		try {
			url = new URL(urlString);
		} catch (MalformedURLException me) {
			return;
		}

		startTime = System.currentTimeMillis();
		HttpHost targetHost = prepareRequest(urlString);
		if(targetHost == null)
			return;

		RequestBody requestBody = null;
		try {
			if (method == StringDecoder.decode("", 'y', '\u0004')
					|| method == StringDecoder.decode("", '\u00d7', '\u0001')
					|| method == StringDecoder.decodeExtended("", 'u', '\u0097', '\u0003')) {
				// Requests without a body are signed over the empty body hash
				if (context != null) {
					String authorization = context.sign(ConnectionInfo.emptyBodyHash());
					request.setHeader(context.getHeaderName(),context.getHeaderPrefix() + StringDecoder.decode("", 'P', '\u0003') + authorization);
				}
			} else if (method == StringDecoder.decode("", 'p', '\u0003') || method == StringDecoder.decode("", '\u0002', '\u0001')) {
				busy = false;
				if (content != null) {
					HttpEntity reqentity = null;
					if (cancelled) {
						requestBody = new RequestBody();
						if (content instanceof FormData) {
							requestBody.addFormData((FormData) content);
						} else {
							requestBody.addContent((HttpCallback) content);
						}
						reqentity = requestBody.buildEntity();
					} else if (content instanceof String) {
						reqentity = new StringEntity((String) content);
					} else if (content instanceof FormData) {
						formParams = ((FormData) content).getParams();
						if(formParams.size() > 0) {
							reqentity = new UrlEncodedFormEntity(formParams, StringDecoder.decode("", 'w', '\0'));
						}
					}

					if (reqentity != null) {
						Callbacks entity = new Callbacks(reqentity, this);
						if (method == StringDecoder.decodeExtended("", '\u0003', 'R', '\u0001'))
							((HttpPut) request).setEntity(entity);
						else
							((HttpPost) request).setEntity(entity);
					}

					if (context != null) {
						if (cancelled) {
							String auth = context.buildSignature();
							KonyApplication.bЕ041504150415Е0415Е0415().bАА0410АА04100410А(0, StringDecoder.decode("", '\u0095', '\u0003'), StringDecoder.decode("", 'F', '\u0001'));
							request.setHeader(context.getHeaderName(),context.getHeaderPrefix() + StringDecoder.decode("", '\u00c5', '\u0004') + auth);
						} else {
							HttpEntity enty = null;
							if(method == StringDecoder.decode("", 'r', '\u0004'))
								enty = ((HttpPut) request).getEntity();
							else
								enty = ((HttpPost) request).getEntity();

							String authorization = ConnectionInfo.emptyBodyHash();
							int length = 0;
							if(enty != null)
								length = (int)enty.getContentLength();
							if(length != 0){
								byte[] body = ConnectionInfo.readFully(enty.getContent());
								authorization = context.hashBody(body);
							}
							KonyApplication.bЕ041504150415Е0415Е0415().bАА0410АА04100410А(0, StringDecoder.decodeExtended("", '_', 'u', '\u0002'), StringDecoder.decodeExtended("", '\u0084', '\u0016', '\u0003') + length);
							String signature = context.sign(authorization);
							KonyApplication.bЕ041504150415Е0415Е0415().bАА0410АА04100410А(0, StringDecoder.decodeExtended("", '\u00ac', '\u00ae', '\u0001'), StringDecoder.decodeExtended("", 'H', '\u0016', '\u0003') + signature);
							request.setHeader(context.getHeaderName(),context.getHeaderPrefix() + StringDecoder.decode("", ',', '\0') + signature);
						}
					}
				}
			} else {
				// Unknown method: nothing is sent
				return;
			}

			if (!inProgress) {
				return;
			}

			response = httpClient.execute(targetHost, request);
			processResponse();
			if (response != null) {
				Header[] headers = response.getAllHeaders();
				Header header;
				if(headers != null) {
					for(int hl=0; hl < headers.length; hl++) {
						header = headers[hl];
						if(header.getName() != null && header.getValue() != null)
							KonyApplication.bЕ041504150415Е0415Е0415().bАА0410АА04100410А(0, StringDecoder.decodeExtended("", '#', 'd', '\u0001'), StringDecoder.decode("", 'i', '\0') + header.getName() + StringDecoder.decodeExtended("", 'L', '4', '\0') + header.getValue());
					}
				}
			}
		} catch (UnsupportedEncodingException e) {
			KonyApplication.bЕ041504150415Е0415Е0415().bАА0410АА04100410А(0, StringDecoder.decode("", '\u0095', '\0'), "" + e.getMessage());
		} catch (HttpHostConnectException e) {
			KonyApplication.bЕ041504150415Е0415Е0415().bАА0410АА04100410А(0, StringDecoder.decode("", '\u00b6', '\0'), "" + e.getMessage());
		} catch (UnknownHostException uhe) {
			KonyApplication.bЕ041504150415Е0415Е0415().bАА0410АА04100410А(0, StringDecoder.decode("", '6', '\0'), "" + uhe.getMessage());
		} catch (ClientProtocolException cpe) {
			KonyApplication.bЕ041504150415Е0415Е0415().bАА0410АА04100410А(0, StringDecoder.decode("", '\u00c1', '\0'), "" + cpe.getMessage());
		} catch (ConnectTimeoutException cte) {
			KonyApplication.bЕ041504150415Е0415Е0415().bАА0410АА04100410А(0, StringDecoder.decodeExtended("", '[', '\u00ea', '\u0001'), StringDecoder.decodeExtended("", ' ', '\u000e', '\u0003') + cte.getMessage());
			fireEvent(StringDecoder.decode("", '\u0004', '\u0005'));
		} catch (IOException ioe) {
			KonyApplication.bЕ041504150415Е0415Е0415().bАА0410АА04100410А(0, StringDecoder.decode("", 'K', '\u0001'), "" + ioe.getMessage());
		} catch (IllegalArgumentException ille) {
			KonyApplication.bЕ041504150415Е0415Е0415().bАА0410АА04100410А(0, StringDecoder.decode("", '\u00bf', '\u0002'), "" + ille.getMessage());
		} finally {
			// Completes the request and releases the JS callback on every path
			if (state != 4) {
				state = 4;
				fireEvent(StringDecoder.decodeExtended("", '\u001a', '\u00d5', '\u0002'));
				fireEvent(StringDecoder.decode("", '\u00ee', '\u0005'));
				dispatchCallback();
				fireEvent(StringDecoder.decodeExtended("", '9', '\u00a4', '\u0001'));
			}

			if (responseTimeout != 0L) {
				callbackHandler.post(new Runnable() {

					@Override
					public void run() {
						initialize(HttpRequest2.this);
						KonyJSVM.disposePersistent(getBodyLength(HttpRequest2.this));
						setResponseTimeout(HttpRequest2.this, 0L);
					}
				});
				releaseConnection();
			}

			if(requestBody != null) {
				requestBody.close();
			}
		}

		if(content != null) {
			if(content instanceof FormData) {
				((FormData) content).release();
			}
		}
		request = null;
		formParams = null;
		payload = null;
	}
}
