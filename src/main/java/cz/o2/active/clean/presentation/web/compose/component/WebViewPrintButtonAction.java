package cz.o2.active.clean.presentation.web.compose.component;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Empty click action of the print button preview; it always returns Unit.
 */
public final class WebViewPrintButtonAction implements Function0{

    @Override
    public final Object invoke() {
        return Unit.INSTANCE;
    }
}
