/*
 * Tests updateFromSource, which asks a HelpRemoteDataSource for one help page and writes the
 * outcome into a MutableStateFlow map keyed by page identifier. A hand-written Source records the
 * request it receives and returns a fixed answer. That lets each test check both the request built
 * from the identifier and the entry stored in the map. Successful answers become HelpPage.Links or
 * HelpPage.Faqs, and network failures become repository errors. An answer with neither links nor
 * FAQs throws before anything is stored.
 */
package cz.o2.active.clean.data.repository.help.extension

import com.gardenex.kit.common.data.model.result.ErrorType
import com.gardenex.kit.common.data.model.result.Result
import cz.o2.active.clean.data.repository.common.model.RepositoryResult
import cz.o2.active.clean.data.source.remote.help.model.request.GetPageRequestDto
import cz.o2.active.clean.data.source.remote.help.model.request.SendFeedbackRequestDto
import cz.o2.active.clean.data.source.remote.help.model.response.HelpFaqDto
import cz.o2.active.clean.data.source.remote.help.model.response.HelpLinkDto
import cz.o2.active.clean.data.source.remote.help.model.response.HelpPageDto
import cz.o2.active.clean.data.source.remote.help.model.response.HelpPageResponseDto
import cz.o2.active.clean.data.source.remote.help.model.response.SendFeedbackResponseDto
import cz.o2.active.clean.domain.repository.help.model.HelpPage
import cz.o2.active.clean.domain.repository.help.model.HelpPageIdentifier
import cz.o2.active.clean.domain.source.remote.help.HelpRemoteDataSource
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

/**
 * The help centre job: a page is fetched for its identifier and stored as links, FAQs or an error.
 */
class HelpPageUpdateTest {

    /**
     * Fake data source whose answer is fixed at construction; only fetchHelpPage is usable.
     */
    private class Source(private val answer: Result<HelpPageResponseDto, ErrorType.Network>) : HelpRemoteDataSource {
        /**
         * The last request passed to fetchHelpPage, or null until it is called.
         */
        var request: GetPageRequestDto? = null

        override suspend fun sendFeedback(request: SendFeedbackRequestDto): Result<SendFeedbackResponseDto, ErrorType.Network> =
            throw UnsupportedOperationException()

        override suspend fun fetchHelpPage(request: GetPageRequestDto): Result<HelpPageResponseDto, ErrorType.Network> {
            this.request = request
            return answer
        }
    }

    /**
     * The map the update writes into. It starts empty, so the last test can check that a failure
     * adds no entry.
     */
    private val pages = MutableStateFlow<Map<HelpPageIdentifier, RepositoryResult<HelpPage>>>(emptyMap())

    @Test
    fun linksPageIsStoredUnderItsIdentifierWithCleanedText() = runBlocking {
        val identifier = HelpPageIdentifier.Code(HelpPage.Code.RBT_SELF_CARE)
        val source = Source(
            Result.Success(HelpPageResponseDto(HelpPageDto(7, "Read\tthis\r\n", links = listOf(HelpLinkDto(8, "Payments")))))
        )

        updateFromSource(pages, identifier, source)

        // A code identifier maps to the matching GetPageRequestDto.Code object.
        assertEquals(GetPageRequestDto.Code.RbtSelfCare, source.request)
        val page = (pages.value.getValue(identifier) as RepositoryResult.Success).data as HelpPage.Links
        // Traced: the tab becomes a space and the trailing CR LF is gone. Plain text is then
        // wrapped in a paragraph, giving "<p>Read this</p>".
        assertEquals("<p>Read this</p>", page.text.htmlText)
        assertEquals(listOf(HelpPage.Links.Link(8, "Payments")), page.links)
    }

    @Test
    fun faqsPageKeepsItsMarkupAndIdIsSentAsText() = runBlocking {
        val source = Source(
            Result.Success(HelpPageResponseDto(HelpPageDto(3, "<b>FAQ</b>", faqs = listOf(HelpFaqDto("Why?", "Because\nso")))))
        )

        updateFromSource(pages, HelpPageIdentifier.Id(3), source)

        // A numeric identifier is sent as its decimal string, so 3 becomes "3".
        assertEquals(GetPageRequestDto.IdDto("3"), source.request)
        val page = (pages.value.getValue(HelpPageIdentifier.Id(3)) as RepositoryResult.Success).data as HelpPage.Faqs
        // Text that already has markup is stored unchanged, without the paragraph wrapper.
        assertEquals("<b>FAQ</b>", page.text.htmlText)
        // The newline inside the answer becomes a single space; the question is kept as given.
        assertEquals(listOf(HelpPage.Faqs.Faq(answer = "Because so", question = "Why?")), page.faqs)
    }

    @Test
    fun unavailableNetworkIsStoredAsRepositoryError() = runBlocking {
        updateFromSource(pages, HelpPageIdentifier.Main, Source(Result.Error(ErrorType.Network.Unavailable)))

        val result = pages.value.getValue(HelpPageIdentifier.Main) as RepositoryResult.Error
        // The network error Unavailable is translated into the repository error
        // NetworkUnavailable.
        assertEquals(ErrorType.Repository.NetworkUnavailable, result.type)
    }

    @Test
    fun pageWithoutLinksOrFaqsFailsAndStoresNothing() = runBlocking {
        // runCatching keeps whatever updateFromSource throws for a page that has neither links nor
        // FAQs.
        val result = runCatching {
            updateFromSource(pages, HelpPageIdentifier.Main, Source(Result.Success(HelpPageResponseDto(HelpPageDto(1, "x")))))
        }

        assertTrue(result.isFailure)
        // The map is still empty, so the failure comes before anything is written.
        assertTrue(pages.value.isEmpty())
    }
}
