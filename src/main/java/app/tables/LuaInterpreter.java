package app.tables;

import com.solvavo.android.KonyApplication;
import com.solvavo.vm.Function;
import com.solvavo.vm.LuaError;
import com.solvavo.vm.LuaNil;
import com.solvavo.vm.LuaTable;

import java.io.Serializable;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Hashtable;
import java.util.Locale;
import java.util.Set;
import java.util.Stack;
import java.util.Vector;

public class LuaInterpreter implements Serializable {
    public static String encodedText = StringDecoder.decode("", '4', '\u0005');
    public static Boolean trueValue = Boolean.TRUE;
    public static Boolean falseValue = Boolean.FALSE;
    public static Hashtable globals = new Hashtable();
    public static Hashtable<Object, String> functionNames = new Hashtable<Object, String>();
    public static Object lock = new Object();

    public ExecutionStack executionStack = null;
    public boolean yieldPending = false;

    public LuaInterpreter(ExecutionStack executionStack) {
        this.executionStack = executionStack;
    }

    public static LuaInterpreter create(ExecutionStack executionStack) {
        if (DebugHooks.tracingEnabled) {
            return new TracingInterpreter(executionStack);
        }

        return new LuaInterpreter(executionStack);
    }

    public LuaInterpreter(ExecutionStack executionStack, Hashtable globals) {
        LuaInterpreter.globals = globals;
        this.executionStack = executionStack;
    }

    public static LuaInterpreter create(ExecutionStack executionStack, Hashtable globals) {
        if (DebugHooks.tracingEnabled) {
            return new TracingInterpreter(executionStack, globals);
        }

        return new LuaInterpreter(executionStack, globals);
    }

    private final Object[] collectArgs(int base, int argCount, CallFrame frame) {
        Object[] args = new Object[argCount == 0 ? frame.top - base : argCount - 1];
        int end = args.length + base + 1;

        for (int i = base + 1, j = 0; i < end; i++, j++) {
            args[j] = frame.registers[i];
        }

        return args;
    }

    private final Object[] invokeFunction(ArrayHolder proto, Function op0, int base, int argCount, int resultCount, CallFrame frame) throws Exception {
        Object[] args = collectArgs(base, argCount, frame);
        Object[] results;

        String currentFunctionName = null;
        if (DebugHooks.tracer != null) {
            currentFunctionName = describeFunction(proto, op0, base, argCount, resultCount, frame);
            DebugHooks.tracer.enterFrame(currentFunctionName, op0.isLuaFunction);
        }

        if (op0.isLuaFunction) {
            ArrayHolder innerProto = (ArrayHolder) op0.function;
            CallFrame innerFrame = new CallFrame();

            // Compute how many register slots we need (at least numParams)
            int extras = args.length - innerProto.numParams;
            int slotCount = extras > 0 ? (innerProto.count + extras) : innerProto.count;
            innerFrame.setStackSize(slotCount);

            // Copy initial parameters into the beginning of the invoked frame.
            for (int i = 0; i < args.length && i < innerProto.numParams; i++) {
                innerFrame.registers[i] = args[i];
            }

            if (innerProto.varargFlags == 2 || innerProto.varargFlags == 3) {
                // Function takes varargs; build array of extra args (if any)
                Object[] varargs = new Object[extras <= 0 ? 0 : extras];

                for (int i = 0; i < varargs.length; i++) {
                    varargs[i] = args[innerProto.numParams + i];
                }

                innerFrame.varargs = varargs;
            } else if (innerProto.varargFlags == 7) {
                // Function stores extra varargs in a local table
                Object[] varargs = new Object[extras <= 0 ? 0 : extras];

                for (int i = 0; i < varargs.length; i++) {
                    varargs[i] = args[innerProto.numParams + i];
                }

                LuaTable tab = new LuaTable(varargs.length, 0);
                Vector innerVector = tab.list;

                for (int i = 0; i < varargs.length; i++) {
                    innerVector.addElement(varargs[i]);
                }

                innerFrame.registers[innerProto.numParams] = tab;
                tab.setTable(StringDecoder.decodeExtended("", '@', '\u00e2', '\u0001'), new Double(innerVector.size()));
            }

            results = runFrame(op0, innerFrame, false);
        } else {
            JavaCallable api = (JavaCallable) op0.function;
            results = api.call(args);
        }

        if (DebugHooks.tracer != null) {
            DebugHooks.tracer.exitFrame(currentFunctionName);
        }

        return results;
    }

    private final Object[] invokeAndStore(ArrayHolder proto, Function op0, int base, int argCount, int resultCount, CallFrame frame) throws Exception {
        Object[] args = collectArgs(base, argCount, frame);
        Object[] results;

        if (op0.isLuaFunction) {
            ArrayHolder innerProto = (ArrayHolder) op0.function;
            int extras = args.length - innerProto.numParams;
            int spaceNeeded = innerProto.count + extras;

            if (spaceNeeded > frame.registers.length) {
                frame.growRegisters(spaceNeeded);
            }

            frame.clearCallState();

            // Copy initial parameters into the beginning of the reused frame.
            for (int i = 0; i < args.length && i < innerProto.numParams; i++) {
                frame.registers[i] = args[i];
            }

            if (innerProto.varargFlags == 2 || innerProto.varargFlags == 3) {
                // Function takes varargs; build array of extra args (if any)
                Object[] varargs = new Object[extras <= 0 ? 0 : extras];

                for (int i = 0; i < varargs.length; i++) {
                    varargs[i] = args[innerProto.numParams + i];
                }

                frame.varargs = varargs;
            } else if (innerProto.varargFlags == 7) {
                // Function stores extra varargs in a local table
                Object[] varargs = new Object[extras <= 0 ? 0 : extras];

                for (int i = 0; i < varargs.length; i++) {
                    varargs[i] = args[innerProto.numParams + i];
                }

                LuaTable tab = new LuaTable(varargs.length, 0);
                Vector innerVector = tab.list;

                for (int i = 0; i < varargs.length; i++) {
                    innerVector.addElement(varargs[i]);
                }

                frame.registers[innerProto.numParams] = tab;
                tab.setTable(StringDecoder.decode("", 'f', '\0'), new Double(innerVector.size()));
            }

            results = runFrame(op0, frame, true);
        } else {
            JavaCallable api = (JavaCallable) op0.function;

            results = api.call(args);
        }

        return results;
    }

    private final Object[] invokeSimple(ArrayHolder proto, Function op0, int A, int C, CallFrame frame) throws Exception {
        CallFrame result = new CallFrame();
        Object[] results;
        Object[] args = new Object[] {frame.registers[A + 1], frame.registers[A + 2]};

        if (op0.isLuaFunction) {
            result.setStackSize(((ArrayHolder) op0.function).count);
            // Copy parameters into new frame.
            for (int j = 0; j < args.length; j++) {
                result.registers[j] = args[j];
            }

            results = runFrame(op0, result, false);
        } else {
            results = ((JavaCallable) op0.function).call(args);
        }

        return results;
    }

    private void closeUpvalues(ArrayHolder proto, CallFrame frame, int inFromRegister) {
        Function[] closures = new Function[frame.closures.size()];
        frame.closures.copyInto(closures);

        for (int i = inFromRegister; i < frame.registers.length; i++) {
            Upvalue result = null;

            for (int j = 0; j < closures.length; j++) {
                Upvalue[] upvalues = closures[j].upvalues;

                if (upvalues != null) {
                    for (int k = 0; k < upvalues.length; k++) {
                        Upvalue test = upvalues[k];

                        if (test.frame == frame && test.index == i) {
                            // ok, we have a local reference to this value: close the first upvalue
                            // in place (index -99), so closures that took it over GETUPVAL see it too
                            if (result == null) {
                                result = test;
                                result.value = frame.registers[test.index];
                                result.index = -99;
                            }

                            // now replace the reference in the upvalue for anyone else
                            // who might have it
                            closures[j].upvalues[k] = result;

                            // remove references to this local variable on the stack
                            test.frame = null;
                        }
                    }
                }
            }
        }

        // a block's close keeps the closures still holding an open upvalue of this frame, so later
        // closures share it; the return (register 0) drops them all
        for (int j = 0; j < closures.length; j++) {
            boolean open = false;
            for (int k = 0; inFromRegister > 0 && closures[j].upvalues != null && k < closures[j].upvalues.length; k++) {
                open |= closures[j].upvalues[k].frame == frame;
            }
            if (!open) {
                frame.closures.removeElement(closures[j]);
            }
        }
    }

    public final void appendToList(ArrayHolder proto, int A, int B, int C, CallFrame frame) {
        Vector list = ((LuaTable) frame.registers[A]).list;

        if (C == 0) {
            // the block number is stored in the next code word; skip it
            int block = proto.intArray[frame.pc++];
        }

        if (B == 0) {
            B = frame.top - A;
        }

        for (int i = 0, idx = 1; i < B; i++, idx++) {
            list.addElement(frame.registers[A + idx]);
        }
    }

    public final void opClose(ArrayHolder proto, int A, CallFrame frame) {
        // run upvalue closure
        closeUpvalues(proto, frame, A);
    }

    public final void opJump(ArrayHolder proto, int A, int sBx, CallFrame frame) {
        // move the program counter by the signed offset
        frame.pc += sBx;
    }

    public final void opMove(ArrayHolder proto, int A, int B, CallFrame frame) {
        // Move register value from R(B) and set value to R(A)
        frame.registers[A] = frame.registers[B];
        frame.top = A;
    }

    public final void opAdd(ArrayHolder proto, int A, int B, int C, CallFrame frame) {
        // Operand B from constants if set, else from register
        Double left = (Double) (B >= 256 ? proto.objectArray[B - 256]
                : frame.registers[B]);

        // Operand C from constants if set, else from register
        Double right = (Double) (C >= 256 ? proto.objectArray[C - 256]
                : frame.registers[C]);

        frame.registers[A] = new Double(left.doubleValue() + right.doubleValue());
        frame.top = A;
    }

    public final void opEq(ArrayHolder proto, int A, int B, int C, CallFrame frame) {
        boolean expected = A != 0;
        Object rb = B >= 256 ? proto.objectArray[B - 256] : frame.registers[B];
        Object rc = C >= 256 ? proto.objectArray[C - 256] : frame.registers[C];
        boolean equal;

        if (rb instanceof Double && rc instanceof Double) {
            equal = ((Double) rb).doubleValue() == ((Double) rc).doubleValue();
        } else {
            equal = (rb == null ? LuaNil.nil : rb).equals(rc == null ? LuaNil.nil : rc);
        }

        // Skip the next instruction if the comparison result is not as expected.
        if (equal != expected) {
            frame.pc++;
        }
    }

    public final void opTForLoop(ArrayHolder proto, int A, int B, int C, CallFrame frame) throws Exception {
        Object[] resultValues = invokeSimple(proto, (Function) frame.registers[A], A, C, frame);
        int i = 0;

        if (resultValues != null) {
            int firstResult = A + 3;

            // Expand the register file if necessary
            if (frame.registers.length < resultValues.length + firstResult) {
                frame.growRegisters(resultValues.length + firstResult);
            }

            for (; i < C; i++) {
                frame.registers[firstResult + i] = i < resultValues.length ? resultValues[i] : LuaNil.nil;
            }

            frame.top = A + 2 + i;
        } else {
            frame.registers[A + 3] = null;
        }

        // continue the loop with the first result as control variable, else skip the jump back
        if (frame.registers[A + 3] != null && frame.registers[A + 3] != LuaNil.nil) {
            frame.registers[A + 2] = frame.registers[A + 3];
            frame.top = A + 2;
        } else {
            frame.pc++;
        }
    }

    public final void opPow(ArrayHolder proto, int A, int B, int C, CallFrame frame) {
        Double base = (Double) (B >= 256 ? proto.objectArray[B - 256] : frame.registers[B]);
        double power = ((Double) (C >= 256 ? proto.objectArray[C - 256]
                : frame.registers[C])).doubleValue();

        frame.registers[A] = new Double(Math.pow(base.doubleValue(), power));
        frame.top = A;
    }

    public final String describeFunction(ArrayHolder proto, Function op0, int base, int argCount, int resultCount, CallFrame frame) {
        String result;

        DebugHooks.tracer.enterNaming();

        if (op0.isLuaFunction) {
            result = functionNames.get(op0);

            if (result == null) {
                for (String name : (Set<String>) globals.keySet()) {
                    Object value = globals.get(name);

                    if (functionNames.get(value) == null) {
                        functionNames.put(value, name);
                    }
                }

                result = functionNames.get(op0);
            }

            if (result == null) {
                result = proto.toString();
            }
        } else {
            JavaCallable api = (JavaCallable) op0.function;

            result = api.target.getNameSpace() + StringDecoder.decode("", 'H', '\u0004')
                    + api.target.getMethods()[api.methodIndex];
        }

        DebugHooks.tracer.exitNaming();
        return result;
    }

    public final void opGetConstant(ArrayHolder proto, int A, int Bx, CallFrame frame) {
        frame.registers[A] = proto.objectArray[Bx];
        frame.top = A;
    }

    public final Object[] opCallAndPop(ArrayHolder proto, int A, int B, int C, CallFrame frame) throws Exception {
        Object[] result = invokeFunction(proto, (Function) frame.registers[A], A, B, C, frame);

        // Pop the function stack so we trace the right call.
        executionStack.frames().pop();

        return result;
    }

    public final void opSelf(ArrayHolder proto, int A, int B, int C, CallFrame frame) {
        // Set register A+1 to value of register B
        frame.registers[A + 1] = frame.registers[B];

        // Get table object from register [ B ]
        LuaTable table = (LuaTable) frame.registers[B];

        // Get key value from [ C ]
        Object key = C >= 256 ? proto.objectArray[C - 256] : frame.registers[C];

        frame.registers[A] = table.getTable(key);
        frame.top = A;
    }

    public final void opGetTable(ArrayHolder proto, int A, int B, int C, CallFrame frame) {
        Object key = C >= 256 ? proto.objectArray[C - 256] : frame.registers[C];
        LuaTable table = null;

        if (frame.registers[B] instanceof LuaTable) {
            table = (LuaTable) frame.registers[B];
        }

        Object value = table != null ? table.getTable(key) : LuaNil.nil;
        // set the target register value
        frame.registers[A] = value == null ? LuaNil.nil : value;
        frame.top = A;
    }

    public final void opLessThan(ArrayHolder proto, int A, int B, int C, CallFrame frame) {
        boolean expected = A != 0;
        boolean lessThan = false;

        // Operand B from constants if set, else from register
        Object rb = B >= 256 ? proto.objectArray[B - 256] : frame.registers[B];

        // Operand C from constants if set, else from register
        Object rc = C >= 256 ? proto.objectArray[C - 256] : frame.registers[C];

        if (rb instanceof Double && rc instanceof Double) {
            if ((Double) rb < (Double) rc) {
                lessThan = true;
            }
        } else if (rb instanceof String && rc instanceof String) {
            if (((String) rb).compareTo(rc.toString()) < 0) {
                lessThan = true;
            }
        }

        // Skip the next instruction if the comparison result is not as expected.
        if (lessThan != expected) {
            frame.pc++;
        }
    }

    public Object[] runFrame(Function op0, CallFrame frame, boolean stackAlreadyPushed) throws Exception {
        ArrayHolder proto = (ArrayHolder) op0.function;

        if (!proto.initialized) {
            DebugHooks.prepareFunction(proto);
        }

        int[] code = proto.intArray;
        int op;
        int A;
        int B;
        int C;
        int Bx;
        Stack stack = executionStack.frames();

        if (!stackAlreadyPushed) {
            // push the frame on the call stack
            stack.push(frame);
        }

        // notify any waiting threads that our stack has changed
        synchronized (lock) {
            lock.notifyAll();
        }

        int length = code.length;

        // check for more instructions to execute
        while (frame.pc < length) {
            op = code[frame.pc];
            ArrayHolder.sharedInstance = proto;
            if (proto.indexes != null && proto.indexes.length > 0) {
                ArrayHolder.sharedCount = proto.indexes[frame.pc];
            }

            // operand layout: opcode in bits 0..5, A in 6..13, C in 14..22, B in 23..31, Bx in 14..31
            switch (LuaUtils.extractBits(op, 0, 6)) {
                case 0:
                    A = LuaUtils.extractBits(op, 6, 14);
                    B = LuaUtils.extractBits(op, 23, 32);

                    opMove(proto, A, B, frame);
                    break;
                case 1:
                    A = LuaUtils.extractBits(op, 6, 14);
                    Bx = LuaUtils.extractBits(op, 14, 32);

                    opGetConstant(proto, A, Bx, frame);
                    break;
                case 2:
                {
                    A = LuaUtils.extractBits(op, 6, 14);
                    C = LuaUtils.extractBits(op, 14, 23);
                    B = LuaUtils.extractBits(op, 23, 32);

                    opLoadBool(proto, A, B, C, frame);

                    // skip the next instruction if requested
                    if (C != 0) {
                        frame.pc++;
                    }
                    break;
                }
                case 3:
                    A = LuaUtils.extractBits(op, 6, 14);
                    C = LuaUtils.extractBits(op, 14, 23);
                    B = LuaUtils.extractBits(op, 23, 32);

                    opLoadNil(proto, A, B, C, frame);
                    break;
                case 4:
                    A = LuaUtils.extractBits(op, 6, 14);
                    B = LuaUtils.extractBits(op, 23, 32);

                    opGetUpval(op0, A, B, frame);
                    break;
                case 5:
                    A = LuaUtils.extractBits(op, 6, 14);
                    Bx = LuaUtils.extractBits(op, 14, 32);

                    opGetGlobal(proto, A, Bx, frame);
                    break;
                case 6:
                    A = LuaUtils.extractBits(op, 6, 14);
                    C = LuaUtils.extractBits(op, 14, 23);
                    B = LuaUtils.extractBits(op, 23, 32);

                    opGetTable(proto, A, B, C, frame);
                    break;
                case 7:
                    A = LuaUtils.extractBits(op, 6, 14);
                    Bx = LuaUtils.extractBits(op, 14, 32);

                    opSetGlobal(proto, A, Bx, frame);
                    break;
                case 8:
                    A = LuaUtils.extractBits(op, 6, 14);
                    B = LuaUtils.extractBits(op, 23, 32);

                    opSetUpval(op0, A, B, frame);
                    break;
                case 9:
                    A = LuaUtils.extractBits(op, 6, 14);
                    C = LuaUtils.extractBits(op, 14, 23);
                    B = LuaUtils.extractBits(op, 23, 32);

                    opSetTable(proto, A, B, C, frame);
                    break;
                case 10:
                    A = LuaUtils.extractBits(op, 6, 14);
                    C = LuaUtils.extractBits(op, 14, 23);
                    B = LuaUtils.extractBits(op, 23, 32);

                    opNewTable(proto, A, B, C, frame);
                    break;
                case 11:
                    A = LuaUtils.extractBits(op, 6, 14);
                    C = LuaUtils.extractBits(op, 14, 23);
                    B = LuaUtils.extractBits(op, 23, 32);

                    opSelf(proto, A, B, C, frame);
                    break;
                case 12:
                    A = LuaUtils.extractBits(op, 6, 14);
                    C = LuaUtils.extractBits(op, 14, 23);
                    B = LuaUtils.extractBits(op, 23, 32);

                    opAdd(proto, A, B, C, frame);
                    break;
                case 13:
                    A = LuaUtils.extractBits(op, 6, 14);
                    C = LuaUtils.extractBits(op, 14, 23);
                    B = LuaUtils.extractBits(op, 23, 32);

                    opSub(proto, A, B, C, frame);
                    break;
                case 14:
                    A = LuaUtils.extractBits(op, 6, 14);
                    C = LuaUtils.extractBits(op, 14, 23);
                    B = LuaUtils.extractBits(op, 23, 32);

                    opMul(proto, A, B, C, frame);
                    break;
                case 15:
                    A = LuaUtils.extractBits(op, 6, 14);
                    C = LuaUtils.extractBits(op, 14, 23);
                    B = LuaUtils.extractBits(op, 23, 32);

                    opDiv(proto, A, B, C, frame);
                    break;
                case 16:
                    A = LuaUtils.extractBits(op, 6, 14);
                    C = LuaUtils.extractBits(op, 14, 23);
                    B = LuaUtils.extractBits(op, 23, 32);

                    opMod(proto, A, B, C, frame);
                    break;
                case 17:
                    A = LuaUtils.extractBits(op, 6, 14);
                    C = LuaUtils.extractBits(op, 14, 23);
                    B = LuaUtils.extractBits(op, 23, 32);

                    opPow(proto, A, B, C, frame);
                    break;
                case 18:
                    A = LuaUtils.extractBits(op, 6, 14);
                    C = LuaUtils.extractBits(op, 14, 23);
                    B = LuaUtils.extractBits(op, 23, 32);

                    opUnm(proto, A, B, C, frame);
                    break;
                case 19:
                    A = LuaUtils.extractBits(op, 6, 14);
                    C = LuaUtils.extractBits(op, 14, 23);
                    B = LuaUtils.extractBits(op, 23, 32);

                    opNot(proto, A, B, C, frame);
                    break;
                case 20:
                    A = LuaUtils.extractBits(op, 6, 14);
                    B = LuaUtils.extractBits(op, 23, 32);

                    opLen(proto, A, B, frame);
                    break;
                case 21:
                    A = LuaUtils.extractBits(op, 6, 14);
                    C = LuaUtils.extractBits(op, 14, 23);
                    B = LuaUtils.extractBits(op, 23, 32);

                    opConcat(proto, A, B, C, frame);
                    break;
                case 22:
                    A = LuaUtils.extractBits(op, 6, 14);
                    Bx = LuaUtils.extractBits(op, 14, 32) - 131071;

                    opJump(proto, A, Bx, frame);
                    break;
                case 23:
                    A = LuaUtils.extractBits(op, 6, 14);
                    C = LuaUtils.extractBits(op, 14, 23);
                    B = LuaUtils.extractBits(op, 23, 32);

                    opEq(proto, A, B, C, frame);
                    break;
                case 24:
                    A = LuaUtils.extractBits(op, 6, 14);
                    C = LuaUtils.extractBits(op, 14, 23);
                    B = LuaUtils.extractBits(op, 23, 32);

                    opLessThan(proto, A, B, C, frame);
                    break;
                case 25:
                    A = LuaUtils.extractBits(op, 6, 14);
                    C = LuaUtils.extractBits(op, 14, 23);
                    B = LuaUtils.extractBits(op, 23, 32);

                    opLe(proto, A, B, C, frame);
                    break;
                case 26:
                    A = LuaUtils.extractBits(op, 6, 14);
                    C = LuaUtils.extractBits(op, 14, 23);
                    B = LuaUtils.extractBits(op, 23, 32);

                    opTest(proto, A, B, C, frame);
                    break;
                case 27:
                    A = LuaUtils.extractBits(op, 6, 14);
                    C = LuaUtils.extractBits(op, 14, 23);
                    B = LuaUtils.extractBits(op, 23, 32);

                    opTestSet(proto, A, B, C, frame);
                    break;
                case 28:
                    A = LuaUtils.extractBits(op, 6, 14);
                    C = LuaUtils.extractBits(op, 14, 23);
                    B = LuaUtils.extractBits(op, 23, 32);

                    opCall(proto, A, B, C, frame);
                    break;
                case 29:
                    A = LuaUtils.extractBits(op, 6, 14);
                    C = LuaUtils.extractBits(op, 14, 23);
                    B = LuaUtils.extractBits(op, 23, 32);

                    return opCallAndPop(proto, A, B, C, frame);
                case 30:
                    A = LuaUtils.extractBits(op, 6, 14);
                    B = LuaUtils.extractBits(op, 23, 32);

                    return opReturn(proto, A, B, frame);
                case 31:
                    A = LuaUtils.extractBits(op, 6, 14);
                    Bx = LuaUtils.extractBits(op, 14, 32) - 131071;

                    opForLoop(proto, A, Bx, frame);
                    break;
                case 32:
                    A = LuaUtils.extractBits(op, 6, 14);
                    Bx = LuaUtils.extractBits(op, 14, 32) - 131071;

                    opForPrep(proto, A, Bx, frame);
                    break;
                case 33:
                    A = LuaUtils.extractBits(op, 6, 14);
                    C = LuaUtils.extractBits(op, 14, 23);
                    B = LuaUtils.extractBits(op, 23, 32);

                    opTForLoop(proto, A, B, C, frame);
                    break;
                case 34:
                    A = LuaUtils.extractBits(op, 6, 14);
                    C = LuaUtils.extractBits(op, 14, 23);
                    B = LuaUtils.extractBits(op, 23, 32);

                    // the block number is taken from the next code word
                    if (C == 0) {
                        C = code[frame.pc++];
                    }

                    appendToList(proto, A, B, C, frame);
                    break;
                case 35:
                    A = LuaUtils.extractBits(op, 6, 14);

                    opClose(proto, A, frame);
                    break;
                case 36:
                    A = LuaUtils.extractBits(op, 6, 14);
                    Bx = LuaUtils.extractBits(op, 14, 32);

                    opClosure(op0, proto, A, Bx, frame);
                    break;
                case 37:
                    A = LuaUtils.extractBits(op, 6, 14);
                    C = LuaUtils.extractBits(op, 14, 23);
                    B = LuaUtils.extractBits(op, 23, 32);

                    opVararg(proto, A, B, C, frame);
                    break;
                default:
                    break;
            }

            frame.pc++;
        }

        return null;
    }

    public final void opTest(ArrayHolder proto, int A, int B, int C, CallFrame frame) {
        boolean truthy = LuaUtils.isTruthy(frame.registers[A]);

        if (truthy != (C != 0)) {
            frame.pc++;
        }
    }

    public final void opNewTable(ArrayHolder proto, int A, int B, int C, CallFrame frame) {
        // sizes are encoded as floating-point bytes: bits 0..2 hold the mantissa,
        // bits 3..7 the exponent
        int b = LuaUtils.extractBits(B, 0, 3);
        int b2 = LuaUtils.extractBits(B, 3, 8);

        if (b2 > 0) {
            b += 8;
            b2--;
            b = b * (2 << b2) / 2;
        }

        int c = LuaUtils.extractBits(C, 0, 3);
        int c2 = LuaUtils.extractBits(C, 3, 8);

        if (c2 > 0) {
            c += 8;
            c2--;
            c = c * (2 << c2) / 2;
        }

        LuaTable table = new LuaTable(b, c);

        frame.registers[A] = table;
        frame.top = A;
    }

    public final void opForPrep(ArrayHolder proto, int A, int sBx, CallFrame frame) {
        Double init = (Double) frame.registers[A];
        Double step = (Double) frame.registers[A + 2];

        frame.registers[A] = new Double(init.doubleValue() - step.doubleValue());
        frame.top = A;
        frame.pc += sBx;
    }

    public final void opVararg(ArrayHolder proto, int A, int B, int C, CallFrame frame) {
        Object[] varargs = frame.varargs;
        int i = 0;
        int count = B == 0 ? (varargs == null ? 0 : varargs.length) : B - 1;

        for (; i < count; i++) {
            Object value;
            if (varargs != null && i < varargs.length) {
                value = varargs[i];
            } else {
                value = LuaNil.nil;
            }
            frame.registers[A + i] = value;
        }

        frame.top = A + i - 1;
    }

    public final void opLen(ArrayHolder proto, int A, int B, CallFrame frame) {
        Object value = frame.registers[B];

        if (value instanceof String || value instanceof Double) {
            frame.registers[A] = new Double(value.toString().length());
        } else if (value instanceof LuaTable) {
            frame.registers[A] = new Double(((LuaTable) value).size());
        }

        frame.top = A;
    }

    public final void opClosure(Function function, ArrayHolder proto, int A, int Bx, CallFrame frame) {
        ArrayHolder nested = proto.childNodes[Bx];
        Upvalue[] upvalues = new Upvalue[nested.upvalueCount];
        Function closure = new Function(nested, true);
        closure.upvalues = upvalues;
        frame.registers[A] = closure;
        frame.closures.addElement(closure);
        frame.top = A;

        // the following instructions describe where each upvalue comes from
        for (int i = 0; i < nested.upvalueCount; i++) {
            int instruction = proto.intArray[++frame.pc];
            int opcode = LuaUtils.extractBits(instruction, 0, 6);
            LuaUtils.extractBits(instruction, 6, 14);
            int source = LuaUtils.extractBits(instruction, 23, 32);

            if (opcode == 0) {
                // refers to a local of the enclosing frame: share the open upvalue that another
                // closure of this frame holds for it, so closing it in place reaches them all
                Upvalue upvalue = null;
                for (int j = 0; upvalue == null && j < frame.closures.size(); j++) {
                    Upvalue[] open = ((Function) frame.closures.elementAt(j)).upvalues;
                    for (int k = 0; open != null && k < open.length; k++) {
                        if (open[k] != null && open[k].frame == frame && open[k].index == source) {
                            upvalue = open[k];
                        }
                    }
                }
                if (upvalue == null) {
                    upvalue = new Upvalue();
                    upvalue.value = frame.registers[source];
                    upvalue.index = source;
                    upvalue.frame = frame;
                }
                closure.upvalues[i] = upvalue;
            } else if (opcode == 4) {
                // shares an upvalue of the enclosing function
                closure.upvalues[i] = function.upvalues[source];
            }
        }
    }

    public final void opSetUpval(Function function, int A, int B, CallFrame frame) {
        Upvalue upvalue = function.upvalues[B];

        if (upvalue.index != -99) {
            upvalue.frame.registers[upvalue.index] = frame.registers[A];
        } else {
            upvalue.value = frame.registers[A];
        }
    }

    public final void opSetGlobal(ArrayHolder proto, int A, int Bx, CallFrame frame) {
        String name = (String) proto.objectArray[Bx];
        Object value = frame.registers[A];

        globals.put(name.trim(), value == null ? LuaNil.nil : value);
    }

    public final void opGetUpval(Function function, int A, int B, CallFrame frame) {
        Upvalue upvalue = function.upvalues[B];
        Object value;

        if (upvalue.index != -99) {
            value = upvalue.frame.registers[upvalue.index];
        } else {
            value = upvalue.value;
        }

        frame.registers[A] = value;
        frame.top = A;
    }

    public final void opMod(ArrayHolder proto, int A, int B, int C, CallFrame frame) {
        Double left = (Double) (B >= 256 ? proto.objectArray[B - 256] : frame.registers[B]);
        Double right = (Double) (C >= 256 ? proto.objectArray[C - 256] : frame.registers[C]);

        frame.registers[A] = new Double(left.doubleValue() % right.doubleValue());
        frame.top = A;
    }

    public final void opDiv(ArrayHolder proto, int A, int B, int C, CallFrame frame) {
        Double left = (Double) (B >= 256 ? proto.objectArray[B - 256] : frame.registers[B]);
        Double right = (Double) (C >= 256 ? proto.objectArray[C - 256] : frame.registers[C]);

        frame.registers[A] = new Double(left.doubleValue() / right.doubleValue());
        frame.top = A;
    }

    public final void opTestSet(ArrayHolder proto, int A, int B, int C, CallFrame frame) {
        if (LuaUtils.isTruthy(frame.registers[B]) == (C != 0)) {
            frame.registers[A] = frame.registers[B];
            frame.top = A;
            return;
        }

        frame.pc++;
    }

    public final void opNot(ArrayHolder proto, int A, int B, int C, CallFrame frame) {
        Boolean value = LuaUtils.isTruthy(frame.registers[B]) ? falseValue : trueValue;

        frame.registers[A] = value;
        frame.top = A;
    }

    public final void opLoadBool(ArrayHolder proto, int A, int B, int C, CallFrame frame) {
        frame.registers[A] = B != 0 ? trueValue : falseValue;
        frame.top = A;
    }

    public final void opConcat(ArrayHolder proto, int A, int B, int C, CallFrame frame) {
        StringBuffer buffer = new StringBuffer();

        for (int i = B; i <= C; i++) {
            Object value = frame.registers[i];

            if (value != null) {
                String text;
                if (value instanceof Double) {
                    Double number = (Double) value;
                    text = new DecimalFormat(StringDecoder.decode("", '\u008f', '\u0001'),
                            new DecimalFormatSymbols(Locale.US)).format(number.doubleValue());
                } else {
                    text = value.toString();
                }
                buffer.append(text);
            }
        }

        frame.registers[A] = buffer.toString();
        frame.top = A;
    }

    public final void opSub(ArrayHolder proto, int A, int B, int C, CallFrame frame) {
        Double left = (Double) (B >= 256 ? proto.objectArray[B - 256] : frame.registers[B]);
        Double right = (Double) (C >= 256 ? proto.objectArray[C - 256] : frame.registers[C]);

        frame.registers[A] = new Double(left.doubleValue() - right.doubleValue());
        frame.top = A;
    }

    public final Object[] opReturn(ArrayHolder proto, int A, int B, CallFrame frame) {
        Object[] results = null;
        int resultCount = B == 0 ? frame.top - A + 1 : B - 1;

        if (resultCount > 0) {
            results = new Object[resultCount];

            for (int i = 0; i < results.length; i++) {
                results[i] = frame.registers[A + i];
            }
        }

        closeUpvalues(proto, frame, 0);
        executionStack.frames().pop();
        return results;
    }

    public final void opCall(ArrayHolder proto, int A, int B, int C, CallFrame frame) throws Exception {
        int i = 0;
        Function function;

        try {
            function = (Function) frame.registers[A];
            if (function == null) {
                throw new LuaError(StringDecoder.decodeExtended("", '\u00e1', '\u00b8', '\u0003'), 108);
            }
        } catch (ClassCastException e) {
            throw new LuaError(StringDecoder.decodeExtended("", '\u007f', '\u00ec', '\0'), 108);
        }

        Object[] results = invokeFunction(proto, function, A, B, C, frame);

        // suspend this thread until the results are pushed on the frame stack
        if (executionStack.pauseRequested) {
            synchronized (executionStack) {
                executionStack.paused = true;
                executionStack.pauseRequested = false;
                KonyApplication.getLogger()
                        .log(0,
                        StringDecoder.decodeExtended("", '\u00ea', 'E', '\u0001'),
                        StringDecoder.decodeExtended("", '\u00d4', '\u0018', '\u0001'));
                executionStack.wait();
            }

            Object popped = executionStack.frames().pop();
            results = popped != LuaNil.nil ? (Object[]) popped : null;
        }

        if (results != null) {
            // Expand the register file if necessary
            if (frame.registers.length < results.length + A) {
                frame.growRegisters(results.length + A);
            }

            for (; i < results.length; i++) {
                frame.registers[A + i] = results[i] == null ? LuaNil.nil : results[i];
            }

            // pad missing results with nil
            int wanted = C - 1;
            if (results.length < wanted) {
                do {
                    frame.registers[A + i] = LuaNil.nil;
                } while (++i < wanted);
            }

            A = A + i - 1;
        } else {
            for (; i < C - 1; i++) {
                frame.registers[A + i] = LuaNil.nil;
            }

            A = A + i - 1;
        }

        frame.top = A;
    }

    public final void opGetGlobal(ArrayHolder proto, int A, int Bx, CallFrame frame) {
        String name = (String) proto.objectArray[Bx];
        Object value = globals.get(name.trim());

        frame.registers[A] = value == null ? LuaNil.nil : value;
        frame.top = A;
    }

    public final void opLoadNil(ArrayHolder proto, int A, int B, int C, CallFrame frame) {
        for (; A <= B; A++) {
            frame.registers[A] = LuaNil.nil;
        }

        A--;
        frame.top = A;
    }

    public final void opMul(ArrayHolder proto, int A, int B, int C, CallFrame frame) {
        Double left = (Double) (B >= 256 ? proto.objectArray[B - 256] : frame.registers[B]);
        Double right = (Double) (C >= 256 ? proto.objectArray[C - 256] : frame.registers[C]);

        frame.registers[A] = new Double(left.doubleValue() * right.doubleValue());
        frame.top = A;
    }

    public final void opForLoop(ArrayHolder proto, int A, int sBx, CallFrame frame) {
        Double index = (Double) frame.registers[A];
        Double step = (Double) frame.registers[A + 2];
        Double limit = (Double) frame.registers[A + 1];
        Double next = new Double(index.doubleValue() + step.doubleValue());

        frame.registers[A] = next;
        frame.top = A;

        // jump back while the limit is not passed, and expose the loop variable
        if (0.0 < step && next <= limit) {
            frame.pc += sBx;
            frame.registers[A + 3] = next;
            frame.top = A + 3;
        } else if (step < 0.0 && limit <= next) {
            frame.pc += sBx;
            frame.registers[A + 3] = next;
            frame.top = A + 3;
        }
    }

    public final void opUnm(ArrayHolder proto, int A, int B, int C, CallFrame frame) {
        Double value = (Double) frame.registers[B];

        frame.registers[A] = new Double(value.doubleValue() * -1.0);
        frame.top = A;
    }

    public final void opLe(ArrayHolder proto, int A, int B, int C, CallFrame frame) {
        boolean expected = A != 0;
        boolean lessOrEqual = false;
        Object rb = B >= 256 ? proto.objectArray[B - 256] : frame.registers[B];
        Object rc = C >= 256 ? proto.objectArray[C - 256] : frame.registers[C];

        if (rb instanceof Double && rc instanceof Double) {
            if ((Double) rb <= (Double) rc) {
                lessOrEqual = true;
            }
        } else if (rb instanceof String && rc instanceof String && ((String) rb).compareTo((String) rc) <= 0) {
            lessOrEqual = true;
        }

        // Skip the next instruction if the comparison result is not as expected.
        if (lessOrEqual != expected) {
            frame.pc++;
        }
    }

    public final void opSetTable(ArrayHolder proto, int A, int B, int C, CallFrame frame) {
        Object key = B >= 256 ? proto.objectArray[B - 256] : frame.registers[B];
        Object value = C >= 256 ? proto.objectArray[C - 256] : frame.registers[C];

        ((LuaTable) frame.registers[A]).setTable(key, value == null ? LuaNil.nil : value);
    }
}
