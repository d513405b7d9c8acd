/*
 * Runnable that hands a stored int to a stored IntConsumer when run. The kind picks which
 * handwriting-gesture implementation singleton is touched first, 0 for the legacy one and anything
 * else for the other, but both paths then deliver the same value.
 */
package androidx.compose.foundation.text.input.internal;

import java.util.function.IntConsumer;

public final class b implements Runnable {
    public final int F;
    public final IntConsumer G;
    public final int H;

    public b(IntConsumer intConsumer, int value, int kind) {
        this.F = kind;
        this.G = intConsumer;
        this.H = value;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.F) {
            case 0:
                Api34LegacyPerformHandwritingGestureImpl api34LegacyPerformHandwritingGestureImpl = Api34LegacyPerformHandwritingGestureImpl.a;
                this.G.accept(this.H);
                return;
            default:
                Api34PerformHandwritingGestureImpl api34PerformHandwritingGestureImpl = Api34PerformHandwritingGestureImpl.a;
                this.G.accept(this.H);
                return;
        }
    }
}
