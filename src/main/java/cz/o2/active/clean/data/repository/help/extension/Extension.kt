/*
 * Fetches one help page for an identifier, turns the response or failure into a repository result,
 * and stores it in a shared state flow map keyed by that identifier. The identifier is first
 * mapped to a request object. On success, the page text is cleaned of control whitespace and
 * wrapped as HTML, then becomes either a links page or a FAQ page. Network error types are
 * translated into repository error types. Only the entry for this identifier is replaced in the
 * map; entries for other identifiers stay as they are.
 */
package cz.o2.active.clean.data.repository.help.extension

import com.gardenex.kit.common.data.model.result.ErrorType
import com.gardenex.kit.common.data.model.result.Result
import com.gardenex.kit.common.presentation.component.resource.string.HtmlStringDesc
import cz.o2.active.clean.data.repository.common.mapper.toErrorDesc
import cz.o2.active.clean.data.repository.common.model.RepositoryResult
import cz.o2.active.clean.data.repository.help.mapper.carriageReturnRegex
import cz.o2.active.clean.data.repository.help.mapper.newlineRegex
import cz.o2.active.clean.data.repository.help.mapper.tabRegex
import cz.o2.active.clean.data.source.remote.help.model.request.GetPageRequestDto
import cz.o2.active.clean.domain.repository.help.model.HelpPage
import cz.o2.active.clean.domain.repository.help.model.HelpPageIdentifier
import cz.o2.active.clean.domain.source.remote.help.HelpRemoteDataSource
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update

/**
 * Must be called from a coroutine because the fetch suspends. It throws IllegalStateException when
 * a successful response has neither links nor a non-empty FAQ list, and in that case the flow is
 * left untouched.
 */
suspend fun updateFromSource(
    flow: MutableStateFlow<Map<HelpPageIdentifier, RepositoryResult<HelpPage>>>,
    identifier: HelpPageIdentifier,
    source: HelpRemoteDataSource
) {
    // The nested when is exhaustive, so adding a HelpPage.Code value will not compile until a
    // request code is mapped here.
    val request = when (identifier) {
        HelpPageIdentifier.Main -> GetPageRequestDto.MainDto
        is HelpPageIdentifier.Id -> GetPageRequestDto.IdDto(id = identifier.value.toString())
        is HelpPageIdentifier.Code -> when (identifier.value) {
            HelpPage.Code.RBT -> GetPageRequestDto.Code.Rbt
            HelpPage.Code.CLUB_10 -> GetPageRequestDto.Code.Club10
            HelpPage.Code.VOUCHER -> GetPageRequestDto.Code.Voucher
            HelpPage.Code.READING -> GetPageRequestDto.Code.Reading
            HelpPage.Code.RBT_SELF_CARE -> GetPageRequestDto.Code.RbtSelfCare
        }
    }

    // Unavailable becomes NetworkUnavailable, Underlying becomes Plain with an error description,
    // and General keeps its throwable. Any other error type becomes General with a new empty
    // Throwable.
    val result: RepositoryResult<HelpPage> = when (val result = source.fetchHelpPage(request)) {
        is Result.Success -> {
            val data = result.data.helpPageDto
            var cleanedText = data.text.clean()
            // Plain text without any markup is wrapped into a paragraph
            if (cleanedText.indexOf('<') < 0) {
                cleanedText = "<p>$cleanedText</p>"
            }
            val text = HtmlStringDesc(cleanedText)
            val links = data.links
            val faqs = data.faqs
            RepositoryResult.Success(
                when {
                    // Links take precedence. A non-null links list, even an empty one, produces a
                    // Links page and any FAQs are ignored.
                    links != null -> {
                        HelpPage.Links(
                            id = data.id,
                            text = text,
                            links = links.map { link ->
                                HelpPage.Links.Link(
                                    id = link.id,
                                    title = link.title
                                )
                            }
                        )
                    }
                    // FAQ answers are cleaned the same way as the page text, while questions are
                    // kept exactly as received.
                    faqs?.isNotEmpty() == true -> {
                        HelpPage.Faqs(
                            id = data.id,
                            text = text,
                            faqs = faqs.map { faq ->
                                HelpPage.Faqs.Faq(
                                    answer = faq.answer.clean(),
                                    question = faq.question
                                )
                            }
                        )
                    }

                    else -> error("Links and FAQs are both missing")
                }
            )
        }
        is Result.Error -> RepositoryResult.Error(
            type = when (val type = result.type) {
                is ErrorType.Network.Unavailable -> ErrorType.Repository.NetworkUnavailable
                is ErrorType.Network.Underlying<*> -> ErrorType.Repository.Plain(type.toErrorDesc())
                is ErrorType.Network.General -> ErrorType.Repository.General(
                    throwable = type.throwable
                )
                else -> ErrorType.Repository.General(
                    throwable = Throwable()
                )
            }
        )
    }

    // update retries the lambda if another writer changed the value in between. A fresh copy is
    // built so the previous map is never mutated, and any existing entry for the identifier is
    // overwritten.
    flow.update { map ->
        map.toMutableMap().apply {
            put(
                key = identifier,
                value = result
            )
        }
    }
}

// Replaces newlines, carriage returns and tabs with spaces and trims the result
private fun String.clean(): String =
    tabRegex.replace(carriageReturnRegex.replace(newlineRegex.replace(this, " "), " "), " ").trim()
