package cz.o2.active.clean.presentation.help.usecase

import android.content.Context
import android.content.Intent
import cz.o2.active.clean.presentation.feedback.FeedbackActivity
import dagger.hilt.android.qualifiers.ApplicationContext
import dagger.hilt.android.scopes.ViewModelScoped
import javax.inject.Inject

/**
 * Holds the application context rather than an Activity, so this ViewModel-scoped instance keeps
 * no screen alive.
 */
@ViewModelScoped
class GetFeedbackActivityIntentUseCase @Inject constructor(
    @ApplicationContext private val context: Context
) {
    /**
     * Intent of the feedback form; the caller adds the help page it was opened from.
     */
    fun createIntent(): Intent = Intent(context, FeedbackActivity::class.java)
}
