package cz.o2.active.clean.data.repository.help

import com.gardenex.kit.common.data.model.result.Result
import com.gardenex.kit.media.domain.shared.model.AppReviewUnderlyingData
import cz.o2.active.clean.data.repository.common.model.RepositoryResult
import cz.o2.active.clean.data.repository.help.extension.updateFromSource
import cz.o2.active.clean.data.source.remote.help.model.request.SendFeedbackRequestDto
import cz.o2.active.clean.domain.repository.common.model.Msisdn
import cz.o2.active.clean.domain.repository.feedback.model.FeedbackData
import cz.o2.active.clean.domain.repository.help.HelpRepository
import cz.o2.active.clean.domain.repository.help.model.HelpPage
import cz.o2.active.clean.domain.repository.help.model.HelpPageIdentifier
import cz.o2.active.clean.domain.source.remote.help.HelpRemoteDataSource
import cz.o2.domobilu.tools.Tools
import java.util.Date
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.flow.update

/**
 * Implementation of [HelpRepository].
 */
class HelpRepositoryImpl @Inject constructor(

    private val helpRemoteDataSource: HelpRemoteDataSource,
    private val appReviewUnderlyingData: AppReviewUnderlyingData

) : HelpRepository {

    /* List of all active pages and their data and states. */
    private val pages = MutableStateFlow<Map<HelpPageIdentifier, RepositoryResult<HelpPage>>>(mapOf())

    /* Number of active collections of each page. */
    private val collectorCounts = mutableMapOf<HelpPageIdentifier, Int>()


    override suspend fun sendFeedback(data: FeedbackData): Boolean {
        // The review time is stamped before the request, so it is set even when sending fails.
        appReviewUnderlyingData.lastReviewTime = Date()

        val sendFeedbackRequestDto = SendFeedbackRequestDto(
            helpId = data.helpId,
            name = data.userName,
            email = data.userEmail,
            msisdn = Msisdn(Tools.normalizePhoneNumber(data.userMobileNumber.value) ?: data.userMobileNumber.value),
            text = data.feedbackMessage
        )

        // Any error result is reported only as false; its details are not passed on.
        return when (helpRemoteDataSource.sendFeedback(sendFeedbackRequestDto)) {
            is Result.Success -> true
            is Result.Error -> false
        }
    }

    /**
     * Each collection reloads the page from the remote source on start and the last active one drops
     * its entry on completion, so a later collection fetches it again. Until that entry exists, Loading is
     * emitted.
     */
    override fun getPage(identifier: HelpPageIdentifier)
            = pages
            .onStart {
                // Update page on start or re-collect
                synchronized(collectorCounts) {
                    collectorCounts[identifier] = (collectorCounts[identifier] ?: 0) + 1
                }
                updateFromSource(pages, identifier, helpRemoteDataSource)
            }
            .onCompletion {
                // Remove this page when the last collection completes (we will not cache this page)
                synchronized(collectorCounts) {
                    val count = (collectorCounts[identifier] ?: 1) - 1
                    if (count > 0) {
                        collectorCounts[identifier] = count
                    } else {
                        collectorCounts.remove(identifier)
                        pages.update { it.toMutableMap().apply { remove(identifier) } }
                    }
                }
            }
            .map {
                // Loading state while there is no data for this page
                it[identifier] ?: RepositoryResult.Loading
            }


    /**
     * The loaded entry stays in pages until the last page() collection for the same identifier completes
     * and removes it.
     */
    override suspend fun cachePage(identifier: HelpPageIdentifier) {
        // Load page from the remote source into pages
        updateFromSource(pages, identifier, helpRemoteDataSource)
    }
}
