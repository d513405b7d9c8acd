package cz.o2.active.clean.domain.session

interface SessionRepository {
    /**
     * Exposes only the logged-in state, with no user or token data.
     */
    fun isLoggedIn(): Boolean
}
