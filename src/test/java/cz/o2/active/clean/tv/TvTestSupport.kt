package cz.o2.active.clean.tv

import standin.StandInApp

/**
 * Signs [msisdn] in as the TV's pairing ends (LoginTaskCallback): the session goes through
 * UserApi.loginWithSession, which also loads the user (number, library info).
 */
internal fun signInOnTv(msisdn: String) {
    StandInApp.signIn(msisdn)
    val session = StandInApp.smsSession(msisdn)
    StandInApp.awaitMain { StandInApp.app.userApi.loginWithSession(session) }
}
