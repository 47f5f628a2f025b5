package com.solvavo.vm;

import com.solvavo.android.KonyMain;

import app.tables.DecoderRegistry;
import app.tables.ArrayHolder;

public class LuaError extends RuntimeException {
    
     private int        errorCode;
     private String     errorMessage;
     private String     errorName;


    private StackTraceElement[] stackTraceOverride = null;
    

    public LuaError(int type, String name, String msg)
    {
        super();
        this.errorCode = type;
        this.errorName = name;
        this.errorMessage = KonyMain.isErrorLocationEnabled() ? (msg + getLocationPrefix()) : msg;
    }

    @Deprecated
    public LuaError(String msg, int type) {
        super();
        this.errorCode = type;
        this.errorMessage = KonyMain.isErrorLocationEnabled() ? (msg + getLocationPrefix()) : msg;
    }

    public static int getZero() {
        return 0;
    }

    public static int getOne() {
        return 1;
    }

    public static int getTwo() {
        return 2;
    }

    public static int getNinetyThree() {
        return 93;
    }

    // Describes the current execution position, or returns "" when there is none.
    private String getLocationPrefix() {
        String messageLine1 = "";
        if (ArrayHolder.sharedInstance != null) {
            String position = DecoderRegistry.decodeString("", 'L', '\u007F', '\u0003') + ArrayHolder.sharedCount;
            messageLine1 = new StringBuilder().append(position).append(DecoderRegistry.decodeChars("", '\u00e5', '\u0000')).append(ArrayHolder.sharedInstance.label).toString();
        }

        return messageLine1;
    }

 
    public void appendErrorMessage(String appendText)     { 
        this.errorMessage = new StringBuilder().append(this.errorMessage).append(appendText).toString();
    }

    public void setStackTraceOverride(StackTraceElement[] stackTrace) { 
        this.stackTraceOverride = stackTrace; 
    }


 
    public int      getErrorCode()      { 
        return this.errorCode; 
    }

 
    public String   getErrorMessage()   { 
        return this.errorMessage; 
    }

  
    public String   getErrorName()      { 
        return this.errorName; 
    }

    @Override
    public String   getMessage()        { 
        return DecoderRegistry.decodeString("", '\u00fb', '-', '\u0003')+this.errorCode+DecoderRegistry.decodeChars("", '\u001A', '\u0001')+this.errorName+DecoderRegistry.decodeString("", 'J', '\u00d5', '\u0002')+this.errorMessage; 
    } 

    @Override
    public StackTraceElement[] getStackTrace() { 
        if(this.stackTraceOverride != null) { 
            return this.stackTraceOverride; 
        } 
        return super.getStackTrace(); 
    } 

    @Override
    public String toString() {   
        return getMessage(); 
    } 
}
