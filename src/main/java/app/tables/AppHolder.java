package app.tables;

// Holds the running loader's bytecode source and the engine's error handler (AppLauncher).
public class AppHolder {
    public static AppHolder appLoader = new AppHolder();
    private int bytecodeSource = 0;

    public static ErrorHandler getInstance() {
        return AppLauncher.getInstance();
    }

    // 0: packaged assets, else the app's files directory
    public int getBytecodeSource() {
        return bytecodeSource;
    }
}
