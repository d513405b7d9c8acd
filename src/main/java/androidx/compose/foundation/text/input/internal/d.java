/*
 * Static forwarders for platform HTTP request building and grapheme segmentation. Every upload
 * provider attached through t shares one cached thread pool as its executor.
 */
package androidx.compose.foundation.text.input.internal;

import android.net.http.UploadDataProvider;
import android.net.http.UploadDataSink;
import android.net.http.UrlRequest;
import android.text.GraphemeClusterSegmentFinder;
import android.text.SegmentFinder;
import android.text.TextPaint;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

public final class d {
    /**
     * Created once when the class loads; a cached pool starts threads on demand and reuses idle
     * ones.
     */
    private static final Executor UPLOAD_EXECUTOR = Executors.newCachedThreadPool();

    public static void D(UrlRequest.Builder builder, String method) {
        builder.setHttpMethod(method);
    }

    public static UrlRequest.Builder h(UrlRequest.Builder builder) {
        return builder.setDirectExecutorAllowed(true);
    }

    public static GraphemeClusterSegmentFinder j(CharSequence text, TextPaint textPaint) {
        return new GraphemeClusterSegmentFinder(text, textPaint);
    }

    public static SegmentFinder k(Object obj) {
        return (SegmentFinder) obj;
    }

    public static void r() {}

    public static void s(UploadDataSink uploadDataSink) {
        // Passing false tells the sink that the chunk just read is not the final one.
        uploadDataSink.onReadSucceeded(false);
    }

    public static void t(UrlRequest.Builder builder, UploadDataProvider uploadDataProvider) {
        builder.setUploadDataProvider(uploadDataProvider, UPLOAD_EXECUTOR);
    }

    /**
     * The range string is sent as given, so the caller must pass a full header value such as
     * bytes=0-499.
     */
    public static void u(UrlRequest.Builder builder, String range) {
        builder.addHeader("Range", range);
    }

    public static void v(UrlRequest.Builder builder, String name, String value) {
        builder.addHeader(name, value);
    }
}
