package cz.o2.active.clean.presentation.account.payment.mapper

import androidx.annotation.StringRes
import cz.o2.active.R
import cz.o2.active.clean.domain.repository.user.model.UserPaymentMethod

/**
 * Name of the payment method as the settings list shows it.
 */
@get:StringRes
val UserPaymentMethod.title: Int
    get() = when (this) {
        UserPaymentMethod.CARRIER -> R.string.payment_method_electronic_service
        UserPaymentMethod.CARD -> R.string.payment_method_bank_account
    }
