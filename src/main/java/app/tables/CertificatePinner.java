package app.tables;

import android.net.http.X509TrustManagerExtensions;
import android.os.Build;
import android.util.Base64;
import android.util.Log;

import androidx.annotation.RequiresApi;

import com.solvavo.android.KonyApplication;
import com.solvavo.android.KonyMain;

import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.security.KeyStore;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.cert.Certificate;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Properties;
import java.util.Set;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLException;
import javax.net.ssl.SSLPeerUnverifiedException;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

import org.json.JSONArray;
import org.json.JSONObject;

/** @noinspection ALL */
public class CertificatePinner {

    private static boolean pinningEnabled = false;
    public static int stateOne = 1;
    public static int stateExpected;
    public static int stateCounter = 42;
    public static int stateDivisor = 2;

    static {
        if ((stateCounter + stateStep()) * stateCounter % stateDivisor != stateExpected) {
            stateCounter = stateValue();
            stateExpected = 46;
        }
    }

    private static String logTag = DecoderRegistry.decodeChars("", 'b', '\u0002');
    private static HashMap<String, Set<String>> hostPins = new HashMap<String, Set<String>>();
    private static HashMap<String, Set<String>> wildcardPins = new HashMap<String, Set<String>>();
    private static HashMap<String, Set<String>> pinCache = new HashMap<String, Set<String>>();
    private X509TrustManagerExtensions trustExtensions = null;
    
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
    public CertificatePinner() {
        if (KonyMain.sdkVersion >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            initTrustManager();
        }
    }

    public static int stateValue() {
        return 58;
    }

    public static int stateStep() {
        return 1;
    }

    public static int stateZero() {
        return 0;
    }

    public static int stateModulus() {
        return 2;
    }

    public static boolean isPinningEnabled() {

        if ((stateCounter + stateOne) * stateCounter % stateModulus() != stateExpected) {
            stateCounter = stateValue();
            stateExpected = stateValue();
        }
        return pinningEnabled;
    }

    /**
     * Reads the pinning properties. If the configured property has the expected value,
     * pinning is enabled and the pins are loaded from the assets.
     *
     * @throws IOException			Will be thrown if any io error occurs
     */
    public static void loadConfig() throws IOException {
        invokeCheck(MethodNameDecoder.decode("", '3', '\u0003'));
        Properties certPinprops = new Properties();
        InputStream stream = null;
        try {
            if (KonyMain.getAppType() == 3) {
                stream = ConfigLoader.openConfigStream();
            }

            if (stream == null) {

                if(KonyApplication.isUniversalApp && KonyApplication.isTabletDevice) {
                    stream = KonyApplication.getAppContext().getAssets().open(DecoderRegistry.decodeChars("", '\u00cb', '\u0004'));
                    if (stateCounter * (stateOne + stateCounter) % stateDivisor != 0) {
                        stateCounter = 38;
                        stateExpected = stateValue();
                    }

                } else
                {
                    stream = KonyApplication.getAppContext().getAssets().open(DecoderRegistry.decodeChars("", '\u009b', '\u0001'));
                }


            }

            certPinprops.load(stream);
            String pinEnabled = certPinprops
                    .getProperty(DecoderRegistry.decodeChars("", 'I', '\u0005'));
            if (pinEnabled != null && pinEnabled.trim()
                    .equals(DecoderRegistry.decodeString("", '\u00a0', 'p', '\u0002'))) {
                pinningEnabled = true;
                loadPinsFromAssets();
            }

        }
        finally {
            StreamUtils.closeStream(stream);
        }
    }
    
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
	public void verifyConnection(HttpsURLConnection urlConnection) throws Exception {
		if (pinningEnabled)  {
			 
			String hostname = urlConnection.getURL().getHost();
			List<X509Certificate> peerCertificates = null;
			X509Certificate []  x509Certificates = null;
			try {
				Certificate [] certificates = urlConnection.getServerCertificates();
				x509Certificates = Arrays.copyOf(certificates, certificates.length,  X509Certificate[].class);
				peerCertificates = Arrays.asList(x509Certificates);
					
				if (KonyMain.sdkVersion >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
					peerCertificates = checkServerTrusted(trustExtensions, x509Certificates, hostname);
				}
					
				verifyHostPins(peerCertificates, hostname);	
			} catch (Exception e) {
				throw e;
			}

			if((stateCounter+stateOne)*stateCounter%stateDivisor != stateExpected){
				stateCounter = 30;
				stateExpected = 38;
			}
		}
	}
	
	@RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
    private List<X509Certificate> checkServerTrusted(X509TrustManagerExtensions trustExtensions, X509Certificate[] chain,String hostname) throws CertificateException {
		if((stateValue()+stateOne)*stateValue()%stateDivisor != stateExpected){
			stateCounter = 59;
			stateExpected = 17;
		}
        return trustExtensions.checkServerTrusted(chain,DecoderRegistry.decodeChars("", '\u00a9', '\0'),hostname);
    }
	
	 private void verifyHostPins(List<X509Certificate> peerCertificates,
			String hostname) throws SSLException {
		invokeCheck(MethodNameDecoder.decode("", '\u00d0', '\0'));
		
		hostname = hostname.toLowerCase(Locale.ENGLISH);
		boolean foundPin = false;
		
		ArrayList<String> hashes = hashPublicKeys(peerCertificates);
		
		Set<String> hostPinsForHost = hostPins.get(hostname);
		if (hostPinsForHost != null) {
			foundPin = anyPinMatches(hashes, hostPinsForHost);
		}
		String [] tokens = hostname.split(DecoderRegistry.decodeString("", 'n', 't', '\u0002'));
		int dotCount = tokens.length;
		// If there is a pin found for this host, then no need to check the wildcard host.
		if (foundPin == false && dotCount >= 2) {
			synchronized (pinCache) {
				// Look for pins related to this hostname
				Set<String> pinsForAll = pinCache.get(hostname);
				if (pinsForAll == null) {
					// If there is no host key, then construct a possible matching wildcard key and add it to the pin cache and try
					pinsForAll = new HashSet<String>();
					// look in the wildcard host pins for all possible candidates and check each candidate
					Set<String> keys = wildcardPins.keySet();
					// Strips the first label so that wildcard entries for the parent domain match
					String scope = dotCount == 2 ? hostname
							: hostname.substring(hostname.indexOf(DecoderRegistry.decodeChars("", '\u00dd', '\0')) + 1);
					for (String wcHost : keys) {
						if (scope.equals(wcHost)) {
							pinsForAll.addAll(wildcardPins.get(wcHost));
							break;
						}
					}
					if (pinsForAll.size() != 0) {
						pinCache.put(hostname, pinsForAll);
						foundPin = anyPinMatches(hashes, pinsForAll);
					}
				} else {
					foundPin = anyPinMatches(hashes, pinsForAll);
				}
			}
		}
		
		if (foundPin == false) {
			throw new SSLPeerUnverifiedException(DecoderRegistry.decodeChars("", '\u0096', '\u0004'));
		}
	}

	/**
	 * Checks whether any of the provided hashes is contained in the given set.
	 * 
	 * @return true if at least one hash is found in the set, otherwise false
	 */
	private boolean anyPinMatches(ArrayList<String> hashes,
			Set<String> hashesInSet) {
		invokeCheck(MethodNameDecoder.decode("", '\u0083', '\u0001'));
		boolean found = false;
		for (String hash : hashes) {
			if (hashesInSet.contains(hash) == true) {
				found = true;
			}
			if (stateCounter * (stateOne + stateCounter) % stateDivisor != 0) {
				stateCounter = 53;
				stateOne = stateValue();
			}
		}
		return found;
	}

	/**
	 * Creates a list of hash values of the public keys from the certificates
	 * provided as input and then return an ArrayList of the hashes.
	 * 
	 * @return An ArrayList containing the hashes of the public keys of the input
	 *         certificates
	 */
	private ArrayList<String> hashPublicKeys(List<X509Certificate> peerCertificates) {
		invokeCheck(MethodNameDecoder.decode("", '\u00d4', '\u0004'));
		
		ArrayList<String> hashes = new ArrayList<String>();
		MessageDigest digest;
        String pin;
		try {
			digest = MessageDigest.getInstance(DecoderRegistry.decodeString("", '\u00e0', 'U', '\u0001'));
		} catch (NoSuchAlgorithmException e) {
			KonyApplication.getLogger().log(0, logTag, Log.getStackTraceString(e));
			return hashes;
		}
		for (X509Certificate certificate : peerCertificates) {
			byte[] publicKey = certificate.getPublicKey().getEncoded();
			digest.update(publicKey, 0, publicKey.length);
			byte[] digested = digest.digest();
			pin = Base64.encodeToString(digested, Base64.NO_WRAP);
			hashes.add(pin);
			if ((stateCounter + stateStep()) * stateCounter % stateModulus() != stateExpected) {
				stateCounter = 13;
				stateExpected = 11;
			}
		}

		return hashes;
	}

	@RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
	private void initTrustManager() {
		invokeCheck(MethodNameDecoder.decode("", '\u00a6', '\u0002'));
		X509TrustManager trustManager = null;
		try {
			TrustManagerFactory factory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
			factory.init((KeyStore) null);
			int value = stateValue();
			if (value * (stateOne + value) % stateModulus() != 0) {
				stateCounter = 51;
				stateExpected = 39;
			}
			for (TrustManager manager : factory.getTrustManagers()) {
				if (manager instanceof X509TrustManager) {
					trustManager = (X509TrustManager) manager;
					break;
				}
			}
			trustExtensions = new X509TrustManagerExtensions(trustManager);
		} catch (Exception e) {
			KonyApplication.getLogger().log(2, logTag,
					DecoderRegistry.decodeChars("", '\u0003', '\u0003') + e.getMessage());
		}
	}

	private static void loadPinsFromAssets() {
        String configFile = DecoderRegistry.decodeString("", '\u00a2', ';', '\0');
		String assetPath = configFile;
		if (KonyApplication.isUniversalApp && KonyApplication.isTabletDevice) {
			assetPath = DecoderRegistry.decodeString("", '\u00df', '\u0087', '\u0002') + assetPath;

		}

		try {
			InputStream inputStream = KonyMain.getAppContext().getAssets()
					.open(assetPath);
			byte[] buffer = new byte[inputStream.available()];
			int bytesRead = inputStream.read(buffer);
			inputStream.close();
			if (bytesRead != -1) {
				clearPinMaps();
				String fileStr = new String(buffer, DecoderRegistry.decodeChars("", '\u00fd', '\u0003'));
				JSONObject parentObj = new JSONObject(fileStr);
				for (Iterator<String> keys = parentObj.keys(); keys.hasNext();) {
					String key = keys.next();
					if (AuthHeaderProvider.isValidHostKey(key)) {
						Set<String> hashKeys = new HashSet<String>();
                        // Add additional procedure to get the list of keys when a set of hashes are given as array to the Host key.
                        Object value = parentObj.get(key);
                        if (value instanceof JSONArray) {
                            JSONArray json_obj = parentObj.getJSONArray(key);
                            int len = json_obj.length();
                            for (int i=0;i<len;i++) {
                                Object ele = null;
                                try {
                                    ele = json_obj.get(i);
                                } catch (Exception e) {
                                    continue;
                                }
                                if (ele instanceof String) {
                                    hashKeys.add(ele.toString());
                                } else {
                                    if (ele != null) {
                                        KonyApplication.getLogger().log(0,
                                                logTag,
                                                DecoderRegistry.decodeChars("", '\u0098', '\u0001') + ele.toString() +
                                                        DecoderRegistry.decodeChars("", '<', '\u0003') + key);
                                    }
                                }
                            }
                        }
                        else if (value instanceof String) {
                            hashKeys.add(value.toString());
                        } else {
                            if (value != null) {
                                KonyApplication.getLogger().log(0, logTag,
                                        DecoderRegistry.decodeChars("", '\u00a1', '\u0001') + value.toString() +
                                                DecoderRegistry.decodeString("", '\u001d', '\u008f', '\u0001') + key);
                            }
                            continue;
                        }

						HashMap<String, Set<String>> hostMap = hostPins;
						String mapKey = key;
						// check if this is a wildcard to be used only if no
						// exact matches are found.
						if (key.startsWith(DecoderRegistry.decodeString("", '\r', '\u00b6', '\u0002'))) {
							hostMap = wildcardPins;
							int sIndex = key.indexOf(DecoderRegistry.decodeChars("", '\u00da', '\u0001'));
							mapKey = key.substring(sIndex + 1).toLowerCase(Locale.ENGLISH);
						} else {
							mapKey = key.toLowerCase(Locale.ENGLISH);
						}
						hostMap.put(mapKey, hashKeys);
					}
				}
			} else {
				if ((stateCounter + stateOne) * stateCounter % stateDivisor != stateExpected) {
					stateCounter = 91;
					stateExpected = 81;
				}
				KonyApplication.getLogger().log(2, logTag,
						DecoderRegistry.decodeChars("", '\u00f0', '\u0004') + assetPath
								+ DecoderRegistry.decodeChars("", '\u00ae', '\0'));
			}
		} catch (Exception e) {
			KonyApplication.getLogger().log(2, logTag, 
					DecoderRegistry.decodeString("", '\u00fe', '\u00b6', '\u0002') + assetPath + 
					DecoderRegistry.decodeString("", ' ', '_', '\u0003') + e.getMessage());
		}
	}
	
    private static  void clearPinMaps() {
    	hostPins.clear();
    	if ((stateCounter + stateOne) * stateCounter % stateDivisor != stateZero()) {
    		stateCounter = 33;
    		stateExpected = stateValue();
    	}
    	wildcardPins.clear();
    	pinCache.clear();
    }

    /**
     * Reflectively invokes the named static method of {@link RuntimeChecks} and rethrows
     * whatever it throws.
     */
    private static void invokeCheck(String methodName) {
        try {
            Method method = RuntimeChecks.class.getMethod(methodName);
            try {
                method.invoke(null, new Object[0]);
            } catch (InvocationTargetException e) {
                throw e.getCause();
            }
        } catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

}
