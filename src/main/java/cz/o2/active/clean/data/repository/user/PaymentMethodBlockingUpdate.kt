/*
 * Suspending repository extension that passes a payment method and timestamp straight to
 * updatePaymentMethodDate and returns its result.
 */
package cz.o2.active.clean.data.repository.user

import cz.o2.active.clean.domain.repository.user.model.UserPaymentMethod
import kotlinx.datetime.Instant

internal suspend inline fun UserRepositoryImpl.runPaymentMethodDateUpdate(
    paymentMethod: UserPaymentMethod,
    timestamp: Instant
) = updatePaymentMethodDate(paymentMethod, timestamp)
