package app.tables;

import com.solvavo.vm.LuaNil;

import java.util.Arrays;
import java.util.Vector;

/**
 * The state of one running call: its registers, program counter, top register, the arguments and
 * varargs it got, and the closures it made (whose upvalues may still point into its registers).
 */
public class CallFrame {
    public Object[] registers = new Object[0];
    public int pc = 0;
    public int top = 0;
    public Object[] args = null;
    public Object[] varargs = null;
    public Vector closures = new Vector();
    public Object function = null;
    public int line = 0;
    public int timeout = 0;

    public void setStackSize(int size) {
        registers = new Object[size];
        Arrays.fill(registers, LuaNil.nil);
    }

    /** Enlarges the registers to at least the given size, keeping their contents. */
    public void growRegisters(int size) {
        if (size > registers.length) {
            Object[] grown = new Object[size];
            System.arraycopy(registers, 0, grown, 0, registers.length);
            Arrays.fill(grown, registers.length, size, LuaNil.nil);
            registers = grown;
        }
    }

    /** Resets the frame so a tail call can run in it. */
    public void clearCallState() {
        for (int i = 0; i < registers.length; i++) {
            registers[i] = null;
        }
        pc = 0;
        top = 0;
        varargs = null;
        closures.removeAllElements();
    }
}
