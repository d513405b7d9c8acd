/*
 * Passes each request down the OkHttp chain and wraps any Error or RuntimeException in
 * ObsoleteUrlFactory.UnexpectedException.
 */
package cz.o2.domobilu.tools;

import okhttp3.Interceptor;
import okhttp3.Response;

public final class RethrowingInterceptor implements Interceptor {
    @Override
    public final Response intercept(Chain chain) {
        try {
            try {
                return chain.proceed(chain.request());
            } catch (Error | RuntimeException e) {
                throw new ObsoleteUrlFactory.UnexpectedException(e);
            }
        } catch (Throwable th) {
            // The outer catch also gets the wrapper and checked exceptions such as IOException;
            // sneakyThrow rethrows each unchanged without intercept declaring them.
            throw sneakyThrow(th);
        }
    }

    // rethrows checked exceptions from the chain unchanged
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
