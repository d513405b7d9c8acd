/*
 * Hosts the book reader type settings screen, supplying its screen name and drawing its Compose
 * content through BookReaderTypeScreenContainer.
 */
package cz.o2.active.clean.presentation.account.reader

import androidx.compose.runtime.Composable

import cz.o2.active.clean.presentation.account.reader.compose.BookReaderTypeScreenContainer

import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class BookReaderTypeActivity : Hilt_BookReaderTypeActivity() {

    /**
     * Section name this screen hands to BasementActivity's screen tracking.
     */
    override fun getScreenName(): String = "nastaveni"

    @Composable
    override fun Content() {
        BookReaderTypeScreenContainer()
    }
}
