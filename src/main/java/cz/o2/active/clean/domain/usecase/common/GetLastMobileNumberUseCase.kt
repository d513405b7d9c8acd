package cz.o2.active.clean.domain.usecase.common

import android.content.Context
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject

/**
 * Takes the application context, so this instance never retains an Activity.
 */
class GetLastMobileNumberUseCase @Inject constructor(
    @ApplicationContext private val context: Context,
) {


}
