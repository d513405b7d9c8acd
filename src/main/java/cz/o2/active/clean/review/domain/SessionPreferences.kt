/*
 * Marker type with no members; SessionPreferencesImpl adds session start and stop times.
 */
package cz.o2.active.clean.review.domain

interface SessionPreferences {

}
