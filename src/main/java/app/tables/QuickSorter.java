/*
 * Sorts Object arrays in place with recursive quicksort, in three variants. One uses the natural
 * order of Doubles or Strings, one a Lua comparator function, and one a named field of LuaTable
 * elements. Each partition uses array[high] as the pivot, moves cursors inward, swaps misplaced
 * pairs and then places the pivot where they meet.
 */
package app.tables;

import com.solvavo.android.KonyApplication;
import com.solvavo.vm.Function;
import com.solvavo.vm.LuaTable;

import java.util.Random;

public class QuickSorter
{
    private static final String logTag = "QuickSort";
    
    private static void swap(final Object[] array, final int i, final int j) {
        final Object o = array[i];
        array[i] = array[j];
        array[j] = o;
    }
    
    /**
     * The left scan stops at high at the latest, because the pivot is never less than itself. The
     * right scan is capped at low.
     */
    private static int partitionByKey(final Object[] array, final int low, final int high, final String key) {
        int left = low - 1;
        int right = high;
        while (true) {
            ++left;
            if (!lessByKey(array[left], array[high], key)) {
                do {
                    --right;
                } while (lessByKey(array[high], array[right], key) && right != low);
                if (left < right) {
                    swap(array, left, right);
                }
                else {
                    break;
                }
            }
        }
        swap(array, left, high);
        return left;
    }
    
    public static void sort(final Object[] array) {
        // Shuffling randomises which element becomes the last-slot pivot. This avoids quadratic
        // behaviour on input that is already ordered.
        shuffle(array);
        quickSortRange(array, 0, array.length - 1);
    }
    
    private static boolean lessByKey(final Object first, final Object second, final String key) {
        // Two Doubles compare numerically and two LuaTables compare their key fields. Any other
        // pairing counts as not less.
        return (first instanceof Double && second instanceof Double) ? ((double)first < (double)second) : (first instanceof LuaTable && second instanceof LuaTable && lessValue(((LuaTable)first).getTable(key), ((LuaTable)second).getTable(key)));
    }
    
    private static boolean lessValue(final Object first, final Object second) {
        // When the two values are not both Doubles, their toString() results are compared as text,
        // so "10" sorts before "9".
        return (first instanceof Double && second instanceof Double) ? ((double)first < (double)second) : (first.toString().compareTo(second.toString()) < 0);
    }
    
    public static void quickSortWith(final Object[] array, final Function function, final int low, final int high) {
        // Ranges of zero or one element return here. An empty array arrives with high = -1.
        if (high <= low) {
            return;
        }
        final int partitionWith = partitionWith(array, function, low, high);
        quickSortWith(array, function, low, partitionWith - 1);
        quickSortWith(array, function, partitionWith + 1, high);
    }
    
    private static void shuffle(final Object[] array) {
        final Random random = new Random();
        for (int length = array.length, i = 0; i < length; ++i) {
            swap(array, i, random.nextInt(length));
        }
    }
    
    public static void quickSortByKey(final Object[] array, final int low, final int high, final String key) {
        if (high <= low) {
            return;
        }
        final int partitionByKey = partitionByKey(array, low, high, key);
        quickSortByKey(array, low, partitionByKey - 1, key);
        quickSortByKey(array, partitionByKey + 1, high, key);
    }
    
    public static void quickSortRange(final Object[] array, final int low, final int high) {
        if (high <= low) {
            return;
        }
        final int partitionRange = partitionRange(array, low, high);
        quickSortRange(array, low, partitionRange - 1);
        quickSortRange(array, partitionRange + 1, high);
    }
    
    /**
     * Example on [3,1,2]: the pivot is 2, left stops at 0 and right at 1, so the swap gives
     * [1,3,2]. Next left stops at 1 and right at 0, the cursors cross, and placing the pivot gives
     * [1,2,3], returning 1.
     */
    private static int partitionRange(final Object[] array, final int low, final int high) {
        int left = low - 1;
        int right = high;
        while (true) {
            ++left;
            if (!lessThan(array[left], array[high])) {
                do {
                    --right;
                } while (lessThan(array[high], array[right]) && right != low);
                if (left < right) {
                    swap(array, left, right);
                }
                else {
                    break;
                }
            }
        }
        swap(array, left, high);
        return left;
    }
    
    private static int partitionWith(final Object[] array, final Function function, final int low, final int high) {
        int left = low - 1;
        int right = high;
        try {
            while (true) {
                boolean b = true;
                while (b) {
                    // The truthiness of the comparator's first return value decides the order. The
                    // left scan stops at high only if the function is falsy for the pivot against
                    // itself.
                    b = LuaUtils.isTruthy(function.execute(new Object[] { array[++left], array[high] })[0]);
                }
                boolean b2 = true;
                while (b2) {
                    b2 = LuaUtils.isTruthy(function.execute(new Object[] { array[high], array[--right] })[0]);
                    if (right == low) {
                        b2 = false;
                    }
                }
                if (left >= right) {
                    swap(array, left, high);
                    return left;
                }
                swap(array, left, right);
            }
        }
        catch (Exception ex) {
            // On any exception, the current left index is returned as the split, so recursion
            // continues on the partial order.
            KonyApplication.getLogger().log(0, "QuickSort", ex.getMessage() + "");
            return left;
        }
    }
    
    private static boolean lessThan(final Object first, final Object second) {
        // Only the first argument's type is checked. Any type other than Double or String counts
        // as not less.
        return (first instanceof Double) ? ((double)first < (double)second) : (first instanceof String && ((String)first).compareTo((String)second) < 0);
    }
    
    public static void sortWith(final Object[] array, final Function function) {
        shuffle(array);
        quickSortWith(array, function, 0, array.length - 1);
    }
    
    public static void sortByKey(final Object[] array, final String key) {
        // No shuffle here, so the pivot is always the range's last element.
        quickSortByKey(array, 0, array.length - 1, key);
    }
}
