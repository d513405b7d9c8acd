/*
 * Timber debug tree that prefixes each automatically derived tag with "null-", so a class tag such
 * as MainActivity is logged as "null-MainActivity".
 */
package com.gardenex.kit.common;

import androidx.annotation.NonNull;

import timber.log.Timber;

public class LogTree extends Timber.DebugTree {
    @Override
    public final String createStackElementTag(@NonNull StackTraceElement stackTraceElement) {
        return "null-".concat(super.createStackElementTag(stackTraceElement));
    }
}
