package app.tables;

/** A Java object that stands for a script-side object; the debugger does not list such values. */
public interface ScriptHandle {
}
