/*
 * Runs the five table functions by index, where each index is a name's position in methodNames.
 * Each call first checks that args[0] is a table, then works on that table's array part, the
 * Vector list. The exception is maxn, which also reads the hash part, map. Bad arguments raise
 * LuaError with code 202; insert and sort return null, meaning no values.
 */
package com.solvavo.api;

import app.tables.QuickSorter;
import com.solvavo.libintf.Library;
import com.solvavo.vm.Function;
import com.solvavo.vm.LuaError;
import com.solvavo.vm.LuaNil;
import com.solvavo.vm.LuaTable;

import java.util.Vector;

/**
 * The scripts' table library, which AppLoader.isReady() creates by this name and registers with
 * the engine: Lua 5.1's table functions on a table's array part. sort hands on to QuickSorter,
 * which orders plain values, or by a comparison function, or by a field of table records.
 */
public class TableLib implements Library {

    /**
     * execute's case numbers follow this order, so reordering or inserting a name here changes
     * which function each name runs.
     */
    private static final String[] methodNames = {"concat", "insert", "maxn", "remove", "sort"};

    @Override
    public String getNameSpace() {
        return "table";
    }

    @Override
    public String[] getMethods() {
        return methodNames;
    }

    @Override
    public Object[] execute(int index, Object[] args) {
        if (args.length == 0 || !(args[0] instanceof LuaTable)) {
            throw new LuaError(202, "table", "table expected");
        }
        LuaTable table = (LuaTable) args[0];
        Vector<Object> list = table.list;
        switch (index) {
            case 0: {
                // For concat, a missing or nil separator becomes "", first defaults to 1 and last
                // to the array size. For example, concat({1, 2.5, "a"}, "-") gives "1-2.5-a". If
                // first is greater than last, the loop never runs and the result is "".
                String separator = args.length > 1 && args[1] != LuaNil.nil ? args[1].toString() : "";
                int first = intArg(args, 2, 1);
                int last = intArg(args, 3, list.size());
                StringBuilder text = new StringBuilder();
                for (int i = first; i <= last; i++) {
                    Object value = table.getTable((double) i);
                    // Only strings and numbers may be joined; a nil, table or boolean in the range
                    // stops the whole call.
                    if (!(value instanceof String) && !(value instanceof Double)) {
                        throw new LuaError(202, "table", "invalid value at index " + i + " to concat");
                    }
                    text.append(value instanceof Double ? formatNumber((Double) value) : value);
                    if (i < last) {
                        text.append(separator);
                    }
                }
                return new Object[]{text.toString()};
            }
            case 1:
                // With two arguments the value is appended; with three it goes at a 1-based
                // position. With a size of 3, position 4 appends, position 2 shifts the later
                // elements up, and 0 or 5 is out of bounds.
                if (args.length == 2) {
                    table.add(args[1]);
                } else if (args.length == 3) {
                    int position = intArg(args, 1, 0);
                    if (position < 1 || position > list.size() + 1) {
                        throw new LuaError(202, "table", "position out of bounds");
                    }
                    if (position == list.size() + 1) {
                        table.add(args[2]);
                    } else {
                        list.insertElementAt(args[2], position - 1);
                    }
                } else {
                    throw new LuaError(202, "table", "wrong number of arguments to insert");
                }
                return null;
            case 2: {
                // maxn starts at the array size and takes any larger numeric key in the hash part.
                // For example, two array items plus key 10.0 give 10; non-number keys are ignored.
                double max = list.size();
                for (Object key : table.map.keySet()) {
                    if (key instanceof Double && ((Double) key).doubleValue() > max) {
                        max = ((Double) key).doubleValue();
                    }
                }
                return new Object[]{new Double(max)};
            }
            case 3: {
                int size = list.size();
                // remove on an empty table, or at a position outside 1..size, returns nil instead
                // of failing; the position defaults to the last element.
                if (size == 0) {
                    return new Object[]{LuaNil.nil};
                }
                int position = intArg(args, 1, size);
                if (position < 1 || position > size) {
                    return new Object[]{LuaNil.nil};
                }
                return new Object[]{list.remove(position - 1)};
            }
            case 4: {
                // sort works on a copy of the array, then writes it back in place, so the Vector
                // keeps its size. A function argument compares, a string names a field of the
                // records, and anything else gives the default order.
                Object[] values = list.toArray();
                Object order = args.length > 1 ? args[1] : LuaNil.nil;
                if (order instanceof Function) {
                    QuickSorter.sortWith(values, (Function) order);
                } else if (order instanceof String) {
                    QuickSorter.sortByKey(values, (String) order);
                } else {
                    QuickSorter.sort(values);
                }
                for (int i = 0; i < values.length; i++) {
                    list.setElementAt(values[i], i);
                }
                return null;
            }
            default:
                return null;
        }
    }

    private static int intArg(Object[] args, int i, int defaultValue) {
        // A missing or nil argument takes the default; any other non-number is an error. Fractions
        // are truncated, so 2.7 becomes 2.
        if (args.length <= i || args[i] == LuaNil.nil) {
            return defaultValue;
        }
        if (!(args[i] instanceof Double)) {
            throw new LuaError(202, "table", "number expected");
        }
        return ((Double) args[i]).intValue();
    }

    private static String formatNumber(Double value) {
        double d = value.doubleValue();
        // Whole finite numbers print without ".0", so 3.0 gives "3". Others use Double.toString,
        // so 2.5 gives "2.5", and NaN fails the rint test and gives "NaN".
        return d == Math.rint(d) && !Double.isInfinite(d) ? Long.toString((long) d) : value.toString();
    }
}
