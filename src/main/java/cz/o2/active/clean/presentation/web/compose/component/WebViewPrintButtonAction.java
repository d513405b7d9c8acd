package cz.o2.active.clean.presentation.web.compose.component;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Function0 whose only work is reading a static field; it always returns Unit.
 */
public final class WebViewPrintButtonAction implements Function0{

    @Override
    public final Object invoke() {
        // Forces initialization of the lambda singleton class
        int i = ComposableSingletons$WebViewPrintButtonKt$3.$stable;
        return Unit.INSTANCE;
    }
}
