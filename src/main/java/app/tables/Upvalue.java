package app.tables;

/**
 * A variable a closure captured: open while it points at a register of a live frame
 * (frame, index), closed (index -99) once the value is kept here.
 */
public class Upvalue {
    public CallFrame frame = null;
    public int index = 0;
    public Object value = null;
}
