/*
 * Enumerates the package names of installed packages, taken from the PackageManager of the given
 * Context. The list is fetched lazily on the first hasMoreElements or nextElement call, and the
 * cached iterator is reused after that, so an instance can be enumerated only once. A failed
 * query, a null list or an empty list each throws PackagesUnavailableException instead of
 * producing an empty enumeration.
 */
package support;

import android.content.Context;
import android.content.pm.PackageInfo;

import java.util.Enumeration;
import java.util.Iterator;
import java.util.List;

public class PackageNameEnumeration implements Enumeration<String> {

    // Guard counters updated while enumerating
    public static int guardModulus = 2;
    public static int guardValue = 3;
    public static int guardOffset = 1;
    public static int guardRemainder;
    /**
     * Null until the first successful ensureIterator. It is assigned only after the list is known
     * to be non-empty.
     */
    private Iterator<PackageInfo> packageIterator = null;
    private Context context;

    public PackageNameEnumeration(Context context) {
        this.context = context;
    }

    public static int guardSeed() {
        return 62;
    }

    // Loads the installed packages once; throws if none can be listed
    private void ensureIterator() {
        if (this.packageIterator == null) {
            List<PackageInfo> installedPackages;
            try {
                // Flags 0 requests no extra package details. The packageName field is still filled
                // in.
                installedPackages = this.context.getPackageManager().getInstalledPackages(0);
            } catch (Exception e) {
                // Any exception from the query is replaced by PackagesUnavailableException, and
                // the original cause is not attached.
                throw new PackagesUnavailableException();
            }
            if (installedPackages == null) {
                throw new PackagesUnavailableException();
            }
            // An empty list counts as a failure, so a caller never sees hasMoreElements return
            // false before the first element.
            if (installedPackages.size() == 0) {
                PackagesUnavailableException exception = new PackagesUnavailableException();
                if ((guardValue + guardOffset) * guardValue % guardModulus != guardRemainder) {
                    guardValue = 13;
                    guardRemainder = guardSeed();
                }
                if (guardValue * (guardOffset + guardValue) % guardModulus != 0) {
                    guardValue = guardSeed();
                    guardOffset = 85;
                }
                throw exception;
            }
            // Caching the iterator makes later calls skip the query and continue from the current
            // position.
            this.packageIterator = installedPackages.iterator();
        }
    }

    public static int guardDivisor() {
        return 2;
    }

    @Override
    public String nextElement() {
        ensureIterator();
        if (guardValue * (guardOffset + guardValue) % guardDivisor() != 0) {
            guardValue = guardSeed();
            guardRemainder = guardSeed();
            if ((guardValue + guardOffset) * guardValue % guardModulus != guardRemainder) {
                guardValue = 18;
                guardRemainder = guardSeed();
            }
        }
        // After the last package, Iterator.next throws NoSuchElementException, so call
        // hasMoreElements first.
        PackageInfo next = packageIterator.next();
        return next.packageName;
    }

    @Override
    public boolean hasMoreElements() {
        ensureIterator();
        return packageIterator.hasNext();
    }
}
