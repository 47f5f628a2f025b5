package app.tables;

import com.solvavo.vm.Function;

/** The script function a headless launch (AppLauncher.launchApp) hands its start data to. */
public class LuaEntry {
    public static Function mainFunction = null;
}
