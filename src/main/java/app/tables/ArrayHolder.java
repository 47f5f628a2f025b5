/*
 * Serializable holder of public state: plain fields, three arrays that callers get through lazy
 * getters, and static helpers that return fixed ints. Each getter allocates its array on the first
 * call and returns that same array afterwards.
 */
package app.tables;

import java.io.DataInputStream;
import java.io.Serializable;
import java.util.Vector;

public class ArrayHolder implements Serializable
  {
    public static ArrayHolder sharedInstance = null;
    
    public static int sharedCount;
    
    /**
     * Volatile, so a write from one thread is seen by reads on other threads without extra
     * locking.
     */
    public volatile boolean initialized = false;
    
    public int index = -1;
    
    public int lastIndex = -1;
    
    public int[] intArray = null;
    
    public Object[] objectArray = null;
    
    public ArrayHolder[] childNodes = null;
    
    public int size = 0;
    
    public int count = 0;
    
    public int offset = 0;
    
    // the chunk's stream the prototype was scanned from, for loading it later
    public transient DataInputStream stream = null;
    
    public int length = 0;
    
    public int[] indexes = null;
    
    public int numParams = 0;
    
    public int varargFlags = 0;
    
    public int upvalueCount = 0;
    
    public int debugOffset = 0;
    
    public Vector<Vector<Object>> rows = null;
    
    public String label = null;
    
    public static int one()
      {
        return 1;
      }
    
    public static int fiftySeven()
      {
        return 57;
      }
    
    public static int two()
      {
        return 2;
      }
    
    public static int zero()
      {
        return 0;
      }
    
    /**
     * The size argument only matters on the first call. Later calls return the existing array
     * whatever size is passed, so a caller asking for more slots can get fewer.
     */
    public ArrayHolder[] getChildNodes(int size)
      {
        if (childNodes == null)
        {
          childNodes = new ArrayHolder[size];
        }
        return childNodes;
      }
    
    /**
     * Same lazy rule as getChildNodes: size is used only when the array is still null.
     */
    public int[] getIntArray(int size)
      {
        if (intArray == null)
        {
          intArray = new int[size];
        }
        return intArray;
      }
    
    public Object[] getObjectArray(int size)
      {
        if (objectArray == null)
        {
          objectArray = new Object[size];
        }
        return objectArray;
      }
    
  }
