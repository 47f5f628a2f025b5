package com.wellato.library;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.solvavo.android.KonyApplication;
import com.solvavo.android.KonyMain;

import java.util.Hashtable;
import java.util.Properties;

import runtime.ArgConverter;
import app.tables.AppLauncher;
import runtime.StringDecoder;

public class KonyLibrary {
    public static String TAG = StringDecoder.decodeChars("", '\u00f6', '\0');
    public static String KEY_LIBRARY_ARGS = StringDecoder.decodeChars("", '\u0097', '\u0001');
    private static String libraryName = null;
    private static Handler mainHandler;
    private static OnLibraryInitializationListener initializationListener;
    private static OnLibraryResultListener resultListener;
    private static Throwable initializationError = null;
    public static int libraryInitializationState = AppLauncher.stateZero;

    public static void invokeInHeadlessMode(String name, final Hashtable<String, Object> args, OnLibraryResultListener listener) throws Exception {
        KonyApplication.getLogger().log(0, TAG, StringDecoder.decodeChars("", '\u00d6', '\u0001'));
        Object message = null;
        if (name == null) {
            message = StringDecoder.decodeChars("", '\u00f5', '\u0003');
            KonyApplication.getLogger().log(2, TAG, (String)message);
        } else if (libraryName == null) {
            message = StringDecoder.decodeChars("", '^', '\u0001');
            KonyApplication.getLogger().log(2, TAG, (String)message);
        } else if (name.equals(libraryName)) {
            if (libraryInitializationState == AppLauncher.stateOne) {
                message = new StringBuilder();
                ((StringBuilder)message).append(StringDecoder.decodeChars("", '5', '\u0005'));
                ((StringBuilder)message).append(libraryName);
                message = ((StringBuilder)message).toString();
                KonyApplication.getLogger().log(2, TAG, (String)message);
            } else if (libraryInitializationState == AppLauncher.appTypeUnset) {
                message = new StringBuilder();
                ((StringBuilder)message).append(StringDecoder.decodeChars("", '\f', '\u0002'));
                ((StringBuilder)message).append(libraryName);
                message = ((StringBuilder)message).toString();
                KonyApplication.getLogger().log(2, TAG, (String)message);
            }
        } else {
            message = StringDecoder.decodeChars("", '\u0081', '\u0005');
            KonyApplication.getLogger().log(2, TAG, (String)message);
        }

        if (message != null) {
            throw new Exception((String)message);
        } else {
            resultListener = listener;
            AppLauncher.launchApp(args);
        }
    }

    public static void start(String name, Activity activity, Hashtable<String, Object> args, Hashtable<String, Object> extraArgs, OnLibraryResultListener listener) throws Exception {
        Object message = null;
        if (name == null) {
            message = StringDecoder.decodeString("", '\u009c', '5', '\0');
            KonyApplication.getLogger().log(2, TAG, (String)message);
        } else if (libraryName == null) {
            message = StringDecoder.decodeChars("", '\u00d0', '\0');
            KonyApplication.getLogger().log(2, TAG, (String)message);
        } else if (!name.equals(libraryName)) {
            message = StringDecoder.decodeChars("", '\u0083', '\u0001');
            KonyApplication.getLogger().log(2, TAG, (String)message);
        } else if (activity == null) {
            message = StringDecoder.decodeChars("", '\u00d4', '\u0004');
            KonyApplication.getLogger().log(2, TAG, (String)message);
        } else if (libraryInitializationState == AppLauncher.stateOne) {
            StringBuilder builder = new StringBuilder();
            builder.append(StringDecoder.decodeChars("", '\u00a6', '\u0002'));
            builder.append(libraryName);
            message = builder.toString();
            KonyApplication.getLogger().log(2, TAG, (String)message);
        } else if (libraryInitializationState == AppLauncher.appTypeUnset) {
            StringBuilder failedBuilder = new StringBuilder();
            failedBuilder.append(StringDecoder.decodeChars("", '3', '\u0003'));
            failedBuilder.append(libraryName);
            message = failedBuilder.toString();
            KonyApplication.getLogger().log(2, TAG, (String)message);
        }

        if (message != null) {
            throw new Exception((String)message);
        } else {
            resultListener = listener;
            Properties properties = ArgConverter.loadProperties(StringDecoder.decodeChars("", '\u009f', '\u0003'));
            if (properties != null) {
                String packagePrefix = properties.getProperty(StringDecoder.decodeChars("", '\u001c', '\0'));
                if (packagePrefix != null) {
                    String className = packagePrefix + StringDecoder.decodeChars(" ", 'q', '\u0005') + name;

                    try {
                        Class activityClass = Class.forName(className);
                        Intent intent = new Intent(activity, activityClass);
                        Bundle bundle = new Bundle();
                        bundle.putSerializable(KEY_LIBRARY_ARGS, args);
                        intent.putExtra(KEY_LIBRARY_ARGS, bundle);
                        activity.startActivity(intent);
                    } catch (ClassNotFoundException e) {
                        KonyApplication.getLogger().log(0, TAG, className + StringDecoder.decodeChars("", '\u0004', '\u0002'));
                        throw new Exception(name + StringDecoder.decodeChars("", '\u0095', '\0'));
                    }
                }
            }

        }
    }

    public static void initialize(String name, Context context, OnLibraryInitializationListener listener) throws Exception {
        if (context == null) {
            throw new Exception(StringDecoder.decodeString("", '\u001c', '\u009d', '\u0001'));
        } else {
            KonyApplication.setAppContext(context);
            Properties properties = ArgConverter.loadProperties(StringDecoder.decodeString("", '\u00f0', '\u00c0', '\u0003'));
            KonyApplication.setProperties(properties);
            KonyApplication.setStartupValue(properties.getProperty(StringDecoder.decodeString("", '\u00d7', ' ', '\u0001')));
            KonyApplication.getLogger().log(1, TAG, StringDecoder.decodeString("", '\u00a9', '4', '\u0002'));
            String message = null;
            if (name == null) {
                message = StringDecoder.decodeString("", '\u0080', '\u00ad', '\u0002');
                KonyApplication.getLogger().log(2, TAG, message);
            } else if (!properties.getProperty(StringDecoder.decodeString("", 'A', '\u00ea', '\0')).equals(name)) {
                message = name + StringDecoder.decodeChars("", '\u00e8', '\u0002');
                KonyApplication.getLogger().log(2, TAG, message);
            } else if (listener == null) {
                message = StringDecoder.decodeString("", '8', '\u00c6', '\u0001');
                KonyApplication.getLogger().log(2, TAG, message);
            }

            if (message != null) {
                KonyApplication.getLogger().log(1, TAG, StringDecoder.decodeChars("", 'c', '\u0001'));
                throw new Exception((String)message);
            } else {
                // On the main thread: report an earlier result for this library, or start initializing it
                Runnable initTask = new Runnable() {
                    public void run() {
                        if (name.equals(KonyLibrary.libraryName)) {
                            KonyLibrary.initializationListener = listener;
                            if (KonyLibrary.libraryInitializationState == AppLauncher.stateTwo) {
                                KonyLibrary.initializationListener.onLibraryInitSuccess(KonyLibrary.libraryName);
                            } else if (KonyLibrary.libraryInitializationState == AppLauncher.appTypeUnset) {
                                KonyLibrary.initializationListener.onLibraryInitFailed(name, KonyLibrary.initializationError);
                            }
                        } else if (KonyLibrary.libraryInitializationState == AppLauncher.stateZero) {
                            KonyLibrary.initializationListener = listener;
                            KonyLibrary.libraryName = name;
                            KonyLibrary.libraryInitializationState = AppLauncher.stateOne;
                            AppLauncher.getInstance().loadConfigAndStart();
                        }

                    }
                };
                if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
                    if (mainHandler == null) {
                        mainHandler = new Handler();
                    }

                    initTask.run();
                } else {
                    if (mainHandler == null) {
                        mainHandler = new Handler(Looper.getMainLooper());
                    }

                    mainHandler.post(initTask);
                }

            }
        }
    }

    public static void exitLibrary() {
        KonyApplication.getLogger().log(0, TAG, StringDecoder.decodeString("", '\u00cd', '\u00dc', '\0') + KonyMain.getActivityContext());
        if (KonyMain.getActivityContext() != null) {
            Runnable finishTask = new Runnable() {
                public void run() {
                    if (KonyMain.getActivityContext() != null) {
                        KonyMain.getActivityContext().finish();
                    }

                }
            };
            KonyMain.postToMainThread(finishTask);
        }
    }

    public static void libraryInitializationStatus(final int status, final Throwable error) {
        KonyApplication.getLogger().log(0, TAG, StringDecoder.decodeString("", '\u0014', '\u00bd', '\0'));
        if (error != null) {
            KonyApplication.getLogger().log(0, TAG, StringDecoder.decodeChars("", '\u00a7', '\0') + error.toString());
        }

        Runnable statusTask = new Runnable() {
            public void run() {
                if (KonyLibrary.initializationListener != null) {
                    if (status == AppLauncher.stateTwo) {
                        KonyLibrary.libraryInitializationState = AppLauncher.stateTwo;
                        KonyLibrary.initializationListener.onLibraryInitSuccess(KonyLibrary.libraryName);
                    } else {
                        KonyLibrary.libraryInitializationState = AppLauncher.appTypeUnset;
                        KonyLibrary.initializationError = error;
                        KonyLibrary.initializationListener.onLibraryInitFailed(KonyLibrary.libraryName, error);
                    }
                }

            }
        };
        KonyMain.postToMainThread(statusTask);
    }

    public static void sendLibraryResultToNativeApp(final Hashtable<String, Object> result) {
        KonyApplication.getLogger().log(0, TAG, StringDecoder.decodeString("", '\u0006', '\u009c', '\0') + libraryName);
        if (resultListener == null) {
            KonyApplication.getLogger().log(2, TAG, StringDecoder.decodeChars("", '{', '\u0005') + libraryName);
        } else {
            Runnable resultTask = new Runnable() {
                public void run() {
                    if (KonyLibrary.resultListener != null) {
                        KonyLibrary.resultListener.onLibraryResult(KonyLibrary.libraryName, result);
                    }

                }
            };
            KonyMain.postToMainThread(resultTask);
        }
    }

    public interface OnLibraryInitializationListener {
        void onLibraryInitSuccess(String libraryName);

        void onLibraryInitFailed(String libraryName, Throwable error);
    }

    public interface OnLibraryResultListener {
        void onLibraryResult(String libraryName, Hashtable<String, Object> result);
    }
}
