package app.tables;

import com.solvavo.android.KonyApplication;
import com.solvavo.android.KonyMain;
import com.solvavo.libintf.Library;
import com.solvavo.vm.Function;
import com.solvavo.vm.LuaError;

import java.util.Hashtable;

/**
 * Starts an asynchronous timer to execute a function in the future
 */
public class TimerLibrary implements Library {
	private static String prefix = "";

	static {
		prefix = StringCipher.decodeLong(prefix, '#', '\u00e4', '\u0001');
	}

	public static Hashtable<String, TimerTask> timers = new Hashtable<String, TimerTask>();
	
	@Override
	public String getNameSpace() {
		return StringCipher.decodeShort("", '\u00fb', '\u0002');
	}

	@Override
	public String[] getMethods() {
		return new String[]{StringCipher.decodeShort("", 'z', '\u0003'), StringCipher.decodeShort("", '$', '\u0004'), StringCipher.decodeShort("", '\u00e0', '\u0005')};
	}

	@Override
	public Object[] execute(int methodId, Object[] params) {
		switch (methodId) {
			case 0:
				KonyApplication.getLogger().log(1, StringCipher.decodeShort("", '\u0092', '\u0001'), StringCipher.decodeShort("", '\u00c8', '\u0005'));
				createTimer(params);
				break;
			case 1:
				KonyApplication.getLogger().log(1, StringCipher.decodeShort("", '\u009f', '\0'), StringCipher.decodeShort("", '\u00a2', '\0'));
				cancelTimer(params);
				break;
			default:
				KonyApplication.getLogger().log(1, StringCipher.decodeShort("", '\u00d1', '\u0003'), StringCipher.decodeLong("", 'v', '\u00c8', '\u0002'));
				return updateTimer(params);
		}

		return null;
	}

	/**
	 * Create a TimerTask and store in hashtable
	 */
	public static synchronized void createTimer(Object[] params) {
		if(params == null || params.length < 3) {
			throw new LuaError(101, StringCipher.decodeLong("", '\u00e3', ']', '\u0002'), StringCipher.decodeShort("", '\u0080', '\u0004'));
		}
	
		// Parse timer params
		if (!(params[0] instanceof String))
			throw new LuaError(100, StringCipher.decodeShort("", '\u00b6', '\u0005'), StringCipher.decodeLong("", '\u0013', 'u', '\u0003'));
		String name = (String)params[0];

		if (!(params[1] instanceof Function))
			throw new LuaError(100, StringCipher.decodeShort("", '\u0006', '\u0005'), StringCipher.decodeShort("", '.', '\u0004'));
		Function func = (Function)params[1];

		if (!(params[2] instanceof Double))
			throw new LuaError(100, StringCipher.decodeShort("", '\u0093', '\u0005'), StringCipher.decodeLong("", '\u00e5', '\u0083', '\u0001'));
		double sec = ((Double)params[2]).doubleValue();
		boolean repeat = false;
		if (params.length > 3) {
			if (!(params[3] instanceof Boolean))
				throw new LuaError(100, StringCipher.decodeLong("", '\u00b0', '`', '\u0003'), StringCipher.decodeShort("", '\u00c8', '\u0002'));
			repeat = ((Boolean)params[3]).booleanValue();
		}

		// Reject a name that is already in use
		if(timers.containsKey(name)) {
			throw new LuaError(StringCipher.decodeLong("", '\u00d1', '%', '\u0001') + name, 1201);
		}

		// Delay is given in seconds and kept in milliseconds
		TimerTask t = new TimerTask();
		t.name = name;
		t.setFunction(func);
		t.delay = (long)(sec * 1000);
		t.repeat = repeat;
		
		KonyApplication.getLogger().log(0, StringCipher.decodeShort("", '\u0093', '\u0005'), StringCipher.decodeLong("", '#', '\u008e', '\0') + name +
				StringCipher.decodeShort("", '\u00e8', '\u0001') + t.delay + StringCipher.decodeShort("", '\u00b3', '\u0005') + t.period + StringCipher.decodeShort("", '\u0014', '\u0003') + t.repeat);
		
		t.schedule();
		
		timers.put(name, t);
		KonyApplication.getLogger().log(1, StringCipher.decodeShort("", '\'', '\u0005'), StringCipher.decodeShort("", '\u00f5', '\0'));
	}

	/**
	 * Change the function reference of the running timer
	 */
	private static synchronized Object[] updateTimer(Object[] params) {
		if(params == null || params.length < 2) {
			KonyApplication.getLogger().log(2, StringCipher.decodeShort("", '\u009f', '\u0005'), StringCipher.decodeShort("", '\u00a4', '\u0002'));
				if(KonyMain.b0425042504250425Х0425ХХ())
					throw new LuaError(101, StringCipher.decodeLong("", 'x', '\u00c6', '\u0003'), StringCipher.decodeShort("", '\u0015', '\u0004'));
				return new Object[]{100.0, StringCipher.decodeShort("", '>', '\u0002')};
		}
	
		// Parse timer params
		if (!(params[0] instanceof String)) {
			if(KonyMain.b0425042504250425Х0425ХХ())
				throw new LuaError(101, StringCipher.decodeShort("", '\u009f', '\u0005'), StringCipher.decodeLong("", '\u0096', ',', '\u0002'));
			return new Object[]{100.0, StringCipher.decodeShort("", '\u00bc', '\u0003')};
		}
		String name = (String)params[0];

		if (!(params[1] instanceof Function)) {
			if(KonyMain.b0425042504250425Х0425ХХ())
				throw new LuaError(101, StringCipher.decodeShort("", '\u00aa', '\u0004'), StringCipher.decodeShort("", '\u0001', '\u0002'));
			return new Object[]{100.0, StringCipher.decodeShort("", '\u0080', '\u0001')};
		}
		Function func = (Function)params[1];

		// Check if timer exists
		TimerTask t = timers.get(name);
		if(t != null) {
			t.setFunction(func);
			KonyApplication.getLogger().log(0, StringCipher.decodeLong("", '\u0093', '-', '\u0002'), StringCipher.decodeShort("", '\u0087', '\u0005') + name);
			
			KonyApplication.getLogger().log(1, StringCipher.decodeShort("", 'f', '\u0004'), StringCipher.decodeLong("", '\u00a7', '\u00c1', '\u0001'));
			return new Object[]{(double)0};
		}

		return new Object[]{101.0, StringCipher.decodeLong("", '\u00e2', '%', '\0')};
	}

	/**
	 * Cancel a running timer
	 */
	public static synchronized void cancelTimer(Object[] params) {
		if(params == null || params.length < 1) {
			throw new LuaError(101, StringCipher.decodeShort("", '\u00ce', '\u0002'), StringCipher.decodeLong("", '\u009a', ':', '\u0001'));
		}
	
		// Parse timer params
		if (!(params[0] instanceof String))
			throw new LuaError(100, StringCipher.decodeShort("", '<', '\u0005'), StringCipher.decodeShort("", '\u00b3', '\u0003'));
		String name = (String)params[0];

		// Unknown names are ignored silently
		if (timers.containsKey(name)) {
			timers.get(name).cancel();
			timers.remove(name);
			KonyApplication.getLogger().log(1, StringCipher.decodeLong("", '~', '\u00bb', '\0'), StringCipher.decodeLong("", '\u00f4', '\u00d7', '\u0002'));
			KonyApplication.getLogger().log(0, StringCipher.decodeLong("", '\u00bf', '\u00fc', '\u0001'), StringCipher.decodeShort("", '\u00c5', '\u0001') + name);
		}
	}
	
	// Forget all registered timers
	public static void clearAll() {
		timers.clear();
	}
}
