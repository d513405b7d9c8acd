/*
 * Lets a no-argument Kotlin function be used where a one-argument Function1 is expected, and the
 * argument is ignored. Kind 0 returns whatever the block returns. Any other kind runs the block
 * only for its effects and returns Unit.
 */
package functional.adapters;

import io.ktor.utils.io.ByteWriteChannelOperationsKt;
import io.ktor.utils.io.ByteWriteChannelOperationsKt$NO_CALLBACK$1;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class ThunkAdapter implements Function1 {
    public final int kind;
    public final Function0 block;

    public ThunkAdapter(int kind, Function0 block) {
        this.kind = kind;
        this.block = block;
    }

    // Kind 0 returns the block's result; any other kind runs the block and returns Unit
    @Override
    public Object invoke(Object value) {
        switch (kind) {
            case 0:
                return block.invoke();
            default:
                // Reads this field without using the value, before the block runs.
                ByteWriteChannelOperationsKt$NO_CALLBACK$1 noCallback = ByteWriteChannelOperationsKt.a;
                block.invoke();
                return Unit.INSTANCE;
        }
    }
}
