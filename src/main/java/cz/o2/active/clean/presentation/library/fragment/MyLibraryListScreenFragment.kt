/*
 * Hosts the library list screen in a Hilt-injected fragment whose renderScreen draws
 * MyLibraryListScreenContainer; newInstance is the factory that builds it with a media list type
 * and an analytics section placed in its arguments.
 */
package cz.o2.active.clean.presentation.library.fragment

import androidx.compose.runtime.Composable
import androidx.core.os.bundleOf
import cz.o2.active.clean.presentation.library.compose.MyLibraryListScreenContainer
import cz.o2.active.clean.presentation.medialist.model.MediaItemListType
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class MyLibraryListScreenFragment : Hilt_MyLibraryListScreenFragment() {

  @Composable
  override fun renderScreen() {
    MyLibraryListScreenContainer()
  }

  companion object {

    @JvmStatic
    fun newInstance(type: MediaItemListType): MyLibraryListScreenFragment {
      return MyLibraryListScreenFragment()
        .apply {
          // The keys are plain strings, so any code reading these arguments must use exactly the
          // same text.
          arguments = bundleOf(
            "MEDIA_ITEM_LIST_TYPE" to type,
            "ANALYTICS_SECTION" to "knihovna",
          )
        }
    }
  }
}
