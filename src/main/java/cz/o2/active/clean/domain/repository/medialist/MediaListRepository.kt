/*
 * Marker contract with no members, extended by the sortable list contract.
 */
package cz.o2.active.clean.domain.repository.medialist

interface MediaListRepository
