package app.tables;

import java.io.FileInputStream;
import java.io.ObjectInputStream;

/** Reads the loader's prototype cache file (a serialized ProtoCache). */
public class ProtoCacheLoader {
    public static ProtoCache load(String path) {
        try (ObjectInputStream in = new ObjectInputStream(new FileInputStream(path))) {
            return (ProtoCache) in.readObject();
        } catch (Exception e) {
            return null;
        }
    }
}
