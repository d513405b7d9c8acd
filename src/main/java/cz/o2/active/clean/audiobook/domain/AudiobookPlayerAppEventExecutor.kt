package cz.o2.active.clean.audiobook.domain

/**
 * A contract for communication between the player module and the app.
 */
interface AudiobookPlayerAppEventExecutor
