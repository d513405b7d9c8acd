/*
 * Applies a user data update by storing the tracking consent first and then the mobile network
 * operator, which may be null.
 */
package cz.o2.active.clean.data.repository.user

import cz.o2.active.clean.domain.repository.user.model.UserMobileNetworkOperator

internal suspend inline fun UserRepositoryImpl.onUserDataUpdateAction(
    isTrackingAllowed: Boolean,
    mobileNetworkOperator: UserMobileNetworkOperator?
) {
    updateIsTrackingAllowed(isTrackingAllowed)
    saveMobileNetworkOperator(mobileNetworkOperator)
}
