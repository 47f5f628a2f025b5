/*
 * Offers one script method, compressImageToBase64, under the namespace "compressImage". execute
 * requires exactly one argument, converts null or LuaNil.nil to null, and casts it to a String
 * path. It returns the external helper's result paired with status 0.0.
 */
package com.solvavo.ffi;

import com.solvavo.libintf.JSLibrary;
import com.solvavo.libintf.Library;
import com.solvavo.vm.LuaNil;

public class N_compressImage extends JSLibrary {

	public static final String compressImageToBase64 = "compressImageToBase64";
	String methods[] = { compressImageToBase64 };
	
	
	Library libs[] = null;
	public N_compressImage() {}
	
	public Library[] getClasses() {
		
		libs = new Library[0];
		return libs; 
	}
	public Object[] execute(int index, Object[] parameters) {
		int paramsLength = parameters.length;
		Object[] out = null;
		switch(index){
			case 0:{ //compressImageToBase64
				if(paramsLength != 1) {
					// With any count other than one, the reply is {100.0, "Invalid Params"} and
					// the helper is never called.
					return new Object[]{new Double(100), "Invalid Params"};
				}
				String path; 

				path = (parameters[0]==null || parameters[0]==LuaNil.nil)?null:((String)parameters[0]);
				out = compressImageToBase64(path);
			}break;
		}
		return out;
	}
	public String[] getMethods() {
		return methods;
	}
	public String getNameSpace() {
		return "compressImage";
	}
	public final Object[] compressImageToBase64(String path ) {
		// The helper's return value is placed unchanged in slot 0.
		return new Object [] {com.sampleimageFile.ImageCompress.getComprBase64(path) , new Double(0)};
 	}
}
