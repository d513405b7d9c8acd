/*
 * Exposes the application context, one instance per view model, which the orders view model reads
 * when building product detail intents.
 */
package cz.o2.active.clean.presentation.account.orders.usecase

import android.content.Context

import dagger.hilt.android.qualifiers.ApplicationContext
import dagger.hilt.android.scopes.ViewModelScoped

import javax.inject.Inject

@ViewModelScoped
class GetProductItemDetailIntentUseCase @Inject constructor(@ApplicationContext val context: Context)
