package app.tables;

/** The application's logger, as KonyApplication hands it out (callers hold it as Logger or AppLogger). */
public class AppLogger extends Logger {
}
