/*
 * Lets script code start a barcode scan under the namespace "BarCodeScanner" by passing one
 * callback function. execute checks for exactly one argument, maps null or LuaNil.nil to Java
 * null, and hands the callback to an external bridge call.
 */
package com.solvavo.ffi;

import com.solvavo.libintf.JSLibrary;
import com.solvavo.libintf.Library;
import com.solvavo.vm.LuaNil;

public class N_BarCodeScanner extends JSLibrary {

	public static final String BarcodeScaner = "BarcodeScaner";
	String methods[] = { BarcodeScaner };
	
	
	Library libs[] = null;
	public N_BarCodeScanner() {}
	
	public Library[] getClasses() {
		
		libs = new Library[0];
		return libs; 
	}
	public Object[] execute(int index, Object[] parameters) {
		int paramsLength = parameters.length;
		Object[] out = null;
		switch(index){
			case 0:{ //BarcodeScaner
				if(paramsLength != 1) {
					return new Object[]{new Double(100), "Invalid Params"};
				}
				com.solvavo.vm.Function callBackFun; 

				// A non-Function argument raises ClassCastException here, while a nil argument
				// reaches the bridge as null.
				callBackFun = (parameters[0]==null || parameters[0]==LuaNil.nil)?null:((com.solvavo.vm.Function)parameters[0]);
				out = BarcodeScaner(callBackFun);
			}break;
		}
		return out;
	}
	public String[] getMethods() {
		return methods;
	}
	public String getNameSpace() {
		return "BarCodeScanner";
	}
	public final Object[] BarcodeScaner(com.solvavo.vm.Function callBackFun ) {
		com.ffi.android.konyapps.FFIForKonyApp.callBarcodeFFI(callBackFun);
		// No scan result is returned here; the method returns nil and status 0.0 once the bridge
		// call returns.
		return new Object [] {LuaNil.nil , new Double(0)};
 	}
}
