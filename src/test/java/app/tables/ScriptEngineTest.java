/*
 * Tests the script engine by assembling Lua 5.1 function prototypes by hand, running them through
 * BytecodeLoader.callLua, Function.execute or start, and comparing the returned values. abc, abx
 * and sbx pack instructions in the Lua 5.1 layout. proto fills an ArrayHolder with stack size,
 * parameter count, vararg flag, upvalue count, constants, child prototypes and code. Interpreter
 * state is static (LuaInterpreter.globals, ArrayHolder.sharedInstance and sharedCount, and the
 * application context), so restoreStatics puts it back after each test. Errors either reach the
 * handler field, which collects them in heard, or are thrown as LuaError, depending on the entry
 * point.
 */
package app.tables;

import static org.junit.Assert.*;

import com.solvavo.libintf.Library;
import com.solvavo.vm.Function;
import com.solvavo.vm.LuaError;
import com.solvavo.vm.LuaNil;
import com.solvavo.vm.LuaTable;

import com.solvavo.android.KonyApplication;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;
import java.util.Random;

/**
 * The script engine run on prototypes built from Lua 5.1 instructions (the chunk header check
 * compares with a hidden string, so no chunk gets past load()).
 */
@RunWith(RobolectricTestRunner.class)
public class ScriptEngineTest {
    // Lua 5.1 opcodes
    static final int MOVE = 0, LOADK = 1, LOADNIL = 3, GETUPVAL = 4, GETGLOBAL = 5, GETTABLE = 6,
            SETUPVAL = 8, SETTABLE = 9, NEWTABLE = 10, SELF = 11, ADD = 12, SUB = 13, MUL = 14,
            DIV = 15, MOD = 16, POW = 17, UNM = 18, LEN = 20, CONCAT = 21, JMP = 22, EQ = 23,
            LT = 24, LE = 25, TEST = 26, CALL = 28, RETURN = 30, FORLOOP = 31, FORPREP = 32,
            TFORLOOP = 33, SETLIST = 34, CLOSE = 35, CLOSURE = 36, VARARG = 37, K = 256;

    /**
     * Fields sit at op bits 0-5, A at 6, C at 14 and B at 23; for example, abc(ADD, 2, 0, 1) = 12
     * + 2*64 + 1*16384 = 16524. A B or C written as K + n (K = 256, the Lua 5.1 constant bit)
     * names constant n instead of register n.
     */
    static int abc(int op, int a, int b, int c) { return op | a << 6 | c << 14 | b << 23; }
    /**
     * Bx takes the bits from 14 up and indexes constants for LOADK and GETGLOBAL, and child
     * prototypes for CLOSURE.
     */
    static int abx(int op, int a, int bx) { return op | a << 6 | bx << 14; }
    /**
     * Signed offsets are stored with the Lua 5.1 bias 131071, so sbx(JMP, 0, 1) stores Bx = 131072
     * and sbx(FORLOOP, 2, -3) stores 131068.
     */
    static int sbx(int op, int a, int s) { return abx(op, a, s + 131071); }

    /**
     * stack must cover the highest register the code touches; runsScript's arith writes up to R13,
     * so it passes 14. vararg 2 is the Lua 5.1 flag for a vararg function and is given to the
     * top-level protos here.
     */
    static ArrayHolder proto(int stack, int params, int vararg, int ups, Object[] k, ArrayHolder[] kids, int... code) {
        ArrayHolder p = new ArrayHolder();
        p.count = stack;
        p.numParams = params;
        p.varargFlags = vararg;
        p.upvalueCount = ups;
        p.objectArray = k;
        p.childNodes = kids;
        p.intArray = code;
        p.label = "test";
        p.initialized = true;
        return p;
    }

    static Double d(double v) { return Double.valueOf(v); }

    final List<LuaError> heard = new ArrayList<LuaError>();
    /**
     * Every error the engine reports through onLuaError lands in heard; reportError does nothing,
     * so the tests check only onLuaError reports.
     */
    final ErrorHandler handler = new ErrorHandler() {
        public void onLuaError(LuaError error) { heard.add(error); }
        public void reportError(int code, String message, Throwable cause) { }
    };

    /**
     * Captured when the test object is built, before any loader swaps the static table, so
     * restoreStatics can put the original back.
     */
    final Hashtable globals = LuaInterpreter.globals;

    @Before
    public void setContext() {
        KonyApplication.setAppContext(RuntimeEnvironment.getApplication());
    }

    @After
    public void restoreStatics() {
        KonyApplication.setAppContext(null);
        // every loader replaces the interpreter's globals; the interpreter records its position
        LuaInterpreter.globals = globals;
        // sharedInstance and sharedCount are static on ArrayHolder and are reset so that one
        // test's state does not reach the next.
        ArrayHolder.sharedInstance = null;
        ArrayHolder.sharedCount = 0;
    }

    BytecodeLoader loader(Library... libs) {
        // The input stream is empty and load() is never called on these loaders, so they serve
        // only callLua and start with prototypes supplied directly.
        return new BytecodeLoader(new DataInputStream(new ByteArrayInputStream(new byte[0])), libs, handler, false);
    }

    @Test
    public void runsScript() throws Exception {
        BytecodeLoader vm = loader();
        // (a, b): a+b, a-b, a*b, a/b, a%b, a^b, -a, b<a, a<=b, "x"..a.."y", "s"=="s"
        ArrayHolder arith = proto(14, 2, 0, 0, new Object[]{"x", "y", "s"}, null,
                abc(ADD, 2, 0, 1), abc(SUB, 3, 0, 1), abc(MUL, 4, 0, 1), abc(DIV, 5, 0, 1),
                abc(MOD, 6, 0, 1), abc(POW, 7, 0, 1), abc(UNM, 8, 0, 0),
                abc(LT, 1, 1, 0), sbx(JMP, 0, 1), abc(2, 9, 0, 1), abc(2, 9, 1, 0),
                abc(LE, 1, 0, 1), sbx(JMP, 0, 1), abc(2, 10, 0, 1), abc(2, 10, 1, 0),
                abx(LOADK, 11, 0), abc(MOVE, 12, 0, 0), abx(LOADK, 13, 1), abc(CONCAT, 11, 11, 13),
                abc(EQ, 1, K + 2, K + 2), sbx(JMP, 0, 1), abc(2, 12, 0, 1), abc(2, 12, 1, 0),
                abc(RETURN, 2, 12, 0));
        // Traced with a = 7 and b = 2 (opcode 2 is Lua 5.1 LOADBOOL). LT 1 1 0 tests b < a, which
        // is true, so the JMP runs, skips the false LOADBOOL and leaves R9 true. LE 1 0 1 tests a
        // <= b, which is false, so the JMP is skipped and LOADBOOL 10 0 1 sets false and skips the
        // next instruction. RETURN 2 12 returns R2 to R12, with the number 7 concatenated as "7".
        assertArrayEquals(new Object[]{d(9), d(5), d(14), d(3.5), d(1), d(49), d(-7), true, false, "x7y", true},
                vm.callLua(new Function(arith, true), new Object[]{d(7), d(2)}, null));

        // t = {10,20,30}; t.x = 5; numeric for sums t[i] up to #t; generic for over a script
        // iterator that ends by returning nil; o = {n = 4, m = function(self, k) ... }; o:m(3)
        ArrayHolder iter = proto(4, 2, 0, 0, new Object[]{d(1)}, null,
                abc(ADD, 1, 1, K), abc(GETTABLE, 2, 0, 1), abc(TEST, 2, 0, 0), sbx(JMP, 0, 1),
                abc(RETURN, 1, 3, 0), abc(LOADNIL, 3, 3, 0), abc(RETURN, 3, 2, 0));
        // The method reads self.n through constant "n" and multiplies it by its argument, so
        // o:m(3) with n = 4 gives 12. The iterator above it adds 1 to the control value and
        // returns it with t[i] while t[i] is not nil; otherwise it returns nil, which ends
        // TFORLOOP.
        ArrayHolder method = proto(3, 2, 0, 0, new Object[]{"n"}, null,
                abc(GETTABLE, 2, 0, K), abc(MUL, 2, 2, 1), abc(RETURN, 2, 2, 0));
        // Registers: R0 = t, R1 = the numeric-loop sum, and R2 to R4 = init 1, limit #t = 3, step
        // 1, with R5 as the loop variable. FORPREP jumps straight to FORLOOP, which runs the body
        // three times and sums 60. The generic loop then reuses R2 as an accumulator fed from R7,
        // the iterator's second result t[i], so it also reaches 60. SELF 9 8 puts o.m in R9 and o
        // in R10 before CALL 9 3 2.
        ArrayHolder tables = proto(14, 0, 2, 0,
                new Object[]{d(10), d(20), d(30), "x", d(5), d(0), d(1), "n", d(4), "m", d(3)},
                new ArrayHolder[]{iter, method},
                abc(NEWTABLE, 0, 3, 1), abx(LOADK, 1, 0), abx(LOADK, 2, 1), abx(LOADK, 3, 2),
                abc(SETLIST, 0, 3, 1), abc(SETTABLE, 0, K + 3, K + 4),
                abx(LOADK, 1, 5), abx(LOADK, 2, 6), abc(LEN, 3, 0, 0), abx(LOADK, 4, 6),
                sbx(FORPREP, 2, 2), abc(GETTABLE, 6, 0, 5), abc(ADD, 1, 1, 6), sbx(FORLOOP, 2, -3),
                abx(LOADK, 2, 5), abx(CLOSURE, 3, 0), abc(MOVE, 4, 0, 0), abx(LOADK, 5, 5),
                sbx(JMP, 0, 1), abc(ADD, 2, 2, 7), abc(TFORLOOP, 3, 0, 2), sbx(JMP, 0, -3),
                abc(NEWTABLE, 8, 0, 2), abc(SETTABLE, 8, K + 7, K + 8), abx(CLOSURE, 9, 1),
                abc(SETTABLE, 8, K + 9, 9), abc(SELF, 9, 8, K + 9), abx(LOADK, 11, 10), abc(CALL, 9, 3, 2),
                abc(LEN, 10, 0, 0), abc(GETTABLE, 11, 0, K + 3), abc(MOVE, 12, 1, 0), abc(MOVE, 13, 2, 0),
                abc(RETURN, 9, 6, 0));
        // These are R9 to R13: o:m(3) = 12, #t = 3, t.x = 5, then the two sums.
        assertArrayEquals(new Object[]{d(12), d(3), d(5), d(60), d(60)},
                vm.callLua(new Function(tables, true), null, null));

        // mk() returns inc and get sharing n; two calls of mk keep separate n's;
        // va(...) returns #{...}, ... (varargs, multiple results passed on)
        ArrayHolder inc = proto(2, 0, 0, 1, new Object[]{d(1)}, null,
                abc(GETUPVAL, 0, 0, 0), abc(ADD, 0, 0, K), abc(SETUPVAL, 0, 0, 0), abc(RETURN, 0, 2, 0));
        ArrayHolder get = proto(2, 0, 0, 1, new Object[0], null, abc(GETUPVAL, 0, 0, 0), abc(RETURN, 0, 2, 0));
        // The MOVE 0 0 0 after each CLOSURE is not run as a move. In Lua 5.1 it binds the new
        // function's upvalue to local R0, so inc and get share the same n.
        ArrayHolder mk = proto(4, 0, 0, 0, new Object[]{d(0)}, new ArrayHolder[]{inc, get},
                abx(LOADK, 0, 0), abx(CLOSURE, 1, 0), abc(MOVE, 0, 0, 0), abx(CLOSURE, 2, 1),
                abc(MOVE, 0, 0, 0), abc(RETURN, 1, 3, 0));
        // VARARG with B = 0 copies all the extra arguments and sets the top, so SETLIST with B = 0
        // stores up to that top. RETURN 1 0 then returns the length followed by every vararg.
        ArrayHolder va = proto(3, 0, 2, 0, new Object[0], null,
                abc(NEWTABLE, 0, 0, 0), abc(VARARG, 1, 0, 0), abc(SETLIST, 0, 0, 1), abc(LEN, 1, 0, 0),
                abc(VARARG, 2, 0, 0), abc(RETURN, 1, 0, 0));
        // The first mk() pair is called inc, inc, get, which gives 2. A second mk() call makes a
        // new n, so its inc then get give 1. CALL 10 4 0 passes 1, 2, 3 to va and keeps all the
        // results, and RETURN 7 0 returns from R7 to the top: 2, 1, 2, then va's 3, 1, 2, 3.
        ArrayHolder closures = proto(14, 0, 2, 0, new Object[]{d(1), d(2), d(3)}, new ArrayHolder[]{mk, va},
                abx(CLOSURE, 0, 0), abc(MOVE, 1, 0, 0), abc(CALL, 1, 1, 3),
                abc(MOVE, 3, 1, 0), abc(CALL, 3, 1, 1), abc(MOVE, 3, 1, 0), abc(CALL, 3, 1, 1),
                abc(MOVE, 3, 2, 0), abc(CALL, 3, 1, 2),
                abc(MOVE, 4, 0, 0), abc(CALL, 4, 1, 3), abc(MOVE, 6, 4, 0), abc(CALL, 6, 1, 1),
                abc(MOVE, 6, 5, 0), abc(CALL, 6, 1, 2),
                abc(MOVE, 7, 3, 0), abc(MOVE, 8, 6, 0), abc(MOVE, 9, 2, 0), abc(CALL, 9, 1, 2),
                abx(CLOSURE, 10, 1), abx(LOADK, 11, 0), abx(LOADK, 12, 1), abx(LOADK, 13, 2),
                abc(CALL, 10, 4, 0), abc(RETURN, 7, 0, 0));
        assertArrayEquals(new Object[]{d(2), d(1), d(2), d(3), d(1), d(2), d(3)},
                vm.callLua(new Function(closures, true), null, null));
    }

    @Test
    public void innermostClosureKeepsUpvalueAfterOuterReturns() throws Exception {
        // outer() local n = 0; local mid = function() return function() n = n + 1 return n end end
        // return mid() end; the innermost function is then called twice
        ArrayHolder inner = proto(2, 0, 0, 1, new Object[]{d(1)}, null,
                abc(GETUPVAL, 0, 0, 0), abc(ADD, 0, 0, K), abc(SETUPVAL, 0, 0, 0), abc(RETURN, 0, 2, 0));
        // mid's upvalue is outer's n. The GETUPVAL 0 0 0 after its CLOSURE is the Lua 5.1
        // pseudo-instruction that passes that upvalue on, so inner reaches the same n.
        ArrayHolder mid = proto(1, 0, 0, 1, new Object[0], new ArrayHolder[]{inner},
                abx(CLOSURE, 0, 0), abc(GETUPVAL, 0, 0, 0), abc(RETURN, 0, 2, 0));
        ArrayHolder outer = proto(3, 0, 0, 0, new Object[]{d(0)}, new ArrayHolder[]{mid},
                abx(LOADK, 0, 0), abx(CLOSURE, 1, 0), abc(MOVE, 0, 0, 0), abc(MOVE, 2, 1, 0),
                abc(CALL, 2, 1, 2), abc(RETURN, 2, 2, 0));
        ArrayHolder main = proto(3, 0, 2, 0, new Object[0], new ArrayHolder[]{outer},
                abx(CLOSURE, 0, 0), abc(CALL, 0, 1, 2), abc(MOVE, 1, 0, 0), abc(CALL, 1, 1, 2),
                abc(MOVE, 2, 0, 0), abc(CALL, 2, 1, 2), abc(RETURN, 1, 3, 0));
        // outer has returned before either call, so n must survive in the closed upvalue, and the
        // two calls give 1 and 2.
        assertArrayEquals(new Object[]{d(1), d(2)}, loader().callLua(new Function(main, true), null, null));
    }

    @Test
    public void siblingClosuresOverOneLocalShareItsUpvalue() throws Exception {
        // make() local n = 0; local inc = function() n = n + 1 return n end
        // local mk = function() return function() return n end end; local get = mk(); return inc, get
        // then inc() inc(); return get(), inc()
        ArrayHolder inc = proto(2, 0, 0, 1, new Object[]{d(1)}, null,
                abc(GETUPVAL, 0, 0, 0), abc(ADD, 0, 0, K), abc(SETUPVAL, 0, 0, 0), abc(RETURN, 0, 2, 0));
        ArrayHolder get = proto(2, 0, 0, 1, new Object[0], null, abc(GETUPVAL, 0, 0, 0), abc(RETURN, 0, 2, 0));
        ArrayHolder mk = proto(1, 0, 0, 1, new Object[0], new ArrayHolder[]{get},
                abx(CLOSURE, 0, 0), abc(GETUPVAL, 0, 0, 0), abc(RETURN, 0, 2, 0));
        // get is made inside mk and reaches n only through mk's upvalue. The expected 2 then 3
        // hold only if inc and that get share one upvalue object.
        ArrayHolder viaMk = proto(6, 0, 0, 0, new Object[]{d(0)}, new ArrayHolder[]{inc, mk},
                abx(LOADK, 0, 0), abx(CLOSURE, 1, 0), abc(MOVE, 0, 0, 0), abx(CLOSURE, 2, 1),
                abc(MOVE, 0, 0, 0), abc(MOVE, 3, 2, 0), abc(CALL, 3, 1, 2),
                abc(MOVE, 4, 1, 0), abc(MOVE, 5, 3, 0), abc(RETURN, 4, 3, 0));
        // the same with a block before get: do local j = 0 local f = function() return j end end;
        // local get = function() return n end (the block's close must leave inc's upvalue over n shared)
        ArrayHolder afterBlock = proto(5, 0, 0, 0, new Object[]{d(0)}, new ArrayHolder[]{inc, get},
                abx(LOADK, 0, 0), abx(CLOSURE, 1, 0), abc(MOVE, 0, 0, 0), abx(LOADK, 2, 0),
                abx(CLOSURE, 3, 1), abc(MOVE, 0, 2, 0), abc(CLOSE, 2, 0, 0), abx(CLOSURE, 2, 1),
                abc(MOVE, 0, 0, 0), abc(MOVE, 3, 1, 0), abc(MOVE, 4, 2, 0), abc(RETURN, 3, 3, 0));
        // Both protos run under the same main: inc(), inc(), then get() and inc() must return 2
        // and 3. In afterBlock, CLOSE 2 closes only upvalues at R2 and above (j's), so inc's open
        // upvalue over R0 is kept and the later get over R0 binds to it.
        for (ArrayHolder make : new ArrayHolder[]{viaMk, afterBlock}) {
            ArrayHolder main = proto(4, 0, 2, 0, new Object[0], new ArrayHolder[]{make},
                    abx(CLOSURE, 0, 0), abc(CALL, 0, 1, 3), abc(MOVE, 2, 0, 0), abc(CALL, 2, 1, 1),
                    abc(MOVE, 2, 0, 0), abc(CALL, 2, 1, 1), abc(MOVE, 2, 1, 0), abc(CALL, 2, 1, 2),
                    abc(MOVE, 3, 0, 0), abc(CALL, 3, 1, 2), abc(RETURN, 2, 3, 0));
            assertArrayEquals(new Object[]{d(2), d(3)}, loader().callLua(new Function(main, true), null, null));
        }
    }

    @Test
    public void closeReachesRegistersAboveTheLastOneWritten() throws Exception {
        // a loop body twice: local j = 10 (then 20); fN = function() return j end; acc = acc + 1; close j
        // then return f1(), f2(), acc (the ADD writes a register below j's before the CLOSE)
        ArrayHolder get = proto(2, 0, 0, 1, new Object[0], null, abc(GETUPVAL, 0, 0, 0), abc(RETURN, 0, 2, 0));
        // acc is in R0 and j in R3. The ADD writes R0 after the closure over R3 is made, and CLOSE
        // 3 must still close j's upvalue so that the next LOADK into R3 does not change what f1
        // sees: f1() = 10, f2() = 20 and acc = 2.
        ArrayHolder p = proto(6, 0, 2, 0, new Object[]{d(0), d(10), d(1), d(20)}, new ArrayHolder[]{get},
                abx(LOADK, 0, 0), abx(LOADK, 3, 1), abx(CLOSURE, 1, 0), abc(MOVE, 0, 3, 0),
                abc(ADD, 0, 0, K + 2), abc(CLOSE, 3, 0, 0), abx(LOADK, 3, 3), abx(CLOSURE, 2, 0),
                abc(MOVE, 0, 3, 0), abc(ADD, 0, 0, K + 2), abc(CLOSE, 3, 0, 0), abc(MOVE, 3, 1, 0),
                abc(CALL, 3, 1, 2), abc(MOVE, 4, 2, 0), abc(CALL, 4, 1, 2), abc(MOVE, 5, 0, 0), abc(RETURN, 3, 4, 0));
        assertArrayEquals(new Object[]{d(10), d(20), d(2)}, loader().callLua(new Function(p, true), null, null));
    }

    @Test
    public void callWantingMoreResultsThanReturnedPadsWithNil() throws Exception {
        // d = 2; c, d = none() where none returns nothing; return c, d
        ArrayHolder none = proto(1, 0, 0, 0, new Object[0], null, abc(RETURN, 0, 1, 0));
        // CALL 0 1 3 wants two results from a function that returns none, so R0 and R1 are both
        // set to nil, overwriting the 2 loaded into R1.
        ArrayHolder p = proto(2, 0, 2, 0, new Object[]{d(2)}, new ArrayHolder[]{none},
                abx(CLOSURE, 0, 0), abx(LOADK, 1, 0), abc(CALL, 0, 1, 3), abc(RETURN, 0, 3, 0));
        assertArrayEquals(new Object[]{LuaNil.nil, LuaNil.nil}, loader().callLua(new Function(p, true), null, null));
    }

    @Test
    public void multiResultCallOfAFunctionReturningNothingGivesNoValues() throws Exception {
        // return 1, none() where none returns nothing
        ArrayHolder none = proto(1, 0, 0, 0, new Object[0], null, abc(RETURN, 0, 1, 0));
        // CALL 1 1 0 keeps all results, here none, so the top falls back to R1 and RETURN 0 0
        // returns only the 1 in R0.
        ArrayHolder p = proto(2, 0, 2, 0, new Object[]{d(1)}, new ArrayHolder[]{none},
                abx(LOADK, 0, 0), abx(CLOSURE, 1, 0), abc(CALL, 1, 1, 0), abc(RETURN, 0, 0, 0));
        assertArrayEquals(new Object[]{d(1)}, loader().callLua(new Function(p, true), null, null));
    }

    @Test
    public void parameterPassedAsNullEqualsNil() throws Exception {
        // (a): return a == nil, nil == a; a comes from a Java caller as null
        ArrayHolder p = proto(3, 1, 0, 0, new Object[]{LuaNil.nil}, null,
                abc(EQ, 1, 0, K), sbx(JMP, 0, 1), abc(2, 1, 0, 1), abc(2, 1, 1, 0),
                abc(EQ, 1, K, 0), sbx(JMP, 0, 1), abc(2, 2, 0, 1), abc(2, 2, 1, 0), abc(RETURN, 1, 3, 0));
        // EQ compares R0 with the constant LuaNil.nil in both operand orders. A Java null argument
        // must compare equal either way, so both LOADBOOL pairs set true.
        assertArrayEquals(new Object[]{true, true}, loader().callLua(new Function(p, true), new Object[]{null}, null));
    }

    @Test
    public void powerTakesAnyExponent() throws Exception {
        // return 2^0.5, 2^-1
        ArrayHolder p = proto(2, 0, 2, 0, new Object[]{d(2), d(0.5), d(-1)}, null,
                abc(POW, 0, K, K + 1), abc(POW, 1, K, K + 2), abc(RETURN, 0, 3, 0));
        // Fractional and negative exponents must work: 2^0.5 must equal Math.sqrt(2) and 2^-1 must
        // equal 0.5, compared as exact Double values.
        assertArrayEquals(new Object[]{d(Math.sqrt(2)), d(0.5)}, loader().callLua(new Function(p, true), null, null));
    }

    @Test
    public void runtimeErrorsReachTheErrorHandlerWithTheirCodes() throws Exception {
        // a nil global in arithmetic, then a nil global called
        Object[] k = {"undefinedName", d(1)};
        // The protos share constants, and "undefinedName" is read as a global that was never set,
        // so it is nil.
        ArrayHolder arith = proto(2, 0, 2, 0, k, null,
                abx(GETGLOBAL, 0, 0), abc(ADD, 0, 0, K + 1), abc(RETURN, 0, 2, 0));
        ArrayHolder call = proto(2, 0, 2, 0, k, null,
                abx(GETGLOBAL, 0, 0), abc(CALL, 0, 1, 2), abc(RETURN, 0, 2, 0));
        // local a; return a + 1 (luac puts no LOADNIL before a function's first locals)
        ArrayHolder local = proto(2, 0, 2, 0, k, null, abc(ADD, 1, 0, K + 1), abc(RETURN, 1, 2, 0));
        // start() runs the prototype held in the private field rootNode; setting that field by
        // reflection lets each proto run through start without loading a chunk.
        java.lang.reflect.Field root = BytecodeLoader.class.getDeclaredField("rootNode");
        root.setAccessible(true);
        for (ArrayHolder p : new ArrayHolder[]{arith, call, local}) {
            BytecodeLoader vm = loader();
            root.set(vm, p);
            // Through start the errors are not thrown. start returns null and the handler records
            // them: 104 for both arithmetic-on-nil cases and 108 for calling nil.
            assertNull(vm.start(null));
        }
        assertEquals(3, heard.size());
        assertEquals(104, heard.get(0).getErrorCode());
        assertEquals(108, heard.get(1).getErrorCode());
        assertEquals(104, heard.get(2).getErrorCode());
        try {
            // The same calling proto run through callLua throws its LuaError to the caller
            // instead.
            loader().callLua(new Function(call, true), null, null);
            fail();
        } catch (LuaError e) {
            assertEquals(108, e.getErrorCode());
        }

        // a chunk whose header does not match
        heard.clear();
        // These twelve header bytes go to a separate loader, whose load() reports them to the
        // handler with code 100 instead of throwing.
        byte[] chunk = {0x1b, 'L', 'u', 'a', 0x51, 0, 1, 4, 4, 4, 8, 0};
        new BytecodeLoader(new DataInputStream(new ByteArrayInputStream(chunk)), new Library[0], handler, false).load();
        assertEquals(1, heard.size());
        assertEquals(100, heard.get(0).getErrorCode());
    }

    @Test
    public void scriptCallsRegisteredLibrary() throws Exception {
        // without its constant, whose hidden name ("") would be the global a method's name also is
        MathLibrary math = new MathLibrary() {
            @Override
            public Hashtable getConstants() { return new Hashtable(); }
        };
        // The library is registered after the loader is built, unlike the constructor argument
        // used in constantsOfALibraryWithoutNamespaceAreGlobals.
        BytecodeLoader vm = loader();
        vm.registerLibrary(math);
        // the names the library reports; with an empty namespace each method is a global of its
        // own name, so the last method registered under a name is the one reached
        String ns = math.getNameSpace();
        int index = math.getMethods().length - 1;
        String name = math.getMethods()[index];
        boolean global = ns == null || ns.equals("");
        // With an empty namespace, the method is fetched as a global under its own name and MOVE 1
        // 1 0 leaves R1 unchanged. Otherwise the namespace table is fetched and indexed by the
        // name in constant 1.
        ArrayHolder p = proto(4, 1, 0, 0, new Object[]{global ? name : ns, name}, null,
                abx(GETGLOBAL, 1, 0), global ? abc(MOVE, 1, 1, 0) : abc(GETTABLE, 1, 1, K + 1),
                abc(MOVE, 2, 0, 0), abc(CALL, 1, 2, 2), abc(RETURN, 1, 2, 0));
        // method 6 draws from a Random seeded with its argument
        Object[] result = vm.callLua(new Function(p, true), new Object[]{d(42)}, null);
        // Equal only when the method seeds a new Random with 42 and returns its first nextDouble.
        assertEquals(d(new Random(42).nextDouble()), result[0]);
        try {
            vm.callLua(new Function(p, true), new Object[]{"not a number"}, null);
            fail();
        } catch (LuaError e) {
            // A string argument makes the method raise 302, which callLua passes on as a thrown
            // LuaError.
            assertEquals(302, e.getErrorCode());
        }
    }

    @Test
    public void randomWithBoundsGivesWholeNumbersWithinThem() {
        MathLibrary math = new MathLibrary();
        for (int i = 0; i < 200; i++) {
            // Index 0 with one bound m gives a whole number from 1 to m; with two bounds it gives
            // one from the first to the second, inclusive. 200 rounds exercise both ranges.
            double upTo = (Double) math.execute(0, new Object[]{d(6)})[0];
            assertTrue(upTo >= 1 && upTo <= 6 && upTo == Math.floor(upTo));
            double between = (Double) math.execute(0, new Object[]{d(3), d(5)})[0];
            assertTrue(between >= 3 && between <= 5 && between == Math.floor(between));
        }
    }

    @Test
    public void constantsOfALibraryWithoutNamespaceAreGlobals() throws Exception {
        // When a library with an empty namespace is passed to the loader's constructor, its
        // constants are installed as plain globals.
        BytecodeLoader vm = loader(new com.solvavo.libintf.LibraryWithConstants() {
            public String getNameSpace() { return ""; }
            public String[] getMethods() { return new String[0]; }
            public Object[] execute(int index, Object[] args) { return null; }
            public Hashtable getConstants() {
                Hashtable constants = new Hashtable();
                constants.put("ANSWER", d(42));
                return constants;
            }
        });
        // return ANSWER
        ArrayHolder p = proto(1, 0, 2, 0, new Object[]{"ANSWER"}, null, abx(GETGLOBAL, 0, 0), abc(RETURN, 0, 2, 0));
        assertArrayEquals(new Object[]{d(42)}, vm.callLua(new Function(p, true), null, null));
    }

    @Test
    public void nativeCallbackRunsScriptFunction() throws Exception {
        // function(a, b) last = a .. b; return a * b, a + b end
        ArrayHolder p = proto(5, 2, 0, 0, new Object[]{"last"}, null,
                abc(MOVE, 2, 0, 0), abc(MOVE, 3, 1, 0), abc(CONCAT, 2, 2, 3), abx(7, 2, 0),
                abc(MUL, 2, 0, 1), abc(ADD, 3, 0, 1), abc(RETURN, 2, 3, 0));
        // abx(7, 2, 0) is Lua 5.1 SETGLOBAL and stores the concatenation in the global "last".
        // Calling the Function from Java writes that global into LuaInterpreter.globals.
        Function f = new Function(p, true);
        assertArrayEquals(new Object[]{d(12), d(7)}, f.execute(new Object[]{d(3), d(4)}));
        assertEquals("34", LuaInterpreter.globals.get("last"));
        LuaTable args = new LuaTable();
        args.add(d(5));
        args.add(d(6));
        // invokeNow passes the LuaTable's elements as the arguments, so 5 and 6 produce "56".
        LuaCallbackBridge.invokeNow(f, args);
        assertEquals("56", LuaInterpreter.globals.get("last"));

        // function(a, b, ...) local x; return x, ... end called with (3, 4, "x", "y")
        ArrayHolder va = proto(6, 2, 2, 0, new Object[0], null,
                abc(MOVE, 3, 2, 0), abc(VARARG, 4, 0, 0), abc(RETURN, 3, 0, 0));
        // R2 is the local x and is never written, so MOVE 3 2 copies nil. VARARG then returns the
        // extras "x" and "y" beyond the two fixed parameters.
        assertArrayEquals(new Object[]{LuaNil.nil, "x", "y"}, new Function(va, true).execute(new Object[]{d(3), d(4), "x", "y"}));
    }
}
