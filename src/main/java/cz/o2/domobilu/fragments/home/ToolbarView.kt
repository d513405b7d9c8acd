/*
 * A Compose row with the app name on the left, filling the spare width, and an info icon button on
 * the right that calls onHelp.
 */
package cz.o2.domobilu.fragments.home

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Info
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.gardenex.kit.common.presentation.theme.ExtendedMaterialTheme
import cz.o2.domobilu.R

/** The foreign home's toolbar: the app's name and a help button, which runs [onHelp]. */
@Composable
fun ToolbarView(modifier: Modifier, onHelp: () -> Unit) {
    // The caller's modifier is applied first, so full width and padding are added on top of it;
    // the end padding is smaller because the IconButton brings its own touch area.
    Row(modifier.fillMaxWidth().padding(start = 24.dp, end = 8.dp, top = 8.dp), verticalAlignment = Alignment.CenterVertically) {
        // weight(1f) gives the title all remaining width, which pushes the button to the end.
        Text(stringResource(R.string.app_name), Modifier.weight(1f), style = ExtendedMaterialTheme.typography.h5)
        IconButton(onClick = onHelp) {
            // The help string serves as the icon's content description for accessibility.
            Icon(Icons.Filled.Info, stringResource(R.string.detail_help), tint = ExtendedMaterialTheme.colors.onBackground)
        }
    }
}
