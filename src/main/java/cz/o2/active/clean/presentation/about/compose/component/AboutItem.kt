/*
 * Draws one About row: a 64 dp image on the left and a column of text that takes the remaining
 * width, holding a title, a subtitle and an optional third line. The painter and the strings are
 * resolved during composition through the descriptor types, and the typography and spacing come
 * from ExtendedMaterialTheme.
 */
package cz.o2.active.clean.presentation.about.compose.component

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp
import com.gardenex.kit.common.presentation.component.resource.image.ImageDesc
import com.gardenex.kit.common.presentation.component.resource.string.StringDesc
import com.gardenex.kit.common.presentation.theme.ExtendedMaterialTheme

@Composable
fun AboutItem(
    image: ImageDesc,
    title: StringDesc,
    subtitle: StringDesc,
    modifier: Modifier = Modifier,
    valueDesc: StringDesc? = null,
    valueModifier: Modifier = Modifier,
    textStyle: TextStyle = ExtendedMaterialTheme.typography.body1,
    contentDescription: StringDesc? = null,
) {
    Row(
        modifier = modifier
            .fillMaxWidth(),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Padding comes before size, so the 64 dp image sits inside the medium end gap.
        // valueModifier is chained last onto this image, not onto the value text. A null
        // contentDescription leaves the image without an accessibility label.
        Image(
            painter = image.resolvePainter(),
            modifier = Modifier
                .padding(end = ExtendedMaterialTheme.spacing.medium)
                .size(64.dp)
                .then(valueModifier),
            contentDescription = contentDescription?.resolveComposable()
        )

        // Weight 1f gives this column whatever width the row has left after the image, so long
        // text wraps within that space.
        Column(
            modifier = Modifier.weight(weight = 1f),
            horizontalAlignment = Alignment.Start,
        ) {
            Text(
                text = title.resolveComposable(),
                style = textStyle
            )

            Text(
                text = subtitle.resolveComposable(),
                modifier = Modifier.padding(top = 2.dp),
                style = ExtendedMaterialTheme.typography.subtitle1
            )

            if (valueDesc != null) {
                Text(
                    text = valueDesc.resolveComposable(),
                    modifier = Modifier.padding(top = 2.dp),
                    style = ExtendedMaterialTheme.typography.caption,
                )
            }

        }

    }

}
