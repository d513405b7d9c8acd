package cz.o2.active.clean

import android.os.Build

/**
 * Returns a human-readable name for the current device, built from [Build.BRAND]
 * and [Build.MODEL].
 *
 * Parenthesised parts of at least four characters are removed from the model and
 * non-breaking spaces are replaced with ordinary ones. If the cleaned model equals
 * the brand (ignoring case and anything from the brand's first parenthesis on),
 * only the model is returned; otherwise the brand is put in front of it.
 */
fun getDeviceDisplayName(): String {
    // Drop everything from the brand's first opening parenthesis on
    val manufacturer = Build.BRAND.replace(Regex("\\(.*"), "").trim()

    // Strip parenthesised parts of at least 4 characters (e.g. "(NE2211)")
    val model = Build.MODEL
        .replace(Regex("\\([^)]{4,}\\)"), "")
        .replace("\u00A0", " ")
        .trim()

    // model is just the manufacturer name → keep as-is
    if (model.equals(manufacturer, ignoreCase = true)) return model

    // The prefix is the raw BRAND, so a parenthesised part of the brand stays in. For example,
    // BRAND "OnePlus" with MODEL "CPH2449 (NE2211)" gives "OnePlus CPH2449", while "(5G)" in a
    // model is kept.
    return "${Build.BRAND} $model"
}
