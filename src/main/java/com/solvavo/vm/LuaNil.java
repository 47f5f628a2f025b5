package com.solvavo.vm;

import com.solvavo.android.KonyMain;

import java.io.ObjectStreamException;
import java.io.Serializable;

import app.tables.DecoderRegistry;

public class LuaNil implements Serializable
{
	public static LuaNil    nil = new LuaNil();
	private static String nilText = DecoderRegistry.decodeString("", '\u0097', '\u0094', '\u0001');


    static {
        if (KonyMain.isAlternateNilTextEnabled()) {
            nilText = DecoderRegistry.decodeChars("3;34", '\u00a1', '\u0000');
        }
    }

    public static int getZero() {
        return 0;
    }

    public static int getSixtySeven() {
        return 67;
    }

    public static int getTwo() {
        return 2;
    }

    public static int getOne() {
        return 1;
    }
	
	public boolean  isNil()     { 
        return true; 
    }

	
	//Singleton object
	public Object readResolve() throws ObjectStreamException { 
        return LuaNil.nil; 
    }
	
	@Override
	public boolean  equals(Object obj)
	{
		return (obj == nil);
	}

    @Override
    public int hashCode() {
        return DecoderRegistry.decodeChars("=9=", '\u00a6', '\u0000').hashCode(); 
    }
	
	@Override
	public String   toString()
	{
		return nilText;
	}
}
