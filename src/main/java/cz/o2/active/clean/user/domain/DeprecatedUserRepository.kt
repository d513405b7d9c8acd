/*
 * Empty marker interface with no members, marked deprecated against adding further data-access
 * modules.
 */
package cz.o2.active.clean.user.domain

@Deprecated("Do not create further modules for data access.")
interface DeprecatedUserRepository
