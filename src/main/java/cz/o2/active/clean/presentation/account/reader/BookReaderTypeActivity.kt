package cz.o2.active.clean.presentation.account.reader

import androidx.compose.runtime.Composable

import cz.o2.active.clean.presentation.account.reader.compose.BookReaderTypeScreenContainer

import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class BookReaderTypeActivity : ToolbarComposeActivity() {

    /**
     * Section name this screen hands to ToolbarComposeActivity.
     */
    override fun getScreenSection(): String = "nastaveni"

    @Composable
    override fun Content() {
        BookReaderTypeScreenContainer()
    }
}
