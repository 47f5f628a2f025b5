package runtime;

import java.util.Properties;

/** The runtime package's name for app.tables.ArgConverter: hands each call on. */
public final class ArgConverter {

    private ArgConverter() {
    }

    public static Properties loadProperties(String assetName) {
        return app.tables.ArgConverter.loadProperties(assetName);
    }
}
