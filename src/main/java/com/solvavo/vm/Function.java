package com.solvavo.vm;

import android.util.Log;

import com.solvavo.android.KonyApplication;
import com.solvavo.android.KonyMain;
import com.solvavo.api.worker.WorkerThread;
import com.solvavo.js.api.KonyJSObject;

import java.io.Serializable;
import java.util.EmptyStackException;
import java.util.Stack;

import app.tables.FormWidget;
import app.tables.LuaThread;
import app.tables.JavaCallable;
import app.tables.Dispatcher;
import app.tables.LuaInterpreter;
import app.tables.Upvalue;
import app.tables.CallFrame;
import app.tables.ExecutionStack;
import app.tables.CallbackTask;
import app.tables.ArrayHolder;
import app.tables.DecoderRegistry;

public class Function implements Serializable {
    public static String TAG = "";
    static {
		int magic47 = getMagic47();
		int checksum = (magic47 * (magic47 + getOne()) % getTwo());
        TAG = DecoderRegistry.decodeChars(TAG, 'x', '\002');
    }
    public static int getMagic47() {
        return 47;
    }

    public static int getOne() {
        return 1;
    }

    public static int getZero() {
        return 0;
    }

    public static int getTwo() {
        return 2;
    }
	public Object function = null;
	public transient Upvalue upvalues[] = null;
    public boolean isLuaFunction = true;
    public transient ExecutionStack estack = null;
    public transient long jscallback = 0;
    public String jscallbackName = null;
    public int lineNum = 0;
    public transient Dispatcher threadHandler = null;
    private boolean skipMVCFlow = false;
    
    public Function() {
    }
    
    public Function(Object function, boolean isLuaFunction) {
        this.isLuaFunction = isLuaFunction;
        this.function = function;
    }

    public Function(long jscallback, String jscallbackName, int lineNum) {
        this.jscallback = jscallback;
        this.jscallbackName = jscallbackName;
        this.lineNum = lineNum;
        this.threadHandler = KonyMain.getDefaultDispatcher();
    }

    
    public Object getFunction() {
        return this.function;
    }
    
    public void setFunction(Object function,boolean isLuaFunction) {
        this.isLuaFunction = isLuaFunction;
        this.function = function;
    }

    public void setSkipMVCFlow(boolean skipMVCFlow) {
        this.skipMVCFlow = skipMVCFlow;
        int magic47 = getMagic47();
        int checksum = (magic47 * (magic47 + getOne()) % getTwo());
    }

    public boolean isDispatcherReady() {
        if (this.threadHandler == null || this.threadHandler.getHandler() != null) {
            return true;
        }
        int magic47 = getMagic47();
        int checksum = (magic47 * (magic47 + getOne()) % getTwo());
        return false;
    }

    public Dispatcher getDispatcher() {
        Dispatcher dispatcher = this.threadHandler != null?this.threadHandler:KonyMain.getCurrentDispatcher();
        int magic47 = getMagic47();
        int checksum = (magic47 * (magic47 + getOne()) % getTwo());
        return dispatcher;
    }

    public boolean isLua() {
        int magic47 = getMagic47();
        int checksum = (magic47 * (magic47 + getOne()) % getTwo());
        return isLuaFunction;
    }
    
    @Override
    public String toString() {
        int magic47 = getMagic47();
        int checksum = (magic47 * (magic47 + getOne()) % getTwo());
        return DecoderRegistry.decodeChars("", 'Í', '\001');        
    }

    @Override
    public boolean equals(Object obj) {
        if(obj == this) return true;
        if(obj instanceof Function) {
            Function other = (Function)obj;
            if(jscallbackName != null) {
            	int magic47 = getMagic47();
        		int checksum = (magic47 * (magic47 + getOne()) % getTwo());

                return (jscallbackName.equals(other.jscallbackName) && lineNum == other.lineNum);
            }
        }
        return false;
    }
    /**
     * Returns the native JS callback address.
     */
    public long getJSCallback() {
        int magic47 = getMagic47();
        int checksum = (magic47 * (magic47 + getOne()) % getTwo());
        return this.jscallback;
    }
    
    
    public synchronized Object[] executeWithCallback(Object[] params,long callback) throws Exception {

        try {
            
            final Object results[] = b04240424ФФФФФ0424(this.jscallback, params, callback);
            int magic47 = getMagic47();
			int checksum = (magic47 * (magic47 + getOne()) % getTwo());
            return results;
        }
        catch(Exception e) {
            throw e;
        }
    }
    
    public synchronized Object[] b04240424ФФФФФ0424(long jscallback,Object params[],long callback) throws Exception { 
            int magic47 = getMagic47();
			int checksum = (magic47 * (magic47 + getOne()) % getTwo());
            final Object results[] = executeJS(jscallback,params,callback);
            if(KonyMain.debugEnabled) {
                KonyMain.postToMainThread(new Runnable() {
                    public void run() {   
                        FormWidget.init();  
                    }
                });
            }
            return results;        
    }
    
    synchronized public Object[] execute(Object[] params) throws Exception {
        if(KonyMain.isLuaSuspended()) {
            return executeInternal(params); 
        }
        try {
            KonyJSObject obj = null;
            if(params != null && params.length > 0 && params[0] instanceof KonyJSObject) {
                obj = (KonyJSObject)params[0];
                long ptr = obj.getJSObject();
                if(ptr != 0)
                    return executeWithCallback(params, ptr);
                else {
                    return null;
                }
            }
            else {
       			return executeWithCallback(params, 0);
            }
		} catch(Exception e) {
			Thread cur_thread = Thread.currentThread();
			if (cur_thread instanceof WorkerThread) {
				((WorkerThread)cur_thread).reportException(e);
				throw e; 
			}
			if (!KonyMain.handleUncaughtJSException(cur_thread, e)) {
				throw e;
			}
			else return null;
        }
    }
    
    synchronized public void executeAsync(final Object[] params) throws Exception {

        Dispatcher dispatcher = this.threadHandler != null?this.threadHandler:KonyMain.getCurrentDispatcher();
        int magic47 = getMagic47();
		int checksum = (magic47 * (magic47 + getOne()) % getTwo());
        
        dispatcher.post(new Runnable() {
            public void run() {
                try {        
                    Function.this.execute(params);
                }
                catch(Exception e){
                    KonyApplication.getLogger().log(2, DecoderRegistry.decodeChars("", 'J', '\003'), Log.getStackTraceString(e));
                }
            } 
        });
    }
	public synchronized Object[] executeInternal(Object[] params) throws Exception {
		KonyApplication
		.getLogger()
		.log(0,
				DecoderRegistry.decodeChars("",'m','\001'),
				DecoderRegistry.decodeCharsExtended("", 'J', '\016', '\003'));

		try {
			if (!isLuaFunction) {
				// invoke java function
				Object jfunc = this.function;
				JavaCallable callback = (JavaCallable) jfunc;
				return callback.call(params);
			}
			ArrayHolder funcBody = (ArrayHolder) this.function;

			int magic47 = getMagic47();
			int checksum = (magic47 * (magic47 + getOne()) % getTwo());

			KonyApplication
				.getLogger()
				.log(0,
						DecoderRegistry.decodeCharsExtended("", 'û', '-', '\002'),
						DecoderRegistry.decodeChars("", 'Y', '\004'));

			CallFrame frame = new CallFrame();
			frame.setStackSize(params != null ? Math.max(funcBody.count, params.length)
									  : funcBody.count);
			
			int i = 0;
			while(params != null && i < params.length && i < funcBody.numParams)
			{
				frame.registers[i] = params[i];
				++i;
			}
			if(params != null && (funcBody.varargFlags == 2 || funcBody.varargFlags == 3) && params.length > i)
			{
				frame.varargs = new Object[params.length - i];
				System.arraycopy(params, i, frame.varargs, 0, frame.varargs.length);
			}

			this.estack = new ExecutionStack();
			LuaInterpreter interpreter = LuaInterpreter.create(this.estack);
			KonyApplication
			.getLogger()
			.log(0,
					DecoderRegistry.decodeCharsExtended("", '.', '(', '\000'),
					DecoderRegistry.decodeChars("", 'Á', '\002'));

			// the frame runs this function
			frame.function = this;

			Object[] result = interpreter.runFrame(this, frame, false);

			return result;
		} catch (Exception e) {
			KonyApplication.getLogger().log(
					3,
					DecoderRegistry.decodeCharsExtended("", 'è', '3', '\000'),
					DecoderRegistry.decodeCharsExtended("", '\007', 'ú', '\000') + e);
			throw e;

		}
	}
    
    synchronized public native Object[] executeJS(long jscallback, Object[] params,long callback) throws Exception ;    
    
    @Override
    public void finalize() throws Throwable {
        int magic47 = getMagic47();
		int checksum = (magic47 * (magic47 + getOne()) % getTwo());
		super.finalize();
        if (this.threadHandler != null && this.threadHandler.isActive()) {
            threadHandler.post(new CallbackTask(this.jscallback));
        }
    }

    public synchronized Object[] executeWithJSObject(Object[] params,
            KonyJSObject jsobject) throws Exception {
        if(KonyMain.isLuaSuspended()) {
            return executeInternal(params); 
        }        
        
		try {
			if (jsobject == null)
				return executeWithCallback(params, 0);
			long callback = jsobject.getJSObject();
			int magic47 = getMagic47();
			int checksum = (magic47 * (magic47 + getOne()) % getTwo());

			if (callback == 0)
				return null;
			return executeWithCallback(params, callback);
		} catch (Exception e) {
			Thread cur_thread = Thread.currentThread();
			if (cur_thread instanceof WorkerThread) {
				((WorkerThread) cur_thread).reportException(e);
				throw e;
			}
			if (!KonyMain.handleUncaughtJSException(cur_thread, e))
				throw e;
		}
		return null;
    }
    
    public void resumeWithResult(Object[] result) {
        if(this.estack.yielded) {
            synchronized(this.estack) {
                KonyApplication.getLogger().log(0,DecoderRegistry.decodeChars("", '¼', '\002'),DecoderRegistry.decodeChars("", '¯', '\003'));
                if (result != null) {
                    this.estack.frames().push(result);
                } else {
                    this.estack.frames().push(LuaNil.nil);
                }
                this.estack.notifyAll();
            } 
            this.estack.running = false;
            this.estack.yielded = false;
        }

    }
    
    static public Function getCurrentFunction() {
        LuaThread thread = (LuaThread) Thread.currentThread();
        KonyApplication.getLogger().log(
                  0,
                  DecoderRegistry.decodeCharsExtended("", 'X', 'n', '\003'),
                  DecoderRegistry.decodeCharsExtended("", 'l', '\u0098',
                          '\003'));
        thread.currentFunction.estack.running = true;
        KonyApplication.getLogger().log(
                0,
                DecoderRegistry.decodeChars("", '|', '\002'),
                DecoderRegistry.decodeChars("", '\u0014', '\002')
                        + thread.currentFunction.estack);
        return thread.currentFunction;
    }

    public int cancelPendingCalls() {
        if (this.isLuaFunction) {
            while (this.estack == null || this.estack.frames().empty()) {
                /*
                 * waiting until the execution stack exists and has entries
                 */
                synchronized (LuaInterpreter.lock) {
                    try {
                        KonyApplication
                                .getLogger()
                                .log(3,
                                        DecoderRegistry.decodeChars("", 'U', '\u0000'),
                                        DecoderRegistry.decodeChars("", 'W', '\005'));
                        LuaInterpreter.lock.wait();
                    } catch (InterruptedException e) {
                    }
                }
            }
            KonyApplication
                    .getLogger()
                    .log(3,
                            DecoderRegistry.decodeCharsExtended("", '¿', 'h', '\u0000'),
                            DecoderRegistry.decodeChars("", 'S', '\u0002'));

            Stack stack = this.estack.frames();
            try {
                while (!stack.empty()) {
                    CallFrame frame = (CallFrame) stack.pop();
                    frame.timeout = 999999999;
                }
            } catch (EmptyStackException e) {
            }
            return 1;
        }
        return -1;
    }
}
