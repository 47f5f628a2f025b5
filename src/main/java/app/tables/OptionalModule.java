package app.tables;

/**
 * A module the app may or may not ship; when one is present it sets a handler here, and IntentRouter
 * tells it each time an intent has been handed to the script's callbacks.
 */
public class OptionalModule {

    public static boolean available = false;

    private static OptionalModule instance;

    private Runnable handler;

    public static synchronized OptionalModule getInstance() {
        if (instance == null) {
            instance = new OptionalModule();
        }
        return instance;
    }

    public void setHandler(Runnable handler) {
        this.handler = handler;
        available = handler != null;
    }

    public void onIntentDispatched() {
        if (handler != null) {
            handler.run();
        }
    }
}
