/*
 * Pairing ID and login token emitted through pairingSignal when a pairing is confirmed.
 */
package cz.o2.active.services

class PairingNotificationData(
    val pairingId: String,
    val loginToken: String
)
