package app.tables;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Message;
import android.util.Log;

import com.solvavo.android.KonyApplication;
import com.solvavo.android.KonyMain;
import com.solvavo.js.api.KonyJSONString;
import com.solvavo.libintf.Library;
import com.solvavo.vm.Function;
import com.solvavo.vm.LuaError;
import com.solvavo.vm.LuaNil;
import com.solvavo.vm.LuaTable;
import com.solvavo.vmintf.KonyJSVM;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.util.Date;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

import org.json.JSONObject;

public class LuaNetworkLibrary implements Abortable, Library {

	public static final int NETWORK_MOBILE = 0;
	public static final int NETWORK_WIFI = 1;
	public static final int NETWORK_ETHERNET = 2;
	public static final int NETWORK_ANY = 3;

	private Context context;
	public Dispatcher messageHandler = null;
	
	public LuaNetworkLibrary(Context context) {
		this.context = context;
		messageHandler = KonyMain.getCurrentDispatcher();
	}

	private Function luaCallback;
	public static String scratchString15;
	public static String scratchString7;
	public static String scratchString11;
	public static String scratchString19;
	public static String scratchString3;
	public static String scratchString13;
	public static String scratchString5;
	public static String scratchString9;
	public static String scratchString17;
	public static String scratchString1;
	public static String scratchString14;
	public static String scratchString6;
	public static String scratchString10;
	public static String scratchString18;
	public static String scratchString2;
	public static String scratchString12;
	public static String scratchString4;
	public static String scratchString8;
	public static String scratchString16;
	public static final String[] encodedNames;

	static {
		scratchString15 = "";
		scratchString7 = "";
		scratchString11 = "";
		scratchString19 = "";
		scratchString3 = "";
		scratchString13 = "";
		scratchString5 = "";
		scratchString9 = "";
		scratchString17 = "";
		scratchString1 = "";
		scratchString14 = "";
		scratchString6 = "";
		scratchString10 = "";
		scratchString18 = "";
		scratchString2 = "";
		scratchString12 = "";
		scratchString4 = "";
		scratchString8 = "";
		scratchString16 = "";
		scratchString1 = DecoderRegistry.decodeString(scratchString1, '%',
				'$', '\u0001');
		scratchString2 = DecoderRegistry.decodeString(scratchString2, '^',
				'\u0004', '\u0001');
		scratchString3 = DecoderRegistry.decodeString(scratchString3, ';',
				'L', '\u0002');
		scratchString4 = DecoderRegistry.decodeString(scratchString4,
				'\u000b', '\u00f9', '\u0001');
		scratchString5 = DecoderRegistry.decodeString(scratchString5,
				'\u00c5', 'g', '\u0003');
		scratchString6 = DecoderRegistry.decodeString(scratchString6,
				'\u0007', '6', '\u0002');
		scratchString7 = DecoderRegistry.decodeString(scratchString7,
				'\u001a', '\u00f0', '\u0001');
		scratchString8 = DecoderRegistry.decodeString(scratchString8,
				'\u001a', '\u00e1', '\u0003');
		scratchString9 = DecoderRegistry.decodeChars(scratchString9,
				'}', '\u0002');
		scratchString10 = DecoderRegistry.decodeChars(scratchString10,
				'\u00d4', '\u0003');
		scratchString11 = DecoderRegistry.decodeChars(scratchString11,
				'\u00f1', '\u0001');
		scratchString12 = DecoderRegistry.decodeChars(scratchString12,
				'\u00d0', '\u0001');
		scratchString13 = DecoderRegistry.decodeString(scratchString13,
				'$', '\u00eb', '\0');
		scratchString14 = DecoderRegistry.decodeChars(scratchString14, 'J',
				'\u0001');
		scratchString15 = DecoderRegistry.decodeString(scratchString15, 'B',
				'\u0003', '\u0001');
		scratchString16 = DecoderRegistry.decodeChars(scratchString16,
				'\u00e1', '\u0002');
		scratchString17 = DecoderRegistry.decodeString(scratchString17,
				'\u00e4', '\u0090', '\u0003');
		scratchString18 = DecoderRegistry.decodeChars(scratchString18,
				'\u00fc', '\u0001');
		scratchString19 = DecoderRegistry.decodeString(scratchString19,
				'\u00af', '\u000b', '\0');
		
		String[] string = new String[17];
		string[0] = DecoderRegistry.decodeString("", '\u0003', '<', '\u0001');
		string[1] = DecoderRegistry.decodeChars("", '{', '\u0004');
		string[2] = DecoderRegistry.decodeString("", '\u00d8', '\u00cc', '\u0002');
		string[3] = DecoderRegistry.decodeChars("", '\u00da', '\u0002');
		string[4] = DecoderRegistry.decodeChars("", 'd', '\u0002');
		string[5] = DecoderRegistry.decodeChars("", '{', '\0');
		string[6] = DecoderRegistry.decodeChars("", ' ', '\u0003');
		string[7] = DecoderRegistry.decodeChars("", '^', '\u0005');
		string[8] = DecoderRegistry.decodeChars("", '\u0099', '\0');
		string[9] = DecoderRegistry.decodeChars("", 'U', '\u0003');
		string[10]= DecoderRegistry.decodeString("", '\u00e8', '\u00f0', '\u0002');
		string[11]= DecoderRegistry.decodeChars("", '.', '\u0001');
		string[12]= DecoderRegistry.decodeString("", 'Z', '\u00a2', '\u0001');
		string[13]= DecoderRegistry.decodeChars("", '\u00ef', '\u0005');
		string[14] = DecoderRegistry.decodeChars("", 'p', '\0');
		string[15] = DecoderRegistry.decodeChars("", '\u0090', '\u0004');
		string[16] = DecoderRegistry.decodeString("", 'L', '\u00f1', '\0');
		encodedNames = string;
	}

	public static int constantThree() {
		return 3;
	}

	public static void fillTableFrom(LuaNetworkLibrary lnl, LuaTable luaTable,
			Map map) {
		lnl.fillRequestTable(luaTable, map);
	}

	private Object performRequest(String url, HashMap<String, Object> map,
			TimerException exception, long writtenTime, String reqName) {
		Object result = null;
		long currentTime = System.currentTimeMillis();
		KonyApplication.getLogger().log(0, DecoderRegistry.decodeChars(
				"", '\u0092', '\u0003'),
				Thread.currentThread()
						+ DecoderRegistry.decodeString("", 'I', '\u00ed',
								'\u0003')
						+ new Date(currentTime).toGMTString()
						+ DecoderRegistry.decodeString("", '\u00e3', 'G',
								'\u0003') + currentTime
						+ DecoderRegistry.decodeString("", '\u0013', '>', '\u0002'));
		Object jsonResult = null;

		if (url == null || url.length() <= 0) {
			LuaTable tableResult = new LuaTable();
			result = tableResult;
			fillRequestTable(tableResult, map);
			if (exception == null) {
				tableResult.map.put(DecoderRegistry.decodeChars("", '\u00bf',
						'\0'), new Double(1013.0));
				tableResult.map.put(DecoderRegistry.decodeChars("", 'k', '\u0003'),
						new Double(1013.0));
				tableResult.map.put(DecoderRegistry.decodeString("", '\u001f',
						'\u00f2', '\u0001'),
						DecoderRegistry.decodeChars("", '!', '\u0003'));
			} else {
				tableResult.map.put(DecoderRegistry.decodeChars("", '\u0016',
						'\u0004'), new Double(exception.getCode()));
				tableResult.map.put(DecoderRegistry.decodeChars("", '\u00dd',
						'\u0002'), new Double(exception.getCode()));
				tableResult.map.put(DecoderRegistry.decodeChars("", '\u0019',
						'\u0001'), exception.getErrorText());
			}
		} else if (KonyMain.isLuaEngine()) {
			result = (LuaTable) LuaTableParser.parseTable(url);
		} else {
			LuaTable table = new LuaTable();
			fillRequestTable(table, map);
			KonyJSONString kjs = new KonyJSONString(url, table);
			result = kjs;
			if (!kjs.parse()) {
				table.map.put(DecoderRegistry.decodeString("", '\u00dc',
						'\u0011', '\0'), new Double(1013.0));
				table.map.put(DecoderRegistry.decodeChars("", '|',
						'\u0003'), new Double(1013.0));
				table.map.put(DecoderRegistry.decodeString("", '_',
						'Y', '\u0002'),
						DecoderRegistry.decodeChars("", '\u0090', '\u0002'));
				table.map.put(DecoderRegistry.decodeString("", '\u0099',
						'\u000f', '\0'), url);
				kjs.cleanup();
				result = table;
			} else if (LifecycleListener.hasListeners())
				jsonResult = KonyJSVM
						.getProperty(kjs.getJSObject(),
								DecoderRegistry.decodeChars("", '+', '\u0002'));
		}


		if (LifecycleListener.hasListeners()) {
			try {
				Double d = (Double) map.get(DecoderRegistry.decodeChars("",
						'\u0098', '\u0004'));
				String reqURL = (String) map.get(DecoderRegistry.decodeChars(
						"", ';', '\0'));

				JSONObject responseProt = new JSONObject();
				if (jsonResult != null && jsonResult != LuaNil.nil) {
					String key = DecoderRegistry.decodeChars("", '\u00c9',
							'\u0005');
					if (jsonResult instanceof Double) {
						jsonResult = ((Double) jsonResult).intValue();
					}
					responseProt.put(key, jsonResult);
				}
				responseProt.put(
						DecoderRegistry.decodeString("", '*', 'I', '\0'), d.intValue());
				responseProt.put(
						DecoderRegistry.decodeChars("", '\u00ad', '\u0001'),
						writtenTime);
				LifecycleListener.fireJsonEvent(reqURL, reqName, responseProt);
				return result;
			} catch (Exception e) {
				KonyApplication.getLogger().log(2, DecoderRegistry.decodeString("", '\u001b',
						'+', '\u0002'), Log.getStackTraceString(e));
			}
		}
		return result;
	}

	public static int constantZero() {
		return 0;
	}

	private int performRequest2() {
		int status = -1;
		if (isNetworkAvailable(NETWORK_WIFI)) {
			status= 1;
		} else if (isNetworkAvailable(NETWORK_MOBILE)) {
			status= 0;
		}else{
			status= -1;
		}
		return status;
	}
	private void fillRequestTable(LuaTable table, Map<String, Object> map) {
		if (map != null) {
			Object cookieObject = null;
			Object incObject = null;
			LuaTable httpOptions = new LuaTable();
			httpOptions.setTable(
					DecoderRegistry.decodeChars("", '\u00f9', '\u0002'),
					map.get(DecoderRegistry.decodeChars("", 'p', '\u0002')));
			httpOptions.setTable(
					DecoderRegistry.decodeChars("", '\u0005', '\u0004'),
					map.get(DecoderRegistry.decodeChars("", '\u0097',
							'\u0005')));
			httpOptions.setTable(
					DecoderRegistry.decodeString("", 'z', '\u00b9', '\0'),
					map.get(DecoderRegistry.decodeChars("", 'r', '\u0002')));
			if ((cookieObject = (Map) map.get(DecoderRegistry.decodeChars(
					"", '\u00e0', '\0'))) != null) {
				if (((Map) cookieObject).size() > 0) {
					LuaTable cookieTable = new LuaTable();
					Map cookieMap = (Map) cookieObject;
					Set s = cookieMap.entrySet();
					Iterator i = s.iterator();
					while (i.hasNext()) {
						Map.Entry me = (Map.Entry) i.next();
						cookieTable.setTable(me.getKey(), me.getValue());
					}
					httpOptions.setTable(
							DecoderRegistry.decodeChars("", '\u00ed', '\u0004'),
							cookieTable);
				}
			}
			if ((incObject = map.get(DecoderRegistry.decodeString(
					"", '\u00e8', '~', '\u0003'))) != null) {
				if (incObject instanceof Integer)
					httpOptions.setTable(
							DecoderRegistry.decodeChars("", '\u00ec', '\0'),
							incObject);
			}
			table.setTable(DecoderRegistry.decodeChars("", '\u00e2', '\u0001'),
					(Object) httpOptions);
		}
	}

	public static int constantTwo() {
		return 2;
	}

	public static boolean isNetworkAvailable(int device) {

		if (device < 0 || device > 3)
			throw new LuaError(DecoderRegistry.decodeChars("", '\u00b5', '\u0001'), 0);

		ConnectivityManager manager = (ConnectivityManager) KonyMain
				.getAppContext().getSystemService(DecoderRegistry.decodeChars("", '\u0010', '\0'));
		if (manager == null)
			return false;

		NetworkInfo.State mobile = null;
		NetworkInfo.State wifi = null;

		NetworkInfo networkInfo;
		networkInfo = manager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
		if (networkInfo != null) {
			mobile = networkInfo.getState();
		}

		networkInfo = manager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);

		if (networkInfo != null) {
			wifi = networkInfo.getState();
		}

		if (wifi == NetworkInfo.State.CONNECTED) {
			if (device == NETWORK_WIFI || device == NETWORK_ANY) {
				return true;
			}
		} else if (mobile == NetworkInfo.State.CONNECTED) {
			if (device == NETWORK_MOBILE || device == NETWORK_ANY) {
				return true;
			}
		} else {
			networkInfo = manager.getActiveNetworkInfo();
			if (networkInfo == null) {
				return false;
			} else {
				return networkInfo.isConnectedOrConnecting();
			}
		}

		return false;
	}

	public static Object invokeRequest(LuaNetworkLibrary lnl, String url,
			HashMap map, TimerException te, long len, String reqname) {
		return lnl.performRequest(url, map, te, len, reqname);
	}

	public static int constantOne() {
		return 1;
	}

	@Override
	public void sendConnectionChanged(int code) {
		if (luaCallback == null) {
			return;
		}
		Message message = Message.obtain();
		message.what = 1;
		message.obj = luaCallback;
		Bundle bundle = new Bundle(1);
		bundle.putSerializable(DecoderRegistry.decodeChars("", 'T', '\u0001'), true);
		message.setData(bundle);
		messageHandler.sendMessage(message);
	}

	@Override
	public void sendConnectionLost() {
		if (luaCallback != null) {
			Message message = Message.obtain();
			message.what = 1;
			message.obj = luaCallback;
			Bundle bundle = new Bundle(1);
			bundle.putSerializable(DecoderRegistry.decodeChars("", 'L', '\u0002'), false);
			message.setData(bundle);
			messageHandler.sendMessage(message);
		}
	}

	@Override
	public final Object[] execute(int methodId, Object[] arguments) {

		KonyApplication.getLogger().log(1, DecoderRegistry.decodeChars("", '\u009b',
				'\u0001'),
				DecoderRegistry.decodeChars("", '\f', '\u0005')
						+ getMethods()[methodId]);

		switch (methodId) {
		case 0: {
			if (arguments.length == 3) {
				// only checks that the optional third argument is a Boolean
				((Boolean) arguments[2]).booleanValue();
			}
			try {
				KonyApplication.getLogger().log(0, DecoderRegistry.decodeChars("", '.',
						'\u0004'),
						DecoderRegistry.decodeChars("", '}', '\0') + arguments[0]);
				LuaTable table = (LuaTable) arguments[1];
				Object headerObject = table.map.get(DecoderRegistry.decodeChars("",
						'\f', '\u0001'));
				Iterator cookieHeader = headerObject == null ? null
						: ((LuaTable) headerObject).map.entrySet().iterator();
				Object cookieObject = table.map.get(DecoderRegistry.decodeString("",
						'\u00ab', '\u0010', '\u0003'));
				Hashtable cookies = cookieObject == null ? null
						: ((LuaTable) cookieObject).map;
				String url = arguments[0].toString();
				ScriptLauncher syncScript = ScriptLauncher.getInstance();
				long timeWritten = System.currentTimeMillis();
				String reqName = url;
				Object retValue;
				try {
					if (null != table && (url.contains(DecoderRegistry.decodeChars(
							"", '\u0080', '\u0004')))) {
						if (table.map.containsKey(DecoderRegistry.decodeString("",
								'\u0092', 'k', '\u0003'))) {
							Object reqNameObject = table.map.get(DecoderRegistry
									.decodeChars("", 'D', '\u0005'));
							reqName = reqNameObject.toString();
						}
					}
					Object[] httpResponse = syncScript.runSync(url, table.map
							.entrySet().iterator(), cookieHeader, cookies);
					timeWritten = System.currentTimeMillis() - timeWritten;
					String cacheDir = (String) httpResponse[0];
					HashMap reqData = (HashMap) httpResponse[1];
					retValue = performRequest(cacheDir, reqData, null, timeWritten, reqName);
				} catch (TimerException e) {
					KonyApplication.getLogger().log(0, DecoderRegistry.decodeChars("", '\u008e',
							'\u0002'),
							"" + e.getMessage());
					timeWritten = System.currentTimeMillis() - timeWritten;
					retValue = performRequest(null, e.getParams(),
							e, timeWritten, reqName);
				}
				KonyApplication.getLogger().log(1, DecoderRegistry.decodeChars("", '\u009e',
						'\u0004'),
						DecoderRegistry.decodeChars("", '~', '\u0002')
								+ getMethods()[methodId]);
				return new Object[] { retValue };
			} catch (LuaError error) {
				KonyApplication.getLogger().log(1, DecoderRegistry.decodeString("", 'X',
						'M', '\u0003'),
						DecoderRegistry.decodeString("", '\u0080', '\u00af', '\u0001')
								+ getMethods()[methodId]
								+ DecoderRegistry.decodeChars("", '\u0013', '\0')
								+ error.getLocalizedMessage());
				throw error;
			}
		}
		case 1: {
			KonyApplication.getLogger().log(0, DecoderRegistry.decodeChars("",
					'\u00ed', '\u0005'),
					DecoderRegistry.decodeChars("", '}', '\u0004'));

			LuaTable table = (LuaTable) arguments[1];
			Object callbackObject = table.map.get(DecoderRegistry.decodeString("",
					'\u0083', 'N', '\u0003'));
			Iterator cookieHeader = callbackObject == null ? null
					: ((LuaTable) callbackObject).map.entrySet().iterator();
			Object cookieMap = table.map.get(DecoderRegistry.decodeChars("", ',', '\u0004'));
			Hashtable requestCookie = cookieMap == null ? null
					: ((LuaTable) cookieMap).map;
			Function finalPartCall = null;
			if (arguments.length > 2 && arguments[2] != LuaNil.nil) {
				finalPartCall = (Function) arguments[2];
			}
			LuaTable megTable = null;
			if (arguments.length > 3 && arguments[3] != LuaNil.nil) {
				megTable = (LuaTable) arguments[3];
			}

			String url = arguments[0].toString();
			ScriptLauncher ap = ScriptLauncher.getInstance();
			ResponseCallback rc = new ResponseCallback(finalPartCall, megTable);

			String reqName = null;
			if (null != table && (url.contains(DecoderRegistry.decodeString("", '\u00a6',
					'\u00ca', '\u0002')))) {
				if (table.map.containsKey(DecoderRegistry.decodeChars("", '\u0082',
						'\u0005'))) {
					Object reqNameObject = table.map.get(DecoderRegistry
							.decodeChars("", '\u00f3', '\u0005'));
					reqName = reqNameObject.toString();
					rc.setCallbackName(reqName);
				}
			}

			ScriptTask sl = ap.launch(url, table.map.entrySet().iterator(),
					cookieHeader, requestCookie, KonyMain.getCurrentDispatcher(), rc);
			KonyApplication.getLogger().log(1, DecoderRegistry.decodeChars("", '\u00e3',
					'\u0001'),
					DecoderRegistry.decodeChars("", 'T', '\u0005')
							+ getMethods()[methodId]
							+ DecoderRegistry.decodeString("", '\u0001', 'M', '\u0002'));
			return new Object[] { sl };
		}
		case 2:
			if (arguments[0] != LuaNil.nil && arguments[0] instanceof ScriptTask) {
				ScriptTask sState = (ScriptTask) arguments[0];
				sState.reset();
			}
			KonyApplication.getLogger().log(1, DecoderRegistry.decodeString("", '\u00e8',
					'\u0010', '\0'),
					DecoderRegistry.decodeChars("", '\u00fe', '\u0004') + getMethods()[methodId]);
			return null;
		case 3:
			if (NativeBridgeLibrary.useModernHandles) {
				HostRegistry.clearAllCookies();
			} else {
				CookieHelper.clearAllCookies();
			}
			KonyApplication.getLogger().log(1, DecoderRegistry.decodeChars("", '\u009e',
					'\u0001'),
					DecoderRegistry.decodeChars("", '\u0013', '\u0004') + getMethods()[methodId]);
			return null;
		case 4:
			if (arguments != null && arguments.length > 0 && arguments[0]!= LuaNil.nil) {				
				return new Object[]{isNetworkAvailable(((Double) arguments[0]).intValue())};
			}
			KonyApplication.getLogger().log(1, DecoderRegistry.decodeChars("", '\u009b',
					'\u0003'),
					DecoderRegistry.decodeString("", 'O', '\u0084', '\0') + getMethods()[methodId]);
			return null;
		case 5: {
			if (arguments != null && arguments.length > 0 && arguments[0] != LuaNil.nil) {
				if (!(arguments[0] instanceof LuaTable)) {
					throw new LuaError(DecoderRegistry.decodeChars("", '\u00da', '\u0005'), 0);
				}
				LuaTable config = (LuaTable) arguments[0];
				Object callback = config.getTable(DecoderRegistry.decodeChars("", '\u00db', '\u0003'));
				if (callback != LuaNil.nil && !(callback instanceof Function)) {
					throw new LuaError(DecoderRegistry.decodeChars("", 'I', '\u0001'), 0);
				}
				luaCallback = callback instanceof Function ? (Function) callback : null;
			} else {
				luaCallback = null;
			}
			KonyMain actContext = KonyMain.getActContext();
			if (actContext != null) {
				// register for network changes while a callback is set, unregister otherwise
				if (luaCallback != null) {
					if (!actContext.isRequestPending(this)) {
						actContext.addPendingRequest(this);
					}
				} else {
					actContext.removePendingRequest(this);
				}
			}
			KonyApplication.getLogger().log(1, DecoderRegistry.decodeChars("",
					'\u0080', '\u0001'),
					DecoderRegistry.decodeString("", ';', '\u00e9', '\u0003') + getMethods()[methodId]);
			return null;
		}
		case 6:
		{
			int status = performRequest2();
			KonyApplication.getLogger().log(1, DecoderRegistry.decodeChars("",
					'\u00ca', '\u0005'),
					DecoderRegistry.decodeChars("", '\u00b8', '\u0002') + getMethods()[methodId]);
			if (status == -1) {
				return null;
			} else {
				return new Object[] {status};
			}
		}
		case 7:
		{
			if (arguments != null && arguments.length > 0 && arguments[0]!= LuaNil.nil) {
				
				Object t = ArgConverter.convert(arguments[0], 2);
				Object[] val;
				if(t!=null){	
					String url=(String)t;
					
					if(NativeBridgeLibrary.useModernHandles){
						val=new Object[]{HostRegistry.getCookiesForUrl(url)};						
					}else{
						val=new Object[]{CookieHelper.getCookiesForUrl(url)};					
					}
				}else{
					val=null;
				}
				KonyApplication.getLogger().log(1, DecoderRegistry.decodeString("", '\u00b2',
						'm', '\u0002'),
						DecoderRegistry.decodeChars("", 'V', '\u0002') + getMethods()[methodId]);
				return val;
			}
			return null;
			
		}
		
		case 8:
		{
			if(!KonyApplication.isWearDevice){
				if(NativeBridgeLibrary.useModernHandles){
					HostRegistry.removeSessionCookies();					
				}else{
					CookieHelper.removeSessionCookies();					
				}
				KonyApplication.getLogger().log(1, DecoderRegistry.decodeChars("", '\u0082',
						'\0'),
						DecoderRegistry.decodeChars("", 'x', '\u0004') + getMethods()[methodId]);
			}
			return null;			
		}
		
		case 9:
		{
			String url=null;
			LuaTable table=null;
			if (arguments != null && arguments.length > 0 && arguments[0]!= LuaNil.nil) {
				
				Object t = ArgConverter.convert(arguments[0], 2);
				if(t==null){
					throw new LuaError(DecoderRegistry.decodeString("", '5', '\u00dc', '\u0001'), 1005);
				}
				url=(String)t;
				if(arguments.length > 1 && arguments[1]!= LuaNil.nil && ((arguments[1] instanceof LuaTable))){
					table=(LuaTable)arguments[1];
				}
			}
			if(NativeBridgeLibrary.useModernHandles){
				HostRegistry.updateCookies(url,table==null?null:(java.util.Vector) table.list);
			}else{
				CookieHelper.updateCookies(url,table==null?null:table.list);
			}
			KonyApplication.getLogger().log(1, DecoderRegistry.decodeChars("", '\u00b9',
					'\u0001'),
					DecoderRegistry.decodeChars("", '\u00c0', '\u0001') + getMethods()[methodId]);
			return null;	
		}
		case 10: 
		{
			if(arguments.length>0)
			{
				if (arguments[0] instanceof LuaTable)
				{
					boolean bRet=false;
					if(NativeBridgeLibrary.useModernHandles){
						bRet=TlsSocketFactory.loadKeyManagers(arguments[0]);
					}else{
						bRet=SslHelper.loadClientCertificate(arguments[0]);
					}
					
					KonyApplication.getLogger().log(1, DecoderRegistry.decodeChars("", '\u00ea',
							'\u0004'),
							DecoderRegistry.decodeChars("", 'C', '\u0002') + getMethods()[methodId]);
					return new Object[]{bRet};
				}
				else
				{
					KonyApplication.getLogger().log(0, DecoderRegistry.decodeString("", '\u00ed',
							'v', '\u0001'),
							DecoderRegistry.decodeChars("", '\u00df', '\u0005'));
					throw new LuaError(100,DecoderRegistry.decodeString("", '\u0085', '*', '\0'),DecoderRegistry.decodeChars("", '\u00db', '\u0005'));
				}
			}
			else
			{
				KonyApplication.getLogger().log(0, DecoderRegistry.decodeString("", '\u0002',
						'q', '\u0002'),
						DecoderRegistry.decodeString("", '\u00ab', 'R', '\u0003'));
				throw new LuaError(101,DecoderRegistry.decodeString("", '\u00ee', '\u00c1', '\0'),DecoderRegistry.decodeString("", '\u001c', '%', '\u0002'));
			}
			
		}
		case 11: 
		{
			if(NativeBridgeLibrary.useModernHandles){
				TlsSocketFactory.resetKeyManagers();
			}else{
				SslHelper.resetKeyManagers();
			}
			
			KonyApplication.getLogger().log(1, DecoderRegistry.decodeChars("", '\u0005',
					'\u0002'),
					DecoderRegistry.decodeChars("", '\f', '\u0002') + getMethods()[methodId]);
			return null;
		}
		case 12:
			AuthHeaderProvider.setOptions(arguments);
			KonyApplication.getLogger().log(1, DecoderRegistry.decodeChars("", '1',
					'\u0004'),
					DecoderRegistry.decodeChars("", '\u00a1', '\u0004') + getMethods()[methodId]);
			return null;
			
		case 13:
			AuthHeaderProvider.clearAll();
			KonyApplication.getLogger().log(1, DecoderRegistry.decodeChars("", 'L',
					'\u0002'),
					DecoderRegistry.decodeString("", '\u00a9', '\u00e6', '\0') + getMethods()[methodId]);
			return null;
			
		case 14:
			if(NativeBridgeLibrary.useModernHandles){
				TlsSocketFactory.setOptions(arguments);
			}else{
				SslHelper.setAllowInsecure(arguments);
			}
			KonyApplication.getLogger().log(1, DecoderRegistry.decodeString("", '?',
					'\u0017', '\u0002'),
					DecoderRegistry.decodeChars("", '\u00f8', '\u0001') + getMethods()[methodId]);
			return null;
		case 15:
		{
			if (arguments != null && arguments.length >= 1 && arguments[0] instanceof String) {
				Object[] encoded = new Object[1];
				try {
					encoded[0] = URLEncoder.encode(arguments[0].toString(),
							DecoderRegistry.decodeChars("", '\u001b', '\u0003'));
					KonyApplication.getLogger().log(1, DecoderRegistry.decodeChars("", '\u00b3',
							'\u0004'),
							DecoderRegistry.decodeChars("", 'e', '\u0003') + getMethods()[methodId]);
				} catch (UnsupportedEncodingException e) {
					encoded = null;
					KonyApplication.getLogger().log(2, DecoderRegistry.decodeChars("", '7',
							'\u0005'), Log.getStackTraceString(e));
					KonyApplication.getLogger().log(1, DecoderRegistry.decodeChars("", '\u00ec',
							'\u0003'),
							DecoderRegistry.decodeChars("", '=', '\u0002') + getMethods()[methodId]
									+ DecoderRegistry.decodeChars("", '\u00c4', '\u0004'));
				}
				return encoded;
			}
			return null;
		}
		case 16:
		{
			if (arguments == null || arguments.length < 1 || !(arguments[0] instanceof String)) {
				return null;
			}
			Object[] decoded = new Object[1];
			try {
				decoded[0] = URLDecoder.decode(arguments[0].toString(),
						DecoderRegistry.decodeString("", '\u00b2', '\u00f2', '\u0002'));
				KonyApplication.getLogger().log(1, DecoderRegistry.decodeString("", '\u00a2',
						'\b', '\u0002'),
						DecoderRegistry.decodeString("", '\u00d1', '\u0019', '\u0001') + getMethods()[methodId]);
			} catch (UnsupportedEncodingException e) {
				decoded = null;
				KonyApplication.getLogger().log(2, DecoderRegistry.decodeString("", '\f',
						'G', '\u0002'), Log.getStackTraceString(e));
				KonyApplication.getLogger().log(1, DecoderRegistry.decodeString("", 'm',
						'\u00aa', '\u0001'),
						DecoderRegistry.decodeChars("", '\u008a', '\u0001') + getMethods()[methodId]
								+ DecoderRegistry.decodeChars("", '\u00c5', '\u0004'));
			}
			return decoded;
		}
		default:
			return null;
		}
	}

	/**
	 * Callback for an asynchronous request.
	 */
	public class ResponseCallback extends RequestTask2 {

		private String callbackName;
		private long startTime = 0;
		private Function function;
		private LuaTable table;

		public ResponseCallback(Function function) {
			this.function = function;
		}

		public ResponseCallback(Function function, LuaTable table) {
			this.function = function;
			this.table = table;
		}

		@Override
		public void handleState(int state) {
			
			KonyApplication.getLogger().log(0, "", "");
			
			if (state == 100) {
				startTime = System.currentTimeMillis();
			}
			if (function != null) {
				try {
					function.execute(new Object[] { new Double(state) });
				} catch (Exception e) {
					KonyApplication.getLogger().log(0, "", "" + e.getMessage());
				}
			}
		}

		@Override
		public RequestTask2 copyTask() {
			RequestTask2 cloned = new ResponseCallback(function, table);
			((ResponseCallback) cloned).callbackName = callbackName;
			((ResponseCallback) cloned).startTime = startTime;
			return cloned;
		}

		@Override
		public void sendRequest(String url, HashMap<String, Object> responseTable) {
			KonyApplication.getLogger().log(0, "", "" + url);
			startTime = System.currentTimeMillis() - startTime;
			if (function != null) {
				Object httpStreamInfo = null;
				try {
					httpStreamInfo = invokeRequest(LuaNetworkLibrary.this, url,
							responseTable, null, startTime, callbackName);
					function.execute(new Object[] { new Double(400),
							httpStreamInfo, table });
				} catch (Exception e) {
					KonyApplication.getLogger().log(0, "", "" + e.getMessage());
				} finally {
					if (httpStreamInfo instanceof KonyJSONString) {
						((KonyJSONString) httpStreamInfo).cleanup();
					}
				}
			}
		}
		
		/**
		 * @return the callbackName
		 */
		public String getCallbackName() {
			return callbackName;
		}

		/**
		 * @param callbackName the callbackName to set
		 */
		public void setCallbackName(String callbackName) {
			this.callbackName = callbackName;
		}

		@Override
		public void processRequest(int status, String url, HashMap<String, Object> map) {
			KonyApplication.getLogger().log(0, "", "" + url);
			startTime = System.currentTimeMillis() - startTime;
			if (function != null) {
				LuaTable response = new LuaTable();
				response.map.put("", new Double(status));
				response.map.put("", new Double(status));
				if (url != null) {
					response.map.put("", url);
				} else {
					response.map.put("", "");
				}
				fillTableFrom(LuaNetworkLibrary.this, response, map);
				try {
					function.execute(new Object[] { new Double(400), response,
							this.table });
				} catch (Exception e) {
					KonyApplication.getLogger().log(0, "", "" + e.getMessage());
				}
			}

			if (LifecycleListener.hasListeners() && (map != null)) {
				try {
					Double d = ((Integer) map.get("")).doubleValue();
					String reqURL = (String) map.get("url");

					JSONObject responseProt = new JSONObject();
					responseProt.put("", status);
					responseProt.put("", d.intValue());
					responseProt.put("", startTime);
					LifecycleListener.fireJsonEvent(reqURL, callbackName, responseProt);

				} catch (Exception e) {
					KonyApplication.getLogger().log(2, "", Log.getStackTraceString(e));
				}
			}
		}

		@Override
		public Object clone() throws CloneNotSupportedException {
			return copyTask();
		}
	}

	@Override
	public String getNameSpace() {
		return DecoderRegistry.decodeString("", '\u0080', '\u0090', '\u0002');
	}

	@Override
	public String[] getMethods() {
		return encodedNames;
	}

}
