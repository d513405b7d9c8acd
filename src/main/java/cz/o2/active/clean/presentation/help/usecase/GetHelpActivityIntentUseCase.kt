/*
 * Builds the launch intent for a help page by delegating to HelpActivity's factory with the
 * application context; Hilt keeps one instance per view-model scope.
 */
package cz.o2.active.clean.presentation.help.usecase

import android.content.Context
import android.content.Intent
import cz.o2.active.clean.presentation.help.HelpActivity
import dagger.hilt.android.qualifiers.ApplicationContext
import dagger.hilt.android.scopes.ViewModelScoped
import javax.inject.Inject

@ViewModelScoped
class GetHelpActivityIntentUseCase @Inject constructor(
    @ApplicationContext private val context: Context
) {
    /**
     * Intent of the help page with [id].
     */
    fun createIntent(id: Int): Intent = HelpActivity.createIntent(context, id)
}
