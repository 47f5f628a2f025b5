/*
 * Exposes showPDF under the namespace "PDFViewer". execute checks that exactly one argument was
 * passed, converts null or LuaNil.nil to Java null, and casts it to a String file name. It
 * forwards that name to an external viewer call and returns {nil, 0.0}.
 */
package com.solvavo.ffi;

import com.solvavo.libintf.JSLibrary;
import com.solvavo.libintf.Library;
import com.solvavo.vm.LuaNil;

public class N_PDFViewer extends JSLibrary {

	public static final String showPDF = "showPDF";
	String methods[] = { showPDF };
	
	
	Library libs[] = null;
	public N_PDFViewer() {}
	
	public Library[] getClasses() {
		
		libs = new Library[0];
		return libs; 
	}
	public Object[] execute(int index, Object[] parameters) {
		int paramsLength = parameters.length;
		Object[] out = null;
		switch(index){
			case 0:{ //showPDF
				if(paramsLength != 1) {
					return new Object[]{new Double(100), "Invalid Params"};
				}
				String filename; 

				filename = (parameters[0]==null || parameters[0]==LuaNil.nil)?null:((String)parameters[0]);
				out = showPDF(filename);
			}break;
		}
		// An index other than 0 leaves out as null, which is returned as is.
		return out;
	}
	public String[] getMethods() {
		return methods;
	}
	public String getNameSpace() {
		return "PDFViewer";
	}
	public final Object[] showPDF(String filename ) {
		com.zalvalix.pdfwtl.OpenPDFViewer.openPDF(filename);
		return new Object [] {LuaNil.nil , new Double(0)};
 	}
}
