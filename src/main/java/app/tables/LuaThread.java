package app.tables;

import com.solvavo.vm.Function;

/** A thread that runs a script function; the function it runs is its currentFunction. */
public class LuaThread extends Thread {
    public Function currentFunction = null;
}
