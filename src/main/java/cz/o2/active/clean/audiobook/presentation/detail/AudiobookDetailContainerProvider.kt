package cz.o2.active.clean.audiobook.presentation.detail

import cz.o2.active.fragments.tasks.LoginTaskFragment

/**
 * Supplies the login task fragment or the toolbar of the detail container fragment, selected by [caseIndex].
 */
class AudiobookDetailContainerProvider(
    val fragment: AudiobookDetailContainerFragment, val caseIndex: Int) : () -> Any? {

    override operator fun invoke(): Any? {
        when (caseIndex) {
            // Index 0 builds a new login task fragment on every call; any other index returns the
            // binding's toolbar.
            0 -> return LoginTaskFragment.newInstance(fragment.parentFragmentManager, fragment)
            else -> return fragment.binding.toolbar
        }
    }
}
