/*
 * Exposes three operations to script code under the namespace "AESCrypto". execute receives a
 * method index and an argument array, checks that exactly two arguments arrived, and turns null or
 * LuaNil.nil into Java null. It then forwards the arguments to a helper that wraps an external
 * utility's result as {result, 0.0}. Indexes follow the order of the methods array.
 */
package com.solvavo.ffi;

import com.solvavo.libintf.JSLibrary;
import com.solvavo.libintf.Library;
import com.solvavo.vm.LuaNil;

public class N_AESCrypto extends JSLibrary {

	public static final String decrypt = "decrypt";
	public static final String encrypt = "encrypt";
	public static final String generateAESKey = "generateAESKey";
	/**
	 * Position in this array is the index execute switches on: 0 decrypt, 1 encrypt, 2
	 * generateAESKey.
	 */
	String methods[] = { decrypt , encrypt , generateAESKey };
	
	
	Library libs[] = null;
	public N_AESCrypto() {}
	
	public Library[] getClasses() {
		
		// A fresh empty array is built and stored on each call, so the library registers no nested
		// classes.
		libs = new Library[0];
		return libs; 
	}
	/**
	 * Any index outside 0..2 matches no case and returns null. A non-String first argument raises
	 * ClassCastException at the cast.
	 */
	public Object[] execute(int index, Object[] parameters) {
		int paramsLength = parameters.length;
		Object[] out = null;
		switch(index){
			case 0:{ //decrypt
				if(paramsLength != 2) {
					// Argument-count failures return the code 100 first and the message second,
					// the reverse of the {value, 0.0} order used on success.
					return new Object[]{new Double(100), "Invalid Params"};
				}
				String dataString; 
				Object secretKey=null; 

				dataString = (parameters[0]==null || parameters[0]==LuaNil.nil)?null:((String)parameters[0]);
				// The key stays an untyped Object and is passed on without a cast.
				secretKey = (parameters[1]==null || parameters[1]==LuaNil.nil)?null:parameters[1];
				out = decrypt(dataString , secretKey);
			}break;
			case 1:{ //encrypt
				if(paramsLength != 2) {
					return new Object[]{new Double(100), "Invalid Params"};
				}
				String dataString; 
				Object secretKey=null; 

				dataString = (parameters[0]==null || parameters[0]==LuaNil.nil)?null:((String)parameters[0]);
				secretKey = (parameters[1]==null || parameters[1]==LuaNil.nil)?null:parameters[1];
				out = encrypt(dataString , secretKey);
			}break;
			case 2:{ //generateAESKey
				if(paramsLength != 2) {
					return new Object[]{new Double(100), "Invalid Params"};
				}
				String mode ; 
				String keyLength=null; 

				mode = (parameters[0]==null || parameters[0]==LuaNil.nil)?null:((String)parameters[0]);
				// Both key-generation arguments are cast to String, so any non-String value raises
				// ClassCastException rather than being converted.
				keyLength = (parameters[1]==null || parameters[1]==LuaNil.nil)?null:((String)parameters[1]);
				out = generateAESKey(mode , keyLength);
			}break;
		}
		return out;
	}
	public String[] getMethods() {
		return methods;
	}
	public String getNameSpace() {
		return "AESCrypto";
	}
	public final Object[] decrypt(String dataString , Object secretKey ) {
		// Success yields the utility's return value followed by status 0.0.
		return new Object [] {com.wellato.crypto.util.CryptoUtil.decrypt(dataString , secretKey) , new Double(0)};
 	}
 	public final Object[] encrypt(String dataString , Object secretKey ) {
		return new Object [] {com.wellato.crypto.util.CryptoUtil.encrypt(dataString , secretKey) , new Double(0)};
 	}
 	public final Object[] generateAESKey(String mode , String keyLength ) {
		return new Object [] {com.wellato.crypto.util.CryptoUtil.generateKey(mode , keyLength) , new Double(0)};
 	}
}
