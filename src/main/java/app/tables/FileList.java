/*
 * Wraps an array of files as a JS-side object: getFile builds a kony.io.File for an in-range index
 * and returns null otherwise, while getTable reports the array length, or 0 when the array is
 * null.
 */
package app.tables;

import com.solvavo.js.api.KonyJSObject;
import com.solvavo.vmintf.KonyJSVM;

import java.io.File;

public class FileList extends KonyJSObject
{
	private static final String LENGTH_KEY = "length";
	private File files[];

    public FileList(File files[], long handle)
    {
        this.files = files;
        this.b042C042CЬ042C042C042C042CЬ = handle;
    }

    public KonyFile getFile(int index) {
    	if (files != null && index >= 0 && index < files.length) {
			return (KonyFile) KonyJSVM.createJSObject("kony.io.File", new Object[] {files[index]});
		} else {
			return null;
		}
	}
    
    // Only the "length" property is exposed; other keys yield null.
    @Override
    public Object getTable(Object column) {
		// intern() makes the == check below match the interned LENGTH_KEY constant; a key that is
		// not a String throws ClassCastException here.
		String columnStr = ((String) column).intern();
		return columnStr == LENGTH_KEY ? Integer.valueOf(files != null ? files.length : 0) : null;
	}
}
