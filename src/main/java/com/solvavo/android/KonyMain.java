package com.solvavo.android;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.widget.ImageView;

import com.thirdparty.bumpapi.BumpInterface;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Properties;

import app.tables.BumpClient;
import app.tables.ChooserCallback;
import app.tables.Dispatcher;
import app.tables.WidgetBridge2;

/**
 * The launcher activity: keeps the activity and application contexts, the main-thread handler,
 * the event dispatcher of the script thread, the current engine, and the flags the launcher reads
 * from the configuration.
 */
public class KonyMain extends Activity {

    /** Created by the launcher when it sets up the main handler. */
    public static class KonyMain$neennn {
    }

    private static KonyMain activityContext;
    private static Context appContext;
    private static int appType;
    private static Handler mainHandler;
    private static final Dispatcher eventDispatcher = new Dispatcher();
    private static Thread eventThread;
    private static WidgetBridge2 currentEngine;
    private static Properties configProperties;
    private static int platformKind;
    private static int engineTag;
    private static boolean luaSuspended = true;
    private static final ArrayList<Object> pendingRequests = new ArrayList<Object>();
    private static final Object requestLock = new Object();
    private static int idCounter = 0x7f0f0000;

    public static KonyMain$neennn b0430а043004300430а;
    /** Set once the launcher shows the splash. */
    public static int b043Fп043Fп043F043F;
    /** The splash image. */
    public static ImageView splashImage;
    /** Device and target API levels. */
    public static int sdkVersion = Build.VERSION.SDK_INT;
    public static int targetSdkVersion = Build.VERSION.SDK_INT;
    public static int bо043E043Eооо;
    public static int bооо043Eоо;
    public static boolean b04150415041504150415Е;
    public static boolean alternateNilTextEnabled;
    public static boolean b043Eо043E043Eоо;
    public static boolean bЕЕ04150415Е0415;
    public static boolean bЕЕЕ0415Е0415;
    public static boolean bп043Fпп043F043F;
    public static String bппп043Fп043F;
    public static boolean debugEnabled;

    /** Whether the screen is set up and waits for its first form. */
    public boolean bп043Fп043F043F043F;
    private String currentFormId;
    private BumpClient bumpClient;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activityContext = this;
        if (appContext == null) {
            appContext = getApplicationContext();
        }
        app.tables.LifecycleDispatcher.notifyCreate(savedInstanceState);
        // the launcher's start; where a phase stops it, the error goes through the launcher's error path
        try {
            app.tables.AppLauncher.getInstance().loadConfigAndStart();
        } catch (Throwable t) {
            app.tables.AppLauncher.getInstance().onLuaError(app.tables.LuaUtils.toLuaError(t));
        }
    }

    @Override
    protected void onDestroy() {
        app.tables.LifecycleDispatcher.notifyDestroy();
        if (activityContext == this) {
            activityContext = null;
        }
        super.onDestroy();
    }

    /** The activity's lifecycle events go to the listeners LifecycleDispatcher keeps. */
    @Override
    protected void onStart() {
        super.onStart();
        app.tables.LifecycleDispatcher.notifyStart();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        app.tables.LifecycleDispatcher.notifyRestart();
    }

    @Override
    protected void onResume() {
        super.onResume();
        app.tables.LifecycleDispatcher.notifyResume();
    }

    @Override
    protected void onPause() {
        app.tables.LifecycleDispatcher.notifyPause();
        super.onPause();
    }

    @Override
    protected void onStop() {
        app.tables.LifecycleDispatcher.notifyStop();
        super.onStop();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        app.tables.LifecycleDispatcher.notifyNewIntent(intent);
        try {
            app.tables.IntentRouter.classifyIntent(intent);
            app.tables.IntentRouter.handleIntent(intent, false);
        } catch (Throwable t) {
            app.tables.AppLauncher.getInstance().onLuaError(app.tables.LuaUtils.toLuaError(t));
        }
    }

    /** Answers to runtime permission requests go to PermissionChecker, which made them. */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        app.tables.PermissionChecker.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    /** A file chooser's answer goes to ChooserUtil, which started it. */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        app.tables.ChooserUtil.onActivityResult(this, requestCode, resultCode, data);
        app.tables.LifecycleDispatcher.notifyActivityResult(requestCode, resultCode, data);
    }

    public static KonyMain getActContext() {
        return activityContext;
    }

    public static KonyMain getActivityContext() {
        return activityContext;
    }

    public static Context getAppContext() {
        if (appContext == null) {
            appContext = KonyApplication.getAppContext();
        }
        return appContext;
    }

    public static int getAppType() {
        return appType;
    }

    public static void setAppType(int type) {
        appType = type;
    }

    /** Whether the screen shows a design preview instead of running the app's scripts. */
    public boolean showPreview() {
        return false;
    }

    public String getCurrentFormId() {
        return currentFormId;
    }

    // ── Threads and handlers ─────────────────────────────────────────────────

    /** The main-thread handler; the messages it gets (script callbacks) go on to the script thread. */
    public static Handler getHandler() {
        if (mainHandler == null) {
            mainHandler = new Handler(Looper.getMainLooper(), msg -> {
                eventDispatcher.sendMessage(Message.obtain(msg));
                return true;
            });
        }
        return mainHandler;
    }

    public static void setHandler(Handler handler) {
        mainHandler = handler;
    }

    /** Runs task on the main thread. */
    public static void postToMainThread(Runnable task) {
        getHandler().post(task);
    }

    public static void setEventThread(Thread thread) {
        eventThread = thread;
    }

    /** The dispatcher of the script event thread. */
    public static Dispatcher getCurrentDispatcher() {
        return eventDispatcher;
    }

    public static Dispatcher getDefaultDispatcher() {
        return eventDispatcher;
    }

    public static Dispatcher getJsHandleReleaser() {
        return eventDispatcher;
    }

    public static void setCurrentEngine(WidgetBridge2 engine) {
        currentEngine = engine;
    }

    public static WidgetBridge2 getCurrentEngine() {
        return currentEngine;
    }

    public static boolean isLuaSuspended() {
        return luaSuspended;
    }

    /** Hands a script error to the thread's uncaught-exception handler; false when it has none. */
    public static boolean handleUncaughtJSException(Thread thread, Exception error) {
        Thread.UncaughtExceptionHandler handler = thread.getUncaughtExceptionHandler();
        if (thread != eventThread || handler == null) {
            return false;
        }
        handler.uncaughtException(thread, error);
        return true;
    }

    public static boolean isErrorLocationEnabled() {
        return debugEnabled;
    }

    public static boolean isAlternateNilTextEnabled() {
        return alternateNilTextEnabled;
    }

    // ── Launcher hooks ───────────────────────────────────────────────────────

    public static void setAppContext(Context context) {
        appContext = context;
        targetSdkVersion = context.getApplicationInfo().targetSdkVersion;
    }

    public static void suspendLua() {
        luaSuspended = true;
    }

    public static void setConfigProperties(Properties properties) {
        configProperties = properties;
    }

    public static void setPlatformKind(int kind) {
        platformKind = kind;
    }

    public static int getPlatformKind() {
        return platformKind;
    }

    public static void setEngineTag(int tag) {
        engineTag = tag;
    }

    public static void clearEngine() {
        currentEngine = null;
        eventThread = null;
    }

    /** A view id for a widget id: one new id per call. */
    public static int newViewId(String widgetId) {
        return idCounter++;
    }

    // ── Device state ─────────────────────────────────────────────────────────

    public static boolean b0425042504250425Х0425ХХ() {
        return activityContext != null && !activityContext.isFinishing();
    }

    public static boolean isNetworkConnected() {
        android.net.ConnectivityManager cm = (android.net.ConnectivityManager)
                getAppContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        return cm != null && cm.getActiveNetworkInfo() != null && cm.getActiveNetworkInfo().isConnected();
    }

    public static boolean b0425Х04250425Х0425ХХ() {
        return true;
    }

    public static boolean isSimReady() {
        android.telephony.TelephonyManager tm = (android.telephony.TelephonyManager)
                getAppContext().getSystemService(Context.TELEPHONY_SERVICE);
        return tm != null && tm.getSimState() == android.telephony.TelephonyManager.SIM_STATE_READY;
    }

    public static boolean isCharging() {
        Intent battery = getAppContext().registerReceiver(null,
                new android.content.IntentFilter(Intent.ACTION_BATTERY_CHANGED));
        return battery != null && battery.getIntExtra(android.os.BatteryManager.EXTRA_PLUGGED, 0) != 0;
    }

    /** Whether the engine the start chose is the Lua one. */
    public static boolean isLuaEngine() {
        return engineTag == app.tables.EngineFactory.typeOne;
    }

    /** The app's image of the given file name (e.g. "skin.9.png"), or null. */
    public android.graphics.drawable.Drawable getImageDrawable(String imageName) {
        app.tables.ImageEntry image = app.tables.ImageStore.getImage(imageName);
        return image != null ? image.getDrawable() : null;
    }

    public int getScreenWidth() {
        return getResources().getDisplayMetrics().widthPixels;
    }

    public int getScreenHeight() {
        return getResources().getDisplayMetrics().heightPixels;
    }

    /** The device-pairing client, made on first use; data from the peer reaches it. */
    public BumpClient getBumpClient() {
        if (bumpClient == null) {
            BumpInterface pairing = new BumpInterface();
            bumpClient = BumpClient.getInstance(pairing);
            pairing.setReceiver(bumpClient::dispatchData);
        }
        return bumpClient;
    }

    // ── Screen state, called on the activity ─────────────────────────────────

    public void bХХ0425Х04250425ХХ() {
        bп043Fп043F043F043F = false;
    }

    public void bХХХ042504250425ХХ() {
    }

    public void b0425Х0425Х04250425ХХ() {
    }

    public void bЕЕЕ04150415041504150415(KonyMain activity) {
        activity.finish();
    }

    public void b04250425ХХХ04250425Х() {
    }

    public void bЕЕЕЕ0415041504150415() {
    }

    public void b0415041504150415Е041504150415() {
    }

    public void b0425ХХХХ0425ХХ() {
    }

    // Called on the activity when a bundle has restarted the runtime
    public void b04250425ХХ04250425ХХ() {
    }

    // ── Network requests in progress ─────────────────────────────────────────

    public boolean isRequestPending(Object request) {
        synchronized (requestLock) {
            return pendingRequests.contains(request);
        }
    }

    public void addPendingRequest(Object request) {
        synchronized (requestLock) {
            pendingRequests.add(request);
        }
    }

    public void removePendingRequest(Object request) {
        synchronized (requestLock) {
            pendingRequests.remove(request);
        }
    }

    // ── Intents ──────────────────────────────────────────────────────────────

    private static boolean start(Intent intent) {
        Context context = activityContext != null ? activityContext : getAppContext();
        if (context != activityContext) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        try {
            context.startActivity(intent);
            return true;
        } catch (ActivityNotFoundException e) {
            return false;
        }
    }

    /** Opens url in the app that handles it. */
    public static boolean openUrl(String url) {
        return url != null && start(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
    }

    /** Starts an intent for a url or an action, with extras given as JSON text. */
    public static boolean startIntent(String urlOrAction, String extrasJson) {
        Intent intent = urlOrAction.contains(":") ? new Intent(Intent.ACTION_VIEW, Uri.parse(urlOrAction))
                : new Intent(urlOrAction);
        if (extrasJson != null && extrasJson.length() > 0) {
            try {
                JSONObject extras = new JSONObject(extrasJson);
                Iterator<String> keys = extras.keys();
                while (keys.hasNext()) {
                    String key = keys.next();
                    intent.putExtra(key, extras.optString(key));
                }
            } catch (JSONException e) {
                return false;
            }
        }
        return start(intent);
    }

    /** Starts a chooser with the given config; the callback hears the result. */
    public static boolean startChooser(ChooserCallback callback, String chooserConfig) {
        return app.tables.ChooserUtil.start(activityContext, callback, chooserConfig);
    }

    /** Shares texts, streams or a file through the system's share sheet. */
    public static boolean share(String[] types, String[] texts, String[] subjects, String title,
            String text, boolean multiple, Uri[] uris, String itemName, boolean chooser) {
        Intent intent = new Intent(multiple ? Intent.ACTION_SEND_MULTIPLE : Intent.ACTION_SEND);
        intent.setType(types != null && types.length > 0 ? types[0] : "text/plain");
        if (text != null) {
            intent.putExtra(Intent.EXTRA_TEXT, text);
        }
        if (title != null) {
            intent.putExtra(Intent.EXTRA_SUBJECT, title);
        }
        if (uris != null && uris.length > 0) {
            if (multiple) {
                ArrayList<Uri> list = new ArrayList<Uri>();
                for (Uri uri : uris) {
                    list.add(uri);
                }
                intent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, list);
            } else {
                intent.putExtra(Intent.EXTRA_STREAM, uris[0]);
            }
        }
        return start(chooser ? Intent.createChooser(intent, title) : intent);
    }
}
