package cz.o2.active.clean.review.domain

/**
 * Reading session events of one kind of reading; a listener overrides the events it needs.
 */
interface OneReadingListener {
    fun onReadingStarted() {}

    fun onReadingStopped() {}

    fun onReadingResumed() {}

    fun onReadingEnded() {}
}
