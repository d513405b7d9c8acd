package cz.o2.active.clean.domain.session

interface SessionRepository {
    /**
     * Tells whether this is the app's first session after install, with no user or token data.
     */
    fun isFirstSession(): Boolean
}
