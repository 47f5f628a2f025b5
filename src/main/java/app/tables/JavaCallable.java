package app.tables;

import com.solvavo.libintf.Library;

/** A native function a script can call: one method of a library, by its index. */
public class JavaCallable {
    public Library target;
    public int methodIndex;

    public JavaCallable(Library target, int methodIndex) {
        this.target = target;
        this.methodIndex = methodIndex;
    }

    public Object[] call(Object[] args) throws Exception {
        return target.execute(methodIndex, args);
    }
}
