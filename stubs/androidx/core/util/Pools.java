// Stand-in for androidx.core.util.Pools (androidx.core:core AAR). The AAR's class runs here, but a plain
// Maven compile cannot put an AAR's classes.jar on the class path without extra unpack steps in the
// build; this keeps the members the project calls: a fixed-size synchronized object pool.
package androidx.core.util;

public final class Pools {

    private Pools() {
    }

    public static class SimplePool<T> {
        private final Object[] pool;
        private int poolSize;

        public SimplePool(int maxPoolSize) {
            pool = new Object[maxPoolSize];
        }

        @SuppressWarnings("unchecked")
        public T acquire() {
            if (poolSize > 0) {
                int last = poolSize - 1;
                T instance = (T) pool[last];
                pool[last] = null;
                poolSize--;
                return instance;
            }
            return null;
        }

        public boolean release(T instance) {
            if (poolSize < pool.length) {
                pool[poolSize] = instance;
                poolSize++;
                return true;
            }
            return false;
        }
    }

    public static class SynchronizedPool<T> extends SimplePool<T> {
        private final Object lock = new Object();

        public SynchronizedPool(int maxPoolSize) {
            super(maxPoolSize);
        }

        @Override
        public T acquire() {
            synchronized (lock) {
                return super.acquire();
            }
        }

        @Override
        public boolean release(T instance) {
            synchronized (lock) {
                return super.release(instance);
            }
        }
    }
}
