/*
 * Holds prebuilt composable lambdas for three library screens. Each nested object pairs a bare
 * screen container with a themed lambda that renders that container inside ExtendedMaterialTheme
 * using o2Branding.
 */
package cz.o2.active.clean.presentation.library

import androidx.compose.runtime.Composable
import com.gardenex.kit.common.presentation.theme.ExtendedMaterialTheme
import cz.o2.active.clean.presentation.library.compose.MyHiddenLibraryScreenContainer
import cz.o2.active.clean.presentation.library.compose.MyHiddenSubLibraryScreenContainer
import cz.o2.active.clean.presentation.library.compose.MySubLibraryScreenContainer
import cz.o2.active.presentation.theme.branding.o2Branding

object ComposableSingletons {
    /**
     * Singleton composable lambdas used by [MyHiddenSubLibraryActivity].
     */
    object MyHiddenSubLibraryActivityKt {
        /**
         * Kept as an object property, so one lambda instance is created once and handed out on
         * every use instead of a new one per call.
         */
        val subLibraryContent: @Composable () -> Unit = {
            MyHiddenSubLibraryScreenContainer()
        }

        /**
         * Reads the sibling subLibraryContent when it runs, so this object's themed lambda always
         * shows the hidden sub-library container.
         */
        val themedSubLibraryContent: @Composable () -> Unit = {
            ExtendedMaterialTheme(
                branding = o2Branding,
                content = subLibraryContent
            )
        }
    }

    /**
     * Singleton composable lambdas used by [MyHiddenLibraryActivity].
     */
    object MyHiddenLibraryActivityKt {
        val hiddenLibraryContent: @Composable () -> Unit = {
            MyHiddenLibraryScreenContainer()
        }

        val themedHiddenLibraryContent: @Composable () -> Unit = {
            ExtendedMaterialTheme(
                branding = o2Branding,
                content = hiddenLibraryContent
            )
        }
    }

    /**
     * Singleton composable lambdas used by [MySubLibraryActivity].
     */
    object MySubLibraryActivityKt {
        val subLibraryContent: @Composable () -> Unit = {
            MySubLibraryScreenContainer()
        }

        /**
         * Same property names as in MyHiddenSubLibraryActivityKt, but this one refers to its own
         * subLibraryContent, which is the non-hidden container.
         */
        val themedSubLibraryContent: @Composable () -> Unit = {
            ExtendedMaterialTheme(
                branding = o2Branding,
                content = subLibraryContent
            )
        }
    }
}
