/*
 * Creates threads that all share one fixed name and the daemon flag given at construction.
 */
package app.wrappers

import java.util.concurrent.ThreadFactory

class NamedThreadFactory(
    val threadName: String,
    val daemon: Boolean
) : ThreadFactory {
    override fun newThread(runnable: Runnable): Thread {
        val result = Thread(runnable, threadName)
        result.isDaemon = daemon
        return result
    }
}
