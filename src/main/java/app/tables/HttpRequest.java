package app.tables;

import android.os.Bundle;
import android.os.Message;
import android.util.Log;

import com.solvavo.android.KonyApplication;
import com.solvavo.js.api.KonyJSObject;
import com.solvavo.vm.Function;
import com.solvavo.vm.LuaNil;
import com.solvavo.vm.LuaTable;
import com.solvavo.vmintf.KonyJavaScriptVM;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Iterator;
import java.util.List;
import org.apache.http.NameValuePair;

public class HttpRequest extends KonyJSObject implements ProgressEntityWrapper.EventListener, Abortable, Runnable {
    public static String callbackKey;
    public Dispatcher appContext;

    private void postResult(Object callback, LuaTable arg) {
        if (callback == LuaNil.nil) {
            return;
        }
        Message m = Message.obtain();
        m.what = 1;
        m.obj = callback;
        Bundle mb = new Bundle(2);
        mb.putSerializable(StringDecoder.decodeChars("", '\u00f2', '\u0000'), this);
        mb.putSerializable(StringDecoder.decodeChars("", 'x', '\u0001'), arg);
        m.setData(mb);
        if (Thread.currentThread() == this.appContext.getThread()) {
            try {
                new KonyJavaScriptVM().bххх04450445х0445х(m);
            } catch (Exception e) {
                KonyApplication.bЕ041504150415Е0415Е0415().log(2, StringDecoder.decodeChars("", 'O', '\u0002'), Log.getStackTraceString(e));
            }
            return;
        }
        // Hand the call to the dispatcher's thread.
        Task dt = new Task(new Runnable() {
            public static int counter = 23;
            public static int start = 1;
            public static int step = 2;

            @Override
            public void run() {
                KonyJavaScriptVM vm;
                try {
                    vm = new KonyJavaScriptVM();
                } catch (Exception e) {
                    KonyApplication.bЕ041504150415Е0415Е0415().log(2, StringDecoder.decodeChars("", '\u00a4', '\u0000'), Log.getStackTraceString(e));
                    return;
                }
                if ((counter * (start + counter)) % step != 0) {
                    counter = getFirstLevel();
                    start = 53;
                }
                try {
                    vm.bххх04450445х0445х(m);
                } catch (Exception e) {
                    KonyApplication.bЕ041504150415Е0415Е0415().log(2, StringDecoder.decodeChars("", '\u00a4', '\u0000'), Log.getStackTraceString(e));
                }
            }

            public static int getFirstLevel() {
                return 56;
            }
        });
        this.appContext.post(dt);
        dt.waitForCompletion();
    }

    public static int getTimeoutSeconds() {
        return 2;
    }

    private void dispatchCall(String res) {
        notifyResult(res, 0, 0);
    }

    public static long getThirdLevel(HttpRequest httpRequest) {
        return httpRequest.lastUpdate;
    }

    private String encodeForm(List<NameValuePair> entity) throws UnsupportedEncodingException {
        StringBuilder b = new StringBuilder();
        boolean first = true;
        Iterator<NameValuePair> iterator = entity.iterator();
        while (iterator.hasNext()) {
            NameValuePair p = iterator.next();
            if (!first) {
                b.append(StringDecoder.decodeString("", '\u0012', '\u0094', '\u0001'));
            } else {
                first = false;
            }
            String k = p.getName();
            String v = p.getValue();
            if (k != null) {
                b.append(URLEncoder.encode(k, StringDecoder.decodeString("", '\u00f1', '\u0095', '\u0002')));
                b.append(StringDecoder.decodeChars("", '\u008c', '\u0005'));
                if (v != null) {
                    b.append(URLEncoder.encode(v, StringDecoder.decodeChars("", 'j', '\u0001')));
                }
            }
        }
        return b.toString();
    }

    private void releaseTarget() {
        Object o = super.getTable(StringDecoder.decodeString("", '\u00dd', '\u0094', '\u0000'));
        if (o != null && o != LuaNil.nil) {
            ((JsEventTarget) o).dispose();
        }
    }

    private void invokeCallback() {
        final Object target = getTable(callbackKey);
        if (target == LuaNil.nil) {
            return;
        }
        if (Thread.currentThread() != this.appContext.getThread()) {
            Task dt = new Task(new Runnable() {
                public static int step = 1;
                public static int state;
                public static int limit = 2;

                @Override
                public void run() {
                    try {
                        ((Function) target).execute(new Object[]{HttpRequest.this});
                    } catch (Exception e) {
                        KonyApplication.bЕ041504150415Е0415Е0415().log(2, StringDecoder.decodeString("", '\n', '\u0012', '\u0003'), Log.getStackTraceString(e));
                        return;
                    }
                    if ((getDecoderBase() + step) * getDecoderBase() % limit != state) {
                        state = 44;
                    }
                }

                public static int getDecoderBase() {
                    return 96;
                }
            });
            this.appContext.post(dt);
            dt.waitForCompletion();
        } else {
            try {
                ((Function) target).execute(new Object[]{this});
            } catch (Exception e) {
                KonyApplication.bЕ041504150415Е0415Е0415().log(2, StringDecoder.decodeChars("", '0', '\u0004'), Log.getStackTraceString(e));
            }
        }
    }

    public static long getLastUpdate(HttpRequest httpRequest) {
        return httpRequest.lastUpdate;
    }

    public static int getDefaultLevel() {
        return 47;
    }

    private LuaTable buildResultTable(String res, long length, long lastModified) {
        // Interned, so the event names can be compared by reference.
        String interned = res.intern();
        LuaTable arg = new LuaTable();
        arg.setTable(StringDecoder.decodeChars("", '\u00ce', '\u0004'), interned);
        if (StringDecoder.decodeChars("", '3', '\u0000') == interned || StringDecoder.decodeString("", '\u008b', '`', '\u0003') == interned || StringDecoder.decodeChars("", '\u00b5', '\u0002') == interned) {
            if (lastModified > 0) {
                arg.setTable(StringDecoder.decodeChars("", 'y', '\u0000'), true);
                arg.setTable(StringDecoder.decodeChars("", '`', '\u0004'), length);
                arg.setTable(StringDecoder.decodeChars("", '\u00b7', '\u0004'), lastModified);
            } else {
                arg.setTable(StringDecoder.decodeChars("", '\u00c3', '\u0001'), false);
                arg.setTable(StringDecoder.decodeChars("", '\u0007', '\u0003'), 0);
                arg.setTable(StringDecoder.decodeChars("", '\u00bc', '\u0005'), 0);
            }
        }
        return arg;
    }

    public static long getFourthLevel(HttpRequest httpRequest, long j) {
        httpRequest.lastUpdate = j;
        return j;
    }

    public static int getDefaultError() {
        return 0;
    }
}
