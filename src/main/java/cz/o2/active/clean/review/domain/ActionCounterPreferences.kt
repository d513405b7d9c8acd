package cz.o2.active.clean.review.domain

/**
 * Stored count of one kind of user action.
 */
interface ActionCounterPreferences {
    var actionCount: Int
}
