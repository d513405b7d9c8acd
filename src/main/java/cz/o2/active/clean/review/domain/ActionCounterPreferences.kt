package cz.o2.active.clean.review.domain

/**
 * It declares no members and serves only as a type.
 */
interface ActionCounterPreferences {

}
