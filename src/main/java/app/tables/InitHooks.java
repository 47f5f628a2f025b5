package app.tables;

/** Holder of the static hooks SslHelper looks up by (hidden) name and runs before loading trust settings. */
public class InitHooks {
}
