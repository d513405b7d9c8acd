/*
 * Declares AppNotificationManager, an interface that has no members to implement.
 */
package cz.o2.active.clean.domain.manager

interface AppNotificationManager
