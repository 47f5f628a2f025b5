/*
 * Bridges React Native JavaScript, which sees this module as "reactNative", and the Kony VM in
 * both directions. From JavaScript, setCallback stores a Callback under an id, and
 * sendResultToReactNative later takes it out by that id, converts a LuaTable and invokes it on a
 * new thread. From JavaScript, invokeKonyCallback converts a ReadableMap to a LuaTable and posts a
 * call to the function in CallbackRegistry onto the KonyMain handler. The static callback map is
 * shared by all instances and by the static sender.
 */
package com.solvavo.reactNative.bridge;

import android.util.Log;

import com.facebook.react.bridge.Callback;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.ReadableMap;
import com.solvavo.android.KonyApplication;
import com.solvavo.android.KonyMain;
import com.solvavo.vm.Function;
import com.solvavo.vm.LuaTable;

import java.util.Hashtable;

import support.CallbackRegistry;
import support.ReactValueConverter;

public class KonyReactNativeModule extends ReactContextBaseJavaModule{

	public static String TAG = "KonyReactNativeModule";
	/**
	 * Keyed by id; a second setCallback with the same id replaces the earlier callback.
	 */
	private static Hashtable<String, Callback> callbacks = new Hashtable<String, Callback>();
	public KonyReactNativeModule(ReactApplicationContext reactContext) {
		super(reactContext);
	}

	public static void sendResultToReactNative(String id, final LuaTable table) {
		if (id != null) {
			Callback callback = null;
			synchronized (callbacks) {
				// Removing instead of reading makes each callback fire at most once; a repeated
				// result for the same id finds nothing and is only logged.
				callback = callbacks.remove(id);
			}
			final Callback callback0 = callback;
			if (callback != null) {
				Runnable reactNativeTask = new Runnable(){

					@Override
					public void run() {
                        Object reactValue = ReactValueConverter.toReactValue(table);
						callback0.invoke(new Object[]{reactValue});

					}

				};
				new Thread(reactNativeTask).start();
			} else {
				KonyApplication.getLogger().log(2, TAG, "no callback set for the id = " +id );
			}
		}
	}

	@Override
	public String getName() {
		return "reactNative";
	}
	
	@ReactMethod
	public void invokeKonyCallback(final String id, ReadableMap readableMap) {
		KonyApplication.getLogger().log(0, TAG, "invokeKonyCallback() is called");
		if (id == null) {
			KonyApplication.getLogger().log(2, TAG, "id parameter is null");
			return;
		}
		if (CallbackRegistry.registeredCallback == null) {
			KonyApplication.getLogger().log(2, TAG, "Kony callback is not registered");
			return;
		}
		final LuaTable luaTable = ReactValueConverter.toLuaTable(readableMap);
		
		// Read before posting, so the runnable calls the function registered when this call
		// arrived, even if the registry changes before the runnable runs.
		final Function function = CallbackRegistry.registeredCallback;
		KonyMain.getHandler().post(new Runnable() {
			
			@Override
			public void run() {
				try {
					KonyApplication.getLogger().log(0, TAG, "Calling registered kony callback from reactnative ");
					// The registered function receives the id first, then the converted table.
					Object[] variant = new Object[2];
					variant[0] = id;
					variant[1] = luaTable;
					function.execute(variant);
				} catch(Exception e) {
					// Exceptions are logged here and are not reported back to JavaScript.
					KonyApplication.getLogger().log(2, TAG, Log.getStackTraceString(e));
				}
			}
		});
		
	}
	
	@ReactMethod
	public void setCallback(String id , Callback callback) {
		KonyApplication.getLogger().log(0, TAG, "setCallback() is called");
		if (id == null) {
			KonyApplication.getLogger().log(2, TAG, "id parameter is null");
			return;
		}
		if (callback == null) {
			KonyApplication.getLogger().log(2, TAG, "callback parameter is null");
			return;
		}
		synchronized (callbacks) {
			callbacks.put(id, callback);
		}
	}
}
