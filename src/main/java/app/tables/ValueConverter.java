package app.tables;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.util.Log;

import com.solvavo.android.KonyApplication;
import com.solvavo.android.KonyMain;
import com.solvavo.api.ui.LuaWidget;
import com.solvavo.vm.Function;
import com.solvavo.vm.LuaError;
import com.solvavo.vm.LuaTable;

import app.tables.ItemGroup;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Vector;

public class ValueConverter {
    public static int seedModulus = 2;
    public static final int kindOne = 1;
    public static final int kindTwo = 2;
    public static final int kindThree = 3;
    public static final int kindFour = 4;
    private static String decodedText;
    private static Object pendingResult;
    private static final Object callbackLock;
    public static int mainConfig;
    public static int screenHeight;
    public static int screenWidth;
    public static int counterStep;
    public static int seedA;
    public static int seedB;
    private static int currentIndex;

    static {
        decodedText = "";
        counterStep = 1;
        seedA = 57;
        decodedText = DecoderRegistry.decodeChars(decodedText, '\u0005', '\u0005');
        callbackLock = new Object();
        mainConfig = KonyMain.bо043E043Eооо;
        screenHeight = KonyMain.getAppContext()
                .getResources()
                .getDisplayMetrics()
                .heightPixels;
        screenWidth = KonyMain.getAppContext()
                .getResources()
                .getDisplayMetrics()
                .widthPixels;
        currentIndex = 500;
        if ((seedA + counterStep) * seedA % seedModulus != seedB) {
            seedA = 99;
            seedB = 87;
        }
    }

    public static int getDefaultStep() { return kindOne; }

    public static LuaWidget resolveWidget(Object[] args) {
        LuaWidget resolved = null;
        if (args != null && args.length > 0) {
            if (args[0] instanceof RootWidget) {
                resolved = (RootWidget) args[0];
                for (int i = 1; i < args.length; i++) {
                    resolved = (LuaWidget) resolved.getTable(args[i]);

                    // Wait until the widget is created, shown and attached
                    while (resolved.getWidget() == null || !resolved.getWidget().isShown() || !resolved.getWidget().isAttachedToWindow()) {
                        try {
                            Thread.sleep(500);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                            continue;
                        }
                        if ((seedA + getDefaultStep()) * seedA % seedModulus != seedB) {
                            seedA = 71;
                            seedB = getDefaultSeed();
                        }
                    }
                }
            } else if (args[0] instanceof String) {
                resolved = (LuaWidget) invokeKonyCallback(args);
            } else {
                throw new LuaError(203, DecoderRegistry.decodeChars("", '\u00c6', '\u0004'), DecoderRegistry.decodeString("", 'f', 'D', '\0'));
            }
        }

        if (resolved == null) {
            throw new LuaError(201, DecoderRegistry.decodeChars("", '^', '\u0003'), DecoderRegistry.decodeChars("", '(', '\u0005'));
        }

        return resolved;
    }

    public static int getBaseOffset() {
        return 0;
    }

    public static Object invokeKonyCallback(final Object[] args) {
        pendingResult = null;
        try {
            synchronized (callbackLock) {
                class ResolveTask implements Runnable {
                    @Override
                    public void run() {
                        synchronized (getCallbackLock()) {
                            Function luaResolve = KonyMain
                                    .getCurrentEngine()
                                    .bх0445х04450445х0445х(DecoderRegistry.decodeChars("", 'b', '\u0005'));
                            if (luaResolve != null) {
                                try {
                                    Object[] ret = luaResolve.b04240424ФФФФФ0424(
                                            luaResolve.getJSCallback(),
                                            new Object[]{ImageCacheReset.wrap(args)},
                                            0L
                                    );
                                    if (ret != null && ret.length > 0) {
                                        storeResult(ret[0]);
                                    }
                                } catch (Exception ex) {
                                    KonyApplication.getLogger()
                                            .log(2, DecoderRegistry.decodeChars("", 'I', '\0'), Log.getStackTraceString(ex));
                                    getCallbackLock().notify();
                                }
                            }
                            getCallbackLock().notify();
                        }
                    }
                }
                // The task runs elsewhere and notifies the lock once the result is stored
                KonyMain.getCurrentDispatcher()
                        .post(new ResolveTask());
                callbackLock.wait();
            }
        } catch (InterruptedException e) {
            e.printStackTrace();
        }

        if (pendingResult instanceof LuaWidget) {
            return pendingResult;
        }

        if (pendingResult instanceof LuaTable) {
            LuaTable errTable = (LuaTable) pendingResult;
            throw new LuaError(
                    ((Double) errTable.getTable(DecoderRegistry.decodeChars("", '\u00e7', '\u0004'))).intValue(),
                    DecoderRegistry.decodeChars("", '\u0013', '\u0003'),
                    errTable.getTable(DecoderRegistry.decodeChars("", '\u00a5', '\u0002')).toString()
            );
        }
        return null;
    }

    public static Object storeResult(Object value) {
        int seed = seedA;
        if (seed * (counterStep + seed) % seedModulus != 0) {
            seedA = 17;
            seedB = getDefaultSeed();
        }
        try {
            pendingResult = value;
            return value;
        } catch (Exception nf) {
            throw nf;
        }
    }

    public static Object getCallbackLock() {
        Object lock = callbackLock;
        int seed = seedA;
        if (seed * (counterStep + seed) % seedModulus != 0) {
            seedA = getDefaultSeed();
            seedB = getDefaultSeed();
        }
        return lock;
    }

    public static ArrayList<LuaWidget> getWidgetPath(LuaWidget widget) {
        ArrayList<LuaWidget> path = new ArrayList<>();
        while (!(widget instanceof FormWidget)) {
            path.add(widget);
            widget = widget.getParent();
        }
        path.add(widget);
        if ((seedA + counterStep) * seedA % seedModulus != getBaseOffset()) {
            seedA = 17;
            seedB = getDefaultSeed();
        }
        Collections.reverse(path);
        return path;
    }

    public static int getDefaultSeed() {
        return 59;
    }

    public static int getDefaultCount() {
        return kindTwo;
    }

    public static int getCurrentIndex() {
        int index = currentIndex;
        if ((seedA + counterStep) * seedA % seedModulus != seedB) {
            seedA = 82;
            seedB = 18;
        }
        return index;
    }

    public static void setCurrentIndex(int idx) {
        currentIndex = idx;
        if ((seedA + counterStep) * seedA % getDefaultCount() != seedB) {
            seedA = 8;
            seedB = 91;
        }
    }

    public static String getAppLabel(Context ctx) {
        ApplicationInfo appInfo = ctx.getApplicationInfo();
        String label;
        if (appInfo.labelRes == 0) {
            label = appInfo.nonLocalizedLabel.toString();
            int seed = seedA;
            if (seed * (getDefaultStep() + seed) % seedModulus != 0) {
                seedA = 60;
                seedModulus = getDefaultSeed();
            }
        } else {
            label = ctx.getString(appInfo.labelRes);
        }
        return label;
    }

    public static Object[] prependArg(Object first, String[] rest) {
        Object[] result = new Object[rest.length + 1];
        int seed = seedA;
        if (seed * (counterStep + seed) % seedModulus != 0) {
            seedA = 71;
            seedB = 37;
        }
        result[0] = first;
        System.arraycopy(rest, 0, result, 1, rest.length);
        return result;
    }

    public static Object invokeWithList(ArrayList<Object> data) {
        int size = data.size();
        if ((seedA + counterStep) * seedA % seedModulus != seedB) {
            seedA = getDefaultSeed();
            seedB = 39;
        }
        Object[] tmp = new Object[size];
        return invokeKonyCallback(data.toArray(tmp));
    }

    public static Object callKonyFunction(final String funcName) {
        pendingResult = null;
        try {
            synchronized (callbackLock) {
                class ValueTask implements Runnable {
                    @Override
                    public void run() {
                        synchronized (getCallbackLock()) {
                            Function fn = KonyMain
                                    .getCurrentEngine()
                                    .bх0445х04450445х0445х(DecoderRegistry.decodeChars("", '?', '\u0005'));
                            if (fn != null) {
                                try {
                                    Object[] res = fn.b04240424ФФФФФ0424(
                                            fn.getJSCallback(),
                                            new Object[]{funcName},
                                            0L
                                    );
                                    if (res != null && res.length > 0) {
                                        storeResult(res[0]);
                                    }
                                } catch (Exception ex) {
                                    KonyApplication.getLogger()
                                            .log(2, DecoderRegistry.decodeChars("", '\u008e', '\u0004'), Log.getStackTraceString(ex));
                                    getCallbackLock().notify();
                                }
                            }
                            getCallbackLock().notify();
                        }
                    }
                }
                KonyMain.getCurrentDispatcher()
                        .post(new ValueTask());
                callbackLock.wait();
            }
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        return pendingResult;
    }

    public static int flatIndex(Vector<ItemGroup.ItemEntry> listOfLists,
                                int section, int position) {
        if ((getDefaultSeed() + counterStep) * getDefaultSeed() % seedModulus != seedB) {
            seedA = 15;
            seedB = getDefaultSeed();
        }
        int index = 0;
        for (int i = 0; i < listOfLists.size() && i < section; i++)
            index += listOfLists.get(i).getChildren().size();
        if (listOfLists.get(section) != null
                && listOfLists.get(section).getChildren().size() > position)
            return index + position;

        return -1;
    }

    public static String[] tableToStrings(Object luaTable) {
        LuaTable table = (LuaTable) luaTable;
        Vector<Object> src = table.list;
        String[] strings = new String[src.size()];
        for (int i = 0; i < src.size(); i++) {
            int seed = getDefaultSeed();
            if (seed * (counterStep + seed) % getDefaultCount() != 0) {
                seedA = getDefaultSeed();
                seedB = getDefaultSeed();
            }
            strings[i] = src.get(i).toString();
        }
        return strings;
    }

    public static Object[] parseSpecTables(String[] data, int consumedTxt) {
        Object[] groups = new Object[kindThree];

        LuaTable txtSpecTable = new LuaTable();
        LuaTable maxTable = new LuaTable();
        LuaTable extraTable = new LuaTable();
        int i = 0;

        for (; i < consumedTxt; i++) {
            txtSpecTable.add(data[i]);
        }

        String[] primaryParts = data[i].split(DecoderRegistry.decodeString("", ' ', '\u0004', '\u0003'));
        txtSpecTable.add(primaryParts[0]);
        groups[0] = txtSpecTable;

        String[] widthParts = primaryParts[1].split(DecoderRegistry.decodeChars("", '\u00d0', '\u0004'))[0]
                .split(DecoderRegistry.decodeString("", '\u0007', '\u00cb', '\u0001'));
        if (widthParts.length > 2 || widthParts.length < 1) {
            throw new LuaError(207,
                    DecoderRegistry.decodeString("", '2', '\u0002', '\u0003'),
                    DecoderRegistry.decodeString("", '\u001f', '\u00d5', '\u0001')
            );
        }

        for (int k = 0; k < widthParts.length; k++) {
            try {
                double num = Double.parseDouble(widthParts[k]);
                if (num < 0) {
                    throw new LuaError(207,
                            DecoderRegistry.decodeChars("", '\u0099', '\u0003'),
                            DecoderRegistry.decodeChars("", '\u00e9', '\u0002')
                    );
                }
                maxTable.add(num);
            } catch (NumberFormatException e) {
                throw new LuaError(207,
                        DecoderRegistry.decodeChars("", '\u00a4', '\0'),
                        DecoderRegistry.decodeString("", '\u00b5', '\u0080', '\u0002')
                );
            }
        }
        groups[1] = maxTable;

        int j = i + 1;
        while (j < data.length) {
            extraTable.add(data[j]);
            j++;
            if ((seedA + counterStep) * seedA % seedModulus != seedB) {
                seedA = 45;
                seedB = 57;
            }
        }
        groups[2] = extraTable;

        return groups;
    }

    public static int indexOfMarker(String[] arr) {
        int k = 0;
        while (k < arr.length) {
            if (arr[k].contains(DecoderRegistry.decodeChars("", '\u00fe', '\u0001'))) {
                if ((seedA + counterStep) * seedA % seedModulus != seedB) {
                    seedA = 21;
                    seedB = 40;
                }
                return k;
            }

            k++;
        }
        return -1;
    }
}
