package com.solvavo.vm;

import java.util.Hashtable;
import java.util.Vector;

/**
 * A script table: the array part (keys 1..n) in {@link #list}, every other key in {@link #map}.
 * A key that is not present reads as {@link LuaNil#nil}.
 */
public class LuaTable implements java.io.Serializable {
    public Vector<Object> list;
    public Hashtable<Object, Object> map;

    public LuaTable() {
        this(0, 0);
    }

    public LuaTable(int arraySize, int hashSize) {
        list = new Vector<Object>(Math.max(arraySize, 1));
        map = new Hashtable<Object, Object>(Math.max(hashSize, 1));
    }

    // 1-based array index of a key, or -1 when the key does not belong to the array part
    private static int arrayIndex(Object key) {
        if (key instanceof Double) {
            double d = ((Double) key).doubleValue();
            int i = (int) d;
            if (i == d && i >= 1) {
                return i;
            }
        }
        return -1;
    }

    public Object getTable(Object key) {
        if (key == null || key == LuaNil.nil) {
            return LuaNil.nil;
        }
        int i = arrayIndex(key);
        if (i > 0 && i <= list.size()) {
            Object v = list.elementAt(i - 1);
            return v == null ? LuaNil.nil : v;
        }
        Object v = map.get(key);
        return v == null ? LuaNil.nil : v;
    }

    public Object getTable(double key) {
        return getTable(new Double(key));
    }

    public void setTable(Object key, Object value) {
        if (key == null || key == LuaNil.nil) {
            return;
        }
        if (value == null) {
            value = LuaNil.nil;
        }
        int i = arrayIndex(key);
        if (i > 0 && i <= list.size()) {
            list.setElementAt(value, i - 1);
            if (i == list.size()) {
                // keep the array part without trailing nils, so its size is the length
                while (!list.isEmpty() && list.lastElement() == LuaNil.nil) {
                    list.removeElementAt(list.size() - 1);
                }
            }
            return;
        }
        if (i == list.size() + 1 && value != LuaNil.nil) {
            map.remove(key);
            list.addElement(value);
            // pull following integer keys from the hash part into the array part
            Object next;
            while ((next = map.remove(new Double(list.size() + 1))) != null) {
                list.addElement(next);
            }
            return;
        }
        if (value == LuaNil.nil) {
            map.remove(key);
        } else {
            map.put(key, value);
        }
    }

    public void setTable(String key, Object value) {
        setTable((Object) key, value);
    }

    public void setTable(String key, double value) {
        setTable((Object) key, new Double(value));
    }

    public void setTable(String key, float value) {
        setTable((Object) key, new Double(value));
    }

    public void setTable(String key, int value) {
        setTable((Object) key, new Double(value));
    }

    public void setTable(String key, boolean value) {
        setTable((Object) key, Boolean.valueOf(value));
    }

    /** Appends a value at the end of the array part. */
    public void add(Object value) {
        setTable(new Double(list.size() + 1), value);
    }

    public void add(double value) {
        add(new Double(value));
    }

    /** The length of the table (its array part). */
    public int size() {
        return list.size();
    }

    public int arraySize() {
        return list.size();
    }

    public int hashSize() {
        return map.size();
    }

    public Object[] getArrayValues() {
        return list.toArray();
    }

    /** The table as JSON text (TableConverter). */
    @Override
    public String toString() {
        return app.tables.TableConverter.serialize(this);
    }
}
