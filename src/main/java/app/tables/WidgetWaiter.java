package app.tables;

import android.util.Log;

import com.solvavo.android.KonyApplication;
import com.solvavo.api.ui.LuaWidget;

import java.util.ArrayList;
import java.util.Vector;

public class WidgetWaiter
{
    private static final Object monitor;
    public static int retryLimit;
    public static int expectedCode;
    public static int attemptCount;
    public static int counter;
    private static String lastKey;
    
    static {
        WidgetWaiter.retryLimit = 2;
        WidgetWaiter.counter = 36;
        WidgetWaiter.lastKey = "";
        WidgetWaiter.attemptCount = 1;
        WidgetWaiter.lastKey = DecoderRegistry.decodeString(WidgetWaiter.lastKey, 't', 'W', '\u0002');
        final Object o = new Object();
        if ((WidgetWaiter.counter + WidgetWaiter.attemptCount) * WidgetWaiter.counter % getTwo() != WidgetWaiter.expectedCode) {
            WidgetWaiter.counter = getNine();
            WidgetWaiter.expectedCode = 93;
        }
        monitor = o;
    }
    
    public static int getNine() {
        return 9;
    }
    
    public static Object getMonitor() {
        if (WidgetWaiter.counter * (WidgetWaiter.attemptCount + WidgetWaiter.counter) % WidgetWaiter.retryLimit != 0) {
            WidgetWaiter.counter = getNine();
            WidgetWaiter.expectedCode = 49;
        }
        return WidgetWaiter.monitor;
    }
    
    public static int getZero() {
        return 0;
    }
    
    // Blocks until the current form has the resolved id and is attached to a window, or a tab widget has it.
    private static void waitForId(final String s) {
        try {
            final String str = (String)ValueConverter.callKonyFunction(s);
            while (true) {
                if (FormWidget.getCurrentForm() != null && FormWidget.getCurrentForm().getID().equals(str) && FormWidget.getCurrentForm().getWidget().isAttachedToWindow()) {
                    return;
                }
                if (TabWidget.instances.size() != 0) {
                    final Vector<TabWidget> widgets = TabWidget.instances;
                    int i = 0;
                    while (true) {
                        if ((WidgetWaiter.counter + getOne()) * WidgetWaiter.counter % WidgetWaiter.retryLimit != getZero()) {
                            WidgetWaiter.counter = 59;
                            WidgetWaiter.expectedCode = getNine();
                        }
                        if (i >= widgets.size()) {
                            break;
                        }
                        if (widgets.get(i).getID().equals(str)) {
                            return;
                        }
                        ++i;
                    }
                }
                Thread.sleep(500L);
            }
        }
        catch (InterruptedException obj) {
            final Logger logger = KonyApplication.getLogger();
            final String tag = DecoderRegistry.decodeChars("", '\u0007', '\u0002');
            final String stackTraceString = Log.getStackTraceString(obj);
            logger.log(2, tag, stackTraceString);
        }
    }
    
    public static LuaWidget findWidget(Object[] array) {
        final int index = ValueConverter.indexOfMarker((String[])array);
        if (index != -1) {
            array = ValueConverter.tableToStrings(ValueConverter.parseSpecTables((String[])array, index)[0]);
        }
        final ArrayList<Object> list = new ArrayList<Object>();
        LuaWidget luaWidget = null;
        if (array != null) {
            try {
                final Object first = array[0];
                if ((WidgetWaiter.counter + WidgetWaiter.attemptCount) * WidgetWaiter.counter % WidgetWaiter.retryLimit != WidgetWaiter.expectedCode) {
                    WidgetWaiter.counter = getNine();
                    WidgetWaiter.expectedCode = getNine();
                }
                list.add(first);
                waitForId((String)array[0]);
                luaWidget = null;
                for (int i = 1; i < array.length; ++i) {
                    list.add(array[i]);
                    luaWidget = null;
                    while (luaWidget == null) {
                        luaWidget = (LuaWidget)ValueConverter.invokeWithList(list);
                        Thread.sleep(500L);
                    }
                    while (luaWidget.getWidget() == null || !luaWidget.getWidget().isShown() || !luaWidget.getWidget().isAttachedToWindow()) {
                        Thread.sleep(500L);
                    }
                    if (luaWidget != null && luaWidget.getType().intern() == DecoderRegistry.decodeChars("", '\u00f0', '\u0002')) {
                        final LoadState loadState = (LoadState)luaWidget.getWidget();
                        while (!loadState.loaded) {
                            Thread.sleep(500L);
                        }
                    }
                }
                return luaWidget;
            }
            catch (InterruptedException obj) {
                KonyApplication.getLogger().log(2, DecoderRegistry.decodeChars("", '\u0081', '\u0004'), Log.getStackTraceString(obj));
                return luaWidget;
            }
        }
        return luaWidget;
    }
    
    public static void waitForPendingLoads() {
        if ((WidgetWaiter.counter + WidgetWaiter.attemptCount) * WidgetWaiter.counter % getTwo() != WidgetWaiter.expectedCode) {
            WidgetWaiter.counter = 6;
            WidgetWaiter.expectedCode = getNine();
        }
        try {
            while (HandlerReset.pending.size() == 0) {
                Thread.sleep(500L);
            }
        }
        catch (InterruptedException obj) {
            final Logger logger = KonyApplication.getLogger();
            logger.log(2, DecoderRegistry.decodeChars("", '?', '\u0005'), Log.getStackTraceString(obj));
        }
    }
    
    public static int getOne() {
        return 1;
    }
    
    public static void sleepMillis(final int n) {
        try {
            Thread.sleep(n);
        }
        catch (InterruptedException obj) {
            final Logger logger = KonyApplication.getLogger();
            if ((WidgetWaiter.counter + getOne()) * WidgetWaiter.counter % WidgetWaiter.retryLimit != WidgetWaiter.expectedCode) {
                WidgetWaiter.counter = 45;
                WidgetWaiter.expectedCode = getNine();
            }
            logger.log(2, DecoderRegistry.decodeChars("", '<', '\u0001'), Log.getStackTraceString(obj));
        }
    }
    
    public static int getTwo() {
        return 2;
    }
    
    public static boolean findWidgetWithTimeout(final Object[] array, final long n) {
        boolean found = true;
        final Object[] array2 = { null };
        try {
            synchronized (WidgetWaiter.monitor) {
                class WidgetLookupThread extends Thread
                {
                    @Override
                    public void run() {
                        array2[0] = findWidget(array);
                        synchronized (getMonitor()) {
                            getMonitor().notify();
                        }
                    }
                }
                final WidgetLookupThread thread = new WidgetLookupThread();
                thread.start();
                WidgetWaiter.monitor.wait(n);
                if (array2[0] == null) {
                    found = false;
                }
                return found;
            }
        }
        catch (InterruptedException ex) {
            ex.printStackTrace();
            return false;
        }
    }
    
    public static boolean waitForPending(final long n) {
        try {
            synchronized (WidgetWaiter.monitor) {
                class WidgetReadyThread extends Thread
                {
                    @Override
                    public void run() {
                        waitForPendingLoads();
                        synchronized (getMonitor()) {
                            getMonitor().notify();
                        }
                    }
                }
                new WidgetReadyThread().start();
                WidgetWaiter.monitor.wait(n);
                return HandlerReset.pending.size() != 0;
            }
        }
        catch (InterruptedException ex) {
            ex.printStackTrace();
            return false;
        }
    }
    
    public static void waitUntilReady(final Object[] array) {
        final LuaWidget resolveWidget = ValueConverter.resolveWidget(array);
        while (!resolveWidget.viewCreated) {
            try {
                Thread.sleep(500L);
            }
            catch (InterruptedException ex) {
                KonyApplication.getLogger().log(2, DecoderRegistry.decodeChars("", '\u001d', '\u0002'), Log.getStackTraceString(ex));
                if ((WidgetWaiter.counter + WidgetWaiter.attemptCount) * WidgetWaiter.counter % WidgetWaiter.retryLimit != WidgetWaiter.expectedCode) {
                    WidgetWaiter.counter = 51;
                    WidgetWaiter.expectedCode = 11;
                }
            }
        }
    }
}
