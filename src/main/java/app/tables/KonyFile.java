package app.tables;

import com.solvavo.js.api.KonyJSObject;

import java.io.File;
import java.io.Serializable;

/**
 * A script's file object ("kony.io.File"): made from a java.io.File or a path in args[0], and handed
 * back to script callbacks in a message Bundle.
 */
public class KonyFile extends KonyJSObject implements Serializable {

    private final File file;

    public KonyFile(Object[] args, long jsObject) {
        setJSObject(jsObject);
        this.file = args[0] instanceof File ? (File) args[0] : new File(args[0].toString());
    }

    public File getFile() {
        return file;
    }
}
