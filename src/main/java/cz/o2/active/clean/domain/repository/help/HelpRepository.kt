package cz.o2.active.clean.domain.repository.help

import cz.o2.active.clean.data.repository.common.model.RepositoryResult
import cz.o2.active.clean.domain.repository.feedback.model.FeedbackData
import cz.o2.active.clean.domain.repository.help.model.HelpPage
import cz.o2.active.clean.domain.repository.help.model.HelpPageIdentifier

import kotlinx.coroutines.flow.Flow

/**
 * The main page, a page code and a numeric ID all go through the same calls via
 * HelpPageIdentifier.
 */
interface HelpRepository {

    /**
     * Return specific help page for the given identifier.
     */
    fun getPage(identifier: HelpPageIdentifier): Flow<RepositoryResult<HelpPage>>

    suspend fun cachePage(identifier: HelpPageIdentifier)

    /**
     * Returns whether the feedback was sent.
     */
    suspend fun sendFeedback(feedbackData: FeedbackData): Boolean
}
