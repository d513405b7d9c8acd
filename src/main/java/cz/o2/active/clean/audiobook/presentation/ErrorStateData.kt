/*
 * Carries an optional error text, which is null by default.
 */
package cz.o2.active.clean.audiobook.presentation

data class ErrorStateData(
    val text: String? = null,
)
