/*
 * Holds an optional text resource id, which is null by default.
 */
package cz.o2.active.clean.audiobook.presentation

data class LoginParams(
    val textResId: Int? = null,
)
