package com.gardenex.kit.common.presentation.component.button;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * A no-argument lambda that returns Unit. The index only chooses which button file's
 * ComposableSingletons holder gets read.
 */
public final class ComposableSingletonEmptyLambda implements Function0 {
  public final int index;

  public ComposableSingletonEmptyLambda(int index) {
    this.index = index;
  }

  @Override
  public final Object invoke() {
    // Each case only reads the singleton's static field; the value is unused.
    switch (index) {
      case 0: {
        int i = ComposableSingletons$ButtonKt$1.stable;
        return Unit.INSTANCE;
      }
      case 1: {
        int i = ComposableSingletons$IconButtonKt$1.stable;
        return Unit.INSTANCE;
      }
      // Any index other than 0 or 1, negatives included, lands here.
      default: {
        int i = ComposableSingletons$TextButtonKt$1.stable;
        return Unit.INSTANCE;
      }
    }
  }
}
