/*
 * Single-character patterns for newline, carriage return and tab, used to clean help text.
 */
package cz.o2.active.clean.data.repository.help.mapper

val newlineRegex = "\\n".toRegex()
val carriageReturnRegex = "\\r".toRegex()
val tabRegex = "\\t".toRegex()
