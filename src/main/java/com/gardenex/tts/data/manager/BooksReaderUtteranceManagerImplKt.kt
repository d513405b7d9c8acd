@file:JvmName("BooksReaderUtteranceManagerImplKt")

package com.gardenex.tts.data.manager

val sentenceEndRegex = """.*[.,:;?!…"“'‘»›”‟’‛]""".toRegex()

val clauseEndRegex = """.*[,;:]""".toRegex()

val openingQuoteRegex = """[„‚“].*""".toRegex()

val closingQuoteRegex = """.*[“‘”’]""".toRegex()

val alphanumericRegex = """.*[a-zA-Z0-9].*""".toRegex()

/**
 * Matches 1 to 99 with no leading zero.
 */
val chapterNumberRegex = """[1-9][0-9]?""".toRegex()

val speakerLabelRegex = """[^: ]+: .*""".toRegex()

val chapterHeadingBeforeRegex = """(?<before>^|\s)I(\.\s)(část|časť|kapitola)""".toRegex()

val chapterHeadingAfterRegex = """(?<before>(část|časť|kapitola)\s)I(\.?)(\s|$)""".toRegex()
