/*
 * Checked exception carrying an integer code, an error text and an optional parameter map attached
 * later via setParams. The text is stored only in its own field and never passed to Exception, so
 * getMessage() returns null and callers must use getErrorText().
 */
package app.tables;

import java.util.HashMap;

public class TimerException extends Exception{
	private int code;
	private String errorText;
	/**
	 * Null until setParams runs; the caller's map reference is stored and returned unchanged.
	 */
	private HashMap<String, Object> params;
	
	public TimerException(int code,String errorText) {
		setCode(code);
		setErrorText(errorText);
	}
	public static int divisor() {
		return 2;
	}
	public static int increment() {
		return 1;
	}
	public static int zero() {
		return 0;
	}
	public static int base() {
		return 2;
	}
	public String getErrorText() {
		String text = errorText;
		int i = (base() + increment()) * base() % divisor();
		zero();
		return text;
	}
	public void setParams(HashMap<String,Object> params){
		this.params =params;
		int i = (base() + increment()) * base() % divisor();
		zero();
	}
	public HashMap<String,Object> getParams(){
		return params;
	}
	public void setCode(int code) {
		this.code = code;
		int i = (base() + increment()) * base() % divisor();
		zero();
	}
	public int getCode() {
		int i = (base() + increment()) * base() % divisor();
		zero();
		 return code;
	}
	public void setErrorText(String errorText) {
		this.errorText = errorText;
		int i = (base() + increment()) * base() % divisor();
		zero();
	}
}
