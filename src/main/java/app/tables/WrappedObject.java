package app.tables;

/**
 * A Java object handed to scripts with a type code: 1000 and 1002 a java.io.File, 1003 an
 * android.net.Uri.
 */
public class WrappedObject {

    private final int type;
    private final Object value;

    public WrappedObject(int type, Object value) {
        this.type = type;
        this.value = value;
    }

    public int getType() {
        return type;
    }

    public Object getValue() {
        return value;
    }
}
