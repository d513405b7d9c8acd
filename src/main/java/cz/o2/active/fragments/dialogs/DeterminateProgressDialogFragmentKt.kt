package cz.o2.active.fragments.dialogs

/**
 * Optional message to be shown.
 */
internal const val MESSAGE_ARG = "progress_dialog_message"
