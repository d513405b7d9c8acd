package cz.o2.active.testing;

import androidx.datastore.core.SharedCounter;
import java.io.File;
import java.lang.reflect.Constructor;
import java.util.concurrent.atomic.AtomicLong;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.DefaultConstructorMarker;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Test stand-in for the native part of DataStore's multi-process store (libdatastore_shared_counter.so
 * exists only for Android devices): no library is loaded, and each created counter is a number that
 * {@link ShadowNativeSharedCounter} keeps in the process.
 */
@Implements(className = "androidx.datastore.core.SharedCounter$Factory", isInAndroidSdk = false)
public class ShadowSharedCounterFactory {
    private static final AtomicLong lastAddress = new AtomicLong();

    @Implementation
    protected void loadLib() {
    }

    @Implementation
    protected SharedCounter create$datastore_core_release(Function0<? extends File> produceFile) throws ReflectiveOperationException {
        Constructor<SharedCounter> constructor = SharedCounter.class.getDeclaredConstructor(long.class, DefaultConstructorMarker.class);
        return constructor.newInstance(lastAddress.incrementAndGet(), null);
    }
}
