/*
 * Provides a base activity that inflates a layout holding a Compose view and renders the
 * subclass's Content inside ExtendedMaterialTheme with the o2 branding. Subclasses must supply
 * Content. They may override screenTitle, which defaults to the activity title, and getMenuResId
 * to add an options menu. onCreate sets the layout first, then the Compose content, then the
 * toolbar, and only then configures the action bar.
 */
package cz.o2.active.clean.presentation.common

import android.os.Bundle
import android.view.Menu

import androidx.annotation.MenuRes
import androidx.compose.runtime.Composable

import com.gardenex.kit.common.presentation.theme.ExtendedMaterialTheme

import cz.o2.active.activities.BasementActivity
import cz.o2.active.presentation.theme.branding.o2Branding
import cz.o2.domobilu.databinding.ActivitySimpleComposeBinding

abstract class SimpleComposeActivity : BasementActivity() {

    @Composable
    abstract fun Content()

    open fun screenTitle(): CharSequence = title

    @MenuRes
    open fun getMenuResId(): Int? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val binding = ActivitySimpleComposeBinding.inflate(layoutInflater).also {
            setContentView(it.root)
        }
        binding.composeView.setContent {
            ExtendedMaterialTheme(
                branding = o2Branding
            ) {
                Content()
            }
        }

        setupToolbar()

        // Runs after setupToolbar(); with no action bar, the title and up navigation are
        // skipped.
        supportActionBar?.apply {
            title = screenTitle()
            setDisplayHomeAsUpEnabled(true)
            setDisplayShowHomeEnabled(true)
            setDisplayShowTitleEnabled(true)
        }
    }

    final override fun onCreateOptionsMenu(menu: Menu): Boolean {
        super.onCreateOptionsMenu(menu)
        // Because this method is final, menus come only from getMenuResId; a null id returns
        // false, which keeps the menu from being shown.
        return getMenuResId()?.let {
            menuInflater.inflate(it, menu)
            true
        } ?: false
    }
}
