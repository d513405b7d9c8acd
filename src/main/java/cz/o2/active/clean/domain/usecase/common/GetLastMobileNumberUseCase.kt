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

    /**
     * The mobile number last used for a sign-in code, else the signed-in user's number, as the
     * sign-in stores them (without the +420 prefix); null when neither is stored.
     */
    operator fun invoke(): String? {
        val preferences = context.getSharedPreferences(context.packageName, Context.MODE_PRIVATE)
        return preferences.getString("lastOtpMsisdn", null) ?: preferences.getString("lastUserMsisdn", null)
    }
}
