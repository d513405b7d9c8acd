/*
 * Wraps an ISO language code in a serializable value class and maps known codes to localized
 * display names. The companion exposes the supported codes as plain strings: some are read from
 * java.util.Locale constants and the rest are written out. getDescription turns a code into a
 * StringDesc for its string resource.
 */
package com.gardenex.kit.common.model.locale

import com.gardenex.kit.common.R
import com.gardenex.kit.common.presentation.component.resource.string.StringDesc
import com.gardenex.kit.common.presentation.component.resource.string.StringDesc.Companion.toStringDesc
import kotlinx.serialization.Serializable
import java.util.Locale
import kotlin.jvm.JvmInline

/**
 * As a value class it is serialized as its bare isoCode string rather than as an object.
 */
@JvmInline
@Serializable
value class LocaleLanguage(val isoCode: String) {

    companion object {

        val english get() = Locale.ENGLISH.language
        val german get() = Locale.GERMAN.language
        val french get() = Locale.FRENCH.language
        val italian get() = Locale.ITALIAN.language
        val chinese get() = Locale.CHINESE.language

        val czech get() = "cs"
        val slovak get() = "sk"
        val hungarian get() = "hu"
        val dutch get() = "nl"
        val polish get() = "pl"
        val russian get() = "ru"
        val spanish get() = "es"

        /**
         * Compares the code exactly and case-sensitively against each companion value. For
         * example, "de" matches german and yields the German name, while "DE" or an unlisted code
         * falls through to null.
         */
        fun getDescription(isoCode: String): StringDesc? = when(isoCode) {
            czech -> R.string.localeLanguageCs.toStringDesc()
            dutch -> R.string.localeLanguageNl.toStringDesc()
            english -> R.string.localeLanguageEn.toStringDesc()
            french -> R.string.localeLanguageFr.toStringDesc()
            german -> R.string.localeLanguageDe.toStringDesc()
            hungarian -> R.string.localeLanguageHu.toStringDesc()
            chinese -> R.string.localeLanguageZh.toStringDesc()
            italian -> R.string.localeLanguageIt.toStringDesc()
            polish -> R.string.localeLanguagePl.toStringDesc()
            russian -> R.string.localeLanguageRu.toStringDesc()
            slovak -> R.string.localeLanguageSk.toStringDesc()
            spanish -> R.string.localeLanguageEs.toStringDesc()
            else -> null
        }
    }
}
