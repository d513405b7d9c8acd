/*
 * Receives the magazine and the tapped mutation's id.
 */
package cz.o2.active.clean.magazine.presentation

import cz.o2.active.entities.Magazine

interface OnMutationClickListener {
    fun onMutationSelected(magazine: Magazine, mutationId: String)
}
