/*
 * Turns repository errors and paging throwables into the same error screen states, so both load
 * paths show matching screens. Network loss becomes Network, a Plain error keeps its own text
 * inside a Retry state, and a General error gets the general message inside a Plain state.
 */
package cz.o2.active.clean.presentation.common.mapper

import com.gardenex.kit.common.data.model.result.ErrorType
import com.gardenex.kit.common.presentation.component.resource.string.StringDesc

import cz.o2.active.clean.R
import cz.o2.active.clean.data.paging.model.PagingErrorThrowable
import cz.o2.active.clean.data.repository.common.model.RepositoryResult
import cz.o2.active.clean.presentation.common.compose.component.state.LoadingErrorScreenUiState

fun RepositoryResult.Error.errorToUiState(): LoadingErrorScreenUiState {
    return when (val type = this.type) {
        ErrorType.Repository.NetworkUnavailable -> LoadingErrorScreenUiState.Network
        is ErrorType.Repository.Plain -> LoadingErrorScreenUiState.General.Retry(type.text)
        is ErrorType.Repository.General -> LoadingErrorScreenUiState.General.Plain(StringDesc.ofResource(R.string.res_error_message_general))
    }
}

/**
 * Any throwable outside the three paging types, such as an unrelated exception, falls into the
 * else branch and gets the same general Plain state as PagingErrorThrowable.General.
 */
fun Throwable.throwableToUiState(): LoadingErrorScreenUiState {
    return when (this) {
        is PagingErrorThrowable.NetworkUnavailable -> LoadingErrorScreenUiState.Network
        is PagingErrorThrowable.Plain -> LoadingErrorScreenUiState.General.Retry(text)
        is PagingErrorThrowable.General -> LoadingErrorScreenUiState.General.Plain(StringDesc.ofResource(R.string.res_error_message_general))
        else -> LoadingErrorScreenUiState.General.Plain(StringDesc.ofResource(R.string.res_error_message_general))
    }
}
