/*
 * Read, increment and reset a count of send-to-reader actions.
 */
package cz.o2.active.clean.review.domain

interface SendToReaderActionCounter {
    fun count(): Int

    fun increment()

    fun reset()
}
