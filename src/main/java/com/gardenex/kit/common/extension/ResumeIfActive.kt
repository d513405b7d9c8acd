/*
 * A stateless function object that does nothing when called, usable wherever a () -> Unit callback
 * is expected.
 */
package com.gardenex.kit.common.extension

internal object ResumeIfActive : () -> Unit {
    override fun invoke() {
        // Do nothing
    }
}
