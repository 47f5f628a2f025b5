package com.solvavo.android;

import android.app.Application;
import android.content.Context;

import app.tables.AppLogger;

import java.util.Properties;

/**
 * The program's {@link Application}: holds the application context, the configuration the launcher
 * read, the start-up value, the device flags the launcher works out, and the logger.
 */
public class KonyApplication extends Application {

    private static Context appContext;
    private static Properties appProperties;
    private static String startupValue;
    private static final AppLogger logger = new AppLogger();

    /** Whether the launch was given up; the launcher then skips its start steps. Nothing sets it yet. */
    private static boolean launchStopped;

    public static boolean isWearDevice;
    public static boolean isTabletDevice;
    public static boolean isUniversalApp;
    public static boolean isRootDetectionPending;
    public static int pushNotificationType;
    /** Screen diagonal, in inches, from which a device counts as a tablet. */
    public static double tabDefaultDiagonalInches = 6.5;

    @Override
    public void onCreate() {
        super.onCreate();
        appContext = getApplicationContext();
    }

    public static Context getAppContext() {
        return appContext;
    }

    /** Sets the application context (a host that is not this Application hands its own). */
    public static void setAppContext(Context context) {
        appContext = context;
    }

    public static AppLogger getLogger() {
        return logger;
    }

    /** Keeps the configuration properties the launcher read. */
    public static void setProperties(Properties properties) {
        appProperties = properties;
    }

    public static Properties getProperties() {
        return appProperties;
    }

    private static app.tables.AutomationSession automationSession;

    /** The app's test-automation session, made on first use. */
    public static synchronized app.tables.AutomationSession getAutomationSession() {
        if (automationSession == null) {
            automationSession = new app.tables.AutomationSession();
        }
        return automationSession;
    }

    /** Keeps the start-up value read from the configuration. */
    public static void setStartupValue(String value) {
        startupValue = value;
    }

    /** Whether the launch was given up. */
    public static boolean bЕЕЕЕ04150415Е0415() {
        return launchStopped;
    }

    /** Called by the integrity probe; nothing in the program says what it updates, and it changes nothing. */
    public static void update() {
    }
}
