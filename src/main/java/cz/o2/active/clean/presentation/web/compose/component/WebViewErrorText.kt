/*
 * Shows an error message when a web page fails to load, in one of two layouts chosen by `simple`.
 * The simple layout is one centred body text: the generic error string, a blank line, then `error`
 * in parentheses. The default layout is a column, arranged from the top and centred horizontally,
 * with a title and a fixed load-error message; it does not display `error`. Both layouts add full
 * width and medium padding after the caller's modifier.
 */
package cz.o2.active.clean.presentation.web.compose.component

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import com.gardenex.kit.common.presentation.component.resource.string.StringDesc
import com.gardenex.kit.common.presentation.theme.ExtendedMaterialTheme
import cz.o2.active.R

/**
 * Generic error message when loading web page fails.
 */
@Composable
fun WebViewErrorText(error: CharSequence, modifier: Modifier, simple: Boolean = false) {
    // For example, the error "net::ERR_INTERNET_DISCONNECTED" gives the generic message, an empty
    // line, then "(net::ERR_INTERNET_DISCONNECTED)".
    if (simple) {
        Text(
            text = stringResource(R.string.util_error_something_wrong) + "\n\n($error)",
            modifier = modifier
                .fillMaxWidth()
                .padding(ExtendedMaterialTheme.spacing.medium),
            textAlign = TextAlign.Center,
            style = ExtendedMaterialTheme.typography.body1
        )
    } else {
        // This branch shows only resource strings, so its output is the same for any `error`
        // value.
        Column(
            modifier = modifier
                .fillMaxWidth()
                .padding(ExtendedMaterialTheme.spacing.medium),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Text(
                text = StringDesc.ofResource(R.string.util_error_something_wrong_title).resolveComposable(),
                textAlign = TextAlign.Center,
                style = ExtendedMaterialTheme.typography.h6
            )
            // The small top padding separates the message from the title above it.
            Text(
                text = StringDesc.ofResource(R.string.default_load_error).resolveComposable(),
                modifier = Modifier.padding(top = ExtendedMaterialTheme.spacing.small),
                textAlign = TextAlign.Center,
                style = ExtendedMaterialTheme.typography.body1
            )
        }
    }
}

/**
 * Preview of the default title-and-message layout over the theme background colour.
 */
internal val WebViewErrorTextPreview: @Composable () -> Unit = {
    WebViewErrorText(
        error = "",
        modifier = Modifier.background(
            color = ExtendedMaterialTheme.colors.background,
            shape = RectangleShape
        )
    )
}

/**
 * Preview of the simple layout, with a sample network error code added in parentheses.
 */
internal val WebViewErrorTextSimplePreview: @Composable () -> Unit = {
    WebViewErrorText(
        error = "net::ERR_INTERNET_DISCONNECTED",
        modifier = Modifier.background(
            color = ExtendedMaterialTheme.colors.background,
            shape = RectangleShape
        ),
        simple = true
    )
}
