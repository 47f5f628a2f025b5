package app.tables;

/** A script library AppLoader.isReady() creates by this name; no file shows its functions. */
public class ClipboardLibrary extends UnknownLibrary {
}
