package cz.o2.active.testing;

import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Test stand-in for the JNI counter of DataStore's multi-process store: one counter per address that
 * {@link ShadowSharedCounterFactory} hands out, kept in the process.
 */
@Implements(className = "androidx.datastore.core.NativeSharedCounter", isInAndroidSdk = false)
public class ShadowNativeSharedCounter {
    private static final ConcurrentHashMap<Long, AtomicInteger> counters = new ConcurrentHashMap<>();

    @Implementation
    protected int nativeGetCounterValue(long address) {
        return counters.computeIfAbsent(address, a -> new AtomicInteger()).get();
    }

    @Implementation
    protected int nativeIncrementAndGetCounterValue(long address) {
        return counters.computeIfAbsent(address, a -> new AtomicInteger()).incrementAndGet();
    }
}
