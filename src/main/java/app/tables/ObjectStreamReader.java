package app.tables;

import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectInputStream;

/**
 * Reads back an object that ObjectStore saved with an ObjectOutputStream.
 */
public class ObjectStreamReader extends ObjectInputStream {

    public ObjectStreamReader(InputStream in) throws IOException {
        super(in);
    }
}
