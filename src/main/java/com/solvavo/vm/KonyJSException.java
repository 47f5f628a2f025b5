package com.solvavo.vm;

import com.solvavo.android.KonyMain;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.tables.CallbackTask;
import app.tables.Dispatcher;
import app.tables.DecoderRegistry;

public class KonyJSException extends Exception {

    public String fileName = null;
    public String message = null;
    public String sourceLine = null;
    public int lineNumber = -1;
    public int columnPos = -1;
    private long jsObject = 0;
    public Throwable javaException;
    public String stackTrack = null;
    public transient Dispatcher jsHandleReleaser = null;

    private StackTraceElement[] stackTraceOverride = null;

    public  KonyJSException(String string) {
        super(string);
        message = string;
        this.jsHandleReleaser = KonyMain.getJsHandleReleaser();
    }

    public KonyJSException(String message, String fileName, String sourceLine, String message2,
            int lineNumber, int col, String stackTrace) {
        super(message);
        this.fileName = fileName;
        this.sourceLine = sourceLine;
        this.message = message2;
        this.lineNumber = lineNumber;
        this.columnPos = col;
        this.stackTrack = stackTrace;
        this.jsHandleReleaser = KonyMain.getJsHandleReleaser();
    }

    public static int getOne() {
        return 1;
    }

    public static int getThirtyFour() {
        return 34;
    }

    public static int getZero() {
        return 0;
    }

    public static int getTwo() {
        return 2;
    }

    // Parses one JS stack frame into method name, file name and line number.
    private StackTraceElement parseStackTraceElement(String part) {
        String classname = DecoderRegistry.decodeChars("", '\u00bb', '\u0003');
        String filename = DecoderRegistry.decodeChars("&", 'y', '\u0001');
        String methodname = part;
        int line = 0;
        String stuff[] = part.split(DecoderRegistry.decodeChars("", '4', '\u0003'));
        if (stuff.length > 1) {
            methodname = stuff[stuff.length - 2];
            String split = stuff[stuff.length - 1];
            String fun[] = split.split(DecoderRegistry.decodeChars("", '_', '\u0001'));
            if (fun.length > 1) {
                String furtherSplit = null;
                String lineText = null;
                if (fun.length > 2) {
                    furtherSplit = fun[fun.length - 3];
                    lineText = fun[fun.length - 2];
                } else {
                    furtherSplit = fun[fun.length - 2];
                }
                if (lineText != null) {
                    try {
                        line = Integer.parseInt(lineText);
                    } catch (NumberFormatException e) {
                        // an unparsable line number is reported as 0
                        line = 0;
                    }
                }
                String[] stuff2 = furtherSplit.split(DecoderRegistry.decodeChars("", '\u00d3', '\u0005'));
                if (stuff2.length > 1) {
                    filename = stuff2[stuff2.length - 1];
                } else {
                    filename = stuff2[0];
                }
            } else {
                filename = fun[0];
            }
        }
        return new StackTraceElement(classname, methodname, filename, line);
    }

    // Hands the native JS object back for release once this exception is collected.
    @Override
    public void finalize() throws Throwable {
        super.finalize();

        if (this.jsObject != 0 && this.jsHandleReleaser != null && this.jsHandleReleaser.isRunning()) {
            this.jsHandleReleaser.post(new CallbackTask(this.jsObject));
        }
    }

    public Throwable getCoreException() { 
        return this.javaException; 
    }
    
    public long getJSObject() {
        return this.jsObject; 
    }
    
    @Override
    public StackTraceElement[] getStackTrace() { 
        if(this.stackTraceOverride != null) { 
            return this.stackTraceOverride; 
        } 
        return super.getStackTrace(); 
    }

    // Appends the JS frames (or the single source location) to the Java stack trace.
    public void setCoreException(Throwable t) { 
        this.javaException = t;  
        if(this.javaException != null) { 
            StackTraceElement[] jsTrace = this.javaException.getStackTrace(); 
            List<StackTraceElement> elements = new ArrayList<StackTraceElement>(Arrays.asList(jsTrace)); 
            if (this.stackTrack != null) {
                String split = DecoderRegistry.decodeChars("", '\u008B', '\u0003');
                String stuff[] = stackTrack.split(split);
                if (stuff.length > 1) {
                    for (int idx = 0; idx < stuff.length; idx++) {
                        elements.add(this.parseStackTraceElement(stuff[idx]));
                    }
                } else {
                    elements.add(this.parseStackTraceElement(stackTrack));
                }
            } else if (this.fileName != null) {
                String[] split = this.fileName.split(DecoderRegistry.decodeChars("", '\u00b5', '\u0005'));
                String filename = this.fileName;
                if (split.length > 1) {
                    filename = split[split.length - 1];
                }

                String line  = sourceLine == null ? "" : sourceLine.replaceAll(DecoderRegistry.decodeString("", '\u009C', '\u00c4', '\u0003'), "");
                String classname = DecoderRegistry.decodeString("{", '\u0084', '\u00a8', '\u0000');
                String[] test = line.split(DecoderRegistry.decodeChars("", 'g', '\u0002'));
                if (test.length > 1) {
                    classname = test[test.length - 2];
                    line = test[test.length - 1];
                    if (line.contains(DecoderRegistry.decodeString("", '\u00b9', '\u00a3', '\u0001'))) {
                        test = line.split(DecoderRegistry.decodeString("", 'B', 'h', '\u0003'));
                        line = test[0];
                    }
                }
                elements.add(new StackTraceElement(classname, line, filename, this.lineNumber));
            }
            this.stackTraceOverride = elements.toArray(new StackTraceElement[] {});
        }
    }

    public void setJSObject(long l) {   
        jsObject = l;
    }

    public String stackTrace() { 
        return stackTrack;
    }

    @Override
    public String toString() {
        String ret1 = "";
        if (fileName != null){
            ret1 = fileName+DecoderRegistry.decodeString("", '\u00f3', 'W', '\u0002');
        }
        if (lineNumber != -1) {
            ret1 = new StringBuilder().append(ret1).append(lineNumber).append(DecoderRegistry.decodeChars("-", '\u00d0', '\u0000')).toString();
        }
        if (sourceLine != null) {
            ret1 = new StringBuilder().append(ret1).append(sourceLine).append(DecoderRegistry.decodeString("", 'R', 'e', '\u0000')).toString();
        }
        if (message != null) {
            ret1 = new StringBuilder().append(ret1).append(message).toString();
        }

        return ret1;
    }
}
