package app.tables;

import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.wellato.library.KonyLibrary;
import com.solvavo.android.KonyApplication;
import com.solvavo.android.KonyMain;
import com.solvavo.vm.Function;
import com.solvavo.vm.LuaError;
import com.solvavo.vm.LuaTable;

import support.ContextInitializer;
import tables.BundleManager;
import tables.ModuleLoader;

import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Hashtable;
import java.util.Properties;

// ══════════════════════════════════════════════════════════════════════════════
// MAIN LAUNCHER CLASS
// ══════════════════════════════════════════════════════════════════════════════

public class AppLauncher implements ErrorHandler {

    // ── Message type IDs ─────────────────────────────────────────────────────
    public static final int MSG_SHOW_SPLASH = 99990;
    public static final int MSG_EXIT_APP    = 99991;

    // ── Constants ────────────────────────────────────────────────────────────
    public static final int stateZero = 0;
    public static final int stateOne  = 1;
    public static final int stateTwo  = 2;

    // ── File-level static fields ─────────────────────────────────────────────
    private static AppLauncher instance;
    private static WidgetBridge2 widgetBridge;
    private static Properties configProperties;
    public static LuaRuntime luaRuntime;
    private static Handler mainHandler;
    private static int startPhase;
    public static Long startTimeMillis;
    public static boolean appInitialized;
    private static String logTag;
    private static int platformKind;
    public static int stageCount;
    public static boolean libraryReady;
    private static MessageThread eventThread;
    private static int engineTag;
    public static int currentStage;
    private static boolean rootCheckPassed;
    public static int appTypeUnset;
    public static int appTypeDefault;

    // ── Static initializer ───────────────────────────────────────────────────
    static {
        engineTag   = EngineFactory.tagC;
        logTag      = DecoderRegistry.decodeString("", '|', 'M', '\u0000');
        platformKind  = 1;
        startPhase  = 1;
        appInitialized = false;
        startTimeMillis  = 0L;
        rootCheckPassed   = false;
        appTypeUnset = -1;
        appTypeDefault = 0;
        currentStage  = 1;
        stageCount = 2;
        libraryReady = false;
    }

    // ── Constant helpers ─────────────────────────────────────────────────────

    public static int getBaseValue() {
        return 61;
    }

    public static int getOneValue() {
        return 1;
    }

    public static int getTwoValue() {
        return 2;
    }

    public static int getZeroValue() {
        return 0;
    }

    // ── Getters / Setters ────────────────────────────────────────────────────

    public static boolean isRootCheckPassed() {
        return rootCheckPassed;
    }

    public static boolean setRootCheckPassed(boolean value) {
        rootCheckPassed = value;
        return value;
    }

    public static Handler getMainHandler() {
        return mainHandler;
    }

    public static MessageThread getEventThread() {
        return eventThread;
    }

    public static String getLogTag() {
        return logTag;
    }

    public static WidgetBridge2 getDecoder() {
        return widgetBridge;
    }

    public static AppLauncher getInstance() {
        if (instance == null) {
            instance = new AppLauncher();
        }
        return instance;
    }

    public static Properties getConfig() {
        return configProperties;
    }

    public int getStartPhase() {
        return startPhase;
    }

    // ── Background thread ────────────────────────────────────────────────────

    private void startInBackground() {
        class BackgroundRunner implements Runnable {
            @Override
            public void run() {
                try {
                    AppLauncher target = AppLauncher.this;
                    Method m = AppLauncher.class.getMethod(
                            StringDecoder.decodeA("", '!', '\u0002'));
                    m.invoke(target, new Object[]{});
                } catch (InvocationTargetException ite) {
                    throw sneakyThrow(ite.getCause());
                } catch (Throwable t) {
                    throw sneakyThrow(t);
                }
            }
        }
        new Thread(new BackgroundRunner()).start();
    }

    // ── Environment check ────────────────────────────────────────────────────

    private void checkEnvironment() {
        class EnvironmentChecker implements Runnable {
            @Override
            public void run() {
                try {
                    Properties cfg = AppLauncher.getConfig();
                    String val = cfg.getProperty("");
                    if (val.equals("")) {
                        System.loadLibrary("");
                        System.loadLibrary("");
                    }

                    if (!KonyApplication.bЕЕЕЕ04150415Е0415()) {
                        AppLauncher target = AppLauncher.this;
                        Method m = AppLauncher.class.getMethod(
                                StringDecoder.decodeA("", '\u00a3', '\u0000'));
                        try {
                            m.invoke(target, new Object[]{});
                        } catch (InvocationTargetException ite) {
                            throw ite.getCause();
                        }
                    }

                    if (!KonyApplication.bЕЕЕЕ04150415Е0415()) {
                        AppLauncher target = AppLauncher.this;
                        Method m = AppLauncher.class.getMethod(
                                StringDecoder.decodeB("", '\u00e2', 'B', '\u0000'));
                        try {
                            m.invoke(target, new Object[]{});
                        } catch (InvocationTargetException ite) {
                            throw ite.getCause();
                        }
                    }

                    // Post result to main thread
                    class RootCheckTask implements Runnable {
                        @Override
                        public void run() {
                            if (!KonyApplication.bЕЕЕЕ04150415Е0415()) {
                                KonyApplication.isRootDetectionPending = false;
                                AppLauncher.this.initPlatform();
                                if (KonyMain.getActContext() != null) {
                                    KonyMain ctx = KonyMain.getActContext();
                                    if (ctx.bп043Fп043F043F043F) {
                                        ctx.bХХ0425Х04250425ХХ();
                                        ctx.bХХХ042504250425ХХ();
                                        ctx.b0425Х0425Х04250425ХХ();
                                    }
                                }
                            }
                            if (KonyApplication.bЕЕЕЕ04150415Е0415()
                                    && KonyMain.getActContext() != null) {
                                KonyMain.getActContext()
                                        .bЕЕЕ04150415041504150415(
                                                KonyMain.getActContext());
                            }
                        }
                    }
                    Handler h = new Handler(Looper.getMainLooper());
                    h.post(new RootCheckTask());
                } catch (Throwable t) {
                    throw sneakyThrow(t);
                }
            }
        }
        Thread checkThread = new Thread(new EnvironmentChecker());
        checkThread.start();
    }

    // ── Main handler setup ───────────────────────────────────────────────────

    public void setupMainHandler() {
        try {
            Method init = NativeBridge.class.getMethod(
                    StringDecoder.decodeA("", 'v', '\u0005'));
            try {
                init.invoke(null, new Object[]{});
            } catch (InvocationTargetException ite) {
                throw ite.getCause();
            }

            if (AppLauncher.mainHandler == null) {
                KonyMain.b0430а043004300430а = new KonyMain.KonyMain$neennn();

                class MainHandler extends Handler {
                    @Override
                    public void handleMessage(Message msg) {
                        if (msg.what == AppLauncher.MSG_SHOW_SPLASH) {
                            KonyMain.b043Fп043Fп043F043F = 1;
                            return;
                        }
                        if (msg.what == AppLauncher.MSG_EXIT_APP) {
                            AppLauncher.this.reportError(611, "", null);
                            KonyMain.splashImage.setAnimation(null);
                            KonyMain.splashImage.setImageDrawable(null);

                            class ExitTask implements Runnable {
                                @Override
                                public void run() {
                                    KonyMain activity = KonyMain.getActivityContext();
                                    if (activity != null) {
                                        activity.finish();
                                    }
                                    System.exit(0);
                                }
                            }
                            AppLauncher.getMainHandler().postDelayed(new ExitTask(), 3000L);
                            return;
                        }
                        // the rest (script callbacks) go on to the script thread's handler
                        KonyMain.getCurrentDispatcher().sendMessage(Message.obtain(msg));
                    }
                }

                AppLauncher.mainHandler = new MainHandler();
                KonyMain.setHandler(AppLauncher.mainHandler);
            }
        } catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }

    // ── Context initialization ───────────────────────────────────────────────

    public void initApplicationContext() {
        try {
            Context appCtx = ContextHolder.getAppContext();
            Context globalCtx = appCtx.getApplicationContext();

            Method m = ContextInitializer.class.getMethod(
                    StringDecoder.decodeB("", '½', '\u0080', '\u0002'),
                    Context.class);
            try {
                m.invoke(null, globalCtx);
            } catch (InvocationTargetException ite) {
                throw ite.getCause();
            }
        } catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }

    public void initSecondaryContext() {
        try {
            Context appCtx = ContextHolder.getAppContext();
            Context globalCtx = appCtx.getApplicationContext();

            Method m = ServiceInitializer.class.getMethod(
                    StringDecoder.decodeA("", 'i', '\u0001'),
                    Context.class);
            try {
                m.invoke(null, globalCtx);
            } catch (InvocationTargetException ite) {
                throw ite.getCause();
            }
        } catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }

    public void initModuleContext() {
        try {
            Context globalCtx = ContextHolder.getAppContext().getApplicationContext();

            Method m = ModuleInitializer.class.getMethod(
                    StringDecoder.decodeB("", '\u00bd', 'h', '\u0003'),
                    Context.class);
            try {
                m.invoke(null, globalCtx);
            } catch (InvocationTargetException ite) {
                throw ite.getCause();
            }
        } catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }

    // ── Run-check delegate ───────────────────────────────────────────────────

    public int runCheckAndReturn() throws Throwable {
        Method m = NativeBridge.class.getMethod(
                StringDecoder.decodeA("", '\u0016', '\u0003'));
        try {
            m.invoke(null, new Object[]{});
        } catch (InvocationTargetException ite) {
            throw ite.getCause();
        }
        return 2;
    }

    // ── Platform initialization ──────────────────────────────────────────────

    public void initPlatform() {
        setupMainHandler();

        if (!KonyApplication.bЕЕЕЕ04150415Е0415()) {
            startEventThread();
        } else {
            if (libraryReady) {
                String msg = DecoderRegistry.decodeString("", '\u00bd', '\'', '\u0003');
                Exception ex = new Exception(msg);
                KonyLibrary.libraryInitializationStatus(appTypeUnset, ex);
                return;
            }
        }
    }

    // ── Config loading and application startup ───────────────────────────────

    public void loadConfigAndStart() {
        try {
            Method m = NativeBridge.class.getMethod(
                    StringDecoder.decodeB("", 'ì', '\u00ad', '\u0001'));
            try {
                m.invoke(null, new Object[]{});
            } catch (InvocationTargetException ite) {
                throw ite.getCause();
            }

            long now = System.currentTimeMillis();
            AppLauncher.startTimeMillis = now;
            AppLauncher.appInitialized = true;

            Context appCtx = KonyApplication.getAppContext();

            // Detect wearable device
            android.content.pm.PackageManager pm = appCtx.getPackageManager();
            boolean hasWatchFeature = pm.hasSystemFeature(
                    DecoderRegistry.decodeString("", 'Í', '|', '\u0003'));
            KonyApplication.isWearDevice = hasWatchFeature;

            KonyMain.setAppContext(appCtx);
            KonyMain.suspendLua();

            loadLuaProperties();

            KonyApplication.setProperties(AppLauncher.configProperties);

            String startupValue = AppLauncher.configProperties.getProperty(
                    DecoderRegistry.decodeChars("", '½', '\u0004'));
            if (!AppLauncher.libraryReady) {
                KonyApplication.setStartupValue(startupValue);
            }

            // Log device info
            KonyApplication.getLogger().log(
                    0, AppLauncher.logTag,
                    DecoderRegistry.decodeChars("", 'Â', '\u0000'));
            KonyApplication.getLogger().log(
                    0, AppLauncher.logTag,
                    DecoderRegistry.decodeString("", 'G', 'X', '\u0001')
                            + Build.VERSION.SDK_INT);

            StringBuilder sb = new StringBuilder();
            sb.append(DecoderRegistry.decodeString("", '/', '\u0082', '\u0003'));
            sb.append(KonyApplication.getAppContext().getApplicationInfo().targetSdkVersion);
            KonyApplication.getLogger().log(
                    0, AppLauncher.logTag,
                    sb.toString());

            KonyApplication.getLogger().log(
                    0, AppLauncher.logTag,
                    DecoderRegistry.decodeChars("", '\u0089', '\u0003')
                            + Build.CPU_ABI);

            if (Build.VERSION.SDK_INT >= 21
                    && Build.SUPPORTED_ABIS != null) {
                String[] abis = Build.SUPPORTED_ABIS;
                int i = 0;
                while (i < abis.length) {
                    KonyApplication.getLogger().log(
                            0, AppLauncher.logTag,
                            DecoderRegistry.decodeString("", '\u007f', '\u0098', '\u0002')
                                    + abis[i]);
                    i++;
                }
            }

            // Initialize library and Lua runtime
            AppLauncher.startPhase = runCheckAndReturn();
            ContextHolder.initialize(appCtx);
            AppLauncher.luaRuntime = new LuaRuntime(KonyApplication.getAppContext());

            boolean rootDetectionRequired = startupValue.equals(
                    DecoderRegistry.decodeString("", 'Ñ', 'ó', '\u0002'));
            if (rootDetectionRequired) {
                KonyApplication.isRootDetectionPending = true;
                checkEnvironment();
            } else {
                KonyApplication.isRootDetectionPending = false;
                initPlatform();
            }
        } catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }

    // ── Properties loading ───────────────────────────────────────────────────

    public void loadLuaProperties() {
        try {
            Method m = EventHelper.class.getMethod(
                    StringDecoder.decodeB("", 'L', '\u000f', '\u0003'));
            String engineType = null;
            try {
                m.invoke(null, new Object[]{});
            } catch (InvocationTargetException ite) {
                throw ite.getCause();
            }

            startInBackground();
            InputStream configStream = null;

            try {
                int appType = KonyMain.getAppType();
                if (appType == 3) {
                    configStream = BundleManager.openConfigStream();
                }

                if (configStream == null) {
                    Context ctx = KonyApplication.getAppContext();
                    configStream = ctx.getAssets().open(
                            DecoderRegistry.decodeChars("", 'Ç', '\u0005'));
                }

                AppLauncher.configProperties = new Properties();
                AppLauncher.configProperties.load(configStream);

                String universalValue = AppLauncher.configProperties.getProperty(
                        DecoderRegistry.decodeString("", 'Ý', '\u007f', '\u0000'));
                if (universalValue != null) {
                    universalValue = universalValue.trim();
                    String universalMatch = DecoderRegistry.decodeString("", 'Å', '\u0080', '\u0002');

                    if (universalValue.equals(universalMatch)) {
                        KonyApplication.isUniversalApp = true;
                        // Tablet-sized screens reload the properties from a second asset
                        if (StreamUtils.getScreenDiagonal() >= KonyApplication.tabDefaultDiagonalInches) {
                            KonyApplication.isTabletDevice = true;
                            StreamUtils.closeStream(configStream);
                            Context appCtx2 = KonyApplication.getAppContext();
                            configStream = appCtx2.getAssets().open(
                                    DecoderRegistry.decodeChars("", 'ï', '\u0001'));
                            AppLauncher.configProperties = new Properties();
                            AppLauncher.configProperties.load(configStream);
                        }
                    }
                }

                KonyMain.setConfigProperties(AppLauncher.configProperties);

                String gateValue = AppLauncher.configProperties.getProperty(
                        DecoderRegistry.decodeString("", '\u0095', '7', '\u0003'));
                boolean gateOpen = gateValue != null && gateValue.equals(
                        DecoderRegistry.decodeString("", '\u009e', '/', '\u0003'));
                if (gateOpen) {
                    String gatedValue = AppLauncher.configProperties.getProperty(
                            DecoderRegistry.decodeChars("", '°', '\u0004'));
                    if (gatedValue != null) {
                        String gatedMatch = DecoderRegistry.decodeString("", '\u009f', 'q', '\u0000');
                        if (gatedValue.trim().equals(gatedMatch)) {
                            KonyMain.b04150415041504150415Е = true;
                        }
                    }
                }

                // Read platform type
                String platformType = AppLauncher.configProperties.getProperty(
                        DecoderRegistry.decodeChars("", 'Í', '\u0004'));
                if (platformType != null) {
                    if (platformType.trim().equals(DecoderRegistry.decodeChars("", 's', '\u0004'))) {
                        AppLauncher.platformKind = 1;
                    } else if (platformType.trim().equals(DecoderRegistry.decodeChars("", '±', '\u0003'))) {
                        AppLauncher.platformKind = 3;
                    } else if (platformType.trim().equals(DecoderRegistry.decodeString("", '\u001f', '¹', '\u0002'))) {
                        AppLauncher.platformKind = 2;
                    }
                }

                KonyMain.setPlatformKind(AppLauncher.platformKind);

                // Read engine type
                engineType = AppLauncher.configProperties.getProperty(
                        DecoderRegistry.decodeString("", '\u0098', 'X', '\u0000'));
                if (engineType != null) {
                    if (engineType.equalsIgnoreCase(DecoderRegistry.decodeString("", 'x', 'Þ', '\u0000'))) {
                        AppLauncher.engineTag = EngineFactory.typeTwo;
                    } else if (engineType.equalsIgnoreCase(DecoderRegistry.decodeChars("", 'S', '\u0001'))) {
                        AppLauncher.engineTag = EngineFactory.typeOne;
                    }
                }

                KonyMain.setEngineTag(AppLauncher.engineTag);

                String switchValue = AppLauncher.configProperties.getProperty(
                        DecoderRegistry.decodeChars("", '\u008d', '\u0004'));
                if (switchValue != null) {
                    boolean switchMatches = switchValue.equalsIgnoreCase(
                            DecoderRegistry.decodeString("", '?', '{', '\u0002'));
                    if (switchMatches) {
                        // Only switched on when both KonyMain levels are at least 11
                        boolean switchOn = false;
                        if (KonyMain.sdkVersion >= 11) {
                            if (KonyMain.targetSdkVersion >= 11) {
                                switchOn = true;
                            }
                        }
                        FeatureToggle.setEnabled(switchOn);
                    }
                }

                if (AppLauncher.configProperties.getProperty(
                        DecoderRegistry.decodeChars("", 'Ú', '\u0004')) != null) {
                    TlsSocketFactory.loadTrustConfig();
                    SslHelper.selectMode();
                    CertificatePinner.loadConfig();
                }

                String markerValue = AppLauncher.configProperties.getProperty(
                        DecoderRegistry.decodeChars("", 'Æ', '\u0002'));
                if (markerValue != null) {
                    if (markerValue.trim().equals(DecoderRegistry.decodeChars("", 'q', '\u0001'))) {
                        KonyMain.alternateNilTextEnabled = true;
                    }
                }

                String extraFlagValue = AppLauncher.configProperties.getProperty(
                        DecoderRegistry.decodeChars("", '\u008a', '\u0001'));
                if (extraFlagValue != null) {
                    if (extraFlagValue.trim().equals(
                            DecoderRegistry.decodeString("", 'F', 'X', '\u0003'))) {
                        KonyMain.bЕЕ04150415Е0415 = true;
                    }
                }

                // Read push notification type
                String pushTypeValue = AppLauncher.configProperties.getProperty(
                        DecoderRegistry.decodeString("", '>', '£', '\u0002'));
                if (pushTypeValue != null) {
                    if (!pushTypeValue.equals("")) {
                        KonyApplication.pushNotificationType = Integer.parseInt(pushTypeValue);
                    }
                }

                if (!AppLauncher.libraryReady) {
                    String libraryValue = AppLauncher.configProperties.getProperty(
                            DecoderRegistry.decodeChars("", '>', '\u0001'));
                    if (libraryValue != null) {
                        String readyMatch = DecoderRegistry.decodeChars("", 'h', '\u0002');
                        if (libraryValue.trim().equals(readyMatch)) {
                            AppLauncher.libraryReady = true;
                        }
                    }
                }

                configStream.close();
            } catch (IOException ioe) {
                KonyApplication.getLogger().log(
                        0, AppLauncher.logTag,
                        ioe.getMessage() + ioe);
                if (engineType == null) {
                    AppLauncher.engineTag = EngineFactory.typeTwo;
                }
            } finally {
                StreamUtils.closeStream(configStream);
            }
        } catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }

    // ── Event thread startup ─────────────────────────────────────────────────

    public void startEventThread() {
        try {
            Method m = NativeBridge.class.getMethod(
                    StringDecoder.decodeB("", '.', '\u00e1', '\u0001'));
            try {
                m.invoke(null, new Object[]{});
            } catch (InvocationTargetException ite) {
                throw ite.getCause();
            }

            if (AppLauncher.eventThread != null) {
                return;
            }

            AppLauncher.widgetBridge = EngineFactory.createBridge(AppLauncher.engineTag);
            if (AppLauncher.widgetBridge != null) {
                KonyMain.setCurrentEngine(AppLauncher.widgetBridge);
                AppLauncher.widgetBridge.setChunk(this);
            }

            MessageThread messageThread = new MessageThread();

            // Reports uncaught errors of the event thread on the UI side
            class ThreadCrashHandler implements Thread.UncaughtExceptionHandler {
                @Override
                public void uncaughtException(Thread thread, Throwable error) {
                    final LuaError luaError = LuaUtils.toLuaError(error);

                    class ReportTask implements Runnable {
                        @Override
                        public void run() {
                            AppLauncher.this.reportError(luaError.getErrorCode(),
                                    luaError.getErrorMessage(), error);
                        }
                    }
                    KonyMain.postToMainThread(new ReportTask());
                }
            }

            AppLauncher.eventThread = messageThread;
            AppLauncher.eventThread.setUncaughtExceptionHandler(new ThreadCrashHandler());
            KonyMain.setEventThread(AppLauncher.eventThread);
            AppLauncher.eventThread.start();
        } catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }

    // ── Sneaky throw helper (required for checked exceptions in reflection) ───

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable t) throws T {
        throw (T) t;
    }

    // ── Lua launch ───────────────────────────────────────────────────────────

    public static void launchApp(Hashtable<String, Object> initData) {
        KonyApplication.getLogger().log(
                0, AppLauncher.logTag,
                DecoderRegistry.decodeChars("", '\u0098', '\u0000'));

        if (LuaEntry.mainFunction == null) {
            KonyApplication.getLogger().log(
                    2, getLogTag(),
                    DecoderRegistry.decodeString("", 'q', 'ö', '\u0003'));
            return;
        }

        final LuaTable luaArgs = StreamUtils.toLuaTable(initData);
        final Function entryPoint = LuaEntry.mainFunction;

        class LaunchTask implements Runnable {
            @Override
            public void run() {
                try {
                    KonyApplication.getLogger().log(
                            0, AppLauncher.getLogTag(),
                            "");
                    entryPoint.execute(new Object[]{luaArgs});
                } catch (Exception ex) {
                    KonyApplication.getLogger().log(
                            2, AppLauncher.getLogTag(),
                            ex.getMessage());
                }
            }
        }

        KonyMain.getHandler().post(new LaunchTask());
    }

    // ── Error reporting ──────────────────────────────────────────────────────

    @Override
    public void onLuaError(LuaError error) {
        if (error != null) {
            int errorCode = error.getErrorCode();
            String errorMessage = error.getErrorMessage();
            reportError(errorCode, errorMessage, error);
        }
    }

    @Override
    public void reportError(final int errorCode, String errorMessage, final Throwable cause) {
        KonyMain activity = KonyMain.getActContext();

        if (activity == null) {
            KonyApplication.getLogger().log(
                    0, logTag,
                    DecoderRegistry.decodeChars("", 'P', '\u0000') + errorCode
                            + DecoderRegistry.decodeChars("", '®', '\u0004'));
            return;
        }

        ErrorDialog dialog = new ErrorDialog(activity);
        StringBuilder sb = new StringBuilder();
        sb.append(DecoderRegistry.decodeChars("", '\u008a', '\u0002'));
        sb.append(errorCode);
        String body = sb.toString();
        dialog.setMessage(body);

        String title = DecoderRegistry.decodeChars("", 'à', '\u0001');
        dialog.setTitle(title);
        dialog.setStyle(1);

        class ErrorListener implements ErrorDialog.DismissListener {
            @Override
            public void onDismiss(boolean isDismissed) {
                if (isDismissed) {
                    AppLauncher.getEventThread().defaultUncaughtHandler
                            .uncaughtException(AppLauncher.getEventThread(), cause);
                }
            }
        }

        dialog.setOnDismissListener(new ErrorListener());
        dialog.show();
    }

    // ── Inner class: MessageThread ───────────────────────────────────────────

    public static class MessageThread extends Thread {
        public volatile Handler handler;
        public WidgetHolder crashHandler = null;
        public Thread.UncaughtExceptionHandler defaultUncaughtHandler = null;

        public MessageThread() {
            defaultUncaughtHandler = this.getUncaughtExceptionHandler();
        }

        @Override
        public void run() {
            Looper.prepare();

            class EventHandler extends Handler {
                @Override
                public void handleMessage(Message msg) {
                    KonyMain activity = KonyMain.getActContext();

                    if (activity != null) {
                        boolean needsRefresh = false;
                        Bundle bundle = msg.getData();

                        if (bundle == null) {
                            needsRefresh = false;
                        } else if (bundle.containsKey("")) {
                            boolean forceRefresh = ((Boolean) bundle.get("")).booleanValue();
                            needsRefresh = !forceRefresh;
                        } else {
                            needsRefresh = true;
                        }

                        if (needsRefresh) {
                            activity.b04250425ХХХ04250425Х();
                        }
                    }

                    if (msg.what == 0 && !AppLauncher.isRootCheckPassed()) {
                        AppLauncher.setRootCheckPassed(true);

                        if (AppLauncher.luaRuntime.isAssetsPending()
                                || AppLauncher.luaRuntime.isScriptsPending()) {
                            Logger logger = KonyApplication.getLogger();
                            logger.log(0, AppLauncher.getLogTag(),
                                    "");

                            try {
                                Context appCtx = KonyApplication.getAppContext();
                                String[] assetList = appCtx.getAssets().list("");
                                ModuleLoader extractor = ModuleLoader.getInstance(appCtx);

                                for (String filename : assetList) {
                                    if (filename.endsWith("")) {
                                        logger.log(0, AppLauncher.getLogTag(),
                                                "" + filename);
                                        InputStream is = appCtx.getAssets().open(filename);
                                        extractor.load(is, filename.substring(0,
                                                filename.indexOf("")));
                                        StreamUtils.closeStream(is);
                                    }
                                }
                            } catch (IOException ioe) {
                                logger.log(0, AppLauncher.getLogTag(),
                                        "" + ioe.getMessage());
                            }

                            AppLauncher.luaRuntime.setAssetsPending(false);
                            AppLauncher.luaRuntime.setScriptsPending(false);
                        }

                        boolean showSplash = false;
                        if (KonyMain.getActContext() != null) {
                            showSplash = KonyMain.getActContext().showPreview();
                        }

                        if (!showSplash) {
                            AppLauncher.getDecoder().isReady();
                        }

                        if (KonyMain.bЕЕЕ0415Е0415) {
                            AppLauncher.getMainHandler().sendEmptyMessage(
                                    AppLauncher.MSG_SHOW_SPLASH);
                        }
                    } else if (msg.what == 6) {
                        MessageThread.this.handler.removeMessages(1, msg.obj);
                    } else if (msg.what == 1 || msg.what == 7) {
                        Boolean shouldCrash = false;

                        if (activity != null) {
                            Bundle bundle = msg.getData();
                            if (bundle != null) {
                                if (msg.obj instanceof Function) {
                                    Function fn = (Function) msg.obj;
                                    if (fn != null) {
                                        KonyApplication.getLogger().log(
                                                0, AppLauncher.getLogTag(),
                                                "" + fn.jscallbackName);
                                    }
                                }
                                if (!bundle.containsKey("")) {
                                    activity.bЕЕЕЕ0415041504150415();
                                }
                                if (bundle.containsKey("")) {
                                    if (msg.what == 1) {
                                        shouldCrash = true;
                                    }
                                }
                            }

                            if (msg.what != 7
                                    || bundle == null
                                    || !bundle.containsKey("")) {
                                activity.b0415041504150415Е041504150415();
                            }
                        }

                        AppLauncher.getDecoder().handleMessage(msg);

                        // Drops the still queued what == 1 message for the same object
                        if (shouldCrash) {
                            Message crashMsg = Message.obtain();
                            crashMsg.what = 6;
                            crashMsg.obj = msg.obj;
                            MessageThread.this.handler.sendMessageAtFrontOfQueue(crashMsg);
                        }
                    }

                    if (activity != null) {
                        activity.b0425ХХХХ0425ХХ();
                    }
                }
            }

            handler = new EventHandler();
            KonyMain.getCurrentDispatcher().setHandler(handler);
            handler.sendEmptyMessage(0);
            Looper.loop();
        }
    }
}
