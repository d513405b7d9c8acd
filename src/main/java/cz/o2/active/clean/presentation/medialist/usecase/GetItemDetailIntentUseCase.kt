/*
 * Declares an injectable, view-model-scoped holder of the application context, with no operations
 * of its own.
 */
package cz.o2.active.clean.presentation.medialist.usecase

import android.content.Context

import dagger.hilt.android.qualifiers.ApplicationContext
import dagger.hilt.android.scopes.ViewModelScoped

import javax.inject.Inject

@ViewModelScoped
internal class GetItemDetailIntentUseCase @Inject constructor(
        @param:ApplicationContext val context: Context
)
