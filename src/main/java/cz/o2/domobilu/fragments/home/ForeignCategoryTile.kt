/*
 * A Compose tile for the foreign home that collects the view model's featured state and draws
 * nothing until that state reports itself valid. Each category becomes a clickable title, and when
 * featured is true the titles of its tones follow below it.
 */
package cz.o2.domobilu.fragments.home

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.unit.dp
import androidx.fragment.app.findFragment
import com.gardenex.kit.common.presentation.theme.ExtendedMaterialTheme
import cz.o2.active.adapters.listing.ListingClickListener

/**
 * The featured tone categories once each has its tones: a tap on a category opens it through
 * [ListingClickListener]'s banner case; [featured] lists the tones under each category.
 */
@Composable
fun ForeignCategoryTile(foreignViewModel: ForeignViewModel, featured: Boolean) {
    // collectAsState recomposes the tile whenever the flow emits a new value.
    val data by foreignViewModel.featured.collectAsState()
    // Returning before emitting any UI leaves the slot empty until a valid state arrives.
    if (!data.isValid()) return
    val view = LocalView.current
    val context = LocalContext.current
    Column(Modifier.padding(horizontal = 24.dp)) {
        // Categories are drawn in the iteration order of data.data's values.
        data.data.values.forEach { container ->
            Text(
                container.category.stub.name,
                Modifier.clickable {
                    // findFragment requires this view to sit inside a HomeForeignFragment and
                    // throws otherwise; a new listener is built on each tap.
                    ListingClickListener(view.findFragment<HomeForeignFragment>(), ListingClickListener.Type.BannerPoster, container.category, context)
                        .onClick(view)
                }.padding(vertical = 8.dp),
                style = ExtendedMaterialTheme.typography.h5,
            )
            // With featured false, only the category titles are shown.
            if (featured) container.categoryData.forEach { tone ->
                Text(tone.title, Modifier.padding(bottom = 4.dp), style = ExtendedMaterialTheme.typography.itemSubtitle)
            }
        }
    }
}
