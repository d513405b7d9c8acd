/*
 * Holds an injected UserManager and declares no behavior of its own.
 */
package cz.o2.active.clean.data.repository.medialist.usecase

import cz.o2.active.application.UserManager

import javax.inject.Inject

class GetMediaListSubtitleUseCase @Inject constructor(
    val userManager: UserManager
) {

}
